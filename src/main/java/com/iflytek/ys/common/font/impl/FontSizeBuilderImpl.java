/*
 * Sets a base text size on one TextView and then applies it. withSize stores a FontSizeAttr in the
 * view's tag, and apply asks the shared manager to size that view.
 */
package com.iflytek.ys.common.font.impl;

import android.widget.TextView;

import com.iflytek.ys.common.font.FontSizeAttr;
import com.iflytek.ys.common.font.FontSizeBuilder;

public class FontSizeBuilderImpl implements FontSizeBuilder {

    private TextView textView;

    public FontSizeBuilderImpl(TextView textView) {
        this.textView = textView;
    }

    @Override
    public FontSizeBuilder withSize(int size) {

        // Zero or negative sizes are ignored, so any previously stored attribute stays in place.
        if (size <= 0) {
            return this;
        }

        FontSizeAttr attr = new FontSizeAttr(size);
        FontAttrStore.setFontAttr(textView, attr);

        return this;
    }

    @Override
    public void apply() {
        FontManagerHolder.getInstance().applyToTextView(textView);
    }

}
