/*
 * Controller for the splash ad screen. The caller builds it with a context, calls initView to
 * inflate and find its views, and then uses showAd or showPlaceholderImage and showSkipCountdown.
 * showAd loads the ad image through ImageLoader. SplashImageLoadListener then shows the ad hint if
 * asked and calls SplashAdListener.onAdLoaded. The instance is itself the click listener for the
 * jump, skip and delete buttons. onClick sends each click to the SplashAdListener, and a delete
 * click also opens the VIP center after a 100 ms delay.
 */
package com.iflytek.readassistant.biz.splash.a;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.log.SdkLog;
import com.lormeno.priory.conn.NativeDataRef;

public final class SplashAdView implements View.OnClickListener {
    private static final String TAG = "NewsSplashView";
    /**
     * Package-private so that OpenVipCenterRunnable can start the activity from it.
     */
    Context context;
    public TextView skipButton;
    private View splashView;
    private ViewGroup adContainer;
    private ImageView adImageView;
    private ImageView adLogo;
    private ImageView thirdPartJumpView;
    private Animation fadeInAnimation;
    private TextView deleteAdButton;
    /**
     * 开屏广告监听
     */
    SplashAdListener listener;

    /**
     * 广告来源hint
     */
    View adHintView;

    /**
     * Only stores the context. No views exist until initView runs, so the getters return null
     * before then.
     */
    public SplashAdView(Context context) {
        this.context = context;
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The layout is inflated only once. A repeat call reuses the root but looks up the children
     * again, reloads the fade animation and registers the click listeners again.
     */
    public void initView() {
        if (splashView == null) {
            splashView = LayoutInflater.from(context).inflate(
                    R.layout.ra_view_splash_screen, null);
            // A clickable root consumes touch events itself, so taps on blank areas are not handed
            // up to parent views.
            splashView.setClickable(true);
        }

        adImageView = (ImageView) splashView.findViewById(R.id.adimageview);
        thirdPartJumpView = (ImageView) splashView.findViewById(R.id.iv_ads_third_part_jump);
        adContainer = (ViewGroup) splashView.findViewById(R.id.fl_ad_content_layout);
        skipButton = (TextView) splashView.findViewById(R.id.ads_skip);
        deleteAdButton = (TextView) splashView.findViewById(R.id.tv_delete_ad);
        fadeInAnimation = AnimationUtils.loadAnimation(context,
                R.anim.ra_splash_fade_in);
        adHintView = splashView.findViewById(R.id.ads_hint);
        adLogo = (ImageView)splashView.findViewById(R.id.iv_ads_logo);

        // All three buttons share this object as their listener; onClick tells them apart by view
        // id.
        thirdPartJumpView.setOnClickListener(this);
        deleteAdButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // 读取广告推送配置，结果未使用
        GlobalConfigHelper.getInstance().getConfig("ad_push_setting", "youlianghui");
        // The delete button starts hidden. showAd and showSkipCountdown hide it again, and callers
        // can still reach it through getDeleteAdButton.
        deleteAdButton.setVisibility(View.GONE);
    }

    public View getSplashView() {
        return splashView;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public TextView getSkipButton() {
        return skipButton;
    }

    public ImageView getThirdPartJumpView(){return thirdPartJumpView;}

    public TextView getDeleteAdButton() {
        return deleteAdButton;
    }

    /**
     * Sets the image content (src), not the background.
     */
    public void showPlaceholderImage() {
        adImageView.setImageResource(R.drawable.ra_iv_banner_ads);
    }

    /**
     * 显示广告海报
     *
     * @param ref            广告数据
     * @param showHintOnLoad 图片加载完成后是否显示广告hint
     */
    public void showAd(NativeDataRef ref, boolean showHintOnLoad) {
        // ref must not be null. The FT31018 event is recorded before the URL check, so it is
        // logged even when the URL is empty and nothing is shown.
        String imgUrl = ref.getImgUrl();
        DataStatisticsHelper.recordOpEvent("FT31018");
        // 显示广告图片
        if (!TextUtils.isEmpty(imgUrl)) {
            // dontAnimate turns off the loader's own transition, so the only fade is
            // fadeInAnimation below. The listener decides when the hint appears and when
            // onAdLoaded fires.
            ImageLoader.with(context).load(imgUrl).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new SplashImageLoadListener(this, showHintOnLoad))
                    .into(adImageView);
            deleteAdButton.setVisibility(View.GONE);
            // setAnimation only attaches the animation; the invalidate that follows requests the
            // redraw during which it plays.
            adImageView.setAnimation(fadeInAnimation);
            adImageView.invalidate();
            adImageView.setVisibility(View.VISIBLE);

            // 准备好广告数据和展示的容器后，开始尝试曝光
            if (ref.onExposure(adImageView)) {
                // The boolean from onExposure decides only whether this debug line is written.
                Log.d("Ad_Android_Demo", "onExposure");
            }

            // 显示广告标识
            adLogo.setVisibility(View.VISIBLE);
        }
    }

    public void setBackgroundRes(final int resId) {
        splashView.setBackgroundResource(resId);
    }

    /**
     * For a countdown of 3 the label reads "跳过3 s". The delete button is hidden again on each
     * call.
     */
    public void showSkipCountdown(int countdown) {
        skipButton.setVisibility(View.VISIBLE);

        skipButton.setText("跳过" + countdown + " s");

        deleteAdButton.setVisibility(View.GONE);
    }

    /**
     * 释放广告图片并取消动画
     */
    public void cancelAnimation() {
        // 释放ImageView占用的内存
        if (adImageView != null) {
            adImageView.setBackgroundDrawable(null);
        }
        // fadeInAnimation is assigned only in initView, so this call needs initView to have run
        // first.
        fadeInAnimation.cancel();
    }

    /**
     * 开屏广告监听事件
     */
    public interface SplashAdListener {

        /**
         * 加载完毕
         */
        void onAdLoaded();

        /**
         * 点击第三方跳转
         */
        void onThirdPartJumpClick(View view);

        /**
         * 点击跳过按钮
         */
        void onSkipClick();

        /**
         * 点击屏蔽广告
         */
        void onDeleteAdClick();
    }

    /**
     * 跳转点击事件
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Each branch checks for a null listener, so clicks made before setListener only log.
        int vid = v.getId();
        switch (vid) {
            case R.id.iv_ads_third_part_jump:
                SdkLog.debug(TAG, "onFunctionItemClick mAdThirdPartJump");
                if (listener != null) {
                    listener.onThirdPartJumpClick(v);
                }
                break;
            case R.id.ads_skip:
                SdkLog.debug(TAG, "onFunctionItemClick ads_skip");
                if (listener != null) {
                    listener.onSkipClick();
                }
                break;
            // The listener is told first, then the event is recorded whether or not a listener is
            // set. new Handler() binds to the looper of the thread handling the click, and the VIP
            // center opens 100 ms later.
            case R.id.tv_delete_ad:
                if (listener != null) {
                    listener.onDeleteAdClick();
                }
                DataStatisticsHelper.recordOpEvent("FT31019");
                Handler handler = new Handler();
                handler.postDelayed(new OpenVipCenterRunnable(SplashAdView.this),
                        100L);
                break;
            default:
                break;
        }
    }
}
