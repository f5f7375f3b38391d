/*
 * Implements LocalChannelRoute on top of the ChannelManager from ChannelManagerFactory. Location
 * changes follow two paths. updateLocalChannel quietly swaps the own-list entry with id "1000028"
 * for the channel returned for the location's city, through LocationChannelUpdateCallback.
 * checkLocationChange compares the located city code with the stored one and, when it differs,
 * requests the new city's channel so that LocationChangeCallback can offer a switch.
 * mChannelManager is package-private so those callbacks can use it.
 */
package com.iflytek.readassistant.biz.channel;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.channel.local.LocalChannelRequestHelper;
import com.iflytek.readassistant.biz.channel.local.LocalChannelSelectActivity;
import com.iflytek.readassistant.biz.channel.local.LocationCityCodeStore;
import com.iflytek.readassistant.biz.channel.manager.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class ChannelModuleImpl implements LocalChannelRoute {
	
	private static final String TAG = "ChannelModuleImpl";
	
	ChannelManager mChannelManager;
	
	public ChannelModuleImpl() {
		mChannelManager = ChannelManagerFactory.getManager();
	}

	@Override
	public List<String> getPreInitChannels() {
		// The list always starts with "9000002"; a recommended current channel X adds its id,
		// giving ["9000002", X], otherwise only ["9000002"].
		List<String> preInitChannels = new ArrayList<>();
		preInitChannels.add("9000002");

		Channel currentChannel = getCurrentChannel();
		if (currentChannel != null && currentChannel.isRec()) {
			preInitChannels.add(currentChannel.getId());
		}
		return preInitChannels;
	}
	
	@Override
	public Channel getCurrentChannel() {
		return mChannelManager.getCurrentChannel();
	}

	@Override
	public void startLocalChannelSelectActivity(Context context) {
		AndroidUtil.gotoActivity(context, LocalChannelSelectActivity.class, null);
	}
	
	@Override
	public boolean isLocalChannel(Channel channel) {
		if (channel == null) {
			return false;
		}
		// A channel counts as local only by its type string; null gives false.
		return "local".equals(channel.getType());
	}

	@Override
	public void checkLocationChange(Context context) {
		LocationData locationData = LocationManager.getInstance().getLastLocation();
		SdkLog.debug(TAG, "checkLocationChange() | locationData = " + locationData);
		// With no location known yet, nothing is compared or stored.
		if (locationData != null) {
			checkLocationChangeReal(context, locationData);
		}
	}

    @Override
	public void updateLocalChannel(LocationData locationData) {
		if (locationData == null) {
			return;
		}
		
		String lastLocationCityCode = locationData.getCityCode();
		if (StringUtils2.isEmpty(lastLocationCityCode)) {
			return;
		}
		// This same list object goes to the callback, which changes it in place and saves it back.
		List<Channel> channelList = mChannelManager.getOwnChannels();
		if (CollectionUtils.isEmpty(channelList)) {
			return;
		}
		int localIndex = -1;
		// Only the first entry with this id is replaced.
		for (int i = 0; i < channelList.size(); i++) {
			Channel channel = channelList.get(i);
			if (channel != null && "1000028".equals(channel.getId())) {
				localIndex = i;
				break;
			}
		}
		if (localIndex < 0) {
			return;
		}
		new LocalChannelRequestHelper().sendRequest(lastLocationCityCode,
				new LocationChannelUpdateCallback(this, channelList, localIndex));
	}

	private void checkLocationChangeReal(Context context, LocationData locationData) {
		if (locationData == null) {
			SdkLog.debug(TAG, "checkLocationChangeReal() | locationData is null");
			return;
		}
		
		String currentCityCode = locationData.getCityCode();
		if (StringUtils2.isEmpty(currentCityCode)) {
			SdkLog.debug(TAG, "checkLocationChangeReal() | currentCityCode is null");
			return;
		}
		
		String lastCityCode = LocationCityCodeStore.getLastLocationCityCode();
		if (StringUtils2.isEmpty(lastCityCode)) {
			SdkLog.debug(TAG, "checkLocationChangeReal() | lastCityCode is null, do nothing");
            // The first known city is stored without a prompt, so a prompt needs a stored code
            // that later differs.
            LocationCityCodeStore.setLastLocationCityCode(currentCityCode);
			return;
		}
		
		// An unchanged city sends no request.
		if (lastCityCode.equals(currentCityCode)) {
			SdkLog.debug(TAG, "checkLocationChangeReal() | lastCityCode = currentCityCode, do nothing");
			return;
		}

        // The stored city code is not updated here. LocationChangeCallback writes it only when the
        // current channel is local, so otherwise the next check requests again.
        new LocalChannelRequestHelper().sendRequest(locationData.getCityCode(),
				new LocationChangeCallback(this, currentCityCode, context));
	}
	
}
