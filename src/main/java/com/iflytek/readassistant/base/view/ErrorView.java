/*
 * Status view that switches between a loading state, with a spinning icon, and an error state in
 * which a click retries. It inflates one layout into itself, caches the child views, and builds
 * one endless rotation that each showLoading call reuses. Both show methods make the whole view
 * visible and toggle which inner container is shown. The setters change the title, icon, message
 * and loading background, and each returns the view so calls can be chained.
 */
package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 加载失败提示，自定义View
 * @see #showLoading()
 * @see #showError(OnClickListener)
 */
public class ErrorView extends FrameLayout {

  private View loadingView;
  private ImageView loadingIcon;
  private TextView titleText;
  private View errorContainer;
  private ImageView errorIcon;
  private TextView messageText;

  /**
   * Built once in the constructor and started on loadingIcon by every showLoading call.
   */
  private Animation rotateAnimation;
  
  public ErrorView(Context context) {
    this(context, null);
  }

  public ErrorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Passing this as the root attaches the inflated views as children of this FrameLayout, so the
    // findViewById calls below resolve against them.
    LayoutInflater.from(context).inflate(R.layout.common_layout_error_view, this);
    
    loadingView = findViewById(R.id.loading_container);
    loadingIcon = (ImageView) findViewById(R.id.loading_icon);
    titleText = (TextView) findViewById(R.id.title_text);
    errorContainer = findViewById(R.id.error_container);
    errorIcon = (ImageView) findViewById(R.id.error_icon);
    messageText = (TextView) findViewById(R.id.message_text);

    //旋转动画
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    // Each full turn about the icon's centre takes 800 ms. A repeat count of -1 (INFINITE) keeps
    // it turning, and the linear interpolator keeps the speed steady.
    rotateAnimation.setDuration(800);
    rotateAnimation.setRepeatCount(-1);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    this.rotateAnimation = rotateAnimation;
  }

  /**
   * 显示加载中状态，会清除click事件
   * @see #showError(OnClickListener)
   * @see #setTitle(String)
   */
  public final void showLoading() {
    setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.VISIBLE);
    errorContainer.setVisibility(View.GONE);
    // Removes the retry listener so a tap during loading does nothing.
    setOnClickListener(null);
    loadingIcon.startAnimation(rotateAnimation);
  }

  /**
   * 显示加载失败状态
   * @param onRetryListener 重试事件监听器
   * @see #showLoading()
   * @see #setIcon(int)
   * @see #setMessage(String)
   * @see #setDefaultMessage()
   */
  public final void showError(OnClickListener onRetryListener) {
    setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
    errorContainer.setVisibility(View.VISIBLE);
    // The listener is set on the whole view, so a tap anywhere on it triggers a retry. With a null
    // listener, taps do nothing.
    setOnClickListener(onRetryListener);
  }
  
  /**
   * 设置loading blur遮罩
   * @return ErrorView本身，用于链式调用
   */
  public final ErrorView setLoadingBackground() {
    // Gives the loading container the blur drawable so the content behind it is masked. The error
    // container is left as it is.
    loadingView.setBackgroundResource(R.drawable.common_app_background_blur);
    return this;
  }

  /**
   * 设置标题
   * @param title 标题
   * @return ErrorView本身，用于链式调用
   */
  public final ErrorView setTitle(String title) {
    titleText.setText(title);
    return this;
  }
  
  /**
   * 设置图标
   * @param icon 图标id
   * @return ErrorView本身，用于链式调用
   */
  public final ErrorView setIcon(int icon) {
    errorIcon.setImageResource(icon);
    return this;
  }
  
  /**
   * 设置默认文案提示
   * @return ErrorView本身，用于链式调用
   */
  public final ErrorView setDefaultMessage() {
    messageText.setText(R.string.common_error_default_message_text);
    return this;
  }
  
  /**
   * 设置文案提示
   * @param message 提示文案
   * @return ErrorView本身，用于链式调用
   */
  public final ErrorView setMessage(String message) {
    messageText.setText(message);
    return this;
  }

}
