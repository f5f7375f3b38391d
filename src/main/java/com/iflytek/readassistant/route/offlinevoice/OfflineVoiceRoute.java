/*
 * Declares entry points for offline speakers: a list page, an embeddable chooser view and a
 * creation hook.
 */
package com.iflytek.readassistant.route.offlinevoice;

import android.content.Context;
import android.view.View;

/**
 * 离线发音人接口
 *
 */
public interface OfflineVoiceRoute {

    //跳转到离线发音人列表页面
    void startOfflineVoiceListActivity(Context context);

    //获取离线发音人选择界面
    View createOfflineSpeakerChooseView(Context context);

    void handleCreate();
}
