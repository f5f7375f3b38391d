/*
 * Hooks around view inflation, called before a view is built from its name and attributes and
 * after a text view has been created from them.
 */
package com.iflytek.ys.common.fontchange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public interface IViewCreateListener {

    /**
     * view创建前调用,方便进行特殊处理
     *
     * @return 返回null原生方法不进行处理，否则以返回view为主
     */
    public View beforeCreate(String name, Context context, AttributeSet attrs);

    public void afterCreated(TextView textView, String name, Context context, AttributeSet attrs);
}
