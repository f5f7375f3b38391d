/*
 * Produces one device identifier per process and keeps copies of it in three stores: system
 * settings, a hidden file on external storage, and the app's shared preferences. getUniqueID
 * caches the result of achieveID. achieveID reads the stores in that order and returns the first
 * value that passes the format check, then on a background thread writes it back to the stores
 * read before it. When no store holds a valid value, a new ID is built from a digest of a device
 * string plus a random UUID and written to all three.
 */
package com.iflytek.collector.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.iflytek.idata.icid.IFlyIdAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.regex.Pattern;

public class UniqueIDUtil {

	private static final String PREFERENCES_NAME = "com.iflytek.unique.id";

	private static final String PREFERENCES_KEY = "pref.deviceid.key";
	private static final String SETTING_KEY = "iflytek.unique.deviceid.key";

	private static final String FILE_NAME = ".1B5A88FBE00E5E45";

	// 是否用Wifi Mac作为生成设备ID的一部分
	private static boolean sUseWifiMac = true;

	/**
	 * A valid ID is 65 characters: a first character from 0 to 3, then 64 lowercase hex digits.
	 * createNewID yields "2" + 32 MD5 hex + 32 UUID hex = 65, and readFile reads at most 65 bytes
	 * to match.
	 */
	private static final Pattern PATTERN_ID = Pattern
			.compile("[0-3][0-9a-f]{64}");

	// SD卡上文件存储目录
	private static String FILE_DIR = Environment.getExternalStorageDirectory()
			.getPath() + "/android/com/iflytek/idata/";

	// 本次程序运行过程中唯一的设备ID字符串
	private static String sDeviceID = null;

	// 校验文
	private static final String CHECK_CODE = "2";

	/**
	 * 获取唯一标识
	 * 
	 * @param context
	 * @return
	 */
	private static String achieveID(final Context context) {
		// 尝试从SETTING中取ID字符串
		String settingId = getSettingString(context, SETTING_KEY);
		// A settings hit needs no write-back because settings is the first store read.
		if (!checkInvalid(settingId)) {
			return settingId;
		}

		// 尝试从SDCard上取ID字符串
		final String sdCardId = getSDCardString(FILE_NAME);
		// The write-back runs on a new thread so the caller gets the ID without waiting for the
		// write; a failed write is swallowed inside putSettingString.
		if (!checkInvalid(sdCardId)) {
			// 回补SETTING
			new Thread(new Runnable() {

				@Override
				public void run() {
					putSettingString(context, SETTING_KEY, sdCardId);
				}
			}).start();
			return sdCardId;
		}

		// Preferences are the last store tried; a hit here restores both the settings entry and
		// the SD card file.
		final String preferencesId = getPreferencesString(context, PREFERENCES_NAME, PREFERENCES_KEY,
				null);
		if (!checkInvalid(preferencesId)) {
			// 回补SETTING和SDCard
			new Thread(new Runnable() {

				@Override
				public void run() {
					putSettingString(context, SETTING_KEY, preferencesId);
					putSDCardString(FILE_NAME, preferencesId);
				}
			}).start();
			return preferencesId;
		}

		// No store held a valid ID, so a fresh one is generated and written to all three stores
		// asynchronously; the returned value is used even if every write fails.
		final String id = createNewID(context);

		new Thread(new Runnable() {

			@Override
			public void run() {
				putSettingString(context, SETTING_KEY, id);
				putSDCardString(FILE_NAME, id);
				putPreferencesString(context, PREFERENCES_NAME, PREFERENCES_KEY,
						id);

			}
		}).start();

		return id;

	}

	/**
	 * Hashes the UTF-8 bytes of msg to 16 bytes and turns them into 32 lowercase hex characters;
	 * returns null if the digest or the encoding is unavailable.
	 */
	private static String calMD5(String msg) {
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			byte[] bytes = digester.digest(msg.getBytes("UTF-8"));
			return turnToHexString(bytes);
		} catch (Exception ignored) {

		}
		return null;
	}

	// 校验ID的正确性
	private final static boolean checkInvalid(String id) {
		// Returns true when the ID is unusable (null, blank, or not matching PATTERN_ID); callers
		// negate it to accept a stored value.
		return (id == null) || "".equals(id.trim())
				|| !PATTERN_ID.matcher(id).matches();
	}

	private static boolean checkSDKVersion(int sdkVersion) {
		int version = Build.VERSION.SDK_INT;
		if (version >= sdkVersion) {
			return true;
		}
		return false;
	}

	/**
	 * 生成设备唯一串
	 * 
	 * @param context
	 * @return
	 */
	private static String createDeviceString(Context context) {
		StringBuilder sb = new StringBuilder();

		sb.append(CollectUtil.getIMEI(context)).append("-")
				.append(IFlyIdAPI.getInstance().getAndroidId()).append("-")
				.append(CollectUtil.getWifiMac(context));

		return sb.toString();
	}

	/**
	 * 创建新的设备ID
	 * 
	 * @param context
	 * @return
	 */
	private static String createNewID(Context context) {
		String deviceString = createDeviceString(context);
		// With the dashes removed the UUID gives 32 hex digits, so the ID is 1 + 32 + 32 = 65
		// characters, the length PATTERN_ID requires.
		String uuid = UUID.randomUUID().toString().replace("-", "");

		String md5 = calMD5(deviceString);
		return CHECK_CODE + md5 + uuid;
	}

	/**
	 * 获取首选项String值
	 * 
	 * @param context
	 * @param preferencesName
	 * @param key
	 * @param defValue
	 * @return
	 */
	private static String getPreferencesString(Context context,
			String preferencesName, String key, String defValue) {
		try {
			SharedPreferences preferences = context.getSharedPreferences(
					preferencesName, Context.MODE_PRIVATE);
			return preferences.getString(key, defValue);
		} catch (Throwable e) {
			return defValue;
		}
	}

	/**
	 * 从SD卡上读取设备ID
	 * 
	 * @param fileName
	 * @return
	 */
	private static String getSDCardString(String fileName) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			try {
				return readFile(new File(FILE_DIR, fileName));
			} catch (Throwable e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * 取系统设置字符串
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	private static String getSettingString(Context context, String key) {
		String value = "";
		try {
			value = Settings.System.getString(
					context.getContentResolver(), key);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 获取唯一辨识码
	 * 
	 * @return
	 */
	public synchronized static String getUniqueID(Context context) {
		// The stores are consulted only on the first call in a process; later calls return the
		// cached value even if a store changes afterwards.
		if (sDeviceID == null) {
			sDeviceID = achieveID(context);
		}
		return sDeviceID;
	}

	private static void putPreferencesString(Context context,
			String preferencesName, String key, String val) {
		try {
			SharedPreferences preferences = context.getSharedPreferences(
					preferencesName, Context.MODE_PRIVATE);
			if (preferences != null) {
				SharedPreferences.Editor edit = preferences.edit();
				edit.putString(key, val);
				edit.commit();
			}
		} catch (Throwable e) {
			// 写失败
		}
	}

	/**
	 * 把设备ID存储到SDCard上
	 * 
	 * @param fileName
	 * @param val
	 */
	private static void putSDCardString(String fileName, String val) {
		File dir = new File(FILE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		writeFile(new File(dir, fileName), val);
	}

	/**
	 * 写入系统设置字符串
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	private static void putSettingString(Context context, String key,
			String value) {
		try {
			Settings.System.putString(
					context.getContentResolver(), key, value);
		} catch (Exception e) {
		}
	}

	/**
	 * 读取文件中的内容
	 * 
	 * @param settingFile
	 * @return
	 */
	private static String readFile(File settingFile) {
		FileInputStream inputStream = null;
		int len = 0;
		byte[] data = null;
		try {
			if (settingFile != null && settingFile.exists()
					&& settingFile.canRead()) {
				inputStream = new FileInputStream(settingFile);
				// 65 bytes holds exactly one ID; a single read may return fewer bytes and longer
				// contents are cut off, and checkInvalid then rejects anything malformed.
				data = new byte[65];
				len = inputStream.read(data);
			}
		} catch (Throwable e) {
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return (data != null && len > 0) ? new String(data, 0, len) : null;
	}

	/**
	 * 字节数组转成十六进制值的字符串
	 * 
	 * @param bytes
	 * @return
	 */
	private static String turnToHexString(byte[] bytes) {
		String stmp = "";
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < bytes.length; n++) {
			// Masking with 0xFF maps a signed byte to 0–255, e.g. -1 becomes 255 and gives "ff",
			// while 10 gives "a", padded to "0a" so every byte yields two digits.
			stmp = Integer.toHexString(bytes[n] & 0xFF);
			sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
		}
		return sb.toString();
	}

	/**
	 * 把字符串内容写到文件中
	 * 
	 * @param settingFile
	 * @param content
	 */
	private static void writeFile(File settingFile, String content) {
		try {
			FileOutputStream fos = new FileOutputStream(settingFile);
			fos.write(content.getBytes());
			fos.close();
			// On API 9 and later the reflective setReadable(true, false) makes the file readable
			// by every user; older versions fall back to chmod 444, which also removes write
			// permission.
			if (checkSDKVersion(Build.VERSION_CODES.GINGERBREAD)) {
				Method setReadable = settingFile.getClass()
						.getMethod("setReadable", boolean.class, boolean.class);
				setReadable.invoke(settingFile, true, false);
			} else {
				Runtime runtime = Runtime.getRuntime();
				runtime.exec("chmod 444 " + settingFile.getAbsolutePath());
			}
		} catch (Throwable e) {
		}
	}
}
