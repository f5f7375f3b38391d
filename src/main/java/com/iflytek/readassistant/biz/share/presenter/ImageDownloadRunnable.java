/*
 * Runs on the main thread after storage permission is granted and starts the cover download for
 * the custom share. With external storage mounted, it queues the loading indicator and loads the
 * url as a bitmap into a CustomImageTarget. Otherwise it shows the storage and download errors and
 * shares with the bundled app logo.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 图片下载任务
 */
class ImageDownloadRunnable implements Runnable {
    ImageDownloadRunnable(CustomPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Posted rather than called, so the loading indicator shows from the main thread queue
            // after this run returns.
            TaskRunner.getMainHandler().post(new ShowLoadingRunnable(this));
            ImageLoader.with(callback.presenter.context)
                    .load(callback.url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new CustomImageTarget(this));
        } else {
            // SD卡不可用
            callback.presenter.showError2("SD卡不可用");
            callback.presenter.showError2("图片下载失败");
            Bitmap defaultCover = BitmapFactory.decodeResource(callback.presenter.context.getResources(),
                    R.drawable.ra_ic_app_logo_for_share);
            callback.presenter.model.shareWebPage(callback.presenter.context, callback.shareData,
                    callback.title, callback.linkUrl, callback.summary, defaultCover);
            defaultCover.recycle();
        }
    }

    final CustomPermissionCallback callback;
}
