/*
 * Handles the city channel returned for ChannelModuleImpl.checkLocationChangeReal. When a channel
 * comes back and the user is on a local channel, it records the new city code and shows an action
 * sheet asking whether to switch, with LocalChannelReplaceTask handling the answer. Errors and
 * cancels are only logged.
 */
package com.iflytek.readassistant.biz.channel;

import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.biz.channel.local.LocationCityCodeStore;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 位置变化
 */
class LocationChangeCallback implements
        ResultCallback2<Channel> {

    final ChannelModuleImpl mChannelModuleImpl;
    final String mCurrentCityCode;
    /**
     * Must be an Activity, because the action sheet is shown with a cast to Activity.
     */
    final Context mContext;

    LocationChangeCallback(ChannelModuleImpl channelModuleImpl, String currentCityCode, Context context) {
        this.mChannelModuleImpl = channelModuleImpl;
        this.mCurrentCityCode = currentCityCode;
        this.mContext = context;
    }

    @Override
    public void onResult(final Channel channel, long requestId) {
        SdkLog.debug("ChannelModuleImpl", "checkLocationChangeReal() | onResult channel = " + channel);
        if (channel == null) {
            return;
        }
        Channel currentChannel = mChannelModuleImpl.mChannelManager.getCurrentChannel();
        // When the current channel is not local, there is no prompt and no saved city code, so a
        // later check requests again.
        if (!mChannelModuleImpl.isLocalChannel(currentChannel)) {
            SdkLog.debug("ChannelModuleImpl", "checkLocationChangeReal() | onResult currentChanel is not local channel, do nothing");
            return;
        }

        // Saved before the sheet appears, so this city is not offered again whichever button is
        // pressed.
        LocationCityCodeStore.setLastLocationCityCode(mCurrentCityCode);
        // The sheet cannot be dismissed except through its cancel or confirm buttons, and its
        // title names the returned channel.
        ActionSheetBuilder.create()
                .setTitle("您当前的定位在【" + channel.getName() + "】是否进行切换")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setCallback(new LocalChannelReplaceTask(this, channel))
                .setCancelable(false)
                .show((Activity) mContext);
    }

    @Override
    public void onError(String errorCode, String errorDesc,
                  long requestId) {
        SdkLog.debug("ChannelModuleImpl", "checkLocationChangeReal() | onError errorCode = " + errorCode);
    }

    @Override
    public void onCancel(long requestId) {
        SdkLog.debug("ChannelModuleImpl", "checkLocationChangeReal() | onCancel");
    }
}
