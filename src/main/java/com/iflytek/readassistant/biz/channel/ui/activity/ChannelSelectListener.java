/*
 * Handles a tap on a channel in the edit grid by closing the page and then asking the presenter to
 * jump to that channel. It reaches the presenter through the activity's package-visible field.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import com.iflytek.readassistant.biz.channel.anim.ChannelAdapter;
import com.iflytek.readassistant.route.common.entities.Channel;

class ChannelSelectListener implements ChannelAdapter.OnChannelClickListener {
    final ChannelEditActivity activity;

    ChannelSelectListener(ChannelEditActivity owner) {
        activity = owner;
    }

    @Override
    public void onChannelClick(Channel channel) {
        // finish() runs handleEditFinish first, so the edit result is handled before
        // handleJumpToChannel.
        activity.finish();
        activity.presenter.handleJumpToChannel(channel);
    }
}
