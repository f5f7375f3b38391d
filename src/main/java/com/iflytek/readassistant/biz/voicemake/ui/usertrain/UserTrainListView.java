package com.iflytek.readassistant.biz.voicemake.ui.usertrain;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeTrainPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

import java.util.List;

/**
 * 录音列表和详情的view的接口
 *
 */

public interface UserTrainListView extends MvpView<VoiceMakeTrainPresenter, List<UserVoice>> {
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
     * 更新作者的信息
     * @param name
     * @param desc
     */
    void showVoiceInfo(String name, String desc);

    /**
     * 更新训练的数量
     * @param desc
     */
    void showHint(String desc);

    /**
     * 更新训练文案
     * @param title
     */
    void showTitle(String title);

    /**
     * 更新头像
     * @param bitmap
     */
    void setPortrait(Bitmap bitmap);

    /**
     * Same void signature as in UserTrainView. Unlike the other train views, this view's data type
     * is List<UserVoice> rather than Void.
     */
    void getListView();
}
