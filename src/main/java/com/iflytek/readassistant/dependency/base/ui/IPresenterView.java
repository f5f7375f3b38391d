package com.iflytek.readassistant.dependency.base.ui;

/**
 * 与 {@link com.iflytek.readassistant.dependency.base.presenter.IPresenter} 对应的View接口
 * @param <PRESENTER> View使用的Presenter
 * @param <DATA> View展示的数据
 */
public interface IPresenterView<PRESENTER, DATA> {

    void setPresenter(PRESENTER presenter);

    void showLoading(String content);

    void showContent(DATA data);

    void showError(String errorCode, String errorDesc);

    void showToast(int resId);

    void showToast(String msg);
}
