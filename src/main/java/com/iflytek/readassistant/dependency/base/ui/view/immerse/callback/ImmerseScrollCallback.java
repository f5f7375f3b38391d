package com.iflytek.readassistant.dependency.base.ui.view.immerse.callback;

/**
 * 沉浸式layout的滚动参考数据源，比如滚动具体距离
 * 
 *
 */
public interface ImmerseScrollCallback {
	
	/**
	 * 设置scroll距离绝对距离
	 * @param dy
	 */
	void setScrollOffset(int dy);
	
	/**
	 * 设置scroll距离到一个对应位置
	 * @param pos
	 */
	void scrollToOffset(int pos);
	
	/**
	 * 获取scroll position时的完分比，算法可以是子类的scroll距离除以标准距离
	 *
	 * @return 取值范围应该为0 ~ 1（0和1都包含）
	 */
	float getScrollRatio(int position);
	
}
