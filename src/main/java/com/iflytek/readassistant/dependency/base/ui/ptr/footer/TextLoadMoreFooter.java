/*
 * Single-text footer whose state methods write fixed text and swap the click listener, so only the
 * idle and error states react to taps; the Bundle extras are never read. Taps reach the frame
 * stored by setPtrFrame, which must be set before a click can load more.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.LoadMoreView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 纯文本的加载更多footer组件
 */
public class TextLoadMoreFooter extends FrameLayout implements LoadMoreView{

  private TextView textView;
  /**
   * Package-private so the text click listeners can read it; null until setPtrFrame is called.
   */
  PtrFrameLayout ptrFrame;

  /**
   * Built in code, with no layout file: one centered text fills the width at a height from UIUtil.dip2px
   * with 80.0.
   */
  public TextLoadMoreFooter(@NonNull Context context) {
    super(context);

      textView = new TextView(context);
      textView.setGravity(Gravity.CENTER);
      textView.setTextColor(getResources().getColor(R.color.ra_color_content));
      textView.setTextSize(18);
      textView.setBackgroundColor(getResources().getColor(R.color.ra_color_divider_light));
      addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              UIUtil.dip2px(context, 80.0)));
  }

  @Override
  public void setPtrFrame(PtrFrameLayout ptrFrame) {
    this.ptrFrame = ptrFrame;
  }

  @Override
  public void showIdle(Bundle extras) {
    textView.setText("点击加载更多");
    textView.setOnClickListener(new TextFooterRefreshListener(this));
  }

  @Override
  public void showLoading(Bundle extras) {
    textView.setText("正在加载...");
    // Clearing the listener means a tap while loading starts no further load.
    textView.setOnClickListener(null);
  }

  @Override
  public void showError(Bundle extras) {
    textView.setText("加载失败，点击重试");
    textView.setOnClickListener(new TextFooterRetryListener(this));
  }

  @Override
  public void showNoMore(Bundle extras) {
    textView.setText("没有更多了");
    textView.setOnClickListener(null);
  }

  @Override
  public void setStatus(int status, Bundle extras) {
    // Only clears the listener; the text from the last show call stays, so the footer stops
    // reacting to taps.
    textView.setOnClickListener(null);
  }
}
