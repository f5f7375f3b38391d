/*
 * Holds a base text size and applies it, scaled, to a TextView.
 */
package com.iflytek.ys.common.fontchange;

import android.widget.TextView;

public class FontSizeAttr {
    int textSize;

    public FontSizeAttr(int size){
        this.textSize = size;
    }

    /**
     * Sets the base size times the scale, so a size of 14 with a scale of 1.5 gives 21; a null
     * view is ignored.
     */
    public void apply(TextView textView, float scaleSize) {
        if (textView == null) {
            return;
        }
        textView.setTextSize(textSize * scaleSize);
    }

    @Override
    public String toString() {
        return "FontSizeAttr{" +
                "textSize=" + textSize +
                '}';
    }
}
