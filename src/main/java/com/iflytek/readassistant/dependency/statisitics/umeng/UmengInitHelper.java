/*
 * Posts Umeng initialization to the shared background handler, so it runs off the calling thread.
 * The callback then fires on that background thread.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

import android.content.Context;

import com.iflytek.ys.core.thread.TaskRunner;

public class UmengInitHelper {

  public interface InitCallback {
    void onComplete();
  }

  public static void initUmeng(Context context, InitCallback callback) {
    TaskRunner.getBackgroundHandler().post(new UmengInitTask(context, callback));
  }
}
