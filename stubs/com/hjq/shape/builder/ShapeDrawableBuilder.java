// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape), a library that no registry
// serves: sets up the shape drawn as a view's background.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View mView;
    private int mSolidColor;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    /** Makes a drawable from the settings and sets it as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mSolidColor);
        mView.setBackground(drawable);
    }
}
