/*
 * Replaces the selector of any AbsListView, such as a ListView or GridView, with the skin drawable
 * for a "listSelector" attribute.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * AbsListView list selector attr support
 */
class ListSelectorAttrHandler implements SkinAttrApplier {
    
    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"listSelector".equals(attr.attrName)) {
            return;
        }
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            Drawable drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
            // Null, from a resType other than colour or drawable, keeps the existing selector; a
            // colour gives a plain ColorDrawable selector.
            if (drawable != null) {
                listView.setSelector(drawable);
            }
        }
    }
}
