/*
 * Declares an audition component that can play or stop a speaker sample, refresh its data and be
 * destroyed. It also declares a nested callback that is told when a speaker's audition is ready
 * and is registered through setAuditionCallback.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/*
发音人试听的协议
 */
public interface SpeakerAuditionContract {

    interface AuditionCallback {

        void onAuditionSpeakerReady(SpeakerInfo speaker);

    }

    void setAuditionCallback(AuditionCallback callback);

    void audition(SpeakerInfo speaker);

    void stopAudition();


    void destroy();

    void refreshData();


}
