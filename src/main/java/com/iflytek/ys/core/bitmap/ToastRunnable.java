/*
 * Carries the arguments of a toast request so that a call made off the main thread can be replayed
 * there through ToastUtils.showToastSafe.
 */
package com.iflytek.ys.core.bitmap;

import android.content.Context;

final class ToastRunnable implements Runnable {
    final Context context;
    final String text;
    final boolean longDuration;

    ToastRunnable(Context context, String text, boolean longDuration) {
        this.context = context;
        this.text = text;
        this.longDuration = longDuration;
    }

    @Override
    public void run() {
        ToastUtils.showToastSafe(context, text, longDuration);
    }
}
