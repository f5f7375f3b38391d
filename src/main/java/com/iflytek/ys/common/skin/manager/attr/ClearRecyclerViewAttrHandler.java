package com.iflytek.ys.common.skin.manager.attr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * RecyclerView support: drops the views kept for reuse, so that items are created again in the
 * new skin.
 */
class ClearRecyclerViewAttrHandler implements SkinAttrApplier {

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"clearRecyclerView".equals(attr.attrName)) {
            return;
        }
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).getRecycledViewPool().clear();
        }
    }
}
