/*
 * Result callback passed to the banner service by HomeIndexRequestHelper. It reports source type
 * "2" back to that helper, as a success for any result and as an error with the code and text
 * passed through.
 */
package com.iflytek.readassistant.biz.homeindex.helper;

import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/**
 * banner请求回调
 */
class BannerRequestCallback implements ResultCallback {
    final HomeIndexRequestHelper helper;

    BannerRequestCallback(HomeIndexRequestHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(Object result, long requestId) {
        this.handleBanners((List<BannerInfo>) result);
    }

    public void handleBanners(List<BannerInfo> bannerInfos) {
        helper.notifySuccess("2");
    }

    @Override
    public void onError(String errorStatus, String errorDesc, long requestId) {
        "999998".endsWith(errorStatus);
        helper.notifyError("2", errorStatus, errorDesc);
    }

    /**
     * Cancellation reports nothing, so the helper's pending "2" entry is not removed.
     */
    @Override
    public void onCancel(long requestId) {
    }

}
