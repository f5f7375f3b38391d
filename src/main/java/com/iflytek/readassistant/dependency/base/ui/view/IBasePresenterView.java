/*
 * Defines the toast and loading callbacks that BasePresenter forwards to its attached view.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

public interface IBasePresenterView {
	public void showToast(int resId);
	public void showToast(String msg);
	public void showLoading(String msg);
	public void hideLoading();
}
