/*
 * Puts the skin drawable at the right of a TextView for a "drawableRight" attribute; other views
 * and null drawables are ignored.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * textView's drawableRight attr support
 */
class DrawableRightAttrHandler implements SkinAttrApplier {

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"drawableRight".equals(attr.attrName)) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
            if (drawable != null) {
                // Passing null for the other three sides clears them, including any drawable set
                // by DrawableLeftAttrHandler, so the order the two handlers run in decides what
                // remains.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }
}
