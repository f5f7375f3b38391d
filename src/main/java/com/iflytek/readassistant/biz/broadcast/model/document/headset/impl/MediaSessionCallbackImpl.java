/*
 * Session callback for the SDK 21 watcher that turns key releases from media-button intents into
 * HeadsetControlManager calls, getting the manager through the owning watcher's context. Play,
 * pause, play-pause and headset-hook keys all map to one click action, while next and previous
 * each get their own action.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.impl;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.ys.core.log.SdkLog;

/**
 * MediaSessionCallback类的实现
 */
class MediaSessionCallbackImpl extends MediaSession.Callback {
    
    final MediaButtonWatcherImplApi21 owner;
    
    MediaSessionCallbackImpl(MediaButtonWatcherImplApi21 owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        String action = mediaButtonIntent.getAction();
        SdkLog.debug(MediaButtonWatcherImplApi21.TAG, "onMediaButtonEvent() action = " + action);
        // Intents with any other action go back to the default MediaSession.Callback handling.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            SdkLog.debug(MediaButtonWatcherImplApi21.TAG,
                    "onMediaButtonEvent() not media button event, return");
            return super.onMediaButtonEvent(mediaButtonIntent);
        }
        KeyEvent keyEvent = (KeyEvent) mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        SdkLog.debug(MediaButtonWatcherImplApi21.TAG,
                "onMediaButtonEvent() keyEvent = " + keyEvent);
        // Only a present key event with ACTION_UP is acted on, so one press fires once; key-down
        // events and intents without a key event fall through to the default handling.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            switch (keyEvent.getKeyCode()) {
                
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    HeadsetControlManager.getInstance(owner.context).onMediaButtonClick();
                    break;
                
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    HeadsetControlManager.getInstance(owner.context).onMediaNext();
                    break;
                
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    HeadsetControlManager.getInstance(owner.context).onMediaPrev();
                    break;
            }
            // Every released key counts as handled, including codes the switch ignores, which then
            // do nothing.
            return true;
        }
        return super.onMediaButtonEvent(mediaButtonIntent);
    }
}
