/*
 * Declares the presenter contract for the user voice library home page, over IVoiceMakeModel and
 * IUserVoiceMakeView, covering UserVoice item actions, creation, picture choice and activity
 * results.
 */
package com.iflytek.readassistant.biz.voicemake.presenter.interfaces;

import android.content.Intent;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.interfaces.IVoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.ui.interfaces.IUserVoiceMakeView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;

/**
 * 用户音库制作首页面的 Presenter
 */
public interface IUserVoiceMakePresenter extends IPresenter<IVoiceMakeModel, IUserVoiceMakeView> {

    void handleCreate();

    void handleItemClick(UserVoice userVoice);

    /**
     * Takes the same four parameters, in the same order, as
     * TrainVoiceModifyDialog.IActionListener.onClickModifyVoice, so that callback's arguments can
     * be forwarded unchanged.
     */
    void handleItemModify(String vcn, String headImgData, String title, boolean needUpdateTitle);

    void handleItemDelete(UserVoice userVoice);

    void handleVoiceMake();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void handleItemPlay(UserVoice userVoice);

    void handleItemChoosePicture();
}
