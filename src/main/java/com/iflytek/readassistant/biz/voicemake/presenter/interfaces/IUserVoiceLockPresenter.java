/*
 * Declares the presenter contract that pairs IVoiceLockModel with IUserVoiceLockView: state
 * queries for the lock and the first password, switching the lock on or off, and refreshing the
 * current state.
 */
package com.iflytek.readassistant.biz.voicemake.presenter.interfaces;

import com.iflytek.readassistant.biz.voicemake.model.interfaces.IVoiceLockModel;
import com.iflytek.readassistant.biz.voicemake.ui.interfaces.IUserVoiceLockView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;

/**
 *  用户锁号，解锁的Presenter
 */
public interface IUserVoiceLockPresenter extends IPresenter<IVoiceLockModel, IUserVoiceLockView> {


    boolean isFirstSetPassword();

    boolean isLockOpen();

    void handleVoiceLockToOn();

    void handleVoiceLockToOff();

    void refreshCurretState();

    void handleVoiceLock();

    void handleFirstVoiceLock();

}
