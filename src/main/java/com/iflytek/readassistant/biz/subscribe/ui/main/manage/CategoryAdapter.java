/*
 * Backs the left-hand category list. It holds a list of SubCategoryInfo and the index of the
 * selected row, and getView fills reused CategoryItemView rows, marking only the row at
 * selectedPosition as selected. Neither setter notifies the list, so callers must call
 * notifyDataSetChanged after changing the data or the selection.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

/**
 * 左侧分类列表adapter
 */
public class CategoryAdapter extends BaseAdapter {

    private List<SubCategoryInfo> categories;
    /**
     * Starts at 0, so the first category is highlighted until setSelectedPosition is called. The
     * value is not range-checked, so an index past the end highlights no row.
     */
    private int selectedPosition = 0;

    public void setCategories(List<SubCategoryInfo> data) {
        this.categories = data;
    }

    public List<SubCategoryInfo> getCategories() {
        return categories;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list stays empty until setCategories is called.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this assumes a non-null list; the list view only asks for indices below
        // getCount.
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SubCategoryInfo subscribeInfo = categories.get(i);
        if (convertView == null) {
            convertView = new CategoryItemView(viewGroup.getContext());
        }
        if (convertView instanceof CategoryItemView) {
            CategoryItemView itemView = (CategoryItemView) convertView;
            itemView.setSubscribeInfo(subscribeInfo);
            if (i == selectedPosition) {
                itemView.showSelected(true);
            } else {
                itemView.showSelected(false);
            }
        }
        // The skin is reapplied on every bind, so reused rows also pick up the current skin.
        SkinManagerFactory.getSkinManager().applySkin(convertView, true);
        return convertView;
    }




}
