/*
 * Listens for headset and media keys on SDK 21 and above through a MediaSession. initialize only
 * stores the context. start builds the session, sends button broadcasts to MediaButtonReceiver,
 * attaches a MediaSessionCallbackImpl that reads this object's context, marks the session playing
 * and activates it. stop deactivates and releases the session, so initialize must come before
 * start, and each stop undoes one start.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.impl;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.SystemClock;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.MediaButtonReceiver;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.watcher.MediaButtonWatcher;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * api 21以上mediaButton监听类，基于MediaSession实现
 */
@TargetApi(21)
class MediaButtonWatcherImplApi21 implements MediaButtonWatcher {
    /**
     * 日志标记
     */
    public static final String TAG = "MediaButtonWatcherImplApi21";
    
    /**
     * Package-private so MediaSessionCallbackImpl can pass it to HeadsetControlManager; it is set
     * by initialize and read when start builds the session.
     */
    Context context;
    /**
     * Null before start and after stop; stop checks it, so a stop without a start, or a second
     * stop, does nothing.
     */
    private MediaSession mediaSession;
    
    @Override
    public void initialize(Context context) {
        this.context = context;
    }
    
    public void start() {
        
        String sessionTag = TAG;
        mediaSession = new MediaSession(context, sessionTag);
        
        // 由session处理mediaButton事件
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);
        
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(new ComponentName(context, MediaButtonReceiver.class));
        // Request code 0 and no flags; the intent names MediaButtonReceiver explicitly by
        // component.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        mediaSession.setMediaButtonReceiver(pIntent);
        
        // 设置session的回调，用于接收mediaButton事件
        MediaSession.Callback callback = new MediaSessionCallbackImpl(this);
        mediaSession.setCallback(callback);
        
        // API-21以上显式设置播放状态
        if (shouldSetPlayState()) {
            // 设置为正在播放状态
            int state = PlaybackState.STATE_PLAYING;
            // Playing state at position 0 with playback speed 0, stamped with the current
            // elapsedRealtime clock.
            PlaybackState playbackState = new PlaybackState.Builder().setState(state,
                    0L,
                    0f,
                    SystemClock.elapsedRealtime()).build();
            
            mediaSession.setPlaybackState(playbackState);
        }
        
        // 激活mediaSession
        mediaSession.setActive(true);
    }
    
    /**
     * Logs, then re-checks the same SDK threshold of 21 that the factory uses to pick this class.
     */
    private boolean shouldSetPlayState() {
        SdkLog.debug(TAG, "needSetPlayState()");
        return EnvironmentInfo.getSdkVersion() >= 21;
    }
    
    @Override
    public void stop() {
        if (mediaSession != null) {
            // 停止监听时，将session设置为失活状态并释放
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
    }
}
