package com.iflytek.readassistant.biz.voicemake.ui.usertrain;

import com.iflytek.readassistant.biz.voicemake.contract.VoiceHeadPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * 录音列表和详情的view的接口
 *
 */

public interface UserTrainEditView extends MvpView<VoiceHeadPresenter, Void> {
    /**
     * This view exposes only showing and dismissing the loading dialog and carries no data (Void).
     */
    void showLoading();

    void hideLoading();
}
