/*
 * Base class for a settings row. Its constructor stores the context and resources and then calls
 * the abstract initView, so a subclass builds its layout while the base constructor is still
 * running. Because of that order, subclass field initializers have not yet run when initView
 * executes, so initView must not depend on them. By default a row has no divider to hide and a top
 * margin of 0.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 
 * 公用设置项
 * 
 */
public abstract class AbsSettingItemView extends FrameLayout {

	protected Context context;
	protected Resources resources;
	
	/**
	 * Filled in by subclasses; CommonSettingView sets it from getItemType during initView.
	 */
	protected SettingType itemType;
	
	public AbsSettingItemView(Context context) {
		this(context, null);
	}
	
	public AbsSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Resources are captured before initView so that subclass layout code can use them;
		// CustomServiceSettingView reads a dimension from them.
		this.resources = getResources();
		initView(context);
	}

	/**
	 * 初始化布局
	 * 
	 * @param context
	 */
	protected abstract void initView(Context context);

	/**
	 * 隐藏分割线
	 */
	public void hideDivider() {
	}
	
	/**
	 * 获取自定义的顶边距
	 * @return 顶边距，默认为0
	 */
	public int getTopMargin() {
		// 0 means no extra gap. OtherSetActivity adds a margin and hides the previous row's
		// divider only for values above 0.
		return 0;
	}
	
	protected abstract SettingType getItemType();
	
	
}
