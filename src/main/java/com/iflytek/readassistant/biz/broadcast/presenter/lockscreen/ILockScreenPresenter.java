/*
 * Presenter contract for the lock screen, observed through ReadyObserver. Each startListening
 * should be balanced by a later stopListening.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 锁屏presenter接口
 */
public interface ILockScreenPresenter extends Presenter<ReadyObserver, com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenView> {

    void startListening();
	void stopListening();
}
