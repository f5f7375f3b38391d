/*
 * Wraps a caller's callback for a channel fetch. On success it hands the fetched user channels to
 * ChannelManagerImpl, then forwards the result with its first list replaced by the manager's
 * ownChannels. Errors and cancels pass straight through, and a null caller callback is allowed.
 */
package com.iflytek.readassistant.biz.channel.manager.impl;

import android.util.Pair;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

class ChannelFetchCallback implements ResultCallback<Pair<List<Channel>, List<Channel>>> {

	final ChannelManagerImpl manager;

	final ResultCallback2 callback;

	ChannelFetchCallback(ChannelManagerImpl manager, ResultCallback2 callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResult(Pair<List<Channel>, List<Channel>> data, long session) {
		// This runs before the list is cleared below; the other order would hand the manager an
		// empty list.
		manager.applyChannelList(data.first);
		// 只返回用户所有的channel list
		data.first.clear();
		// The list is refilled in place, so the caller's Pair holds ownChannels first and the
		// second list unchanged.
		data.first.addAll(manager.ownChannels);
		
		if (callback != null) {
			callback.onResult(data, session);
		}
	}

	@Override
	public void onError(String id, String info, long session) {
		if (callback != null) {
			callback.onError(id, info, session);
		}
	}

	@Override
	public void onCancel(long session) {
		if (callback != null) {
			callback.onCancel(session);
		}
	}

}
