package com.iflytek.ys.common.fontchange;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 字体属性解析器
 */
public interface IFontAttributeParser {

    /**
     * 解析属性
     */
    void parseAttribute(TextView view, String name, Context context, AttributeSet attrs);

    /**
     * 判断是否需要支持字体改变
     *
     * @return 是否需要支持字体改变
     */
    boolean isSupportFontChange(String name, Context context, AttributeSet attrs);
}
