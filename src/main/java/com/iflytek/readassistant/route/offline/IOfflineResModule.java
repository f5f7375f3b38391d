/*
 * Contract for the offline resource module: a speaker-choice view, a create hook, and opening the
 * voice list.
 */
package com.iflytek.readassistant.route.offline;

import android.content.Context;
import android.view.View;

public interface IOfflineResModule {
    
    public View createOfflineSpeakerChooseView(Context context);
    
    public void handleCreate();
    
    public void startOfflineVoiceListActivity(Context context);
        
}
