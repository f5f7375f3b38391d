/*
 * Base for presenter-bound views: it only stores the presenter passed to setPresenter, for
 * subclasses to use.
 */
package com.iflytek.readassistant.dependency.base.ui;

/**
 * {@link IPresenterView} 的基础实现：保存Presenter，其余方法由子类实现。
 */
public abstract class BasePresenterView<PRESENTER, DATA> implements IPresenterView<PRESENTER, DATA> {

    protected PRESENTER mPresenter;

    @Override
    public void setPresenter(PRESENTER presenter) {
        mPresenter = presenter;
    }
}
