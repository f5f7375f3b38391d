/*
 * Passes clicks on the round footer's positive button to the footer's callback, which chooses the
 * handler by the view's id.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * 设置底部正向点击按钮的事件监听器实现类
 * 
 * <br>
 */
class RoundPositiveClickListener implements View.OnClickListener {

  /**
   * 按钮弹框布局的封装对象
   */
  final RoundFooter footer;

  RoundPositiveClickListener(RoundFooter footer) {
    this.footer = footer;
  }

  @Override
  public void onClick(View v) {
    footer.callback.onButtonClick(v);
  }
}
