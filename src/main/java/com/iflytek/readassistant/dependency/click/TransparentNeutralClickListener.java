/*
 * Forwards taps on the transparent footer's neutral button to the footer's callback, which
 * dispatches by view id.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * 中间按钮的点击实现监听器类
 * 
 * <br>
 */
class TransparentNeutralClickListener implements View.OnClickListener {

	final TransparentFooter footer;

  TransparentNeutralClickListener(TransparentFooter footer) {
    this.footer = footer;
  }

  @Override
  public void onClick(View v) {
    footer.callback.onButtonClick(v);
  }
}
