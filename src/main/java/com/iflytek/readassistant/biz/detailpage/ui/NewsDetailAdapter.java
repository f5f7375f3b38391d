/*
 * Multi-type adapter for the news detail screen. It can hold a browser row (type 0), an optional
 * related-news row (type 1) and an ad row (type 2). Each add method first removes any existing
 * item of its type, so there is at most one item per type. The browser item is always inserted at
 * index 0. The delegates read the adsView and browserView fields, so those layouts must be set
 * before their rows are created.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.lormeno.priory.conn.NativeDataRef;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAdapter extends MultiTypeAdapter {
  private static final String TAG = "NewsDetailAdapter";
  FrameLayout adsView;
  FrameLayout browserView;

  public void addAdItem(NativeDataRef nativeDataRef) {
    // Removing before adding keeps exactly one ad item. The new ad is appended after whatever rows
    // already exist.
    removeItemsByType(2);
    this.items.add(new ItemData(2, nativeDataRef));
    notifyDataSetChanged();
  }

  public NewsDetailAdapter(boolean hasRelatedNews, FrameLayout adsView) {
    // Stable ids let the RecyclerView keep views, including the shared browser and ad frames,
    // across notifyDataSetChanged calls.
    setHasStableIds(true);
    this.adsView = adsView;
    registerDelegate(0, new BrowserViewType(this));
    registerDelegate(2, new AdsViewType(this));
    // The related-news delegate is registered only when the flag is true, so addRelatedNewsItem
    // must not be used otherwise.
    if (hasRelatedNews) {
      registerDelegate(1, new RelatedNewsViewType(this));
    }
    setItems(new ArrayList());
  }

  @Override
  public long getItemId(int i) {
    // Position 0 always gets the fixed id 1024 (ViewTypes.HEADER_ITEM_ID), which assumes the
    // browser row is there.
    if (i == 0) {
      return 1024;
    }
    ItemData itemData = this.items.get(i);
    Object data = itemData.getData();
    if (data != null) {
      // Any other row gets its data's hashCode as its id, or the ItemData's own hashCode if the
      // data is null.
      return (long) data.hashCode();
    }
    return (long) itemData.hashCode();
  }

  public void addBrowserItem(FrameLayout frameLayout, BrowserData browserData) {
    this.browserView = frameLayout;
    removeItemsByType(0);
    // Inserting at index 0 keeps the browser above the related-news and ad rows, whatever order
    // they were added in.
    this.items.add(0, new ItemData(0, browserData));
    notifyDataSetChanged();
  }

  public void addRelatedNewsItem(List<CardsInfo> list) {
    removeItemsByType(1);
    this.items.add(new ItemData(1, list));
    notifyDataSetChanged();
  }

}
