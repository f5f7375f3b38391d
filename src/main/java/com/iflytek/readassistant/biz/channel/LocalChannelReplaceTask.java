/*
 * Replaces each channel of type "local" in the own-channel list with the given channel when the
 * positive action is clicked. It then saves the list, makes that channel current and posts a
 * ChannelUpdatedEvent on the CHANNEL bus. The list read from the manager is edited in place and
 * written back whole.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.biz.channel.manager.event.ChannelUpdatedEvent;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

/**
 * 本地频道替换任务
 *
 */

class LocalChannelReplaceTask extends ActionSheetBuilder.ClickPolicy {
	final LocationChangeCallback callback;
	final Channel channel;
    
    LocalChannelReplaceTask(LocationChangeCallback callback, Channel channel) {
        this.callback = callback;
        this.channel = channel;
    }

	@Override
	public boolean onPositiveClick() {
		List<Channel> curChannelList = callback.mChannelModuleImpl.mChannelManager.getOwnChannels();

		// Every matching entry is replaced, not just the first, so two "local" entries both become
		// this channel. With no match the list is saved unchanged, but the channel is still made
		// current and the event is still posted.
		for(int i = 0; i < curChannelList.size(); i++) {
			Channel curChannel = curChannelList.get(i);
			if(curChannel != null && "local".equals(curChannel.getType())) {
				curChannelList.set(i, this.channel);
			}
		}
		callback.mChannelModuleImpl.mChannelManager.setOwnChannels(curChannelList);
		callback.mChannelModuleImpl.mChannelManager.setCurrentChannel(this.channel);
		// Posted only after both the list and the current channel are stored, so listeners see the
		// final state.
		EventBusManager.getEventBus(EventBusType.CHANNEL).post(new ChannelUpdatedEvent());
		return true;
	}
}
