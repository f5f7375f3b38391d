/*
 * Completes the replacement started by ChannelEditPresenter.handleEditFinish. It puts the returned
 * channel at the remembered index of the presenter's own list and saves both lists again. A null
 * result goes to onError, which does nothing.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;

class ChannelReplaceCallback implements ResultCallback2<Channel> {
	final ChannelEditPresenter presenter;
	final int index;


	ChannelReplaceCallback(ChannelEditPresenter presenter, int index) {
		this.presenter = presenter;
		this.index = index;
	}

	@Override
	public void onResult(Channel channel, long requestId) {
		if (channel == null) {
			onError("", "", -1L);
			return;
		}
		// The index was found in this same list before the request was sent.
		presenter.channelPair.first.set(index, channel);
		presenter.uploadChannelList();
	}

	@Override
	public void onCancel(long requestId) {
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
	}
}
