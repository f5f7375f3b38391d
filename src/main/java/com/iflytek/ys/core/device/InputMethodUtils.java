/*
 * Static helpers around InputMethodManager that show or hide the soft keyboard for a view and look
 * up enabled input methods by package name. showSoftInputDelayed hands a ShowInputTask to a Timer,
 * which later calls back into showSoftInput. The enabled and default checks share
 * getInputMethodInfo, which scans the enabled input method list.
 */
package com.iflytek.ys.core.device;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.Timer;

public class InputMethodUtils {
	
	private InputMethodUtils() {
		throw new RuntimeException("should not initialize");
	}
	
	/**
	 * 计时器方法显示键盘
	 * @param delay 延迟毫秒数，不小于0
	 */
	public static void showSoftInputDelayed(Context context, View view, int delay) {
		// Null arguments or a negative delay do nothing; a delay of 0 shows the keyboard
		// immediately on the calling thread.
		if (null == context || null == view || delay < 0) {
			return;
		}
		
		if (0 == delay) {
			showSoftInput(context, view);
		} else {
			// Each delayed call creates its own Timer, so the keyboard request runs on that
			// timer's background thread after delay milliseconds.
			new Timer().schedule(new ShowInputTask(context, view), delay);
		}
	}
	
	/**
	 * 显示键盘
	 */
	public static void showSoftInput(Context context, View view) {
		if (null == context || null == view) {
			return;
		}
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	
	/**
	 * 隐藏键盘
	 */
	public static void hideSoftInput(Context context, View view) {
		if (null == context || null == view) {
			return;
		}
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is attempted only when the view is the manager's current input target.
		if (null != imm && imm.isActive(view)) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * 输入法是否被启用
	 * @param packageName 输入法包名
	 */
	public static boolean isInputMethodEnabled(Context context, String packageName) {
		return getInputMethodInfo(context, packageName) != null;
	}
	
	/**
	 * Returns the first enabled input method whose package equals packageName, or null; context
	 * must not be null.
	 */
	public static InputMethodInfo getInputMethodInfo(Context context, String packageName) {
		if (null == packageName) {
			return null;
		}
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> imList = imm.getEnabledInputMethodList();
		if (null != imList) {
			for (InputMethodInfo imi : imList) {
				if (packageName.equals(imi.getPackageName())) {
					return imi;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 是否默认输入法
	 * @param packageName 输入法包名
	 */
	public static boolean isDefaultInputMethod(Context context, String packageName) {
		InputMethodInfo imi = getInputMethodInfo(context, packageName);
		if (null != imi) {
			String id = imi.getId();
			String defaultImi = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD);
			
			// Compares the method's id with the system's default-input-method setting; a null id
			// counts as not default.
			return id != null && id.equals(defaultImi);
		}
		
		return false;
	}

	/**
	 * 输入法是否正在使用
	 */
	public static boolean isInputMethodActive(Context context) {
		boolean isActive;

		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Any failure, including a missing service, is reported as inactive.
			isActive = imm.isActive();
		} catch (Exception e) {
			isActive = false;
		}

		return isActive;
	}
}
