/*
 * Exposes client environment values to page JavaScript through @JavascriptInterface methods.
 * Version and screen size come from IflyEnvironment, while skin and typeface are fixed strings.
 * Two static helpers build javascript: URLs that call page functions with those same fixed values.
 */
package com.iflytek.readassistant.base.components;

import android.webkit.JavascriptInterface;

import com.iflytek.ys.core.util.system.IflyEnvironment;

/**
 * 环境变量js接口
 */
public class EnvironmentJsInterface {
	/**
	 * 作用：获取客户端内部版本数字
	 */
	@JavascriptInterface
	public int getVersionCode() {
		return IflyEnvironment.getVersionCode();
	}
	/**
	 * 作用：获取客户端版本名称
	 */
	@JavascriptInterface
	public String getVersionName() {
		return IflyEnvironment.getVersionName();
	}
	/**
	 * 作用：获取用户选择的皮肤
	 */
	@JavascriptInterface
	public String getSkin() {
		// Always "day", the same value switchWebSkin sends, so the reported skin and the applied
		// skin match.
		return "day";
	}
	/**
	 * 作用：获取用户选择的字号
	 */
	@JavascriptInterface
	public String getTypeface() {
		// Always "font_standard", matching the value switchWebTypeface sends.
		return "font_standard";
	}
	/**
	 * 作用：获取屏幕的分辨率宽度
	 */
	@JavascriptInterface
	public int getScreenWidth() {
		return IflyEnvironment.getScreenWidth();
	}
	/**
	 * 作用：获取屏幕的分辨率高度
	 */
	@JavascriptInterface
	public int getScreenHeight() {
		return IflyEnvironment.getScreenHeight();
	}
	/**
	 * 作用：生成网页皮肤切换的JS脚本
	 */
	public static String switchWebSkin() {
		// Static and not annotated, so page JS cannot call it; the result is exactly
		// javascript:switchMode("day").
		StringBuilder builder = new StringBuilder("javascript:");
		String skinName = "day";
		builder.append("switchMode(\"").append(skinName).append("\")");
		return builder.toString();
	}
	/**
	 * 作用：生成网页字号切换的JS脚本
	 */
	public static String switchWebTypeface() {
		// Builds javascript:switchFontSize("font_standard"), quoting the name in double quotes for
		// the page function.
		StringBuilder builder = new StringBuilder("javascript:");
		String typeFaceName = "font_standard";
		builder.append("switchFontSize(\"").append(typeFaceName).append("\")");
		return builder.toString();
	}
}
