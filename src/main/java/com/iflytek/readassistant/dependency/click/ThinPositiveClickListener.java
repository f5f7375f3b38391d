/*
 * Sends clicks on the thin footer's positive button to the footer's callback for dispatch by view
 * id.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * 设置底部正向点击按钮的事件监听器实现类
 * 
 * <br>
 */
class ThinPositiveClickListener implements View.OnClickListener {

	final ThinFooter footer;

	ThinPositiveClickListener(ThinFooter footer) {
		this.footer = footer;
	}

  @Override
  public void onClick(View v) {
    footer.callback.onButtonClick(v);
  }
}
