/*
 * A compact loading indicator that switches between a spinning loading state and an error tip that
 * doubles as a reload button. The layout is inflated into the view itself and the spin starts at
 * construction. showLoading and showError only toggle which part is visible and which click
 * handler the whole view has. The remaining setters restyle the text, icon and state background
 * through the skin manager.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class SmallLoadingView extends FrameLayout {

	private static final String TAG = "SmallLoadingView";

	private ImageView loadingImage;;

	private View stateLayout;

	private TextView loadingTextView;

	private TextView resultTipView;

	private Animation rotateAnimation;

	public SmallLoadingView(Context context) {
		this(context, null);
	}

	public SmallLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmallLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as root attaches the layout's views directly to this view, which is
		// why the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.ra_view_small_loading,
				this);
		loadingImage = findViewById(R.id.fl_small_loading_view_pic);
		stateLayout = findViewById(R.id.layout_small_loading_state);
		resultTipView = findViewById(R.id.txtview_loading_result_tip);
		loadingTextView = findViewById(R.id.fl_small_loading_text_view);
		rotateAnimation = createRotateAnimation();
		// Started once, at construction; the show methods below do not restart or stop it.
		loadingImage.startAnimation(rotateAnimation);
	}

	private Animation createRotateAnimation() {
		// One full turn around the image centre every 800 ms, repeating forever at constant speed.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(800);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		return rotateAnimation;
	}

	public void showLoading() {
		stateLayout.setVisibility(VISIBLE);
		resultTipView.setVisibility(View.GONE);
		// Clears the reload handler so taps during loading do nothing.
		setOnClickListener(null);
	}

	/**
	 * 状态接口
	 * @param text
	 * @param reloadClickListener
	 */
	public void showError(String text, OnClickListener reloadClickListener) {
		stateLayout.setVisibility(GONE);
		resultTipView.setVisibility(VISIBLE);
		resultTipView.setText(text);
		// The whole view, not just the tip, becomes the reload target; passing null leaves it
		// without a handler.
		setOnClickListener(reloadClickListener);
	}

	public void setLoadingText(String text) {
		loadingTextView.setText(text);
	}

	public void setTextColor(int color) {
		SkinManagerFactory.createSkinAttrBuilder(loadingTextView).addAttribute("textColor", color)
				.apply(false);
	}

	public void setLoadingIcon(boolean whitePoint){
		// true picks the white icon, false the dark one.
		int loadingIcon = whitePoint ? R.drawable.ra_ic_state_loading_white
     : R.drawable.ra_ic_state_loading_dark;

		SkinManagerFactory.createSkinAttrBuilder(loadingImage).addAttribute("src", loadingIcon).apply(false);
	}

	public void setStateBackground(int resId) {
		SkinManagerFactory.createSkinAttrBuilder(stateLayout).putAttribute("background", resId).apply(false);
	}
}
