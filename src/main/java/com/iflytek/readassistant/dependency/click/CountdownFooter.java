/*
 * Builds a two-button dialog footer in which one button shows a seconds countdown and is clicked
 * automatically when the countdown ends. createView runs from the DialogFooter constructor. It
 * finds both buttons, makes the negative one active, and takes the default format and restore text
 * from that button's current label. CountdownTimerTask reads activeButton, countdownFormat and
 * originalText on every tick and at finish, so the startCountdown methods only set these fields.
 * This class never starts the timer; that is done from outside through getTimer() or the public
 * field.
 */
package com.iflytek.readassistant.dependency.click;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 有倒计时的底部布局，倒计时结束后自动点击当前计时的按钮（默认为反向按钮）
 * 
 * <br>
 * 
 */
public class CountdownFooter extends DialogFooter {
	
	final static String TAG = "d";

	/**
	 * 倒计时计时器
	 */
	public CountDownTimer timer;

	/**
	 * 正向按钮的文本框
	 */
	private TextView positiveView;
	/**
	 * 反向按钮的文本框
	 */
	private TextView negativeView;
	/**
	 * 倒计时的文字格式，创建视图时取反向按钮文字加上倒计时秒数
	 */
	String countdownFormat;
	/**
	 * 计时结束后显示在按钮上的文字
	 */
	String originalText;
	/**
	 * 需要显示计时的按钮TextView，同一时间只有一个按钮显示计时
	 */
	TextView activeButton;

	/**
	 * 倒计时五秒
	 */
	private static final long COUNTDOWN_MILLIS = 5500;
	/**
	 * 每个1秒钟走一步
	 */
	private static final long INTERVAL_MILLIS = 1000;

	public CountdownFooter(Context context, FooterClickCallback callback) {
		super(context, callback);
		// The duration is 5500 rather than 5000 because the first onTick reports roughly 5500 ms
		// left, and the integer division in CountdownTimerTask turns that into 5. The views
		// already exist here, since createView ran inside super().
		timer = new CountdownTimerTask(this, COUNTDOWN_MILLIS, INTERVAL_MILLIS); // 保证第一秒钟显示的是5而不是4
	}

	@Override
	protected View createView(Context context) {
		// This runs inside the DialogFooter constructor, before this class's field initializers.
		// The view and countdown fields must therefore keep no initializers, or the values set
		// here would be overwritten with null afterwards.
		View viewFooter = LayoutInflater.from(context).inflate(R.layout.ra_view_common_footer, null);
		positiveView = viewFooter.findViewById(R.id.positive_btn);
		negativeView = viewFooter.findViewById(R.id.negative_btn);
		activeButton = negativeView;
		// Example: with a negative label "Cancel", the format becomes "Cancel（%s）" and the first
		// tick shows "Cancel（5）".
		countdownFormat = negativeView.getText() + "（%s）";
		originalText = negativeView.getText().toString();
		negativeView.setOnClickListener(new CountdownNegativeClickListener(this));
		positiveView.setOnClickListener(new CountdownPositiveClickListener(this));
		return viewFooter;
	}

	@Override
	public void setPositiveText(String str) {
		// Showing the button here means that setting its text alone is enough to reveal it.
		positiveView.setVisibility(View.VISIBLE);
		positiveView.setText(str);
	}

	/**
	 * 设置正向按钮的背景！
	 * @param resourceBackground
	 */
	public void setPositiveBackground(int resourceBackground) {
		positiveView.setVisibility(View.VISIBLE);
		SkinManagerFactory.createSkinAttrBuilder(positiveView).addAttr("background", resourceBackground).apply(false);
	}

	@Override
	public void setNegativeText(String str) {
		negativeView.setVisibility(View.VISIBLE);
		negativeView.setText(str);
	}

	/**
	 * 设置反向按钮的背景
	 * @param resourceBackground
	 */
	public void setNegativeBackground(int resourceBackground) {
		negativeView.setVisibility(View.VISIBLE);
		SkinManagerFactory.createSkinAttrBuilder(negativeView).addAttr("background", resourceBackground).apply(false);
	}


	/**
	 * Has no effect, because createView only looks up the positive and negative views.
	 */
	@Override
	public void setNeutralText(String str) {
		
	}
	
	public enum ButtonId {
		/** 
		 * 正向的按钮
		 */
		positiveBtn, 
		/** 
		 * 反向按钮，默认的按钮ID
		 */
		negativeBtn
	}

	/**
	 * 设置显示倒计时的按钮和文字格式，计时结束后恢复该按钮当前的文字。本方法不会启动timer。
	 */
	public void startCountdown(CountdownFooter.ButtonId buttonId, String format) {
		// Captures the chosen button's label as it is now, so the countdown ends by restoring it.
		// Example: positiveBtn with label "OK" and format "OK（%s）" reads "OK（5）", counts down, and
		// is then reset to "OK" just before it is clicked.
		Object text = (buttonId == ButtonId.positiveBtn ? positiveView : negativeView).getText();
		originalText = text.toString();
		startCountdownWithText(buttonId, format, originalText);
	}

	/**
	 * 设置显示倒计时的按钮、文字格式以及计时结束后的文字。本方法不会启动timer。
	 * @param buttonId 按钮的ID
	 * @param format 倒计时的文字格式
	 * @param originalText 之后显示在按钮上的文字信息
	 */
	public void startCountdownWithText(ButtonId buttonId, String format, String originalText) {
		// Any ButtonId other than positiveBtn, including null, selects the negative view.
		this.activeButton = buttonId == ButtonId.positiveBtn ? positiveView : negativeView;
		this.countdownFormat = format;
		this.originalText = originalText;
	}

	@Override
	public void setPositiveTextColor(int resourceColor) {
		positiveView.setTextColor(context.getResources().getColor(resourceColor));
	}

	@Override
	public void setNegativeTextColor(int resourceColor) {
		negativeView.setTextColor(context.getResources().getColor(resourceColor));
	}
	
	/**
	 * Ignored, for the same reason as setNeutralText.
	 */
	@Override
	public void setNeutralTextColor(int color) {
		
	}
	
	/**
	 * 获得到正在使用的计时器！
	 * @return
	 */
	public CountDownTimer getTimer() {
		// Callers start the countdown through this object; startCountdown and
		// startCountdownWithText only prepare the text.
		return timer;
	}
}
