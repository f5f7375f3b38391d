/*
 * View contract for the voice lock screen, paired with IUserVoiceLockPresenter and carrying no
 * data; the presenter drives the dialogs and the switch state through it.
 */
package com.iflytek.readassistant.biz.voicemake.ui.interfaces;

import com.iflytek.readassistant.biz.voicemake.presenter.interfaces.IUserVoiceLockPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

public interface IUserVoiceLockView extends IPresenterView<IUserVoiceLockPresenter, Void> {

    void showPasswordDiag();

    void showConfirmDiag();

    void showSuccessDiag();

    void showFaileDiag();

    void refreshSwitch(boolean isOpen);
}
