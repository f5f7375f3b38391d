/*
 * Completes ChannelModuleImpl.updateLocalChannel by writing the returned channel into the own
 * channel list at the index found earlier. It then stores that list in the manager and posts
 * ChannelUpdatedEvent on the CHANNEL bus. Null results, errors and cancels change nothing.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.biz.channel.manager.event.ChannelUpdatedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

class LocationChannelUpdateCallback implements
		ResultCallback2<Channel> {
	
	final ChannelModuleImpl mChannelModuleImpl;
	final List<Channel> mChannels;
	final int mLocalIndex;

	LocationChannelUpdateCallback(ChannelModuleImpl channelModuleImpl,
			List<Channel> channels, int localIndex) {
		this.mChannelModuleImpl = channelModuleImpl;
		this.mChannels = channels;
		this.mLocalIndex = localIndex;
	}
	
	@Override
	public void onResult(Channel channel, long requestId) {
		if (channel == null) {
			return;
		}
		// mChannels is the list read from the manager when the request was sent; it is changed in
		// place, then handed back.
		mChannels.set(mLocalIndex, channel);
		mChannelModuleImpl.mChannelManager.setOwnChannels(mChannels);
		// Posted after saving, so listeners that reload read the replaced channel.
		EventBusManager.getEventBus(EventBusType.CHANNEL).post(new ChannelUpdatedEvent());
	}

	@Override
	public void onCancel(long requestId) {
	}

	@Override
	public void onError(String errorCode, String errorDesc,
			long requestId) {
	}
}
