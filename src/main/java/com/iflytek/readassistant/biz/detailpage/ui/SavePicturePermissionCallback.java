/*
 * Permission callback for saving a picture to storage. When permission is granted, it posts a
 * SavePictureRunnable to the main thread, which saves the path given at construction. When
 * permission is denied, it shows a toast saying storage access permission was not obtained.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

class SavePicturePermissionCallback implements PermissionRequest2.PermissionCallback {
  final CommonUtilsJsInterface utils;
  final String savePath;

  SavePicturePermissionCallback(CommonUtilsJsInterface commonUtilsJsInterface, String str) {
    this.utils = commonUtilsJsInterface;
    this.savePath = str;
  }

  @Override
  public void onGranted(List<PermissionState> list) {
    // The save is posted to the main handler rather than run here, so it executes on the main
    // thread whichever thread delivers the grant.
    TaskRunner.getMainHandler().post(new SavePictureRunnable(this));
  }

  @Override
  public void onDenied(List<PermissionState> list, List<PermissionState> list2) {
    ToastUtils.showToast(this.utils.mContext, "未获取到存储访问权限");
  }
}
