/*
 * Backs a list of subscription sources, with each row shown as a SubscribeInfoView. The caller
 * chooses the row layout (with or without divider) when building the adapter, then sets the data
 * list. getView creates or reuses a row and tags it with the category entry page. It also gives
 * the row a listener that records an analytics event when the subscribe action is clicked, binds
 * the data and applies the skin.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeEntryPage;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.dependency.statisitics.umeng.impl.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class SubscribeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<SubscribeInfo> mSubscribeInfoList;
    /**
     * The one-argument constructor keeps this default, so those rows use the layout without a
     * divider.
     */
    private ItemLayoutStyle mItemLayoutStyle = ItemLayoutStyle.no_divider;

    public enum ItemLayoutStyle{
        divider,
        no_divider;
    }

    public SubscribeListAdapter(Context context) {
        mContext = context;
    }

    public SubscribeListAdapter(Context context, ItemLayoutStyle itemLayoutStyle) {
        mContext = context;
        mItemLayoutStyle = itemLayoutStyle;
    }

    public void setSubscribeInfoList(List<SubscribeInfo> subscribeInfos) {
        this.mSubscribeInfoList = subscribeInfos;
    }

    public List<SubscribeInfo> getSubscribeInfoList() {
        return mSubscribeInfoList;
    }

    @Override
    public int getCount() {
        return null == mSubscribeInfoList ? 0 : mSubscribeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSubscribeInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubscribeInfo subscribeInfo = mSubscribeInfoList.get(position);
        if (null == convertView) {
            // The layout style is only consulted when a new row is created. A recycled row keeps
            // the layout it was built with.
            if (ItemLayoutStyle.divider == mItemLayoutStyle) {
                convertView = new SubscribeInfoView(mContext, R.layout.ra_view_manage_subscribe_info_item_divider);
            } else {
                convertView = new SubscribeInfoView(mContext, R.layout.ra_view_manage_subscribe_info_item);
            }

        }
        // This cast holds only while every convertView passed in was created by this adapter.
        SubscribeInfoView infoView = (SubscribeInfoView) convertView;
        infoView.setEntryPage(SubscribeEntryPage.category_page);
        // A new listener is attached on every bind and replaces the one the recycled row had. It
        // ignores the clicked info and only records the click event.
        infoView.setListener(new SubscribeInfoView.SubscribeInfoListener() {
            @Override
            public void onSubscribeClick(SubscribeInfo subInfo) {
                //UM 事件统计
                DefaultUmengEventHelper.recordEvent("subscribeManager_subscribe_action_click");
            }
        });
        // Binding comes after the entry page and listener are set, so the row has both in place
        // when it shows this item.
        infoView.bind(subscribeInfo);
        // The skin is applied after binding, so the theme covers the content that was just filled
        // in.
        SkinManagerFactory.getSkinManager().applySkin(convertView, true);
        return convertView;
    }
}
