/*
 * Shows a switch for accepting cookies, stores the choice under SWITCH_KEY and applies it to the
 * shared WebView CookieManager. A tap reaches onSwitchChanged, which writes the new value first
 * and only then calls setupViews, so the switch redraws from the stored setting rather than from
 * its own state. Each attach to a window resyncs the switch the same way.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.webkit.CookieManager;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.font.util.FontLog;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class AcceptCookieSettingView extends CommonSwitchSettingView {

	public static final String SWITCH_KEY = "SWITCH_ACCEPT_THIRD_PART_COOKIES";
	
	private static final String TAG = "AcceptCookieSettingView";
	
	public AcceptCookieSettingView(Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setupViews();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	@Override
	protected SettingType getSettingType() {
		return SettingType.ACCEPT_COOKIES;
	}

	/**
	 * Treats the argument as the state before the tap and works with its negation. With
	 * wasChecked=true it stores false, disables cookies including file-scheme ones, shows the
	 * warning toast and deletes every stored cookie. With wasChecked=false it stores true and
	 * records the op event.
	 */
	@Override
	protected void onSwitchChanged(boolean wasChecked) {
		FontLog.debug(TAG, SWITCH_KEY + ":" + !wasChecked);
		FlySettings.getSettings().setBoolean(SWITCH_KEY, !wasChecked);
        CookieManager.getInstance().setAcceptCookie(! wasChecked);
        CookieManager.setAcceptFileSchemeCookies(! wasChecked);
		if (wasChecked) {
			ToastUtils.showToast(context,
					"关闭后可能会影响复制朗读等功能使用");
			CookieManager.getInstance().removeAllCookie();
		}
		setupViews();
		if (! wasChecked) {
			DataStatisticsHelper.recordOpEvent("FT04032");
		}
	}

	@Override
	protected void onClick() {
	}

	@Override
	public int getItemPadding() {
		return 0;
	}

	@Override
	protected int getIconRes() {
		return 0;
	}

	@Override
	protected String getTitle() {
		return "同意使用Cookie及同类技术";
	}

	@Override
	protected String getHint() {
		return "关闭后可能会影响复制朗读等功能使用";
	}
	
	/**
	 * Defaults to true, so cookies count as accepted until the user turns them off.
	 */
	private void setupViews() {
		setChecked(FlySettings.getSettings()
				.getBoolean(SWITCH_KEY, true));
	}

}
