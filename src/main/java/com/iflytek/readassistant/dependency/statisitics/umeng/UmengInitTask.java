/*
 * Runnable run on the background handler. It sets the SDK log flag from LogConfig, initializes
 * UMConfigure for the phone device type with the channel string, and enables encryption. It then
 * notifies the callback, if one was given.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.constants.LogConfig;
import com.umeng.commonsdk.UMConfigure;

final class UmengInitTask implements Runnable {

  final Context context;
  final UmengInitHelper.InitCallback callback;

  UmengInitTask(Context context, UmengInitHelper.InitCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void run() {
    UMConfigure.setLogEnabled(LogConfig.LOG_ENABLED);
    UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "77010010",
        UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
    UMConfigure.setEncryptEnabled(true);
    // The callback is optional and runs only after initialization and the encryption setting have
    // both completed.
    if (callback != null) {
      callback.onComplete();
    }
  }
}
