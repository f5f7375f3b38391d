/*
 * Requests a native ad for a view and forwards the load and close callbacks to it.
 * handleRequestAds stops early if the ad was marked closed or there is no network. It then reads
 * the ad_push_setting config, defaulting to youlianghui, to choose which AdsManager request to
 * send, and passes itself as the listener. onAdLoaded gives the ad to the view through showAds,
 * and onAdClosed tells the view through adsClosed. The other callbacks only log or do nothing.
 * markAdsClosed is the only method that sets the closed flag, and nothing clears it.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.ads.model.AdsManager;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;
import com.lormeno.priory.conn.NativeDataRef;
import com.lormeno.priory.config.AdError;

public class NovelAdsPresenter extends BasePresenter<NovelAdsPresenter.INovelAdsView>
        implements AdsManager.AdsListener {
    private static final String TAG = "NovelAdsPresenter";

    public interface INovelAdsView extends IBasePresenterView {
        /**
         * 显示广告
         */
        void showAds(NativeDataRef splash);

        /**
         * 广告关闭
         */
        void adsClosed();
    }

    /**
     * Once true, every later handleRequestAds call on this presenter returns without sending a
     * request.
     */
    private boolean mAdClosed = false;

    /**
     * 标记广告关闭状态，在广告关闭后调用或用户手动点击关闭
     */
    public void markAdsClosed() {
        Logging.d(TAG, "markAdsClosed()");
        mAdClosed = true;
    }

    public void handleRequestAds(final Activity activity, final View adsContainer) {
        Logging.d(TAG, "handleRequestAds()");
        if (mAdClosed) { // 广告手动关闭后，之后不再显示
            Logging.d(TAG, "handleRequestAds() ads closed by user, ignore");
            return;
        }

        if (!IflyEnviroment.isNetworkAvailable()) {
            Logging.d(TAG, "refreshAds() network is not available, return");
            return;
        }

        // The config value picks the ad source. A value that matches neither branch sends no
        // request and only writes a log line.
        String pushId = GlobalConfigHelper.getInstance().getConfig("ad_push_setting", "youlianghui");

        if (pushId.equals("iflytekCloud")) {// 讯飞广告平台

            // The first argument differs per source (1 here, 3 below). adsContainer is cast to
            // ViewGroup, so callers must pass a ViewGroup.
            AdsManager.getInstance().requestAd(1,
                    activity, null, (ViewGroup) adsContainer, "YOUR_IFLYTEK_AD_UNIT_ID", this);
        } else if (pushId.equals("youlianghui")) {//优良惠
            AdsManager.getInstance().requestAd(3,
                    activity, null, (ViewGroup) adsContainer, "YOUR_YOULIANGHUI_AD_UNIT_ID", this);

        } else {
            Logging.d(TAG, " request ads type:" + pushId + "is not exist");
        }


        Logging.d(TAG, "handleOnCreate() sdk request ads");
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded(NativeDataRef ad) {
        Logging.d(TAG, "handleOnCreate() ad  request success");
        // The load callback can arrive after the view is detached, so a late ad is dropped instead
        // of being shown.
        if (mView != null) {
            mView.showAds(ad);
        }
    }

    @Override
    public void onAdFailed(AdError error) {
        Logging.d(TAG, "handleOnCreate() ad  request onAdFailed:" + error.getErrorCode());
    }

    /**
     * Only relays the close to the view and does not set mAdClosed. The view has to call
     * markAdsClosed to stop further requests.
     */
    @Override
    public void onAdClosed() {
        if (mView != null) {
            mView.adsClosed();
        }
    }

    @Override
    public void onAdExposed() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onTimeRemaining(long millisUntilFinished) {

    }

    @Override
    public void onConfirm() {
        Logging.d(TAG, "handleOnCreate()  ad  request onConfirm");
    }

    @Override
    public void onCancel() {
        Logging.d(TAG, "handleOnCreate() ad  request onCancel");
    }
}
