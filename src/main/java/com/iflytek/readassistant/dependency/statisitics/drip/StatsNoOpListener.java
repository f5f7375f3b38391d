/*
 * Upload callback given to StatsLogger.init. It ignores setChannel and start and always reports
 * itself ready.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import com.iflytek.statssdk.listener.UploadCallback;

final class StatsNoOpListener implements UploadCallback {

  @Override
  public void setChannel(String s) {

  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void start() {

  }
}
