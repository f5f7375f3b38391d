/*
 * Keeps the view passed to setView and forwards toast and loading requests to it, skipping them
 * while the view is null.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

public class BasePresenter<T extends IBasePresenterView>{

	public T mView;
	
	public void setView(T view){
		mView = view;
	}
	
	public void showToast(String message) {
		if (mView != null) {
			mView.showToast(message);
		}
		
	}
	
	protected void showToast(int resId) {
		if (mView != null) {
			mView.showToast(resId);
		}
	}
	
	protected void showLoading(String message) {
		if (mView != null) {
			mView.showLoading(message);
		}
	}
	
	public void hideLoading() {
		if (mView != null) {
			mView.hideLoading();
		}
	}
	
	/**
	 * view销毁时
	 * 需要将presenter内的view置空
	 */
	public void destroy() {
		// Clearing the reference makes any later forwarded call do nothing.
		mView = null;
	}
}
