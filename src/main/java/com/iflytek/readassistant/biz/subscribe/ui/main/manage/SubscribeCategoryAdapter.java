/*
 * Feeds a list of subscription categories to an AdapterView and marks one of them as selected. The
 * caller sets the list and the selected position, and then has to refresh the view itself. getView
 * then fills a SubscribeCategoryItemView from each entry and switches its selected styling on or
 * off.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class SubscribeCategoryAdapter extends BaseAdapter {

    private List<SubCategoryInfo> mSubCategoryInfoList;
    /**
     * Starts at 0, so the first category shows as selected until setSelectedPosition is called.
     */
    private int mSelectedPosition = 0;

    public void setSubscribeInfoList(List<SubCategoryInfo> subscribeInfos) {
        this.mSubCategoryInfoList = subscribeInfos;
    }

    public List<SubCategoryInfo> getSubscribeInfoList() {
        return mSubCategoryInfoList;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the view asks for no rows.
        return null == mSubCategoryInfoList ? 0 : mSubCategoryInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSubCategoryInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubCategoryInfo subscribeInfo = mSubCategoryInfoList.get(position);
        if (null == convertView) {
            convertView = new SubscribeCategoryItemView(parent.getContext());
        }
        // Both selection branches always run, because a recycled view may still show the highlight
        // of the row it held before.
        if (convertView instanceof SubscribeCategoryItemView) {
            SubscribeCategoryItemView infoView = (SubscribeCategoryItemView) convertView;
            infoView.setSubCategoryInfo(subscribeInfo);

            if (position == mSelectedPosition) {
                infoView.setSelectedItem(true);
            } else {
                infoView.setSelectedItem(false);
            }
        }
        // The skin is applied on every bind, so recycled and new rows match the current theme.
        SkinManagerFactory.getSkinManager().applySkin(convertView, true);
        return convertView;
    }
}
