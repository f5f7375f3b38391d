/*
 * Keeps each TextView's FontSizeAttr in the view's own tag under R.id.tag_font_attr, so the size
 * travels with the view. Both methods return early on a null view, and the getter then returns
 * null.
 */
package com.iflytek.ys.common.font.impl;

import android.widget.TextView;

import com.iflytek.android_font_loader_lib.R;
import com.iflytek.ys.common.font.FontSizeAttr;

class FontAttrStore {

    public static void setFontAttr(TextView textView, FontSizeAttr attr) {
        if (textView == null) {
            return;
        }

        textView.setTag(R.id.tag_font_attr, attr);
    }

    public static FontSizeAttr getFontAttr(TextView textView) {
        if (textView == null) {
            return null;
        }

        return (FontSizeAttr) textView.getTag(R.id.tag_font_attr);
    }
}
