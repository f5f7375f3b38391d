package com.iflytek.readassistant.dependency.dialog.base;

import android.view.View;

/**
 * 底部布局点击的回调
 * 
 * <br>
 */
public interface FooterClickCallback {
  /**
   * 点击了底部布局中的按钮，并回调给上级
   * @param v 点击的按钮布局
   */
  void onButtonClick(View v);
}
