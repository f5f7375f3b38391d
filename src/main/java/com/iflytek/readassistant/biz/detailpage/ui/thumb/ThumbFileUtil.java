/*
 * Entry points for saving a picture. They check their arguments on the calling thread and hand the
 * actual write to BoundedExecutor. scanMediaFile and formatProgress are small helpers for indexing
 * a saved file and building a progress label.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.StringUtils2;

public class ThumbFileUtil {
	private static final String TAG = "ThumbFileUtil";

	public static void saveBytes(final Context context, byte[] bytes, String dirPath, String fileName) {
		// A null context returns silently, since even a toast needs one. Null data or an empty
		// path or name shows a toast, and nothing is queued.
		if (context == null) {
			return;
		}

		if (bytes == null || StringUtils2.isEmpty(dirPath)|| StringUtils2.isEmpty(fileName)) {
			ToastUtils.showToast(context, "参数为空");
			return;
		}

		BoundedExecutor.EXECUTOR.execute(new SaveBytesRunnable(context, dirPath, fileName, bytes));
	}

	public static void saveBitmap(final Context context, Bitmap bitmap, String dirPath, String fileName) {
		if (context == null) {
			return;
		}
		if (bitmap == null || StringUtils2.isEmpty(dirPath) || StringUtils2.isEmpty(fileName)) {
			ToastUtils.showToast(context, "参数为空");
			return;
		}

		BoundedExecutor.EXECUTOR.execute(new SaveBitmapRunnable(context, bitmap, dirPath, fileName));
	}

	public static void scanMediaFile(Context context, String dirPath, String fileName) {
		String filePath = dirPath + "/" + fileName;
		// 更新文件索引
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
	}

	public static CharSequence formatProgress(int position, int current, int total, String text) {
		// For example, current 3, total 10 and text "pic" give "3/10 pic"; a null text gives "3/10
		// " with the trailing space kept.
		return current + "/" + total + " " + (text == null ? "" : text);
	}
}
