/*
 * Adapter delegate for the browser row, which is always at position 0 of the news detail list. It
 * returns the FrameLayout that the adapter stored in addBrowserItem rather than creating a view.
 * Binding only logs and re-applies the skin, so the browser content itself is never touched here.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.ys.common.font.util.FontLog;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

class BrowserViewType extends ItemDelegate {
  final NewsDetailAdapter adapter;

  BrowserViewType(NewsDetailAdapter newsDetailAdapter) {
    this.adapter = newsDetailAdapter;
  }

  @Override
  public void bindView(View view, Object obj, ItemData itemData, int i) {
    bindBrowserView((FrameLayout) view, (BrowserData) obj, itemData, i);
  }

  @Override
  public View createView(Context context, ViewGroup viewGroup) {
    return createBrowserView(context, viewGroup);
  }

  public FrameLayout createBrowserView(Context context, ViewGroup viewGroup) {
    // This field is only set by addBrowserItem, so the browser row can be created only after that
    // call has stored the layout.
    return this.adapter.browserView;
  }

  public void bindBrowserView(FrameLayout frameLayout, BrowserData browserData, ItemData itemData, int i) {
    FontLog.debug("NewsDetailAdapter", "VIEW_TYPE_BROWSER ");
    // Binding re-applies the skin each time the row is rebound, so a skin change reaches the
    // embedded browser frame.
    SkinManagerFactory.createSkinAttrBuilder(frameLayout).applySkin(true);
  }
}
