package com.iflytek.readassistant.biz.voicemake.presenter.interfaces;

import android.content.Intent;

import com.iflytek.readassistant.biz.voicemake.model.interfaces.IVoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.ui.interfaces.IVoiceMakeBrowserView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;

/**
 * 音库制作入口的Presenter
 */
public interface IVoiceMakeBrowserPresenter extends IPresenter<IVoiceMakeModel, IVoiceMakeBrowserView> {
    /**
     * 将要开始展示view时调用
     */
    void onCreate(String sessionKey, String sessionData);

    /**
     * 打开音库制作流程等待用户执行相应的动作后，再传回结果的处理
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
