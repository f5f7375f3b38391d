/*
 * Settings row for the timed stop, whose tip is driven by a CountdownPresenter created with this
 * view as its CountdownView. The presenter is registered while the view is attached and
 * unregistered on detach. In between, it calls back with the remaining time text, the
 * stop-after-current-article state or the unset state. A tap logs an event and opens
 * CountDownSetDialog to change the setting.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownPresenter;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.CountDownSetDialog;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class CountDownSettingView extends CommonSettingView implements
		CountdownView {

	private CountdownPresenter countDownPresenter;

	public CountDownSettingView(Context context) {
		super(context);
		countDownPresenter = new CountdownPresenter(this);
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.COUNT_DOWN;
	}

	@Override
	protected void onClick() {
		UMengStatsHelper.getInstance().recordEvent(getContext(), "broadcast_schedule_close_setting_item");
		new CountDownSetDialog(getContext()).show();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		countDownPresenter.register();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		countDownPresenter.unregister();
	}

	@Override
	public int getItemPadding() {
		return DisplayUtils.dpToPx(context, 0.0);
	}

	@Override
	public void showCountdownText(String countdownText) {
		setTip(countdownText);
	}

	/**
	 * Shows a fixed label instead of a time, because this stop waits for the current article to
	 * finish.
	 */
	@Override
	public void onAfterArticleCountdown() {
		setTip("播完当前");
	}

	@Override
	public void onCountdownUnset() {
		setTip("不开启");
	}

	@Override
	protected int getIconRes() {
		return 0;
	}

	@Override
	protected String getTitle() {
		return "定时关闭";
	}

}
