/*
 * TimerTask that holds a context and view and, when its Timer fires, shows the soft keyboard
 * through InputMethodUtils.showSoftInput.
 */
package com.iflytek.ys.core.device;

import android.content.Context;
import android.view.View;

import java.util.TimerTask;

/**
 * 触发显示键盘动作
 */
final class ShowInputTask extends TimerTask {
	final Context context;
	final View view;
	
	ShowInputTask(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void run() {
		InputMethodUtils.showSoftInput(context, view);
	}
}
