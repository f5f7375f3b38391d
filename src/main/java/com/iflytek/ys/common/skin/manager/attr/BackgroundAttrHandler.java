/*
 * Sets a view's background from the skin when the attribute is named "background";
 * SkinAttrHandlers registers it under that name.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * view's background attr support
 */
class BackgroundAttrHandler implements SkinAttrApplier {

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"background".equals(attr.attrName)) {
            return;
        }
        Drawable drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
        // A resType other than "color" or "drawable" yields null, leaving the current background
        // in place.
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        }
    }
}
