/*
 * Holds the model and view for a presenter. The show helpers pass messages to the bound view and
 * do nothing while no view is attached, as after detachView or onDestroy.
 */
package com.iflytek.readassistant.dependency.base.presenter;

import android.os.Looper;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

public abstract class BasePresenter<MODEL extends ReadyObserver,
		VIEW extends MvpView> implements Presenter<MODEL, VIEW> {
	// Presenter使用的数据
	public MODEL model;
	// Presenter操作的View对象
	public VIEW view;

	public BasePresenter() {
		// init runs inside the superclass constructor, before any subclass field initializers, so
		// overrides must not rely on subclass fields.
		init();
	}

	protected void init() {

	}

	public void setModel(MODEL model) {
		this.model = model;
	}

	@Override
	public void setView(VIEW view) {
		this.view = view;
	}

	@Override
	public void detachView() {
		view = null;
	}

	@Override
	public void onDestroy() {
		detachView();
	}

	public void showError(String errorInfo) {
		if (view != null) {
			view.showError2(errorInfo);
		}
	}

	public void showText(String text) {
		if (view != null) {
			view.showText(text);
		}
	}

	public void showTextRes(int resId) {
		if (view != null) {
			view.showTextRes(resId);
		}
	}

	protected void checkMainThread() {
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new RuntimeException("SHOULD ONLY be called in main thread");
		}
	}

	// 未绑定View时使用的默认View
	protected VIEW defaultView;

	protected VIEW createView() {
		return null;
	}

	/**
	 * Only on the main thread. Returns the bound view, or else a default view that createView
	 * makes once and that is then kept; that default stays null unless a subclass overrides
	 * createView.
	 */
	public final VIEW obtainView() {
		checkMainThread();
		if (view != null) {
			return view;
		}
		if (defaultView == null) {
			defaultView = createView();
		}
		return defaultView;
	}

	@Override
	public VIEW getView() {
		return obtainView();
	}

	protected void showDialog(String title, String message){
		if (view != null) {
			view.showTitledText(title, message);
		}
	}

}
