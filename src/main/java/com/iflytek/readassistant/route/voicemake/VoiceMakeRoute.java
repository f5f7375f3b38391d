/*
 * Declares setup and the launch of the voice-making page, each needing a Context.
 */
package com.iflytek.readassistant.route.voicemake;

import android.content.Context;

/**
 * 声音制作接口
 *
 */
public interface VoiceMakeRoute {

    public void startVoiceMakeActivity(Context context);

    void init(Context context);
}
