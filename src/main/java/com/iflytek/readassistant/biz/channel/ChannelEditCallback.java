/*
 * Receives the channel lists requested by ChannelEditPresenter.handleEnterEditPage. On a result it
 * replaces the presenter's channel pair and shows it again. Errors are only logged, and a cancel
 * does nothing.
 */
package com.iflytek.readassistant.biz.channel;

import android.util.Pair;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditView;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ChannelEditCallback implements ResultCallback2<Pair<List<Channel>, List<Channel>>> {
	final ChannelEditPresenter presenter;


	ChannelEditCallback(ChannelEditPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(Pair<List<Channel>, List<Channel>> result, long requestId) {
		SdkLog.debug("ChannelEditPresenter", "onResult() own channels = " + result.first
				+ ", rec channels = " + result.second);
		// Stored before showing, so a later handleEditFinish saves the server's lists rather than
		// the local ones. first holds own channels, second holds recommended ones.
		presenter.channelPair = result;
		presenter.obtainView().showData(presenter.channelPair);
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
		SdkLog.debug("ChannelEditPresenter", "onError()");
	}

	@Override
	public void onCancel(long requestId) {
	}
}
