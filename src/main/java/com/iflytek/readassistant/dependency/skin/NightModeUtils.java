/*
 * Places the bundled night skin package in the app cache directory so it can be loaded from a file
 * path. It also decides whether an existing copy must be refreshed.
 */
package com.iflytek.readassistant.dependency.skin;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.config.AppConfig;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;

/**
 * 夜间模式相关工具类
 *
 */

public class NightModeUtils {
	private static final String TAG = "NightModeUtils";
	/**
	 * 夜间模式皮肤包文件名称
	 */
	private static final String NIGHT_MODE_SKIN_FILE = "nightMode.skin";

	/**
	 * 获取夜间模式皮肤包在磁盘的路径
	 */
	public static String getNightModeFilePath(Context context) {
		return new StringBuilder().append(context.getCacheDir().getAbsolutePath())
				.append(File.separator).append(NIGHT_MODE_SKIN_FILE).toString();
	}

	/**
	 * 拷贝默认夜间皮肤文件到磁盘（已存在且版本未改变不拷贝）
	 */
	public static boolean copyAssetSkin(Context context) {
		final String filePath = getNightModeFilePath(context);
		final File nightFile = new File(filePath);
		// When the file exists and needsSkinUpdate is false, the copy is skipped and false is
		// returned. Otherwise the asset is copied and the copy result is returned.
		if (nightFile != null && nightFile.exists() && !needsSkinUpdate()) {
			return false;
		}
		// 记录拷贝时间
		final long t = System.currentTimeMillis();
		boolean result = FileUtils.copyAssetFile(context, NIGHT_MODE_SKIN_FILE, filePath, false, true);
		SdkLog.debug(TAG, "copyAssetSkin()| copy file time: " + (System.currentTimeMillis() - t));
		return result;
	}

	private static boolean needsSkinUpdate() {
		// 当debug版,皮肤包全部更新
		if (AppConfig.DEBUG) {
			return true;
		}
		// Outside debug builds, an update is needed when the current version name is null or
		// differs from the value stored under this key. That includes the case where nothing is
		// stored.
		final String versionNameKey = "com.iflytek.readassistant.KEY_SKIN_APP_VERSION";
		final String versionNamePre = FlySettings.getSettings().getString(versionNameKey);
		final String crtVersionName = EnvironmentInfo.getVersionName();
		if (null == crtVersionName) {
			return true;
		}
		return !crtVersionName.equals(versionNamePre);
	}
}
