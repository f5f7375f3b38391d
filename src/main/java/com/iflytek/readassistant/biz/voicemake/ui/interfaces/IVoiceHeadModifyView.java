/*
 * View contract for changing a voice's head picture, driven by IVoiceHeadModifyPresenter, which
 * only shows or hides a loading dialog.
 */
package com.iflytek.readassistant.biz.voicemake.ui.interfaces;

import com.iflytek.readassistant.biz.voicemake.presenter.interfaces.IVoiceHeadModifyPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

public interface IVoiceHeadModifyView extends IPresenterView<IVoiceHeadModifyPresenter, Void> {

    void showLoadingDialog();

    void hideLoadingDialog();
}
