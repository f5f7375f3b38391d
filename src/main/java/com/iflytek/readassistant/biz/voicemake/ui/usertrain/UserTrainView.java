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
     *  跳转到超过最大数量的dialog
     */
    void showLimitDialog();

    /**
     * Dialog消失
     */
    void finishDialog();

    /**
     * Declared void, so callers get no list view back; anything it does happens inside the
     * implementation.
     */
    void getListView();

    /**
     * 设置青春版训练入口
     * @param trainingEnabled 青春版训练入口是否可点击
     */
    void setTrainingEnabled(boolean trainingEnabled);
}
