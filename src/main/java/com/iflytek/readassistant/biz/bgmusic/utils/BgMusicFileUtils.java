/*
 * Builds local paths for downloaded background music and copies files into them. Each music maps
 * to the app files directory plus bgm_res/ plus its music id and .mp3. copyFile creates the parent
 * directory when needed, then streams the source into the destination.
 */
package com.iflytek.readassistant.biz.bgmusic.utils;

import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BgMusicFileUtils {
	
	private static final String TAG = "BgMusicFileUtils";
	
	/**
	 * 获得下载到本地的背景音乐文件路径
	 */
	public static String getBgMusicFilePath(MusicInfo music){
		if(music == null){
			// A null music gives a null path, which copyFile then rejects as empty.
			return null;
		}
		
		// For example, a files dir of /data/files and a music id of 12 give
		// /data/files/bgm_res/12.mp3.
		String path = getBgMusicDir() 
				+ music.getMusicId() + ".mp3";
		
		return path;
	}
	
	public static String getBgMusicDir(){
		String filePath = EnvironmentInfo.getFilesDir();
		// A slash is added only when it is missing, so the path never gets a double slash before
		// bgm_res.
		if (!filePath.endsWith("/")) {
			filePath += "/";
		}
		
		return filePath + "bgm_res/";
	}
	
	/**
	 * 拷贝文件
	 */
	public static boolean copyFile(String destPath, String srcPath){
		if (StringUtils2.isEmpty(destPath)
				|| StringUtils2.isEmpty(srcPath)) {
			return false;
		}

		// 确保目录创建成功
		if (!ensureParentDir(destPath)) {
			return false;
		}

		FileOutputStream fos = null;
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(srcPath);
			fos = null;
			// An existing file at destPath is truncated and overwritten.
			fos = new FileOutputStream(destPath);

			// Copies in 128-byte chunks; read returns -1 at end of file, which ends the loop.
			byte[] buffer = new byte[128];
			int len = 0;

			while (true) {
				len = fis.read(buffer);

				if (len != -1) {
					fos.write(buffer, 0, len);
				} else {
					break;
				}
			}

			fos.flush();

			return true;
		} catch (Exception ex) {
			SdkLog.debug(TAG, "saveNovelChapter()| error happened", ex);
			return false;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
					SdkLog.debug(TAG, "saveNovelChapter()| error happened", ex);
				}
			}

			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ex) {
					SdkLog.debug(TAG, "saveNovelChapter()| error happened", ex);
				}
			}
		}
	}
	
	/**
	 * 确保父级目录存在不做则创建
	 */
	private static boolean ensureParentDir(String filePath) {
		if (StringUtils2.isEmpty(filePath)) {
			return false;
		}

		File file = new File(filePath);

		// True when the parent directory already exists or mkdirs creates it.
		return file.getParentFile().exists() || file.getParentFile().mkdirs();
	}

}
