/*
 * Runs one batch of home-page data requests and reports a single combined outcome. sendRequest
 * walks the given source types: for each "1" it starts a shortcut request through
 * ShortcutRequestHelper, and for each "2" a banner request through the banner service, recording
 * each type in pendingSourceTypes. Every completion, successful or failed, comes back through
 * notifySuccess or notifyError, which strike one pending entry. When none remain, tryNotifyResult
 * clears requesting and calls the stored callback once, with success if at least one request
 * succeeded.
 */
package com.iflytek.readassistant.biz.homeindex.helper;

import com.iflytek.readassistant.biz.banner.constant.BannerType;
import com.iflytek.readassistant.biz.homeindex.model.SourceTypeItem;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页请求辅助类<br>
 */
public class HomeIndexRequestHelper {

    private static final String TAG = "HomeIndexRequestHelper";

    private static final int SHORTCUT_TYPE = 1;//快捷入口类型

    /**
     * Set true while a batch is in flight. A second sendRequest call during that time is
     * ignored, and its callback never hears back.
     */
    private boolean requesting;
    /**
     * Number of requests in the current batch that ended in success; reset to zero when a batch
     * starts.
     */
    private int successCount;
    /**
     * Caller's callback for the current batch, replaced on each accepted sendRequest call and
     * called only when the batch ends.
     */
    private ResultCallback<Object> callback;

    /**
     * One entry per outstanding request, duplicates kept, so a list with two "1" items needs two
     * completions before the batch ends.
     */
    private List<String> pendingSourceTypes = new ArrayList<>();

    private ShortcutRequestHelper shortcutHelper = new ShortcutRequestHelper();

    /**
     * 发送请求,根据数据源类型，发送快捷入口或banner请求
     */
    public void sendRequest(List<SourceTypeItem> response,ResultCallback<Object> callback) {
        if (requesting) {
            SdkLog.debug(TAG,"sendRequest() | is requesting, do nothing");
            return;
        }

        // The flag is raised before the list is checked, so the empty-list branch must lower it
        // again before returning.
        requesting = true;
        if (CollectionUtils.isEmpty(response)) {
            requesting = false;
            if (null != callback) {
                callback.onError("801710", "source type list is null", -1L);
            }
            return;
        }

        this.callback = callback;
        // Per-batch state is reset only after the in-flight guard, so a rejected call leaves a
        // running batch untouched.
        successCount = 0;
        pendingSourceTypes.clear();
        boolean sent = false;
        for (SourceTypeItem sourceTypeItem : response) {
            if (sourceTypeItem == null) {
                continue;
            }
            String sourceType = sourceTypeItem.getSourceType();
            // String.valueOf(SHORTCUT_TYPE) is "1". Null items and any type other than "1" or "2"
            // are skipped without a request.
            if (String.valueOf(SHORTCUT_TYPE).equals(sourceType)) {
                // The type is recorded before the request goes out, so its entry exists even if
                // the request reports back before this call returns.
                pendingSourceTypes.add(sourceType);
                sent = true;
                sendGetShortcutRequest();
            } else if ("2".equals(sourceType)) {
                pendingSourceTypes.add(sourceType);
                sent = true;
                sendBannerRequest();
            }
        }
        // No request was sent, so no callback will arrive to clear the flag.
        if (!sent) {
            requesting = false;
            if (null != callback) {
                callback.onError("801710", "source type list is null", -1L);
            }
        }

    }

    /**
     * 发送获取快捷入口请求
     */
    private void sendGetShortcutRequest() {
        SdkLog.debug(TAG,"sendGetShortcutRequest()");
        // A new callback per request; it updates QuickEntryCacheHelper before the outcome counts
        // toward the batch.
        shortcutHelper.sendRequest(new BannerResultCallback());
    }

    /**
     * 发送banner请求
     */
    private void sendBannerRequest() {
        SdkLog.debug(TAG, "sendBannerRequest()");
        // The banner result is routed through BannerRequestCallback, which reports back with type
        // "2".
        ModuleFactory.getModule(BannerService.class)
                .requestBanners("9000002", BannerType.HOME,
                        ArticleImageSizes.getCardImageSizes(), new BannerRequestCallback(this));
    }

    /**
     * 请求结果回调<br>
     */
    private class BannerResultCallback implements ResultCallback2<List<BannerInfo>>{

        /**
         * 请求成功会回调此方法
         */
        @Override
        public void onResult(List<BannerInfo> result, long requestId) {
            SdkLog.debug(TAG,"onResult() | bannerInfos = " + result);
            // An empty or null list clears the cached entries but still counts as a success for
            // the batch.
            if (CollectionUtils.isEmpty(result) || result.size() < 1) {
                SdkLog.debug(TAG, "onResult() | bannerInfos is null, or bannerInfos size = 0, not show");
                QuickEntryCacheHelper.getInstance().setEntries(null);
            } else {
                QuickEntryCacheHelper.getInstance().setEntries(result);
            }
            notifySuccess(String.valueOf(SHORTCUT_TYPE));
        }


        /**
         * 请求失败会回调此方法
         */
        @Override
        public void onError(String errCode, String errorDesc, long requestId) {
            SdkLog.debug(TAG, "onError() | errorCode = " + errCode + " , errorDesc = "
                    + errorDesc);
            // Only this error code clears the cache; any other error leaves the earlier entries in
            // place.
            if ("999998".equals(errCode)) {
                QuickEntryCacheHelper.getInstance().setEntries(null);
            }
            notifyError(String.valueOf(SHORTCUT_TYPE), errCode, errorDesc);
        }

        /**
         * 取消请求会回调此方法
         */
        @Override
        public void onCancel(long requestId) {
            // Cancellation only logs and calls neither notifySuccess nor notifyError, so the
            // pending "1" entry is not removed.
            SdkLog.debug(TAG, "onCancel() | requestId = " + requestId);
        }

    }

    /**
     * post成功到tryNotifyResult，同时successCount加1，表示此次请求成功
     */
    final void notifySuccess(String sourceType) {
        SdkLog.debug(TAG, "notifySuccess() sourceType = " + sourceType);
        // Incremented before tryNotifyResult, so the final check already includes this success.
        ++successCount;
        tryNotifyResult(sourceType);
    }

    /**
     * 通知请求失败
     * @param sourceType 数据源对应的类型
     */
    final void notifyError(String sourceType, String errorStatus, String errorDesc) {
        SdkLog.debug(TAG, "notifyError() sourceType = " + sourceType + ", errorCode = "
                + errorStatus + ", errorDesc = " + errorDesc);
        // Errors leave successCount unchanged and only strike the pending entry.
        tryNotifyResult(sourceType);
    }

    /**
     * 所有请求结束后回调结果
     * @param sourceType 数据源对应的类型
     */
    private void tryNotifyResult(String sourceType) {
        SdkLog.debug(TAG, "tryNotifyResult() successCount = " + successCount);
        //去除pendingSourceTypes队列中的sourceType类型
        pendingSourceTypes.remove(sourceType);
        // List.remove removes only the first matching entry and leaves the list unchanged if the
        // type is absent. Example: for batch ["1","2"], the shortcut succeeds (successCount 1,
        // pending ["2"], return here); then the banner fails, pending becomes empty, and
        // onResult(null, -1) fires because successCount is 1.
        if (!pendingSourceTypes.isEmpty()) {
            //如果pendingSourceTypes队列非空，则此时请求未结束
            return;
        }
        //请求已经结束，requesting置为false
        requesting = false;
        //如果回调为空直接返回，不进行处理
        if (null == callback) {
            return;
        }
        //successCount>0表示请求成功
        if (successCount > 0) {
            // Success carries a null result; the shortcut data itself was already placed in
            // QuickEntryCacheHelper by the result callback.
            callback.onResult(null, -1L);
        } else {
            callback.onError("801706", "data is empty", -1L);
        }
    }
}
