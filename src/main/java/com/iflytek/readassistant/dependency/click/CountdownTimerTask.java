/*
 * Drives a CountdownFooter's button text. It reads the footer's active button, format and restore
 * text at every callback instead of caching them.
 */
package com.iflytek.readassistant.dependency.click;

import android.os.CountDownTimer;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 文字形式的按钮计时器
 * 
 * <br>
 */
class CountdownTimerTask extends CountDownTimer {
	final CountdownFooter footer;

	CountdownTimerTask(CountdownFooter footer, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.footer = footer;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		SdkLog.i(CountdownFooter.TAG, "millisUntilFinished=" + millisUntilFinished);
		// Division truncates, so about 4500 ms left is shown as "4".
		String text = String.valueOf((int)(millisUntilFinished / 1000));
		footer.activeButton.setText(String.format(footer.countdownFormat, text));
	}

	@Override
	public void onFinish() {
		footer.activeButton.setText(footer.originalText);
		// performClick fires the button's listener, so a timeout takes the same path as a user
		// tap.
		footer.activeButton.performClick();
	}
}
