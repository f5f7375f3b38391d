/*
 * Tints an ImageView for a "drawShadow" attribute: under the default skin it applies white,
 * otherwise the skin colour named by the attribute. A ShadowImageView gets the colour through
 * setTintColor, and any other ImageView through a MULTIPLY colour filter.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 阴影效果
 */
class DrawShadowAttrHandler implements SkinAttrApplier {
    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"drawShadow".equals(attr.attrName)) {
            return;
        }
        if (view instanceof ImageView) {
            // Multiplying by white keeps each pixel's colour, so the default skin shows the image
            // unaltered.
            if (resources.isDefaultSkin()) {
                // 展示原始状态
                if (view instanceof ShadowImageView) {
                    ((ShadowImageView) view).setTintColor(Color.WHITE);
                } else {
                    ((ImageView) view).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
            } else {
                // 设置为皮肤定制的颜色
                if ("color".equals(attr.resType)) {
                    // Only colour resources are used; any other resType leaves the tint from the
                    // previous skin in place.
                    int color = resources.getColor(attr.resId, attr.packageName);
                    if (view instanceof ShadowImageView) {
                        ((ShadowImageView) view).setTintColor(color);
                    } else {
                        ((ImageView) view).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        }
    }
}
