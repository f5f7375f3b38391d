/*
 * Callback for a tap on a speaker row's action button, receiving that row's speaker, which may be
 * null.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public interface SpeakerClickListener {

    void onSpeakerClick(SpeakerInfo speakerInfo);

}
