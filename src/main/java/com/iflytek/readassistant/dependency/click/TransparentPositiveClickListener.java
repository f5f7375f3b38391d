/*
 * Forwards taps on the transparent footer's positive button to the footer's callback, which
 * dispatches by view id.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * 设置底部正向点击按钮的事件监听器实现类
 * 
 * <br>
 */
class TransparentPositiveClickListener implements View.OnClickListener {

	final TransparentFooter footer;

	TransparentPositiveClickListener(TransparentFooter footer) {
		this.footer = footer;
	}

  @Override
  public void onClick(View v) {
    footer.callback.onButtonClick(v);
  }
}
