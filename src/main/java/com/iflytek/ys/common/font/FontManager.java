/*
 * Contract for the central font manager. It is an observable of FontEventHandler listeners, so
 * handlers register with it and receive scale changes through dispatch. It applies sizes to single
 * TextViews or to whole view trees.
 */
package com.iflytek.ys.common.font;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.font.observer.FontObservable;

public interface FontManager extends FontObservable<FontEventHandler> {

    /**
     * 在应用初始化时调用
     *
     * @param context
     */
    void init(Context context);

    /**
     * 应用字体到视图
     *
     * @param view
     * @param recursive 是否递归遍历其他视图
     */
    void applyToView(View view, boolean recursive);

    /**
     * Alias that forwards to applyToView.
     */
    default void applyFont(View view, boolean recursive) {
        applyToView(view, recursive);
    }

    /**
     * 在应用运行期间调用，用于调整字体大小
     *
     * @param scale
     */
    void applyScale(float scale, FontScalable scalable);

    /**
     * Returns 1.0f, meaning no scaling, unless an implementation overrides it.
     */
    default float getScale() {
        return 1.0f;
    }

    /**
     * 应用指定的尺寸到TextView视图
     *
     * @param textView
     */
    void applyToTextView(TextView textView);

}
