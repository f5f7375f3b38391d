/*
 * Holds a base text size and applies it to a TextView multiplied by a scale factor.
 */
package com.iflytek.ys.common.font;

import android.widget.TextView;

public class FontSizeAttr {
    int textSize;

    public FontSizeAttr(int textSize) {
        this.textSize = textSize;
    }

    public void apply(TextView view, float scale) {
        if(view == null) {
            return;
        }

        // setTextSize(float) works in sp, so size 14 at scale 1.5 sets 21 sp.
        view.setTextSize(textSize * scale);
    }

    @Override
    public String toString() {
        return "FontSizeAttr{" +
                "textSize=" + textSize +
                '}';
    }
}
