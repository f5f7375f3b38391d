package com.iflytek.readassistant.dependency.dialog.base;

import android.content.Context;
import android.view.View;

/**
 * 该类封装了自定义dialog底部布局的抽象类。所有继承于该类的子类，都需要重写邻域UI各个方法
 */
public abstract class DialogFooter {
  /**
   * 自定义dialog的上下文对象
   */
  protected Context context;
  /**
   * 该布局需要实现的点击回调接口
   */
  public FooterClickCallback callback;
  /**
   * 该footer布局的UI对象
   */
  protected View view;

  /**
   * 默认构造器，需要提供UI上下文和回调接口
   * @param context
   * @param callback
   */
  public DialogFooter(Context context, FooterClickCallback callback) {
    // createView runs here, before the subclass constructor and its field initializers. Fields a
    // subclass assigns in createView must have no initializers. createView can use only the
    // context argument, not subclass constructor arguments.
    this.context = context;
    this.callback = callback;
    this.view = createView(context);
  }

  /**
   * 设置底部UI布局的正向文字按钮
   * @param str
   */
  public abstract void setPositiveText(String str);

  /**
   * 设置反向的文字按钮
   * @param str
   */
  public abstract void setNegativeText(String str);

  /**
   * 设置中间的文字按钮
   * @param str
   */
  public abstract void setNeutralText(String str);

  /**
   * 创建该底部布局的视图
   * @param context
   * @return
   */
  protected abstract View createView(Context context);

  /**
   * 设置正向文字按钮的颜色
   * @param resourceColor
   */
  public abstract void setPositiveTextColor(int resourceColor);

  /**
   * 设置反向文字按钮的颜色
   * @param resourceColor
   */
  public abstract void setNegativeTextColor(int resourceColor);

  /**
   * 设置中间文字按钮的颜色
   * @param resourceColor
   */
  public abstract void setNeutralTextColor(int resourceColor);

  /**
   * 获得到该创建的UI布局
   * @return
   */
  public View getView() {
    // Null if createView returned null. ButtonDialog then leaves the footer out.
    return view;
  }
}
