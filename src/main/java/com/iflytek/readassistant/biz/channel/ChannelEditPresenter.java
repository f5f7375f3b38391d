/*
 * Presenter for the channel editing page, working on the ChannelManager model. handleEnterEditPage
 * shows the stored own and recommended channels at once, then, when online, asks for fresh lists
 * that ChannelEditCallback writes into channelPair. handleEditFinish saves channelPair back to the
 * model. If the own list holds channel "1000028" and a location is known, it also requests the
 * channel for that city, and ChannelReplaceCallback swaps it in at the same index and saves again.
 * handleJumpToChannel sets the current channel and posts ChannelUpdatedEvent on the CHANNEL bus.
 */
package com.iflytek.readassistant.biz.channel;

import android.content.Context;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.local.LocalChannelRequestHelper;
import com.iflytek.readassistant.biz.channel.manager.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manager.event.ChannelUpdatedEvent;
import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.List;

public class ChannelEditPresenter extends BasePresenter<ChannelManager, ChannelEditView> {
	private static final String TAG = "ChannelEditPresenter";
	/**
	 * Package-private so ChannelEditCallback and ChannelReplaceCallback can read and replace it;
	 * first is own channels, second recommended.
	 */
	Pair<List<Channel>, List<Channel>> channelPair;
	private Context context;

	public ChannelEditPresenter(Context context) {
		this.context = context;
	}
	
	@Override
	protected ChannelEditView createView() {
		// Returns a NoopChannelEditView unless a subclass overrides createChannelView.
		return createChannelView();
	}

	public void handleEnterEditPage() {
		SdkLog.debug(TAG, "handleEnterEditPage()");
		List<Channel> ownChannels = model.getOwnChannels();
		List<Channel> recChannels = model.getRecChannels();
		channelPair = new Pair<List<Channel>, List<Channel>>(ownChannels, recChannels);
		obtainView().showData(channelPair);
		obtainView().showJumpToChannel(model.getCurrentChannel());
		
		if (EnvironmentInfo.isNetworkAvailable()) {
			SdkLog.debug(TAG, "handleEnterEditPage() request channels");
			// The local lists are already on screen; this response, if it arrives, overwrites
			// channelPair and refreshes the view.
			model.requestChannelList("2", new ChannelEditCallback(this));
		} else {
			SdkLog.debug(TAG, "handleEnterEditPage() network is not available");
		}
	}

	public void handleJumpToChannel(Channel channel) {
		SdkLog.debug(TAG, "handleJumpToChannel() channel = " + channel);
		model.setCurrentChannel(channel);
		EventBusManager.getEventBus(EventBusType.CHANNEL).post(new ChannelUpdatedEvent());
	}
	
	public void handleEditFinish() {
		SdkLog.debug(TAG, "handleEditFinish()");
		// Requires handleEnterEditPage to have run first, because channelPair is null before
		// that. Lists are saved before the replacement request, and again when it succeeds.
		uploadChannelList();
		
		// 替换本地频道
		if (CollectionUtils.isEmpty(channelPair.first)) {
			return;
		}
		int localIndex = -1;
		// The first entry with this id wins; for own channels [A, 1000028, B] localIndex is 1.
		for (int i = 0; i < channelPair.first.size(); i++) {
			Channel channel = channelPair.first.get(i);
			if (channel != null && "1000028".equals(channel.getId())) {
				localIndex = i;
				break;
			}
		}
		if (localIndex < 0) {
			return;
		}
		
		LocationData locationData = LocationManager.getInstance().getLastLocation();
		// Without a known location, the lists saved above are left as they are.
		if (locationData != null) {
			replaceLocalChannel(locationData.getCityCode(), localIndex);
		}
	}

	final void uploadChannelList() {
		SdkLog.debug(TAG, "uploadChannelList()");
		// ChannelReplaceCallback calls this again after it swaps the local channel, so the
		// replacement is saved too.
		model.setOwnChannels(channelPair.first);
		model.setRecChannels(channelPair.second);
	}
	
	private void replaceLocalChannel(String cityCode, int localIndex) {
		new LocalChannelRequestHelper().sendRequest(cityCode,
				new ChannelReplaceCallback(this, localIndex));
	}
	
	protected ChannelEditView createChannelView() {
		return new NoopChannelEditView(this);
	}

}
