/*
 * Runs the app's splash screen. When the network is up it requests a splash ad from the provider
 * chosen by global config, and it posts a fallback finish message. After an ad has shown, it
 * counts down before finishing. Ad, view and timer callbacks all send work to one main-looper
 * handler. Every exit path goes through handleFinish, which is guarded so its body runs at most
 * once: it notifies the listener, recycles the view, resets AdsManager and unregisters from the
 * event bus. Callers construct the controller, set the listener and then call handleOnCreate.
 */
package com.iflytek.readassistant.biz.splash.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.actionprotocol.utils.ActionConstant;
import com.iflytek.readassistant.biz.actionprotocol.utils.ActionUtils;
import com.iflytek.readassistant.biz.ads.model.AdsManager;
import com.iflytek.readassistant.biz.ads.utils.AdsUtils;
import com.iflytek.readassistant.biz.config.GlobalConfigHelper;
import com.iflytek.readassistant.biz.data.entities.SplashInfo;
import com.iflytek.readassistant.biz.splash.model.NewsSplashView;
import com.iflytek.readassistant.biz.splash.model.SplashCacheManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.DripAdInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;
import com.lormeno.priory.c_2;
import com.lormeno.priory.e.a_2;
import com.lormeno.priory.f.b;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives both ad-provider callbacks and splash-view callbacks, so ads and user taps feed the
 * same finish logic.
 */
public final class NewsSplashController implements AdsManager.AdsResultLinster, NewsSplashView.OnSplashViewListener {

    private static final String TAG = "NewsSplashController";
    /**
     * 显示广告的最大的等待时间
     */
    private static final int MAX_ADS_REQUEST_TIME = 4000;
    /**
     * 倒计时跳过的时间
     */
    private static final int ADS_SHOW_TIME = 2000;
    private static final int DEFAULT_DELAY_TIME = 4000;
    private static final int DEFAULT_NO_SPLASH_DELAY_TIME = 500;

    private static final int MSG_DELAY = 1;// 闪屏时间到达
    /**
     * The arg1 of this message carries the number of seconds to show on the skip view.
     */
    private static final int MSG_UPDATE_SKIP = 3;
    private static final int MSG_ADS_CLICK = 4;
    private static final int MSG_SKIP_CLICK = 5;
    private static final int MSG_ADS_TIMEOUT = 6;
    private static final int MSG_ADS_SHOW_COMPLETE = 7;
    /**
     * Formats the seconds left; for example, 3 becomes " 3 s".
     */
    private static final String SKIP_TEXT = " %d s";
    private static final int PERIOD_TIME = 1000;
    private Context mContext;
    private SplashInfo mCurrentSplashInfo;
    private NewsSplashView mSplashView;
    /**
     * Set only by handleFinish and never reset, so one controller can run just one splash session.
     */
    private volatile boolean isHandleFinish = false;
    /**
     * Once the countdown has timed out, later skip and ad-click messages are ignored, because the
     * splash has already finished.
     */
    private volatile boolean isAdsDelayTimeout = false;
    private volatile boolean mSplashClicked = false;
    private SplashHandler mSplashHandler;
    private SplashListener mListener;
    /**
     * Null whenever no countdown runs. Each cancel also clears it, and startRemainTimer and
     * adReturnJumpMain rely on that null.
     */
    private Timer mTimer;
    /**
     * Ticks left in the countdown. It is decremented on the timer thread and is not reset, so the
     * countdown runs once per controller.
     */
    int mPeriodCount = 2;
    private b mAdItem;
    private DripAdInfo mDripAdInfo;
    /**
     * Stays true until onAdClick runs. While it is false, onCancel does not end the splash.
     */
    boolean mIsClickAds = true;
    private c_2 nativeAd;

    public interface SplashListener {
        void onSplashFinish(boolean isSplashClicked);
    }

    public NewsSplashController(Context context) {
        this.mContext = context;
        mSplashView = new NewsSplashView(context);
        mSplashView.initView();
        mSplashView.setOnSplashListener(this);
        EventBusManager.register(this, EventModuleType.ADS);
        // The handler is bound to the main looper, so timer-thread posts can safely touch views in
        // handleMessage.
        mSplashHandler = new SplashHandler(Looper.getMainLooper());
    }

    public void setSplashListener(SplashListener listener) {
        mListener = listener;
    }

    public View getView() {
        return mSplashView != null ? mSplashView.getView() : null;
    }

    public ViewGroup getAdView() {
        return mSplashView != null ? mSplashView.getAdImageView() : null;
    }

    private class SplashHandler extends Handler {

        public SplashHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DELAY:
                    Logging.d(TAG, "MSG_DELAY");
                    // With the default "2", the first fallback finishes and stores "1". Later runs
                    // finish here only when no ad item has arrived. Otherwise the ad callbacks and
                    // countdown end the splash.
                    String adsKey = IflySetting.getInstance().getString("splash_ads.key", "2");
                    Logging.d(TAG, adsKey);
                    if(adsKey.equals("2")){
                        IflySetting.getInstance().setSetting("splash_ads.key","1");
                        handleFinish();
                    } else if(mAdItem == null) {
                        handleFinish();
                    }
                    break;
                case MSG_UPDATE_SKIP:
                    Logging.d(TAG, "MSG_UPDATE_SKIP");
                    if (mSplashView != null) {
                        mSplashView.updateSkipView(msg.arg1);
                    }
                    break;

                case MSG_ADS_CLICK:
                    Logging.d(TAG, "MSG_ADS_CLICK isAdsDelayTimeout = " + isAdsDelayTimeout);
                    // An ad click stops the countdown so the splash waits, but it does not finish
                    // the splash itself.
                    if (!isAdsDelayTimeout) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                    }
                    break;
                case MSG_SKIP_CLICK:
                    Logging.d(TAG, "MSG_SKIP_CLICK isAdsDelayTimeout = " + isAdsDelayTimeout);
                    if (!isAdsDelayTimeout) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        handleFinish();
                    }
                    break;
                case MSG_ADS_TIMEOUT:
                    Logging.d(TAG, "MSG_ADS_TIMEOUT");
                    isAdsDelayTimeout = true;
                    handleFinish();
                    break;
                case MSG_ADS_SHOW_COMPLETE:
                    Logging.d(TAG, "MSG_ADS_SHOW_COMPLETE");
                    if (mSplashView != null) {
                        // Shows 3 at once. The timer then posts 2 and 1 at one-second intervals
                        // and times out at about three seconds.
                        mSplashView.updateSkipView(3);
                        startRemainTimer();
                        if(mSplashView.getmAdThirdPartJump() != null){
                            mSplashView.getmAdThirdPartJump().setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the provider from the "ad_push_setting" config, default "youlianghui". It passes
     * code 1 for iflytekCloud and 2 for youlianghui. An unknown value sends no request but still
     * keeps the 4000 ms fallback. Without network the fallback is 500 ms. When the stored key is
     * "2", a 200 ms fallback overrides both.
     */
    public void handleOnCreate(Activity cxt, ViewGroup viewGroup) {
        long delayTime;
        Logging.d(TAG, "handleOnCreate() splash info is illegal, request ads");
        // 只有当网络可用时，才进行广告请求
        if (IflyEnviroment.isNetworkAvailable()) {
            Logging.d(TAG, "handleOnCreate() , request ads");
            String adsConfig = GlobalConfigHelper.getInstance().getConfig("ad_push_setting", "youlianghui");
            if (adsConfig.equals("iflytekCloud")) {
                Logging.d(TAG, " request ads type: iflytekCloud");
                AdsManager.getInstance().requestSplashAds(1, cxt, mSplashView.getSkipView(),
                        viewGroup, "YOUR_IFLYTEK_SPLASH_AD_UNIT_ID", this);
            } else if (adsConfig.equals("youlianghui")) {
                Logging.d(TAG, " request ads type: youlianghui");
                AdsManager.getInstance().requestSplashAds(2, cxt, mSplashView.getSkipView(),
                        viewGroup, "YOUR_YOULIANGHUI_SPLASH_AD_UNIT_ID", this);
            } else {
                Logging.d(TAG, " request ads type:" + adsConfig + "is not exist");
            }
            mSplashView.updateAdImageView(R.drawable.ra_imageview_bg_splash_window_bg);
            delayTime = MAX_ADS_REQUEST_TIME;
        } else {
            Logging.d(TAG, "handleOnCreate() network is not available, don't request ads");
            mSplashView.updateAdImageView(R.drawable.ra_imageview_bg_splash_window_bg);
            delayTime = DEFAULT_NO_SPLASH_DELAY_TIME;
        }
        // This cached info drives the click and skip statistics and the action that a click runs.
        mCurrentSplashInfo = SplashCacheManager.getInstance().getCacheSplashInfo();
        String adsKey = IflySetting.getInstance().getString("splash_ads.key", "2");
        Logging.d(TAG, adsKey);
        if(adsKey.equals("2")){
            mSplashHandler.sendEmptyMessageDelayed(MSG_DELAY, 200);
        } else {
            mSplashHandler.sendEmptyMessageDelayed(MSG_DELAY, delayTime);
        }
        // 刷新闪屏
        SplashCacheManager.getInstance().refreshSplash();
    }

    /**
     * Can be called from the timer thread. Posting through the handler moves the work onto the
     * main thread.
     */
    final void sendMessage(int what, Object obj, int arg1) {
        Message msg = mSplashHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg1;
        mSplashHandler.sendMessage(msg);
    }

    /**
     * The first tick comes after 1000 ms and then every 1000 ms. A timer that is already running
     * is left alone, so repeated show-complete events do not stack countdowns.
     */
    private void startRemainTimer() {
        try {

            if (mTimer == null) {
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        Logging.d(TAG, "ads show period count = " + mPeriodCount);

                        if (mPeriodCount == 0) {
                            sendMessage(MSG_ADS_TIMEOUT, null, 0);
                            // This cancels only this task. The Timer itself is cancelled when the
                            // timeout message reaches handleFinish.
                            cancel();
                        } else {
                            sendMessage(MSG_UPDATE_SKIP, null, mPeriodCount);
                            mPeriodCount--;
                        }
                    }
                }, PERIOD_TIME, PERIOD_TIME);
            }
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
    }

    /**
     * Later calls return at once.
     */
    private void handleFinish() {
        if (isHandleFinish) {
            Logging.d(TAG, "handleFinish already finished");
            return;
        }
        isHandleFinish = true;
        if (mSplashHandler != null) {
            // Removes the pending fallback so it cannot arrive after the splash has ended.
            mSplashHandler.removeMessages(MSG_DELAY);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mListener != null) {
            // The listener is told before the view is recycled. It gets true only when a click ran
            // a splash action.
            mListener.onSplashFinish(mSplashClicked);
        }
        if (mSplashView != null) {
            mSplashView.recycle();
            // Nulling the view makes the later tick, skip and show-complete paths skip their view
            // updates.
            mSplashView = null;
        }
        AdsManager.getInstance().reSet();
        EventBusManager.unregister(this, EventModuleType.ADS);
    }


    /**
     * If the splash has already finished, the handleFinish call below just returns.
     */
    @Override
    public void onAdSuccess(b adItem) {
        Logging.d(TAG, "handleOnCreate() get ads success");
        if (!isHandleFinish) {
            if (adItem != null) {
                // Storing the item stops the later fallback from ending the splash, and it lets
                // onAdsViewClick forward taps.
                mAdItem = adItem;
                mSplashView.updateAdImageView(adItem, true);
            } else {
                // A null item cancels the fallback finish and ends the splash at once.
                mSplashHandler.removeMessages(MSG_DELAY);
                handleFinish();
            }
        } else {
            handleFinish();
        }

    }

    @Override
    public void onAdFailed(a_2 error) {
        // Any failure ends the splash at once, before the error is logged.
        handleFinish();
        Logging.d(TAG, "handleOnCreate() get ads Failed" + error.a());
    }

    @Override
    public void onAdClick() {
        Logging.d(TAG,"onAdClick: 腾讯云广告点击");
        // From now on onCancel will not end the splash, so the flow after the click keeps control.
        mIsClickAds = false;
        mSplashHandler.removeMessages(MSG_DELAY);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            Logging.d(TAG,"mTimer:" + mTimer);
        }
        if (mCurrentSplashInfo != null) {
            Logging.d(TAG,"mTimer:" + "   " + "mCurrentSplashInfo");
            DataStatisticsHelper.recordOpEvent("FT15002",
                    EventExtraBuilder.newBuilder().setExtra("d_splashid", mCurrentSplashInfo.getSplashId()).build());
            // 处理操作动作
            ActionInfo actionInfo = mCurrentSplashInfo.getActionInfo();
            // The splash ends here only when the cached info has a real action. handleFinish runs
            // before the action so the listener sees the click flag.
            if (actionInfo != null && !ActionConstant.ACTION_NONE.equals(actionInfo.getAction())) {
                mSplashClicked = true;
                handleFinish();
                ActionUtils.executeAction(actionInfo, "splash", null);
            }
        }
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        // Below half a second the splash finishes. For example, 3400 ms becomes 3.4, which rounds
        // to " 3 s", and 2600 ms also shows " 3 s".
        if (millisUntilFinished < 500) {
            Logging.d(TAG, "onAdTick: " + mIsClickAds);
            handleFinish();
        }
        // After finish the view is null, so ticks that arrive late change nothing.
        if (mSplashView != null && mSplashView.getSkipView() != null) {
            mSplashView.getSkipView().setVisibility(View.VISIBLE);
            mSplashView.getSkipView().setText(String.format(SKIP_TEXT,Math.round(millisUntilFinished / 1000.0f)));
            if (mSplashView.getDeleteAdsTextView() != null) {
                mSplashView.getDeleteAdsTextView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdClosed() {
        Logging.d(TAG, "onAdClosed: ");
    }

    @Override
    public void onNoAds() {
        Logging.d(TAG, "onNoAds: ");
    }

    @Override
    public void onDismissAds() {
        handleFinish();
        Logging.d(TAG, "onCancel: ");
    }

    @Override
    public void onConfirm() {
        handleFinish();
    }

    @Override
    public void onCancel() {
        // Ignored after an ad click, so cancelling then does not close the splash.
        if (mIsClickAds) {
            handleFinish();
            Logging.d(TAG, "onCancel: ");
        }
    }

    public void onEventMainThread(EventBase event) {

    }

    /**
     * Finishes only when no countdown is running, meaning it was never started or a click
     * cancelled it.
     */
    public void adReturnJumpMain() {
        if (mTimer == null) {
            Logging.d(TAG, "adReturnJumpMain");
            handleFinish();
        }
    }

    @Override
    public void onAdsViewClick(View view) {
        Logging.d(TAG, "onAdsViewClick");
        if(mAdItem != null) {
            // Hands the tapped view to the stored ad item and stops the countdown. The splash
            // stays open unless a cached splash action runs below.
            mAdItem.b(view);
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
                Logging.d(TAG, "mTimer:" + mTimer);
            }
        }
        if (mCurrentSplashInfo != null) {
            Logging.d(TAG, "mTimer:" + "   " + "mCurrentSplashInfo");
            DataStatisticsHelper.recordOpEvent("FT15002",
                    EventExtraBuilder.newBuilder().setExtra("d_splashid", mCurrentSplashInfo.getSplashId()).build());
            // 处理操作动作
            ActionInfo actionInfo = mCurrentSplashInfo.getActionInfo();
            if (actionInfo != null && !ActionConstant.ACTION_NONE.equals(actionInfo.getAction())) {
                mSplashClicked = true;
                handleFinish();
                ActionUtils.executeAction(actionInfo, "splash", null);
            }
        }
    }

    /**
     * Records skip statistics, then posts the skip instead of finishing directly. The handler
     * drops it if the countdown has already timed out.
     */
    @Override
    public void onSkipViewClick() {
        DataStatisticsHelper.recordOpEvent("FT31020");
        Logging.d(TAG, "onSkipViewClick");
        if (mCurrentSplashInfo != null) {
            DataStatisticsHelper.recordOpEvent("FT15003",
                    EventExtraBuilder.newBuilder().setExtra("d_splashid", mCurrentSplashInfo.getSplashId()).build());
        }
        if (mDripAdInfo != null) {
            AdsUtils.reportIgnore(mDripAdInfo); // 上报忽略
            DataStatisticsHelper.recordOpEvent("FT28009",
                    EventExtraBuilder.newBuilder().setExtra("d_ads_id", mDripAdInfo.getId()).build());
        }
        mSplashHandler.sendEmptyMessage(MSG_SKIP_CLICK);
    }

    /**
     * Records show statistics, then starts the countdown on the main thread through the handler.
     */
    @Override
    public void onAdsShowComplete() {
        Logging.d(TAG, "onAdsShowComplete");
        if (mCurrentSplashInfo != null) {
            DataStatisticsHelper.recordOpEvent("FT15001",
                    EventExtraBuilder.newBuilder().setExtra("d_splashid", mCurrentSplashInfo.getSplashId()).build());
        }
        if (mDripAdInfo != null) {
            AdsUtils.reportShow(mDripAdInfo); // 上报展示
            DataStatisticsHelper.recordOpEvent("FT28007",
                    EventExtraBuilder.newBuilder().setExtra("d_ads_id", mDripAdInfo.getId()).build());
        }
        mSplashHandler.sendEmptyMessage(MSG_ADS_SHOW_COMPLETE);
    }

    @Override
    public void onGoToVip() {
        // Handled like a skip tap: it stops any countdown and ends the splash unless it has
        // already timed out.
        mSplashHandler.sendEmptyMessage(MSG_SKIP_CLICK);
    }
}
