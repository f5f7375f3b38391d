/*
 * Runnable that downloads the picture at the presenter's url as a bitmap and hands it to
 * PictureLoadTarget. It does this only while external storage is mounted; otherwise it shows
 * "SD卡不可用" and reports error code "-1".
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.os.Environment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 分享图片任务
 */
class SharePictureTask implements Runnable {

	final PicturePermissionCallback presenter;

	SharePictureTask(PicturePermissionCallback presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			//异步加载图片
			TaskRunner.getMainHandler().post(new HideProgressTask(this));
			// DiskCacheStrategy.SOURCE makes Glide cache the downloaded source data rather than
			// the transformed result.
			ImageLoader.with(presenter.presenter.context).load(presenter.url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new PictureLoadTarget(this));
		} else {
			presenter.presenter.showError("SD卡不可用");
			ShareListeners.notifyShareError(presenter.presenter.shareListener, presenter.shareData, "-1", "SD卡不可用");
		}
	}

}
