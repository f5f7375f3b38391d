/*
 * Shows the login-expired toast, reaching the application context through the chain of owners back
 * to the app held by AccountListener.
 */
package com.iflytek.readassistant;

import android.widget.Toast;

class ExpiredToastRunnable implements Runnable {
    final ExpiredLoginCallback owner;

    ExpiredToastRunnable(ExpiredLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.app.getApplicationContext(), "您的登录状态已过期，请重新登录", Toast.LENGTH_SHORT).show();
    }
}
