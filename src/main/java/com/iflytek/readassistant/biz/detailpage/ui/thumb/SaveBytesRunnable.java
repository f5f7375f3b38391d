/*
 * Background task that writes raw bytes, such as GIF data, to a file and reports the result to the
 * user with a toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.os.Environment;

import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;

final class SaveBytesRunnable implements Runnable {

	final Context context;
	final String dirPath;
	final String fileName;
	final byte[] data;

	SaveBytesRunnable(Context context, String dirPath, String fileName, byte[] data) {
		this.context = context;
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			String sdState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(sdState) && FileUtils.hasStoragePermission(context) ) {
				File dirFile=new File(dirPath);
				// The directory and any missing parents are created first, so the write to dirPath
				// + "/" + fileName has a folder to land in.
				if(!dirFile.exists()){
					dirFile.mkdirs();
				}
				FileUtils.writeBytes(dirPath + "/" + fileName, data, true, false);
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
