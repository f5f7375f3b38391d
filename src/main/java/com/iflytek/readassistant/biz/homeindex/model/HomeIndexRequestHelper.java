/*
 * Runs the home page's quick-entry and banner requests together and reports a single combined
 * outcome. sendRequest records each recognised source type in mResultingList and fires the
 * matching request. Each callback removes its type through notifySuccess or notifyError. When the
 * list becomes empty, the listener gets onResult(null) if at least one request succeeded, and
 * onError otherwise. mIsRequesting makes a call that arrives while a round is open return without
 * doing anything. Quick-entry results are stored in QuickEntryCacheHelper, not passed to the
 * listener.
 */
package com.iflytek.readassistant.biz.homeindex.model;

import com.iflytek.readassistant.biz.banner.constant.BannerType;
import com.iflytek.readassistant.biz.homeindex.entities.DataSourceType;
import com.iflytek.readassistant.biz.homeindex.entities.HomeIndexData;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ImageTemplateConfig;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.IBannerModule;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页各接口聚合请求帮助类
 * 
 *
 */
public class HomeIndexRequestHelper {
	
	private static final String TAG = "HomeIndexRequestHelper";

    /**
     * A shortcut list with fewer entries than this is cached as null instead of stored.
     */
    private static final int MIN_QUICK_ENTRY_COUNT = 1;
    /**
     * 是否正在请求
     */
    private boolean mIsRequesting;

    /**
     * 各接口结果列表
     */
    private List<String> mResultingList = new ArrayList<>();

    /**请求成功的结果个数*/
    private int mResultSuccessCount;

    /**获取快捷方式请求帮助类*/
    private GetShortcutRequestHelper mGetShortcutRequestHelper = new GetShortcutRequestHelper();

    /**结果监听器*/
    private IActionResultListener<Object> mRequestListener;

    /**
     * 发起聚合请求
     * 
     */
    public void sendRequest(List<HomeIndexData> dataList, IActionResultListener<Object> listener) {
        // The flag is cleared only when tryNotifyResult sees every type return, or by the two
        // early-exit branches below.
        if(mIsRequesting) {
            Logging.d(TAG, "sendRequest() | is requesting, do nothing");
            return;
        }

        // Set before validation, which is why both error branches below reset it.
        mIsRequesting = true;

        if(ArrayUtils.isEmpty(dataList)) {
            mIsRequesting = false;
            if(listener != null) {
                listener.onError("801710", "source type list is null");
            }
            return;
        }
        // The listener is stored only after the list passes validation, so the error paths report
        // directly to the argument.
        mRequestListener = listener;

        mResultSuccessCount = 0;
        // Reset on each round so successes and pending types from an earlier round do not count.
        mResultingList.clear();
        boolean hasRequest = false;
        for(HomeIndexData homeData : dataList) {

            if(homeData == null) {
                continue;
            }

            String sourceType = homeData.getSourceType();
            // Only QUICK_ENTRY and BANNER send requests; a list holding only other types sends
            // nothing and ends in the error below. A duplicate type is added twice and sent twice,
            // and both replies must come back before the round closes.
            if(DataSourceType.QUICK_ENTRY.equals(sourceType)) {
                // The type is added before the request is sent, so a callback always finds it in
                // the list to remove.
                mResultingList.add(sourceType);
                hasRequest = true;
                sendGetShortcutRequest();
            } else if(DataSourceType.BANNER.equals(sourceType)) {
                mResultingList.add(sourceType);
                hasRequest = true;
                sendBannerRequest();
            }
        }

        if(!hasRequest) {
            // No request was sent, so no callback will arrive to clear the flag.
            mIsRequesting = false;
            if(listener != null) {
                listener.onError("801710", "source type list is null");
            }
        }

    }

    /**
     * 网络请求获取快捷方式信息
     */
    private void sendGetShortcutRequest() {
        Logging.d(TAG, "sendGetShortcutRequest()");
        // Each request gets its own listener instance.
        mGetShortcutRequestHelper.sendRequest(new MyRequestListener());
    }

    /**
     * 网络请求获取Banner图
     */
    private void sendBannerRequest() {
        Logging.d(TAG, "sendBannerRequest()");
        BannerRequestListener listener = new BannerRequestListener();
        // The banner module is looked up through ModuleFactory, and the result comes back to
        // BannerRequestListener.
        ModuleFactory.getModule(IBannerModule.class).requestBanners("9000002", BannerType.HOME, ImageTemplateConfig.getDefaultTemplate(), listener);
    }

    /**
     * 获取快捷方式结果监听器
     */
    private class MyRequestListener implements IResultListener<List<BannerInfo>> {

        @Override
        public void onResult(List<BannerInfo> bannerInfos, long requestId) {
            Logging.d(TAG, "onResult() | bannerInfos = " + bannerInfos);
            // With a minimum of 1, only a null or empty list takes this branch; it clears the
            // cache but still counts as a success below.
            if (ArrayUtils.isEmpty(bannerInfos) || bannerInfos.size() < MIN_QUICK_ENTRY_COUNT) {
                Logging.d(TAG, "onResult() | bannerInfos is null, or bannerInfos size = 0, not show");
                QuickEntryCacheHelper.getInstance().setEntryCache(null);
            } else {
                QuickEntryCacheHelper.getInstance().setEntryCache(bannerInfos);
            }
            notifySuccess(DataSourceType.QUICK_ENTRY);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {

            Logging.d(TAG, "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);

            // 后台返回数据为空时清除快捷入口缓存
            if ("999998".equals(errorCode)) {
                QuickEntryCacheHelper.getInstance().setEntryCache(null);
            }
            // Every error still goes through notifyError so the round can finish.
            notifyError(DataSourceType.QUICK_ENTRY, errorCode, errorDesc);
        }

        @Override
        public void onCancel(long requestId) {

            Logging.d(TAG, "onCancel() | requestId = " + requestId);
        }
    }

    private class BannerRequestListener implements IActionResultListener<List<BannerInfo>> {

        BannerRequestListener() {

        }

        @Override
        public void onResult(List<BannerInfo> result) {

            // The banner list itself is not read here; this only marks the banner source as done
            // and successful.
            notifySuccess(DataSourceType.BANNER);
        }

        @Override
        public void onError(String errorCode, String errorDesc) {

            if ("999998".endsWith(errorCode)) {
            }

            notifyError(DataSourceType.BANNER, errorCode, errorDesc);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 通知某个接口请求成功
     */
    final void notifySuccess(String sourceType) {
        Logging.d(TAG, "notifySuccess() sourceType = " + sourceType);
        // Incremented before tryNotifyResult so the final check includes this success.
        mResultSuccessCount++;
        tryNotifyResult(sourceType);
    }

    /**
     * 通知某个接口请求失败
     */
    final void notifyError(String sourceType, String errorCode, String errorDesc) {
        Logging.d(TAG, "notifyError() sourceType = " + sourceType + ", errorCode = " + errorCode
                + ", errorDesc = " + errorDesc);
        // A failure only removes the type; the success count is unchanged.
        tryNotifyResult(sourceType);
    }

    /**
     * 尝试通知最终结果
     */
    private void tryNotifyResult(String sourceType) {
        Logging.d(TAG, "tryNotifyResult() successCount = " + mResultSuccessCount);
        // remove(Object) drops one occurrence. For example, with ["1","2"], a quick-entry success
        // leaves ["2"]; a banner error then empties the list with a count of 1, so onResult is
        // called.
        mResultingList.remove(sourceType);
        /**直至所有接口都返回才算返回，此时根据成功次数判断成功或失败*/
        if (mResultingList.isEmpty()) {
            // Cleared before the listener is called, so the callback can start a new round.
            mIsRequesting = false;
            /**只要有一个接口成功了就算成功*/
            if (mRequestListener == null) {
                return;
            }
            if (mResultSuccessCount > 0) {
                // The payload is null; the outcome only signals that at least one source
                // succeeded.
                mRequestListener.onResult(null);
            } else {
                mRequestListener.onError("801706", "data is empty");
            }
        }
    }
}
