/*
 * Declares the presenter contract for the page that finishes a head picture change, over
 * IVoiceMakeModel and IVoiceHeadModifyView, reporting either a resulting Bitmap or a cancel.
 */
package com.iflytek.readassistant.biz.voicemake.presenter.interfaces;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.voicemake.model.interfaces.IVoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.ui.interfaces.IVoiceHeadModifyView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;

/**
 * 训练音修改头像完成页面的Presenter
 */
public interface IVoiceHeadModifyPresenter extends IPresenter<IVoiceMakeModel, IVoiceHeadModifyView> {

    void modifySuccess(Bitmap bitmap);

    void modifyCancel();
}
