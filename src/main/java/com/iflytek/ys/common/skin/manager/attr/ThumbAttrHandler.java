/*
 * Replaces a SeekBar's thumb with a drawable from the skin resources, for attributes named thumb.
 * The drawable is loaded through SkinDrawables using the id, type and package name.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * SeekBar's thumb attr support
 */
class ThumbAttrHandler implements SkinAttrApplier {

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"thumb".equals(attr.attrName)) {
            return;
        }
        // Other view types are ignored.
        if (view instanceof SeekBar) {
            // The resource type is not checked here but passed on to SkinDrawables.
            Drawable drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
            // A null drawable keeps the current thumb.
            if (drawable != null) {
                ((SeekBar) view).setThumb(drawable);
            }
        }
    }
}
