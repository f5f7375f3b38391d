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
     * 关闭页面
     */
    void finishPage();

    /**
     * 隐藏加载状态
     */
    void hideLoading();

    /**
     * 展示定制数量已满的提示
     */
    void showVoiceLimitDialog();

    /**
     * 在修改弹窗中展示信息
     * @param errorCode
     * @param desc
     */
    void showModifyMessage(String errorCode, String desc);

    /**
     * 提示手机号已被绑定
     * @param phone
     */
    void showPhoneBoundDialog(String phone);

    /**
     * 更新列表的主播id
     * @param speakerId
     */
    void setSpeakerId(String speakerId);

    /**
     * 更新头像
     * @param bitmap
     */
    void setPortrait(Bitmap bitmap);

    /**
     * 修改成功后刷新列表
     */
    void onVoiceModified();
}
