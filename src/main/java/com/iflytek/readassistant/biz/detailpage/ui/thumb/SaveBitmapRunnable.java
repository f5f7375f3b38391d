/*
 * Background task that writes a bitmap into a directory and reports the result to the user with a
 * toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.iflytek.ys.core.bitmap.BitmapUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

final class SaveBitmapRunnable implements Runnable {

	final Context context;
	final Bitmap bitmap;
	final String dirPath;
	final String fileName;

	SaveBitmapRunnable(Context context, Bitmap bitmap, String dirPath, String fileName) {
		this.context = context;
		this.bitmap = bitmap;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		try {
			String sdState = Environment.getExternalStorageState();
			// The write happens only when external storage is mounted and the app holds storage
			// permission; otherwise only a toast is shown.
			if (Environment.MEDIA_MOUNTED.equals(sdState) && FileUtils.hasStoragePermission(context)) {
				BitmapUtils.saveBitmap(bitmap, dirPath, fileName, true, false);
				ToastUtils.showToast(context, "已保存到SD卡ReadAssistant/thumb文件夹下");
			} else {
				ToastUtils.showToast(context, "外存无法访问");
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable("ThumbFileUtil", "", e);
			ToastUtils.showToast(context, "保存失败");
		}
	}
}
