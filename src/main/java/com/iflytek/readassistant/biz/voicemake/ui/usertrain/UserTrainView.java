/*
 * View contract for the voice-making home screen, driven by VoiceMakeHomePresenter with no bound
 * data: it refreshes itself, shows and dismisses the password dialog, and sets the voice-lock
 * switch.
 */
package com.iflytek.readassistant.biz.voicemake.ui.usertrain;

import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeHomePresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * 录音列表和详情的view的接口
 *
 */

public interface UserTrainView extends MvpView<VoiceMakeHomePresenter, Void> {
    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 显示输入口令的dialog
     */
    void showPasswordDialog();

    /**
     * Dialog消失
     */
    void finishDialog();

    void getListView();

    /**
     * 设置声音锁开关状态
     * @param on 声音锁是否开启
     */
    void setLockSwitchOn(boolean on);
}
