/*
 * Delayed main-thread task that asks ThumbFileUtil to scan the saved thumbnail file, so media
 * listings can pick it up.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbFileUtil;

class ThumbnailSaveRunnable implements Runnable {
  final ThumbnailTarget owner;
  final String dirPath;
  final String fileName;

  ThumbnailSaveRunnable(ThumbnailTarget thumbnailTarget, String str, String str2) {
    this.owner = thumbnailTarget;
    this.dirPath = str;
    this.fileName = str2;
  }

  @Override
  public void run() {
    // Reaches the context through the target's owning runnable and its interface.
    ThumbFileUtil.scanMediaFile(this.owner.owner.utils.mContext, this.dirPath, this.fileName);
  }
}
