/*
 * Abstract base for MVP views that keeps the presenter handed over through setPresenter2 in a
 * protected field and leaves every other MvpView method to subclasses.
 */
package com.iflytek.readassistant.dependency.base.ui;

import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;

/** 
 * 用于提供 {@link MvpView}接口的基础实现。 <br>
 * 
 */
public abstract class BaseMvpView<PRESENTER extends Presenter<? extends ReadyObserver,
		? extends MvpView>, DATA> implements MvpView<PRESENTER, DATA> {

	protected PRESENTER presenter;

	@Override
	public void setPresenter2(PRESENTER presenter) {
		this.presenter = presenter;
	}

}
