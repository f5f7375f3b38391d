package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 定时控件View
 */
public interface CountdownView {

	/**
	 * 显示倒计时文案
	 * @param remainingTimeStr
	 */
	void showCountdownText(String remainingTimeStr);

	/**
	 * 未定时时的View展示
	 */
	void onCountdownUnset();

	/**
	 * 播完当前文章的定时关闭的View展示
	 */
	void onAfterArticleCountdown();
}
