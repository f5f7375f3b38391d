package com.iflytek.readassistant.dependency.base.presenter;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

/**
 * 业务模块Presenter的接口
 * @param <MODEL> Presenter使用的Model
 * @param <VIEW> 与Presenter对应的View
 */
public interface IPresenter<MODEL extends IModel, VIEW extends IPresenterView>
        extends Presenter<MODEL, VIEW> {
}
