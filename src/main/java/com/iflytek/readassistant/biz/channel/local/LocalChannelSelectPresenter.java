/*
 * Drives the local channel selection screen. sendRequest shows a loading hint and fetches the city
 * list. startLocation uses the city code of the last known location to fetch that city's local
 * channel. Both results come back through CityListResultCallback and LocalChannelResultCallback,
 * which read the package-visible view field, so setView must be called before results arrive for
 * them to be shown. onChannelSelected puts the chosen channel into the subscribed channels in
 * place of channels of type "local", makes it current, and posts ChannelUpdatedEvent.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.content.Context;

import com.iflytek.readassistant.biz.channel.manager.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manager.event.ChannelUpdatedEvent;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

public class LocalChannelSelectPresenter {
    private static final String TAG = "LocalChannelSelectPresenter";

    /**
     * Package-visible so the result callbacks can reach it. While it is null, results and errors
     * are dropped.
     */
    LocalChannelSelectView view;
    private CityListRequestHelper cityListHelper;
    private LocalChannelRequestHelper localChannelHelper;
    private ResultCallback2<List<Channel>> cityListCallback;
    private ResultCallback2<Channel> localChannelCallback;
    private ChannelManager channelCache;
    private Context context;

    public LocalChannelSelectPresenter(Context context) {
        // Each callback is created once and reused for every request.
        cityListCallback = new CityListResultCallback(this);
        localChannelCallback = new LocalChannelResultCallback(this);
        this.context = context;
        channelCache = ChannelManagerFactory.getManager();
    }

   public void sendRequest() {
        SdkLog.debug(TAG, "sendRequest()");
        // The offline shortcut applies only when a view is set. With no view, the city list
        // request is still sent.
        if (!EnvironmentInfo.isNetworkAvailable() && view != null) {
            view.onOffline();
            return;
        }
        if (view != null) {
            view.showLoadingHint("正在加载");
        }
        sendCityListRequest();
    }

    public void setView(LocalChannelSelectView view) {
        this.view = view;
    }

    public void onChannelSelected(Channel channel) {
        SdkLog.debug(TAG, "selectedChannel() channel = " + channel);
        if(channel == null){
            SdkLog.debug(TAG, "selectedChannel() channel is null");
            return;
        }

        WeatherService weatherService = ModuleFactory
                .getModule(WeatherService.class);
        weatherService.setNeedShowWeatherCard(true);

        // Every channel of type "local" is replaced, not just the first, and null entries are
        // skipped. For example, [news, local A, tech] with B chosen becomes [news, B, tech]. If no
        // entry is local, the list is saved unchanged and B still becomes current.
        List<Channel> modifiedChannels = channelCache.getOwnChannels();
        Channel tempChannel;
        for (int i = 0; i < modifiedChannels.size(); i++) {
            tempChannel = modifiedChannels.get(i);
            if (tempChannel == null) {
                continue;
            }

            if ("local".equals(tempChannel.getType())) {
                modifiedChannels.set(i, channel);
            }
        }

        // 更新已订阅数据
        channelCache.setOwnChannels(modifiedChannels);

        // 更新当前栏目
        channelCache.setCurrentChannel(channel);

        // 发送栏目更新事件
        EventBusManager.getEventBus(EventBusType.CHANNEL).post(
                new ChannelUpdatedEvent());
    }
    
    private void sendCityListRequest() {
    	// A fresh helper is created for each call.
    	cityListHelper = new CityListRequestHelper();
    	cityListHelper.sendRequest(cityListCallback);
    }
    
    void startLocation() {
        LocationData locationData = LocationManager.getInstance()
                .getLastLocation();
        // Without a cached location or city code, the method returns with no request and no view
        // callback.
        if (locationData == null
                || StringUtils2
                        .isEmpty(locationData.getCityCode())) {
            SdkLog.debug(TAG, "startLocation() | locationData or cityCode is null, need start location");
            return;
        }

        sendLocalChannelRequest(locationData.getCityCode());
    }
    
    private void sendLocalChannelRequest(String cityCode) {
        SdkLog.debug(TAG, "sendLocalChannelRequestReal() cityCode = " + cityCode);

        // Returns silently here. sendRequest itself would report the same empty code to the
        // callback as "300006".
        if (StringUtils2.isEmpty(cityCode)) {
            SdkLog.debug(TAG, "sendLocalChannelRequestReal() cityCode is null");
            return;
        }

        // A fresh helper is created for each call, and results go to localChannelCallback.
        localChannelHelper = new LocalChannelRequestHelper();
        localChannelHelper.sendRequest(cityCode, localChannelCallback);

    }
    
    /**
     * Screen callbacks used by the two result callbacks. LocalChannelSelectBinder implements them
     * by updating LocalChannelSelectActivity.
     */
    public interface LocalChannelSelectView extends ViewCallback {
    	
    	void onOffline();
    	
    	void onChannelLoaded(Channel city);
    	
    	void onCityListLoaded(List<Channel> cityList);
    	
    	void onLocalChannelError(String errorDecs);
    	
    	void onCityListError(String errorDecs);
    	
    }
    
}
