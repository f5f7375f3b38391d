package com.lormeno.priory.audio;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands frame callbacks to the main thread, so listeners never run in the read loop.
 */
final class FrameDispatcher {
  private final Handler handler = new Handler(Looper.getMainLooper());

  void post(Runnable runnable) {
    handler.post(runnable);
  }
}
