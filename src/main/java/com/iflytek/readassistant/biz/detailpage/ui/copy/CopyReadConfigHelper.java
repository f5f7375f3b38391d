/*
 * Static accessors over one shared ISettings store for clipboard reading: whether copied links and
 * copied text are read aloud, and a text length limit kept to 0, 10, 50 or 100. The two boolean
 * getters migrate legacy settings when their new key is unset, deriving both new keys from the old
 * on/off switch and mode. The limit getter and setter reject any value outside the four allowed
 * limits.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.settings.ISettings;

/**
 * 剪切板朗读设置
 */

public class CopyReadConfigHelper {

	// 朗读复制文字
 	public final static int VALUE_TEXT_LENGTH_LIMIT_0 = 0;
 	public final static int VALUE_TEXT_LENGTH_LIMIT_10 = 10;
 	public final static int VALUE_TEXT_LENGTH_LIMIT_50 = 50;
 	public final static int VALUE_TEXT_LENGTH_LIMIT_100 = 100;

	/**
	 * Single store read and written by every accessor in this class.
	 */
	private static ISettings mSettings = IflySetting.getInstance();

	private CopyReadConfigHelper() {
	}

	public static boolean isReadCopyLink() {
		if (!mSettings.isSetted("com.iflytek.readassistant.KEY_READ_COPY_LINK")) {
			// 兼容旧配置
			transformOldConfig();
		}
		return mSettings.getBoolean("com.iflytek.readassistant.KEY_READ_COPY_LINK",
				true);
	}

	public static void setReadCopyLink(boolean readCopyLink) {
		mSettings.setSetting("com.iflytek.readassistant.KEY_READ_COPY_LINK",
				readCopyLink);
	}

	public static boolean isReadCopyText() {
		if (!mSettings.isSetted("com.iflytek.readassistant.KEY_READ_COPY_TEXT")) {
			// 兼容旧配置
			transformOldConfig();
		}
		return mSettings.getBoolean("com.iflytek.readassistant.KEY_READ_COPY_TEXT",
				true);
	}

	public static void setReadCopyText(boolean readCopyText) {
		mSettings.setSetting("com.iflytek.readassistant.KEY_READ_COPY_TEXT",
				readCopyText);
	}

	/**
	 * Legacy values of the old copy-read mode key, used only during migration.
	 */
	private static final String READ_TEXT = "read_text";
	private static final String READ_URL = "read_url";
	private static final String READ_ALL = "read_all";
	
	// 弹窗浮层
	public static boolean isShowDialog=true;
	/**
	 * Mapping: no old switch means both on; switch on picks by mode (read_text gives text only,
	 * read_url gives link only, any other or missing mode gives both); switch off means both off.
	 */
	private static void transformOldConfig() {// 兼容旧版配置
		if (!mSettings
				.isSetted("com.iflytek.readassistant.KEY_OPEN_COPY_READ")) {
			// 旧配置未设置，新配置默认设置为true
			mSettings.setSetting("com.iflytek.readassistant.KEY_READ_COPY_LINK", true);
			mSettings.setSetting("com.iflytek.readassistant.KEY_READ_COPY_TEXT", true);
			// Early return skips the legacy key removal below.
			return;
		}
		if (mSettings
				.getBoolean("com.iflytek.readassistant.KEY_OPEN_COPY_READ")) {// 复制朗读开启
			String mode = IflySetting.getInstance().getString(
					"com.iflytek.readassistant.KEY_COPY_READ_MODE", READ_ALL);
			if (READ_TEXT.equals(mode)) {
				mSettings
						.setSetting("com.iflytek.readassistant.KEY_READ_COPY_LINK",
								false);
				mSettings
						.setSetting("com.iflytek.readassistant.KEY_READ_COPY_TEXT",
								true);
			} else if (READ_URL.equals(mode)) {
				mSettings
						.setSetting("com.iflytek.readassistant.KEY_READ_COPY_LINK",
								true);
				mSettings
						.setSetting("com.iflytek.readassistant.KEY_READ_COPY_TEXT",
								false);
			} else {
				mSettings
						.setSetting("com.iflytek.readassistant.KEY_READ_COPY_LINK",
								true);
				mSettings
						.setSetting("com.iflytek.readassistant.KEY_READ_COPY_TEXT",
								true);
			}
		} else {
			mSettings.setSetting("com.iflytek.readassistant.KEY_READ_COPY_LINK",
					false);
			mSettings.setSetting("com.iflytek.readassistant.KEY_READ_COPY_TEXT",
					false);
		}
		// Legacy keys are deleted only after both new keys are written.
		mSettings
				.removeSetting("com.iflytek.readassistant.KEY_OPEN_COPY_READ");
		mSettings
				.removeSetting("com.iflytek.readassistant.KEY_COPY_READ_MODE");
	}

	/**
	 * 获取剪切板朗读文字长度限制
	 * @return
	 */
	public static int getCopyTextLimit() {
		// Unset defaults to 10; a stored 20 fails every comparison below, so 10 is written back
		// and returned.
		int value = mSettings.getInt(
				"com.iflytek.readassistant.KEY_COPY_TEXT_LIMIT",
				CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_10);
		
		// 做全局通用校验
		if (value != CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_0
				&& value != CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_10
				&& value != CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_50
				&& value != CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_100) {
				// 非法值 重新设置
				setCopyTextLimit(CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_10);
				value = CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_10;
		}
		return value;
	}

	/**
	 * 设置剪切板朗读文字长度限制
	 * @param value
	 */
	public static void setCopyTextLimit(int value) {
		// 仅在配置合法时更新 
		if (value == CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_0
				|| value == CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_10
				|| value == CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_50
				|| value == CopyReadConfigHelper.VALUE_TEXT_LENGTH_LIMIT_100) {
			// Only reached for an allowed value; setCopyTextLimit(20) changes nothing in the
			// store.
			mSettings.setSetting(
					"com.iflytek.readassistant.KEY_COPY_TEXT_LIMIT", value);
		}
	}
}
