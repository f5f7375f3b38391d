/*
 * Holds a dialog's button row: the constructor stores the context and container before calling
 * bindView, so the subclass can use both while building the row.
 */
package com.iflytek.readassistant.dependency.dialog.abs;

import android.content.Context;
import android.view.View;

/**
 * 底部button区域
 */
public abstract class AbsFooterView {
	protected Context mContext;
	protected View mRoot;
	/**
	 * Set to the composing dialog; AbsComposeDialog passes itself and dispatches onClickFooterView
	 * by the clicked view's id.
	 */
	public IFooterViewContainer mContainer;
	
	public AbsFooterView(Context context, IFooterViewContainer container){
		mContext = context;
		mContainer = container;
		mRoot = bindView(context);
	}

	public View getView() {
		return mRoot;
	}
	
	/**
	 * 绑定足部View
	 * @param context
	 * @return 
	 */
	protected abstract View bindView(Context context);
	
	/**
	 * 设置肯定按钮文本
	 * @param text
	 */
	public abstract void setPositiveButton(String text);
	
	/**
	 * 设置否定按钮文本
	 * @param text
	 */
	public abstract void setNegativeButton(String text);
	
	/**
	 * 设置中等按钮文本
	 * @param text
	 */
	public abstract void setNeutralButton(String text);
	
	public abstract void setPositiveTextColor(int resId);

	public abstract void setNegativeTextColor(int resId);

	public abstract void setNeutralTextColor(int resId);
}
