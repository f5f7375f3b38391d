/*
 * Glide target that writes a loaded image into the app's thumb subdirectory. GIFs are saved as
 * their raw bytes and bitmaps as JPG files. After either save, it schedules a media scan of the
 * file.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbFileUtil;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;

class ThumbnailTarget extends SimpleTarget {
  final SaveThumbnailRunnable owner;

  ThumbnailTarget(SaveThumbnailRunnable saveThumbnailRunnable) {
    this.owner = saveThumbnailRunnable;
  }

  @Override
  public void onResourceReady(Object obj, GlideAnimation glideAnimation) {
    saveDrawable((GlideDrawable) obj, glideAnimation);
  }

  public void saveDrawable(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
    // Every save goes to the same app subdirectory, and only the file name changes between saves.
    String appSubDir = EnvironmentInfo.getAppSubDir("thumb");
    // The file name is the current time in milliseconds plus an extension, so a GIF loaded at time
    // 123456 becomes 123456.gif.
    String valueOf = String.valueOf(System.currentTimeMillis());
    // GifDrawable data is written unchanged, so any animation is kept.
    if (glideDrawable instanceof GifDrawable) {
      valueOf = valueOf + ".gif";
      ThumbFileUtil.saveBytes(this.owner.utils.mContext, ((GifDrawable) glideDrawable).getData(), appSubDir, valueOf);
    } else if (glideDrawable instanceof GlideBitmapDrawable) {
      valueOf = valueOf + ".jpg";
      ThumbFileUtil.saveBitmap(this.owner.utils.mContext, ((GlideBitmapDrawable) glideDrawable).getBitmap(), appSubDir, valueOf);
    }
    // The scan is delayed by 1000 ms and runs on the main handler, after the save call has been
    // issued.
    TaskRunner.getMainHandler().postDelayed(new ThumbnailSaveRunnable(this, appSubDir, valueOf), 1000);
  }
}
