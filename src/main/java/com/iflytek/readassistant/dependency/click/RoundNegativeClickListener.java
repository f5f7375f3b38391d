/*
 * Passes clicks on the round footer's negative button to the footer's callback, which chooses the
 * handler by the view's id.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * 关于底部反向按钮的监听器实现类
 * 
 * <br>
 */
class RoundNegativeClickListener implements View.OnClickListener {

  /**
   * 按钮弹框布局的封装对象
   */
  final RoundFooter footer;

  RoundNegativeClickListener(RoundFooter footer) {
    this.footer = footer;
  }

  @Override
  public void onClick(View v) {
    footer.callback.onButtonClick(v);
  }
}
