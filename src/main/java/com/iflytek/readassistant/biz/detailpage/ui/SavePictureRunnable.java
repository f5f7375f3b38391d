/*
 * Main-thread task that calls savePicture on the owning callback's interface with the save path
 * stored there.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

class SavePictureRunnable implements Runnable {
  final SavePicturePermissionCallback callerOwner;

  SavePictureRunnable(SavePicturePermissionCallback savePicturePermissionCallback) {
    this.callerOwner = savePicturePermissionCallback;
  }

  @Override
  public void run() {
    this.callerOwner.utils.savePicture(this.callerOwner.savePath);
  }
}
