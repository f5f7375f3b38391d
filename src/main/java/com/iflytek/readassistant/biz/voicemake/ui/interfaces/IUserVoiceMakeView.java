/*
 * View contract that the voice-making presenter drives: the screen's data is a List of UserVoice,
 * and the callbacks report the outcome of a modification, play-status changes, dialogs and loading
 * state back to the screen.
 */
package com.iflytek.readassistant.biz.voicemake.ui.interfaces;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.presenter.interfaces.IUserVoiceMakePresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

import java.util.List;

/**
 * 声音制作页面
 */

public interface IUserVoiceMakeView extends IPresenterView<IUserVoiceMakePresenter, List<UserVoice>> {

    void pageFinish();

    /**
     * Receives the failure id and description so the view can report why a trained-voice
     * modification failed.
     */
    void modifyTrainVoiceError(final String failId, final String failDesc);

    void modifyTrainVoiceSuccess();

    void refreshTrainVoiceItemPlayStatus(String taskId);

    void refreshTrainVoiceModifyDialog(Bitmap defaultBmp);

    void showPhoneUsedBindDialog(String content);

    void showMoreThanHintDialog();

    void hintLoading();
}
