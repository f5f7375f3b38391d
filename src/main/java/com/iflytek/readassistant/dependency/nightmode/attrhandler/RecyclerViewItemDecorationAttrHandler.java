/*
 * Redraws the dividers of a RecyclerView in the current skin's color by swapping its
 * LinearItemDecoration. The decoration is kept in a view tag between calls. Each skin change then
 * removes the decoration added last time before adding a new one. Only the view type is checked
 * before acting.
 */
package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.view.LinearItemDecoration;
import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

/**
 * 设置recyclerView分割线
 */
public class RecyclerViewItemDecorationAttrHandler implements ISkinAttrHandler {
    public static final String RECYCLER_VIEW_ITEM_DECORATION = "linearItemDecoration";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (!(view instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        // 获取分割线的颜色
        int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
        // Without this removal, every skin change would add another decoration, and lines in the
        // old color would stay under the new ones.
        Object decorationTag = recyclerView.getTag(R.id.recycler_view_decoration_tag_id);
        if (decorationTag instanceof RecyclerView.ItemDecoration) {
            // 移除上次添加的分隔线
            recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) decorationTag);
        }
        LinearItemDecoration decoration = new
                LinearItemDecoration(view.getContext(), color);
        recyclerView.addItemDecoration(decoration);
        // Saved here so the next apply can find and remove it.
        recyclerView.setTag(R.id.recycler_view_decoration_tag_id, decoration);
    }
}
