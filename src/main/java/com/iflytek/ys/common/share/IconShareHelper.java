/*
 * Saves share images as PNG files in a "share_temp" folder under the app cache directory and
 * remembers the most recent paths. One helper instance is created from the application context and
 * reused. Callers first store a bitmap with saveNewsShareImage or saveNewsShareImageThumbnail,
 * then read the path back through the matching getter. A getter returns null if the last save
 * failed or clear() has run. clear() deletes the folder and resets both remembered paths. The
 * share adapters read the thumbnail path to attach an image to their shares.
 */
package com.iflytek.ys.common.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.io.FileOutputStream;

public class IconShareHelper {

	private static final String TAG = "IconShareHelper";

	public static final int DEFAULT_THUMBNAIL_WIDTH = 100;
	public static final int DEFAULT_THUMBNAIL_HEIGHT = 100;

	/**
	 * Ends with a separator, so a file name can be appended directly; it is recomputed in clear().
	 */
	private String ICON_PATH;

	private static IconShareHelper mInstance;

	private String sTempShareImgPath;
	/**
	 * 缩略图
	 */
	private String sTempShareImgThumbnailPath;

	private Context mContext;

	/**
	 * The folder path is only built here; the folder itself is created lazily by the save methods.
	 */
	private IconShareHelper(Context context) {
		mContext = context;
		ICON_PATH = FileUtils.getCacheDirectory(context, true)
				.getAbsolutePath()
				+ File.separator
				+ "share_temp"
				+ File.separator;
	}

	/**
	 * Double-checked locking builds one instance, and it holds the application context so that no
	 * Activity is retained; later calls ignore their context argument.
	 */
	public static IconShareHelper getInstance(Context context) {
		if (mInstance == null) {
			synchronized (IconShareHelper.class) {
				if (mInstance == null) {
					mInstance = new IconShareHelper(context.getApplicationContext());
					return mInstance;
				}
			}
		}
		return mInstance;
	}

	/**
	 * Returns false without touching the disk when the bitmap is null or the path is empty, and
	 * returns false when any exception occurs during the write; the stream is closed in every
	 * case.
	 */
	public static boolean saveBitmapToFile(Bitmap bitmap, String filePath) {
		if (null == bitmap || StringUtils.isEmpty(filePath)) {
			return false;
		}
		boolean result = false;
		File imgFile = new File(filePath);
		FileOutputStream fos = null;
		try {
			imgFile.createNewFile();
			fos = new FileOutputStream(imgFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			result = true;
			Logging.d(TAG, "save bitmap success");
		} catch (Exception e) {
			Logging.d(TAG, "save bitmap failed", e);
		} finally {
			try {
				if (null != fos) {
					fos.close();
				}
			} catch (Exception e) {
				Logging.d(TAG, "close bitmap failed", e);
			}
		}
		return result;
	}

	public void saveNewsShareImage(Bitmap bitmap) {
		File iconpath = new File(ICON_PATH);
		if (!iconpath.exists()) {
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "saveNewsShareImage() icon path is not exist");
			}
			boolean result = iconpath.mkdirs();
			if (result) {
				if(Logging.isDebugLogging()) {
					Logging.d(TAG, "saveNewsShareImage() icon path create success");
				}
			} else {
				if(Logging.isDebugLogging()) {
					Logging.d(TAG, "saveNewsShareImage() icon path create fail");
				}
			}
		}
		// The name comes from the current time in milliseconds, so a time of 12345 gives
		// ".../share_temp/12345.png"; each save replaces the remembered path, but earlier files
		// stay on disk until clear().
		sTempShareImgPath = ICON_PATH + Long.toString(System.currentTimeMillis()) + ".png";
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "saveNewsShareImage() path = " + sTempShareImgPath);
		}
		if (!saveBitmapToFile(bitmap, sTempShareImgPath)) {
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "saveNewsShareImage() save bitmap fail");
			}
			// Clearing the path means getShareNewsImageUrl() returns null rather than a path to a
			// file that was never written.
			sTempShareImgPath = null;
		} else {
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "saveNewsShareImage() save bitmap success");
			}
		}
	}

	public void saveNewsShareImageThumbnail(Bitmap bitmap) {
		File iconpath = new File(ICON_PATH);
		if (!iconpath.exists()) {
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "saveNewsShareImage() icon path is not exist");
			}
			boolean result = iconpath.mkdirs();
			if (result) {
				if(Logging.isDebugLogging()) {
					Logging.d(TAG, "saveNewsShareImage() icon path create success");
				}
			} else {
				if(Logging.isDebugLogging()) {
					Logging.d(TAG, "saveNewsShareImage() icon path create fail");
				}
			}
		}
		// The "thumb" suffix keeps this name apart from the full image saved in the same
		// millisecond, for example "12345thumb.png" versus "12345.png".
		sTempShareImgThumbnailPath = ICON_PATH + Long.toString(System.currentTimeMillis()) + "thumb.png";
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "saveNewsShareImageThumbnail() path = " + sTempShareImgThumbnailPath);
		}
		if (!saveBitmapToFile(bitmap, sTempShareImgThumbnailPath)) {
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "saveNewsShareImageThumbnail() save bitmap fail");
			}
			sTempShareImgThumbnailPath = null;
		} else {
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "saveNewsShareImageThumbnail() save bitmap success");
			}
		}
	}

	/**
	 * Returns a local file path, not a web URL, or null.
	 */
	public String getShareNewsImageThumbnailUrl() {
		return sTempShareImgThumbnailPath;
	}

	public String getShareNewsImageUrl() {
		return sTempShareImgPath;
	}

	/**
	 * The two paths are reset before the folder is deleted, so the getters never hand out paths
	 * into the removed folder.
	 */
	public void clear() {
	    if(Logging.isDebugLogging()) {
			Logging.d(TAG, "clear()");
		}
		sTempShareImgPath = null;
		sTempShareImgThumbnailPath = null;
		FileUtils.deleteFileFromPath(ICON_PATH);
		ICON_PATH = FileUtils.getCacheDirectory(mContext, true)
				.getAbsolutePath()
				+ File.separator
				+ "share_temp"
				+ File.separator;
	}
}
