package com.iflytek.ys.common.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 字体视图处理器
 */

public interface FontInflater {

    /**
     * @param name    控件名称
     * @param context
     * @param attrs   属性集合
     * @return
     */
    View createView(String name, Context context, AttributeSet attrs);

    /**
     * 应用字体
     *
     * @param textView
     * @param name
     * @param context
     * @param attrs
     */
    void applyFont(TextView textView, String name, Context context, AttributeSet attrs);
}
