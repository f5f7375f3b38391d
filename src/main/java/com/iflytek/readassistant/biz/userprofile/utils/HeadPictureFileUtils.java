/*
 * Builds paths for the user's head picture and a camera temp file in the app cache directory, and
 * checks for or deletes the head picture. Both paths join the cache directory with a fixed file
 * name.
 */
package com.iflytek.readassistant.biz.userprofile.utils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;

/**
 * 用户头像工具类
 *
 */
public class HeadPictureFileUtils {
	// 用户头像文件名
	private static final String USER_HEAD_PICTURE_FILE_NAME = "/head_picture.jpg";
	// 拍照临时文件名
	private static final String CAMERA_CACHE_FILE_NAME = "/user_profile_cache.jpg";

	/**
	 * @Description 获取当前用户头像文件地址
	 * @return 用户头像的文件地址字符串
	 */
	public static String getUserHeadPictureFilePath() {
		// The result is the cache directory returned by FileUtils followed by "/head_picture.jpg".
		String userProfilePicturePath;
		userProfilePicturePath = FileUtils.getCacheDirectory(
                ReadAssistantApp.getAppContext(), true)
				+ USER_HEAD_PICTURE_FILE_NAME;
		return userProfilePicturePath;
	}

	/**
	 * @Description 判断是否存在当前用户的头像图片
	 * @return 存在则返回true，否则返回false
	 */
	public static boolean isHaveUserHeadPictureCache() {
		// Any exception while resolving or checking the path is reported as false.
		try {
			String userProfilePicturePath = getUserHeadPictureFilePath();
			File savePath = new File(userProfilePicturePath);
			// 如果文件存在，则返回true
			if (savePath.exists()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @Description: 删除用户头像图片
	 */
	public static void deleteUserHeadPictureCache() {
		// Exceptions are swallowed, and the return value of delete is not checked.
		try {
			String userProfilePicturePath = getUserHeadPictureFilePath();
			File savePath = new File(userProfilePicturePath);
			// 如果文件存在，则删除
			if (savePath.exists()) {
				savePath.delete();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * @Description: 获取当前用户拍照的临时文件地址
	 */
	public static String getCameraCacheFilePath() {
		// The result is the same cache directory followed by "/user_profile_cache.jpg".
		String cameraCachePath = FileUtils.getCacheDirectory(
                ReadAssistantApp.getAppContext(), true) + CAMERA_CACHE_FILE_NAME;
		return cameraCachePath;
	}
}
