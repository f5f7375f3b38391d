package com.iflytek.readassistant.dependency.base.presenter;

/**
 * Presenter接口
 * @param <U> Presenter使用的数据
 * @param <VIEW> 与Presenter对应的View对象
 */
public interface Presenter<U, VIEW> {

	void setModel(U model);

	void setView(VIEW view);

	void onDestroy();

	void detachView();

	/**
	 * In BasePresenter this must be called on the main thread and may return null.
	 */
	VIEW getView();

}
