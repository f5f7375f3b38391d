/*
 * Provides a dialog base that uses the BaseDialog theme by default; the second constructor lets
 * subclasses pass their own theme.
 */
package com.iflytek.readassistant.dependency.dialog.base;

import android.content.Context;

import com.iflytek.readassistant.dependency.R;

/**
 * 默认使用BaseDialog样式的对话框
 */
public abstract class StyledDialog extends AnimatedDialog {

  public StyledDialog(Context context) {
    super(context, R.style.BaseDialog);
  }

  public StyledDialog(Context context, int themeResId) {
    super(context, themeResId);
  }
}
