/*
 * Receives media button broadcasts and hands each released key to the HeadsetControlManager
 * singleton. Only ACTION_MEDIA_BUTTON intents are handled, and the KeyEvent extra is cut down to
 * its ACTION_UP half. The hook, play/pause, play and pause keys count as one click, next and
 * previous go to their own handlers, and other key codes are ignored.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 耳机监听器，监听耳机上的点击事件进行相关控制操作
 */
public class MediaButtonReceiver extends BroadcastReceiver {
    private static final String TAG = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(null == intent) {
            return;
        }

        // Runs on every broadcast with a non-null intent, so application setup is done before the
        // manager singleton is touched.
        AppLoader.getInstance().initApp();
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            SdkLog.debug(TAG, "onReceive() receive media button event");
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            SdkLog.debug(TAG, "onReceive() keyEvent = " + keyEvent);
            onMediaButtonEvent(context, keyEvent);
        }
    }

    private void onMediaButtonEvent(Context context, KeyEvent keyEvent) {
        SdkLog.debug(TAG, "onMediaButtonEvent() keyEvent = " + keyEvent);
        // Returns early when the intent has no key event extra.
        if(null == keyEvent) {
            return;
        }
        // Key-down events are dropped, so one physical press makes one call instead of two.
        if(keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return;
        }

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                onMediaClick(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                onMediaNext(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                onMediaPrevious(context);
                break;
        }
    }

    private void onMediaClick(Context context) {
        HeadsetControlManager.getInstance(context).onMediaButtonClick();
    }

    private void onMediaNext(Context context) {
        HeadsetControlManager.getInstance(context).onMediaNext();
    }

    private void onMediaPrevious(Context context) {
        HeadsetControlManager.getInstance(context).onMediaPrev();
    }
}
