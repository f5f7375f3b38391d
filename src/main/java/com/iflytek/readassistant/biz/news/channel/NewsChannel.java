/*
 * Interface for a news channel model that is also a ReadyObserver. NewsModuleImpl calls
 * initChannel and checks isIniting before starting a second init. loadNews takes a pull type and
 * banner slots and reports a BookDetailInfo through its callback.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.PullType;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

public interface NewsChannel extends ReadyObserver {
  
  void loadNews(PullType pullType, List<BannerSlot> imageSlotList, ResultCallback<BookDetailInfo> loadCallback);
  
  void initChannel(ResultCallback<BookDetailInfo> loadCallback);
  
  boolean isIniting();

  boolean isLoading();
  
  List<CardsInfo> getItems();
  
  void reset();
}
