/*
 * Replaces the divider of a ListView or a LinearLayout with the skin drawable for a "divider"
 * attribute; other view types are left alone.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * ListView / LinearLayout divider attr support
 */
class DividerAttrHandler implements SkinAttrApplier {

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"divider".equals(attr.attrName)) {
            return;
        }
        // ListView is tested first; it descends from AbsListView, not LinearLayout, so the two
        // branches never overlap.
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            Drawable drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
            if (drawable != null) {
                listView.setDivider(drawable);
            }
        } else if (view instanceof LinearLayout) {
            LinearLayout divider = (LinearLayout) view;
            Drawable drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
            if (drawable != null) {
                // setDividerDrawable only changes the drawable; whether a LinearLayout draws
                // dividers still depends on its showDividers setting.
                divider.setDividerDrawable(drawable);
            }
        }
    }
}
