/*
 * Forwards every connectivity-change broadcast to the CrashUploadManager passed in. The receiver
 * does not look at the connection state itself; that is left to handleNetworkConnected.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Starts an upload round when the device gets a connection.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final CrashUploadManager owner;

    NetworkChangeReceiver(CrashUploadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or a broadcast with any other action, is dropped here.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            owner.handleNetworkConnected();
        }
    }
}
