/*
 * Runnable posted to the main handler that reports a successful scale application to the wrapped
 * callback, if there is one.
 */
package com.iflytek.readassistant.dependency.font;

class ApplySuccessTask implements Runnable {
    final FontModeHelper.FontApplyCallback listener;

    ApplySuccessTask(FontModeHelper.FontApplyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.callback != null) {
            listener.callback.onSuccess();
        }
    }
}
