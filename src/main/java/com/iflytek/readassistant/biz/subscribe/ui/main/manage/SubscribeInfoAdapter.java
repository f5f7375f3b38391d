/*
 * Backs a list of subscription accounts and builds each SubscribeInfoView row from one of two
 * layouts chosen by ItemStyle. The style is fixed at construction and defaults to no_divider. Each
 * bind sets the category-page entry, attaches a new ItemActionListener, binds the SubscribeInfo
 * and reapplies the skin.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeEntryPage;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class SubscribeInfoAdapter extends BaseAdapter {

    private List<SubscribeInfo> items;
    private Context context;
    /**
     * Read only when a new row is created, so every reused row keeps the layout it was first built
     * with.
     */
    private ItemStyle style = ItemStyle.no_divider;

    public SubscribeInfoAdapter(Context context) {
        this.context = context;
    }

    public SubscribeInfoAdapter(Context context, ItemStyle style) {
        this.context = context;
        this.style = style;
    }

    public void setItems(List<SubscribeInfo> data) {
        this.items = data;
    }

    public List<SubscribeInfo> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Assumes setItems was given a non-null list; the list view only asks for indices below
        // getCount.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SubscribeInfo info = items.get(i);

        if (convertView == null) {
            if (ItemStyle.divider == style) {
                convertView = new SubscribeInfoView(context,
                        R.layout.ra_view_manage_subscribe_info_item_divider);
            } else {
                convertView = new SubscribeInfoView(context,
                        R.layout.ra_view_manage_subscribe_info_item);
            }
        }

        // The cast holds because this adapter only ever creates SubscribeInfoView rows, so any
        // view handed back for reuse is one of them.
        SubscribeInfoView infoView = (SubscribeInfoView) convertView;
        infoView.setEntryPage(SubscribeEntryPage.category_page);
        // A new listener object is created on every bind, including for reused rows.
        infoView.setListener(new ItemActionListener(this));
        infoView.bind(info);

        SkinManagerFactory.getSkinManager().applySkin(convertView, true);

        return convertView;
    }

    public enum ItemStyle {
        divider, no_divider
    }

}
