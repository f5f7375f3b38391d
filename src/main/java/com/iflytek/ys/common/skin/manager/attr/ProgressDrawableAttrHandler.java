/*
 * Swaps a SeekBar's progress drawable for the skin one when the attribute is "progressDrawable",
 * carrying over the old drawable's bounds.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * progress drawable attr support
 */
public class ProgressDrawableAttrHandler implements SkinAttrApplier {
    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"progressDrawable".equals(attr.attrName)) {
            return;
        }
        if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            Rect bounds = null;
            Drawable drawable = seekBar.getProgressDrawable();
            if (drawable != null) {
                // Bounds are read before the swap, while the old drawable is still attached.
                bounds = drawable.getBounds();
            }
            drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
            if (drawable != null) {
                seekBar.setProgressDrawable(drawable);
                if (null != bounds) {
                    // Set after setProgressDrawable, so these are the last bounds this method
                    // gives the new drawable; with no old drawable, bounds stays null and this
                    // step is skipped.
                    drawable.setBounds(bounds);
                }
            }
        }
    }
}
