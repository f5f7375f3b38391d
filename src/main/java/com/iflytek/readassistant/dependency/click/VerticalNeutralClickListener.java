/*
 * Passes each click, with the clicked view, to the footer's callback, which is read at click time
 * so it may be set after construction.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * 设置竖排底部中间按钮的事件监听器实现类
 */
class VerticalNeutralClickListener implements View.OnClickListener {

	final VerticalThinFooter footer;

	VerticalNeutralClickListener(VerticalThinFooter footer) {
		this.footer = footer;
	}

	@Override
	public void onClick(View v) {
		footer.callback.onButtonClick(v);
	}
}
