/*
 * Static helpers for Android external storage: mount-state checks, free space under a path, and
 * the storage root path.
 */
package com.iflytek.ys.core.util.file;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

/**
 * 参数功能:SD卡相关操作工具类
 */
public final class SdCardUtils {
	/**
	 * 构造函数
	 */
	private SdCardUtils() {
	}

	/**
	 * 参数功能: 返回SD卡是否只读挂载via Environment.getExternalStorageState()
	 * 参数:无
	 * 返回值:true表示可以读取
	 */
	public static boolean checkSDCardReadStatus() {
		try {
            // True only for a read-only mount; a normal writable mount returns false.
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        } catch (Exception e) {
			return false;
		}
	}

	/**
	 * 参数功能: 返回sd卡是否可写via Environment.getExternalStorageState()
	 * 参数:无
	 * 返回值:true表示sd卡可以写入
	 */
	public static boolean checkSDCardStatus() {
		int i = 0;
		String s = null;
		// 最多尝试两次获取存储状态
		while (i < 2 && s == null) {
			try {
				// A NullPointerException from the state query is swallowed and the query is
				// retried once; if both attempts fail, the method reports not writable.
				s = Environment.getExternalStorageState();
			} catch (NullPointerException nullpointerexception) {
			}
			i++;
		}
		if (s == null) {
			return false;
		}
        return s.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取可用空间（预留4个块）
	 * 
	 * @param path 路径
	 * @return 路径的可用空间
	 */
	public static long getAvailableSpace(String path) {
		if (TextUtils.isEmpty(path)) {
			return 0;
		}
		StatFs stat = new StatFs(path);
		// Four blocks are held back: with 4096-byte blocks and 10 available, 4096 * 6 = 24576.
		// Fewer than 4 available blocks gives a negative result.
		return stat.getBlockSize() * (stat.getAvailableBlocks() - 4L);
	}

	/**
	 * 获取外部存储设备路径
	 * 
	 * @return 外部存储设备路径
	 */
	public static String getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
