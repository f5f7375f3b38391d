package com.iflytek.readassistant.biz.channel.local.quicksidebar.listener;

/**
 * 快速侧边栏触摸监听接口
 */
public interface OnQuickSideBarTouchListener {

	/**
	 * 字母改变
	 * @param letter 字母
	 * @param position 位置
	 * @param y 坐标y值
	 */
	public void onLetterChanged(String letter, int position, int y);

	/**
	 * 是否正在触摸
	 * @param isTouch true.触摸 false.抬起
	 */
	public void onLetterTouching(boolean isTouch);

}
