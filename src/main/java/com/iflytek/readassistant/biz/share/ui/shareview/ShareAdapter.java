/*
 * Binds a list of ShareChannel entries to grid cells, showing each channel's label and icon.
 * ShareView owns the list and hands it over through setShareInfos. The adapter keeps that same
 * list object, so a change to the list shows only after notifyDataSetChanged. Each cell caches its
 * child views in a ViewHolder stored as the view tag, and the current skin is applied to the cell
 * on every bind.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

/**
 * 功能：分享视图适配器
 */
public class ShareAdapter extends BaseAdapter {

    /**
     * 分享渠道信息集合
     */
    private List<ShareChannel> shareInfos;

    /**
     * Keeps the reference as given. ShareView calls notifyDataSetChanged right after this, which
     * makes the grid re-query getCount and rebind.
     */
    public void setShareInfos(List<ShareChannel> shareInfos) {
        this.shareInfos = shareInfos;
    }

    @Override
    public int getCount() {
        // Before any list is set the count is 0, so the grid asks for no cells and getView is not
        // reached.
        return shareInfos == null ? 0 : shareInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return shareInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are stable only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareChannel  shareInfo = shareInfos.get(position);

        ViewHolder viewHolder;
        // A new cell is inflated only when the grid has no recycled view to reuse. A recycled view
        // already carries its ViewHolder in its tag, so findViewById runs once per cell and not
        // once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ra_view_publish_share_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.setting_share_content_image_view);
            viewHolder.title = (TextView) convertView.findViewById(R.id.setting_share_content_text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(shareInfo.getLabel());
        viewHolder.icon.setImageDrawable(shareInfo.getIcon());
        // Runs on every bind, including for recycled views, so each cell always gets the current
        // skin.
        SkinManagerFactory.getSkinManager().applySkin(convertView, true);
        return convertView;
    }

    /**
     * Holds the two child views of one cell. It is stored in the cell's tag.
     */
    private class ViewHolder {

        ImageView icon;

        TextView title;
    }

}
