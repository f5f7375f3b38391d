/*
 * Switch row for the lock-screen feature whose checked state always mirrors what LockScreenHelper
 * stores: it is read when the view is built and re-read after each toggle.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.device.LockScreenHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class LockScreenSettingView extends CommonSwitchSettingView {
	
	public LockScreenSettingView(Context context) {
		super(context);
	}
	
	@Override
	protected void initView(Context context) {
		super.initView(context);
		boolean lockScreenEnabled = LockScreenHelper.isLockScreenEnabled();
		setChecked(lockScreenEnabled);
	}

	@Override
	protected void onSwitchChanged(boolean wasChecked) {
		// The new state is the negation of the stored state, not of wasChecked, and the switch is
		// then set from the helper again so it shows what was actually stored.
		LockScreenHelper.setLockScreenState(!LockScreenHelper.isLockScreenEnabled());
		setChecked(LockScreenHelper.isLockScreenEnabled());
		if(LockScreenHelper.isLockScreenEnabled()) {
			// Casting getContext() requires the row to be built with an Activity context; turning
			// the feature on shows the permission alert that the hint text refers to.
			LockScreenHelper.showPermissionAlert((Activity) getContext());
		}
	}

	@Override
	protected void onClick() {
		
	}

	@Override
	public int getItemPadding() {
		return DisplayUtils.dpToPx(context, 10.0);
	}

	@Override
	protected String getHint() {
		return "需确保应用被授予了锁屏显示权限";
	}
	
	@Override
	protected SettingType getSettingType() {
		return SettingType.LOCK_SCREEN;
	}

	@Override
	protected int getIconRes() {
		return 0;
	}

	@Override
	protected String getTitle() {
		return "使用锁屏";
	}
}
