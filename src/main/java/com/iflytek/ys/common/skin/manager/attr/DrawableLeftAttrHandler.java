/*
 * Puts the skin drawable at the left of a TextView for a "drawableLeft" attribute; other views and
 * null drawables are ignored.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * textView's drawableLeft attr support
 */
class DrawableLeftAttrHandler implements SkinAttrApplier {

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"drawableLeft".equals(attr.attrName)) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
            if (drawable != null) {
                // This call sets all four compound drawables, so top, right and bottom are
                // cleared; a view with both drawableLeft and drawableRight keeps only the one
                // applied last.
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }
}
