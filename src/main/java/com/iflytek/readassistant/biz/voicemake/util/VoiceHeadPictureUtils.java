package com.iflytek.readassistant.biz.voicemake.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.Base64;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 上传或设置音色头像工具类
 * 
 */
public class VoiceHeadPictureUtils {

	private static final String TAG = "VoiceHeadPictureUtils";
	/** 头像缩略图尺寸 */
	private static final int THUMBNAIL_SIZE = 400;
	/** 临时头像缓存路径 */
	public static String getVoiceHeadPath() {
		return FileUtils.getExternalDir(ReadAssistantApp.getAppContext(), true)
				+ "/voice_head_cache.jpg";
	}

	private static Bitmap voiceHeadBitmap;

	public static Bitmap getVoiceHeadBitmap() {
		return voiceHeadBitmap;
	}

	public static void setVoiceHeadBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		SdkLog.debug(TAG, "setVoiceHeadBitmap bitmap byteCount = "
				+ bitmap.getByteCount());
		voiceHeadBitmap = ThumbnailUtils.extractThumbnail(bitmap,
				THUMBNAIL_SIZE, THUMBNAIL_SIZE);
		if (voiceHeadBitmap != bitmap) {
			bitmap.recycle();
		}
		SdkLog.debug(TAG, "setVoiceHeadBitmap decode bitmap byteCount = "
				+ voiceHeadBitmap.getByteCount());
	}

	public static void recycleVoiceHeadBitmap() {
		if (voiceHeadBitmap != null) {
			voiceHeadBitmap.recycle();
			voiceHeadBitmap = null;
		}
	}

	/**
	 * 从指定路径的图片文件中解码出Bitmap
	 * 
	 * @param imagePath
	 *            图片路径
	 * @return 解码后的Bitmap，路径为空时返回null
	 */
	public static Bitmap decodeBitmapFromFile(String imagePath) {
		if (StringUtils2.isEmpty(imagePath)) {
			return null;
		}
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(imagePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return BitmapFactory.decodeStream(inputStream);
	}

	/**
	 * 将Bitmap对象压缩编码生成字符串方便传输和保存
	 * 
	 * @param bitmap
	 *            图片Bitmap
	 * @return 图片Base64编码后的字符串
	 */
	public static String encodeBitmapToBase64(Bitmap bitmap) {

		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// bitmap压缩，尽量使生成字符串小些
		bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
		byte[] byteArray = stream.toByteArray();
		return Base64.encodeToString(byteArray, Base64.DEFAULT);

	}

	/**
	 * 根据字符串反编码出原Bitmap图片(压缩后的)
	 * 
	 * @param base64Str Base64编码的图片字符串
	 * @return 解码后的Bitmap
	 */
	public static Bitmap decodeBitmapFromBase64(String base64Str) {

		byte[] data = Base64.decode(base64Str, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 估算用Base64编码后生成的像素字符串的大小
	 * 
	 * @param base64Str
	 * @return Base64字符串字节数
	 */
	public static Integer calculateBase64Length(String base64Str) {

		// 跳过前22个字符的前缀，定位到“=”的位置
		Integer equalIndex = base64Str.substring(22).indexOf("=");
		// 计算源base64字符串
		String originStr = base64Str.substring(22).indexOf("=") > 0 ? base64Str
				.substring(22).substring(0, equalIndex) : base64Str
				.substring(22);
		// 计算后得到的字节文件大小
		Integer strLength = originStr.length();
		return strLength - (strLength / 8) * 2;
	}

	/**
	 * 将Bitmap压缩后按指定尺寸采样解码
	 * 
	 * @param bitmap
	 *            原图Bitmap
	 * @param reqWidth
	 *            欲求的图片宽(px)
	 * @param reqHeight
	 *            欲求的图片高(px)
	 * @return 采样后的Bitmap
	 */
	public static Bitmap decodeSampledBitmap(Bitmap bitmap, int reqWidth,
			int reqHeight) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		 bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
		byte[] byteArray = stream.toByteArray();
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory
				.decodeByteArray(byteArray, 0, byteArray.length, options);
	}

	/**
	 * 计算图片采样的缩放比尺寸
	 * 
	 * @param options
	 *            BitmapFactory.Options对象
	 * @param reqWidth
	 *            欲求的图片宽(px)
	 * @param reqHeight
	 *            欲求的图片高(px)
	 * @return 图片缩放比例
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

}
