/*
 * Sets a TextView's hint colors from the skin resources. This happens only for an attribute named
 * textColorHint whose resource type is color. The ColorStateList is looked up by resource id and
 * skin package name.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * TextView's textColorHint attr support
 */
class TextColorHintAttrHandler implements SkinAttrApplier {

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"textColorHint".equals(attr.attrName)) {
            return;
        }
        if (view instanceof TextView && "color".equals(attr.resType)) {
            // resources is used without a check, so it must be non-null.
            ColorStateList colors = resources.getColorStateList(attr.resId, attr.packageName);
            // When no colors are found, the existing hint colors are kept.
            if (colors != null) {
                ((TextView) view).setHintTextColor(colors);
            }
        }
    }
}
