/*
 * Settings row that starts a manual version check through ManualVersionCheckDialog when tapped, or
 * shows a toast when no network is available. It holds at most one dialog reference at a time and
 * reports 10 dp item padding and no icon.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.biz.update.dialog.ManualVersionCheckDialog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class VersionCheckSettingView extends CommonSettingView {
	
	ManualVersionCheckDialog versionDialog;

	public VersionCheckSettingView(Context context) {
		this(context, null);
	}
	
	public VersionCheckSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The divider is hidden at construction, whatever the row's position in a list.
		setDividerVisibility(View.GONE);
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.VERSION_UPDATE;
	}

	@Override
	protected void onClick() {
		if (EnvironmentInfo.isNetworkAvailable()) {
			// A tap with no dialog held creates and shows one, then attaches the dismiss listener;
			// a tap while one is held dismisses it and clears the field, so taps alternate between
			// opening and closing.
			if(versionDialog == null) {
				versionDialog = new ManualVersionCheckDialog(getContext()); 
				versionDialog.show();
				versionDialog.setOnDismissListener(new VersionCheckDismissListener(this));
			} else {
				versionDialog.dismiss();
				versionDialog = null;
			}
		} else {
			ToastUtils.showToastSafe(context, "网络未连接", false);
		}
	}


	@Override
	public int getItemPadding() {
		return DisplayUtils.dpToPx(context, 10.0);
	}

	@Override
	protected int getIconRes() {
		return 0;
	}

	@Override
	protected String getTitle() {
		return "检查更新";
	}

}
