/*
 * Starts an image load for the stored URL. The result is handed to ThumbnailTarget for saving, and
 * ThumbnailRequestListener handles logging and the failure toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.ys.common.glidewrapper.ImageLoader;

class SaveThumbnailRunnable implements Runnable {
  final CommonUtilsJsInterface utils;
  final String url;

  SaveThumbnailRunnable(CommonUtilsJsInterface commonUtilsJsInterface, String str) {
    this.utils = commonUtilsJsInterface;
    this.url = str;
  }

  @Override
  public void run() {
    // DiskCacheStrategy.SOURCE caches the original downloaded data, which keeps GIFs intact for
    // saving as bytes.
    ImageLoader.with(this.utils.mContext).load(this.url)
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .listener(new ThumbnailRequestListener(this))
        .into(new ThumbnailTarget(this));
  }
}
