/*
 * Implements every CountdownView callback as empty, so CountdownPresenter can always call its
 * view, even when none was supplied.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 空 View 实现
 */
class NoOpCountdownView implements CountdownView {

	final CountdownPresenter presenter;

	NoOpCountdownView(CountdownPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showCountdownText(String remainingTimeStr) {
	}

	@Override
	public void onAfterArticleCountdown() {

	}

	@Override
	public void onCountdownUnset() {

	}
}
