/*
 * Forwards taps on the transparent footer's negative image to the footer's callback, which
 * dispatches by view id.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * 关于底部反向按钮的监听器实现类
 * 
 * <br>
 */
class TransparentNegativeClickListener implements View.OnClickListener {

	final TransparentFooter footer;

  TransparentNegativeClickListener(TransparentFooter footer) {
    this.footer = footer;
  }

  @Override
  public void onClick(View v) {
    footer.callback.onButtonClick(v);
  }
}
