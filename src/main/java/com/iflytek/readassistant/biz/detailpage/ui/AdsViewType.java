/*
 * Adapter delegate for the advertisement row in the news detail list. It does not build its own
 * view. It hands back the FrameLayout that the adapter received in its constructor, so every ad
 * row shares that one instance. Binding logs the ad's image URL and applies the current skin.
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
import com.lormeno.priory.conn.NativeDataRef;

class AdsViewType extends ItemDelegate {
  final NewsDetailAdapter adapter;

  AdsViewType(NewsDetailAdapter newsDetailAdapter) {
    this.adapter = newsDetailAdapter;
  }

  @Override
  protected void bindView(View view, Object obj, ItemData itemData, int i) {
    bindAdView((FrameLayout) view, (NativeDataRef) obj, itemData, i);
  }

  @Override
  protected View createView(Context context, ViewGroup viewGroup) {
    return createAdView(context, viewGroup);
  }

  protected FrameLayout createAdView(Context context, ViewGroup viewGroup) {
    FontLog.debug("TAG", "VIEW_TYPE_ADS");
    // Returns the same adapter-owned FrameLayout on every call, so the ad content must already be
    // placed in it by whoever built the adapter.
    return this.adapter.adsView;
  }

  protected void bindAdView(FrameLayout frameLayout, NativeDataRef nativeDataRef, ItemData itemData, int i) {
    // The bound item data must be a non-null NativeDataRef, because its image URL is read here.
    FontLog.debug("TAG", "nativeDataRef" + nativeDataRef.getImgUrl());
    SkinManagerFactory.createSkinAttrBuilder(frameLayout).applySkin(true);
  }
}
