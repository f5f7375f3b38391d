/*
 * Manager that lets activity font handlers subscribe as observers, changes the font size with a
 * listener, and applies the font to text views or views.
 */
package com.iflytek.ys.common.fontchange;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.fontchange.base.observable.IObservable;

/**
 * 字体管理接口
 */
public interface IFontManager extends IObservable<IActivityFontEventHandler> {

    void init(Context context);

    void changeFontSize(float size, IFontChangeListener listener);

    void applyFont(TextView textView);

    void applyFont(View view, boolean deep);

}
