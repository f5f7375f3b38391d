/*
 * A ChannelEditView whose methods all do nothing. ChannelEditPresenter.createChannelView returns
 * it by default. Presenter calls such as showData and showJumpToChannel therefore have a target
 * even when no real page is attached.
 */
package com.iflytek.readassistant.biz.channel;

import android.util.Pair;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditView;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

class NoopChannelEditView implements ChannelEditView {
	final ChannelEditPresenter presenter;


	NoopChannelEditView(ChannelEditPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showData(Pair<List<Channel>, List<Channel>> data) {

	}

	@Override
	public void setPresenter2(ChannelEditPresenter presenter) {

	}

	@Override
	public void showText(String msg) {

	}

	@Override
	public void showTitledText(String text, String desc) {

	}

	@Override
	public void showTextRes(int resId) {

	}

	@Override
	public void showError2(String errorDesc) {

	}

	@Override
	public void showJumpToChannel(Channel defaultChannel) {
	}
}
