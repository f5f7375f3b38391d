package com.iflytek.readassistant.dependency.base.ui;

import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;

/** 
 * <p> 用于承载UI处理的抽象接口，与 {@link Presenter 承载具体模块业务处理的组件}一起实现MVP架构。</p>
 *
 * <p> PRESENTER 使用的 {@link Presenter} 具体类型。</p>
 * <p> DATA 模型层数据的类型。</p>
 * 
 * @see Presenter
 */
public interface MvpView<PRESENTER extends Presenter<? extends ReadyObserver, ? extends MvpView>,
		DATA> {

	/**
	 * 传递Presenter对象。
	 *
	 * @param presenter 设置 {@link Presenter}具体实现类。
	 */
	void setPresenter2(PRESENTER presenter);

	/**
	 * 用于显示一般的字符串。
	 *
	 * @param text 显示字符串。
	 */
	void showText(String text);

	/**
	 * 用于显示对应资源ID的字符串。
	 *
	 * @param text 显示字符串的资源ID。
	 */
	void showTextRes(int text);

	/**
	 * 用于展示模型层数据。
	 *
	 * @param data 模型层数据。
	 */
	void showData(DATA data);

	/**
	 * 用于显示异常。
	 *
	 * @param error 异常错误信息。
	 */
	void showError2(String error);

	/**
	 * 用于显示带标题的字符串。
	 * @param title 标题。
	 * @param errorContent 显示的字符串。
	 */
	void showTitledText(String title, String errorContent);
}
