/*
 * Glide request listener for the thumbnail save started by SaveThumbnailRunnable. It logs success,
 * and on failure it logs the exception and shows a save-failed toast. Both handlers return false,
 * so Glide still passes the outcome on to the target.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

class ThumbnailRequestListener implements RequestListener<String, GlideDrawable> {
  final SaveThumbnailRunnable owner;

  ThumbnailRequestListener(SaveThumbnailRunnable saveThumbnailRunnable) {
    this.owner = saveThumbnailRunnable;
  }

  @Override
  public boolean onException(Exception exception, String str, Target<GlideDrawable> target, boolean z) {
    // The Target is cast to a raw type here only to pass it on to handleException.
    return handleException(exception, str, (Target) target, z);
  }

  @Override
  public boolean onResourceReady(GlideDrawable glideDrawable, String str, Target<GlideDrawable> target, boolean z, boolean z2) {
    return handleResourceReady(glideDrawable, str, target, z, z2);
  }

  public boolean handleException(Exception exception, String str, Target<GlideDrawable> target, boolean z) {
    SdkLog.debugWithThrowable("CommonUtilsJsInterface", "onException()| save pic failed", exception);
    // The toast uses the owning runnable's interface context, so that context must still be valid
    // when the load fails.
    ToastUtils.showToast(this.owner.utils.mContext, "保存失败");
    // Returning false marks the event as not consumed, so Glide also notifies the target's failure
    // handling.
    return false;
  }

  public boolean handleResourceReady(GlideDrawable glideDrawable, String str, Target<GlideDrawable> target, boolean z, boolean z2) {
    SdkLog.debug("CommonUtilsJsInterface", "onResourceReady()| save pic success");
    // Returning false lets Glide deliver the drawable to ThumbnailTarget, which does the actual
    // saving.
    return false;
  }
}
