/*
 * Toggles one cell of the first-run picker. It adds or removes the bound position in the owner's
 * selectedChannels, mirrors the change on the tapped view and updates the confirm button.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.log.SdkLog;

class ChannelItemClickListener implements View.OnClickListener {
    final ChannelGridAdapter adapter;
    final int position;
    final Channel channel;

    ChannelItemClickListener(ChannelGridAdapter adapter, int position, Channel channel) {
        this.adapter = adapter;
        this.position = position;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        SdkLog.info(ChannelEditFirstView.TAG,
                "selectedChannel=" + adapter.owner.selectedChannels.toString());
        SdkLog.info(ChannelEditFirstView.TAG,
                "position=" + position + " containsKey"
                        + adapter.owner.selectedChannels.containsKey(position ));
        // The map is keyed by position, so a second tap on the same cell removes the entry;
        // tapping position 4 twice leaves the map as it started.
        boolean isContains = adapter.owner.selectedChannels.containsKey(position);
        if (isContains) {
            adapter.owner.selectedChannels.remove(position);
        } else {
            adapter.owner.selectedChannels.put(position, channel);
        }
        v.setSelected(!isContains);

        // Button state is taken from the map after the change: an empty map disables it and shows
        // the choose prompt, and any entry enables it with the done label.
        adapter.owner.confirmButton
                .setEnabled(!adapter.owner.selectedChannels.isEmpty());
        adapter.owner.confirmButton.setText(
                adapter.owner.selectedChannels.isEmpty()
                        ? "请选择标签"
                        : "选好了");
    }
}
