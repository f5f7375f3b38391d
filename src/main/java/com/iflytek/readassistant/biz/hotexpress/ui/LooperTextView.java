/*
 * Cycles through a list of strings by sliding two stacked TextViews upward in turn. setTexts fills
 * the first view and starts a cycle. Each cycle waits 3 seconds, then over 1 second slides the
 * view holding the new text up from below while the other view slides up and out. The end of that
 * incoming slide calls tryNextTip through LooperAnimationListener, which starts the next cycle, so
 * a cycle runs about every 4 seconds. One shared index picks both the next string and which view
 * is refreshed.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * <li>Description:循环播放文本视图控件
 */
public class LooperTextView extends FrameLayout {
	private static final String TAG = "LooperTextView";
	
	private static final int DISPLAY_DURATION = 3000;// 3s显示提示
	private static final int ANIM_DURATION = 1000;// 1s动画时长
	/** 文本字体大小 */
	private static final int TEXT_SIZE_SP = 14;
	private static final String EMPTY_TEXT = "";

	private TextView tipViewA;
	private TextView tipViewB;
	
	private Animation inAnimation;
	private Animation outAnimation;
	private long lastSwitchTime;

	private int index = 0;
	private List<String> texts;

	public LooperTextView(Context context) {
		this(context, null, 0);
	}

	public LooperTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LooperTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
		initAnimations();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		SdkLog.debug(TAG, "initTipFrame()");

		tipViewA = createTextView();
		tipViewB = createTextView();

		// B is added first, so A starts on top.
		this.addView(tipViewB);
		this.addView(tipViewA);
	}
	
	private TextView createTextView(){
		SdkLog.debug(TAG, "newTextView()");
		
		TextView textView = new TextView(getContext());
		textView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER_VERTICAL));
		textView.setCompoundDrawablePadding(10);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setLines(2);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		// Text is 14 in dip units, shown on two lines with an ellipsis at the end.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SP);
		textView.setLineSpacing(DisplayUtils.dpToPxStatic(6.0), 1.0f);
		
		SkinManagerFactory.createSkinAttrBuilder(textView)
	    	.setAttr("textColor", R.color.ra_color_title).apply(false);

		return textView;
	}

	private Drawable loadScaledDrawable(int resId) {
		Drawable drawable = getResources().getDrawable(resId);
		// Shrinks the drawable bounds by 10 px each way, so a 48 by 48 drawable is drawn at 38 by
		// 38.
		int diff = 10;
		drawable.setBounds(0, 0, drawable.getMinimumWidth() - diff,
				drawable.getMinimumHeight() - diff);
		return drawable;
	}

	/**
	 * 初始化动画
	 */
	private void initAnimations() {
		SdkLog.debug(TAG, "initAnimation()");

		if (inAnimation == null) {
			// Moves from its resting place up by its own height, carrying the old text away.
			inAnimation =  createSlideAnimation(0.0f, -1.0f);
		}
		if (outAnimation == null) {
			// Moves from one height below up to its resting place; only this animation has the
			// listener, so one callback fires per cycle.
			outAnimation = createSlideAnimation(1.0f, 0.0f);
			// 设置动画监听
			outAnimation.setAnimationListener(new LooperAnimationListener(this));
		}
	}

	private Animation createSlideAnimation(float startY, float endY){
		SdkLog.debug(TAG, "newAnimation()");
		
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				startY, Animation.RELATIVE_TO_SELF, endY);
		anim.setDuration(ANIM_DURATION);
		anim.setStartOffset(DISPLAY_DURATION);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	final void tryNextTip() {
		SdkLog.debug(TAG, "updateTipAndPlayAnimationWithCheck()");

		// Calls within 1 second of the last switch are dropped; lastSwitchTime starts at 0, so the
		// first call always passes.
		if ((System.currentTimeMillis() - lastSwitchTime) < ANIM_DURATION) {
			return;
		}
		lastSwitchTime = System.currentTimeMillis();

		playNextTip();
	}

	/**
	 * 更新提示语并启动动画
	 */
	private void playNextTip() {
		SdkLog.debug(TAG, "updateTipAndPlayAnimation()");

		// 偶数时a进入,b退出
		if (index % 2 == 0) {
			setTipText(tipViewA);
			tipViewB.startAnimation(inAnimation);
			tipViewA.startAnimation(outAnimation);

			this.bringChildToFront(tipViewB);
		} else {
			setTipText(tipViewB);
			tipViewA.startAnimation(inAnimation);
			tipViewB.startAnimation(outAnimation);

			this.bringChildToFront(tipViewA);
		}
	}

	private void setTipText(TextView tipView){
		SdkLog.debug(TAG, "updateTip()");
		
		String text = nextText();
		// An empty or null list yields null, which leaves the text unchanged while the animations
		// still run.
		if(!TextUtils.isEmpty(text)){
			tipView.setText(EMPTY_TEXT + text);
		}
	}

	private String nextText() {
		if (isListEmpty(texts)) {
			return null;
		}

		// The index advances on every successful read and wraps by the list size, so with 3 texts
		// an index of 4 picks texts[1].
		return texts.get((index++) % texts.size());
	}

	public static boolean isListEmpty(List<?> list) {
		return (null == list || list.isEmpty());
	}

	/**
	 * 设置提示信息
	 */
	public void setTexts(List<String> texts) {
		this.texts = texts;

		// Puts the first string into A before playNextTip; the index is then 1, so B receives the
		// second string and slides in.
		setTipText(tipViewA);
		playNextTip();
	}

	public List<String> getTexts() {
		return texts;
	}
}
