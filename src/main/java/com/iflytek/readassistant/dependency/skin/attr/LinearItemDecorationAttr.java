/*
 * Replaces the color divider of a RecyclerView with one built from the skin's color. The current
 * decoration is kept in a view tag, so each skin change swaps it instead of stacking another.
 */
package com.iflytek.readassistant.dependency.skin.attr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.view.ColorDividerItemDecoration;
import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

public class LinearItemDecorationAttr implements SkinAttrApplier {
    public static final String ATTR_NAME = "linearItemDecoration";

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resourceProvider) {
        // The attribute name is not checked here, and attr is read without a null test, so attr
        // must be non-null whenever the view is a RecyclerView.
        if(view instanceof RecyclerView){
            RecyclerView recyclerView = (RecyclerView)view;
            int color = resourceProvider.getColor(attr.resId,attr.resName);
            Object tag = recyclerView.getTag(R.id.recycler_view_decoration_tag_id);
            // On the first application the tag is empty and nothing is removed.
            if(tag instanceof RecyclerView.ItemDecoration){
                recyclerView.removeItemDecoration((RecyclerView.ItemDecoration)tag);
            }
            ColorDividerItemDecoration decoration = new ColorDividerItemDecoration(view.getContext(), color);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setTag(R.id.recycler_view_decoration_tag_id,decoration);
        }
    }
}
