/*
 * Property target for ObjectAnimator that writes an animated value into a view's layout width or
 * height and requests a new layout; setView must be called before either setter.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.anim;

import android.util.Log;
import android.view.View;

public class ViewSizer {
    private View     view;

    public void setWidth(int width) {
        // Writes the layout params in place, so the view must already have layout params.
        view.getLayoutParams().width = width;
        view.requestLayout();
        Log.e(ViewSizer.class.getName(), "setWidth: "+width);
    }

    public void setView(View view){
        this.view = view;
    }

    public void setHeight(int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
}
