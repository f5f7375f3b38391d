/*
 * Builds and drives the splash-screen ad view. A caller creates it with a Context, optionally
 * registers an OnSplashViewListener, and must call initView first, because every other member
 * works on the views that initView looks up. updateAdImageView loads a remote ad image through
 * Glide, fades it in, reports exposure and tells the listener once the image is ready, while
 * updateSkipView shows the countdown text. onClick turns taps into listener callbacks, and recycle
 * cancels the fade-in animation when the screen is done.
 */
package com.iflytek.readassistant.biz.splash.model;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.core.util.log.Logging;
import com.lormeno.priory.conn.NativeDataRef;

public final class NewsSplashView implements View.OnClickListener {

	private static final String TAG = "NewsSplashView";
	private View mView;
	/**
	 * May stay null; every callback site checks for null before calling it.
	 */
	OnSplashViewListener mListener;
	Context mContext;
	private ViewGroup mAdsLyaout;
	private ImageView mAdImageView;
	private ImageView mAdsLogo;
	private ImageView mAdThirdPartJump;
	private TextView mDeleteAdsTextView;
	public TextView mSkipView;
	private Animation mAnimation;
	/**
	 * Made visible only when an ad image finishes loading with isAds set to true.
	 */
	View mAdsHint; // "广告"字样

	public NewsSplashView(Context context) {
		this.mContext = context;
	}

	public void setOnSplashListener(OnSplashViewListener listener) {
		this.mListener = listener;
	}

	/**
	 * The inflated root is kept across calls, so a second call reuses it but looks up the child
	 * views and reloads the fade-in animation again. Making the root clickable lets it consume
	 * touches on its own area.
	 */
	public void initView() {
		if (mView == null) {
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.ra_view_splash_screen, null);
			mView.setClickable(true);
		}
		mAdImageView = (ImageView) mView.findViewById(R.id.adimageview);
		mAdThirdPartJump = (ImageView) mView
				.findViewById(R.id.iv_ads_third_part_jump);
		mAdsLyaout = (ViewGroup) mView.findViewById(R.id.fl_ad_content_layout);
		mSkipView = (TextView) mView.findViewById(R.id.ads_skip);
		mDeleteAdsTextView = (TextView) mView.findViewById(R.id.tv_delete_ad);
		mAnimation = AnimationUtils.loadAnimation(mContext,
				R.anim.ra_splash_fade_in);

		mAdsHint = mView.findViewById(R.id.ads_hint);
		mAdsLogo = (ImageView) mView.findViewById(R.id.iv_ads_logo);

		// Only these two views get this object as their click listener here.
		mAdThirdPartJump.setOnClickListener(this);
		mDeleteAdsTextView.setOnClickListener(this);

		GlobalConfigHelper.getInstance().getConfig("ad_push_setting", "youlianghui");

		// VIP用户不展示移除广告入口和跳过按钮
		VipInfo mVipInfo = VipInfoManager.getInstance().getUserInfo();
		// The null check covers a user with no VIP info; such a user, or any VIP type other than
		// "1" or "2", keeps the skip view as laid out.
		if(null != mVipInfo && ("1".equals(mVipInfo.getVipType()) ||
				"2".equals(mVipInfo.getVipType()))){
			mDeleteAdsTextView.setVisibility(View.GONE);
			mSkipView.setVisibility(View.GONE);
		}
		
		// 移除广告入口始终隐藏
		mDeleteAdsTextView.setVisibility(View.GONE);
		
	}

	public View getView() {
		return mView;
	}

	/**
	 * Despite its name, this returns the ad content container, not the image view that initView
	 * looks up.
	 */
	public ViewGroup getAdImageView() {
		return mAdsLyaout;
	}

	public TextView getSkipView() {
		return mSkipView;
	}

	public ImageView getmAdThirdPartJump() {
		return mAdThirdPartJump;
	}

	public TextView getDeleteAdsTextView() {
		return mDeleteAdsTextView;
	}

	public void shouLastAdImageView() {
		// 展示本地广告图片
		mAdImageView.setImageResource(R.drawable.ra_iv_banner_ads);
	}

	/**
	 * The statistics event is recorded on every call, even when the URL is empty, in which case
	 * nothing else happens. Otherwise Glide loads the URL and caches it on disk, and the listener
	 * returns false so Glide still puts the drawable into the view. isAds only decides whether the
	 * ad hint appears after a successful load. A failed load is only logged, so onAdsShowComplete
	 * is not called in that case.
	 */
	public void updateAdImageView(NativeDataRef ad, final boolean isAds) {
		String imgPath = ad.getImgUrl();
		DataStatisticsHelper.recordOpEvent("FT31018");
		if (!TextUtils.isEmpty(imgPath)) {
			RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {

				@Override
				public boolean onResourceReady(GlideDrawable resource,
						String model, Target<GlideDrawable> target,
						boolean isFromMemoryCache, boolean isFirstResource) {
					Logging.d(TAG, "ads imageView onLoadComplete");
					if (isAds) {
						mAdsHint.setVisibility(View.VISIBLE);
					}
					if (null != mListener) {
						mListener.onAdsShowComplete();
					}
					return false;
				}

				@Override
				public boolean onException(Exception e, String model,
						Target<GlideDrawable> target, boolean isFirstResource) {
					Logging.d(TAG, "ads imageView onLoadFailed");
					return false;
				}

			};

			GlideWrapper.with(mContext).load(imgPath).dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.listener(listener).into(mAdImageView);

			mDeleteAdsTextView.setVisibility(View.GONE);
			// The animation is attached and the view shown right away, before Glide's asynchronous
			// load completes.
			mAdImageView.setAnimation(mAnimation);
			mAdImageView.invalidate();
			mAdImageView.setVisibility(View.VISIBLE);
			//监测广告曝光
			if(ad.onExposure(mAdImageView)){
				Log.d("Ad_Android_Demo", "onExposure");
			}

			// 展示广告标识logo
			mAdsLogo.setVisibility(View.VISIBLE);
			
		}
	}

	/**
	 * This overload sets the background of the whole root view, not of the ad image.
	 */
	public void updateAdImageView(int resourecId) {
		mView.setBackgroundResource(resourecId);
	}

	/**
	 * For 3 the text reads "3 s". Each call makes the skip view visible again, even if initView
	 * hid it for a VIP user.
	 */
	public void updateSkipView(int showCountDownSeconds) {
		mSkipView.setVisibility(View.VISIBLE);
		StringBuilder sb = new StringBuilder();
		sb.append(showCountDownSeconds).append(" s");
		mSkipView.setText(sb.toString());
		mDeleteAdsTextView.setVisibility(View.GONE);
	}

	/**
	 * mAnimation is only created in initView, so calling this before initView throws on cancel.
	 * Clearing the background drops the image view's reference to its background drawable.
	 */
	public void recycle() {
		if (null != mAdImageView) {
			mAdImageView.setBackgroundDrawable(null);
		}
		mAnimation.cancel();

	}

	/**
	 * Callbacks from the view to its host: skip and ad clicks, the route from delete-ads to VIP,
	 * and the moment the ad image has loaded.
	 */
	public interface OnSplashViewListener {
		public void onGoToVip();

		public void onSkipViewClick();

		public void onAdsViewClick(View v);
		
		public void onAdsShowComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ads_skip: { // 跳过广告
			Logging.d(TAG, "onFunctionItemClick ads_skip");
			if(null != mListener){
				mListener.onSkipViewClick();
			}
		}
			break;

		case R.id.iv_ads_third_part_jump: { // 跳第三方的广告地址
			Logging.d(TAG, "onFunctionItemClick mAdThirdPartJump");
			if(null != mListener){
				mListener.onAdsViewClick(v);
			}
			
		}
			break;

		case R.id.tv_delete_ad: { // 跳到vip
				if (null != mListener) {
					mListener.onGoToVip();
				}
				DataStatisticsHelper.recordOpEvent("FT31019");

				// The Handler is bound to the looper of the thread handling the click. The VIP
				// center therefore opens 100 ms later, after onGoToVip and the statistics call
				// have already run.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(mContext, VipCenterActivity.class);
						mContext.startActivity(intent);
					}
				}, 100);
			}

			break;
		default:
			break;
		}
	}
}
