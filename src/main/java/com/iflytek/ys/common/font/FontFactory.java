/*
 * Static entry points to the font library. getFontManager delegates to
 * FontManagerHolder.getInstance, the same accessor the handler and builder implementations use.
 * The builder and handler methods return new objects on each call.
 */
package com.iflytek.ys.common.font;

import android.widget.TextView;

import com.iflytek.ys.common.font.impl.FontEventHandlerImpl;
import com.iflytek.ys.common.font.impl.FontManagerHolder;
import com.iflytek.ys.common.font.impl.FontSizeBuilderImpl;

public class FontFactory {

    /**
     * 获取字体管理器单例
     * @return
     */
    public static FontManager getFontManager() {
        return FontManagerHolder.getInstance();
    }

    /**
     * 便捷字体缩放构建器
     * @param textView
     * @return
     */
    public static FontSizeBuilder createSizeBuilder(TextView textView) {
        return new FontSizeBuilderImpl(textView);
    }

    public static FontEventHandlerBuilder newBuilder() {
        return new FontEventHandlerBuilder();
    }

    /**
     * The handler is inactive until setActive(true) is called; before that, attach and the other
     * lifecycle calls do nothing.
     */
    public static FontEventHandler createEventHandler() {
        return new FontEventHandlerImpl();
    }

}
