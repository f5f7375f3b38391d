package com.iflytek.readassistant.biz.broadcast.model.voice;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * Receives speaker-request outcomes for UserVoiceManager. Every path clears the manager's
 * requesting flag so the next requestVoices can go out, and only a result also passes the list to
 * save, where an empty list changes nothing.
 */
class UserVoiceResultCallback implements ResultCallback2<List<UserVoice>> {
    final UserVoiceManager manager;
    
    UserVoiceResultCallback(UserVoiceManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onResult(List<UserVoice> userVoiceList, long id) {
        SdkLog.debug(UserVoiceManager.TAG, "onResult()| userVoiceList= " + userVoiceList);
        manager.requesting = false;
        manager.save(userVoiceList);
    }
    
    @Override
    public void onError(String errorCode, String errorDesc, long id) {
        SdkLog.debug(UserVoiceManager.TAG,
                "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        // Errors leave the cached speaker list as it was.
        manager.requesting = false;
    }
    
    @Override
    public void onCancel(long id) {
        manager.requesting = false;
    }
}
