/*
 * Item delegate that renders each channel of the first-run picker grid as an SpSettingItemView.
 * Each bind sets the name and the row-striped background, seeds the owner's selection from the sp
 * manager once per position, shows the current selection and installs a click listener bound to
 * that position and channel.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.HashSet;
import java.util.Set;

class ChannelGridAdapter extends ItemDelegate {
    final ChannelEditFirstView owner;
    /**
     * Positions already seeded from the sp manager. Keeping them means a rebind after scrolling
     * does not re-add a channel the user has since deselected.
     */
    private final Set<Integer> mPreselectedPositions = new HashSet<Integer>();

    ChannelGridAdapter(ChannelEditFirstView owner) {
        this.owner = owner;
    }

    @Override
    protected void bindView(View view, Object data, ItemData itemData, int position) {
        bindChannelItem((SpSettingItemView) view, (Channel) data,
                itemData, position);
    }

    @Override
    protected View createView(Context context, ViewGroup parent) {
        return createItemView(context, parent);
    }

    protected SpSettingItemView createItemView(Context context,
                                               ViewGroup parent) {
        return new SpSettingItemView(context);
    }

    protected void bindChannelItem(SpSettingItemView itemView, Channel mItem,
                                   ItemData itemData, int position) {
        // Lets the base delegate do its own binding before the channel-specific setup.
        super.bindView(itemView, mItem, itemData, position);
        itemView.setText(mItem.getName());
        itemView.applyBackground(position);
        // The first bind of a channel the sp manager marks selected puts it into selectedChannels
        // and enables the confirm button; later binds show the owner's current selection.
        boolean isSubscribed = ChannelManagerFactory.getSpManager().isSubscribed(mItem);
        if (isSubscribed && mPreselectedPositions.add(position)) {
            owner.selectedChannels.put(position, mItem);

            // The label is set only when the button was disabled, so a button that is already
            // enabled keeps its text.
            if (!owner.confirmButton.isEnabled()) {
                owner.confirmButton.setEnabled(true);
                owner.confirmButton.setText("选好了");
            }
        }
        // Selection is read back from the owner's map on every bind, because a cell view can be
        // reused for another position.
        itemView.setSelected(owner.selectedChannels.get(position) != null);

        // A new listener on each bind keeps the click tied to the position and channel the cell
        // now shows.
        itemView.setOnClickListener(new ChannelItemClickListener(this, position, mItem));
    }
}
