package com.iflytek.ys.common.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 字体视图类型处理器接口
 */
public interface FontViewHandler {

    /**
     * 是否处理
     * @param name
     * @param context
     * @param attrs
     * @return
     */
    boolean shouldHandle(String name, Context context, AttributeSet attrs);

    /**
     * 应用字体属性
     * @param textView
     * @param name
     * @param context
     * @param attrs
     */
    void applyFont(TextView textView, String name, Context context, AttributeSet attrs);
}
