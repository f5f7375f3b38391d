package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;

/**
 * Shares a custom item. Title, content, link and image URL are passed through as given, with null
 * for both listeners.
 */
class ShareCustomRunnable implements Runnable {
  final CommonUtilsJsInterface utils;
  final String title;
  final String content;
  final String link;
  final String imageUrl;

  ShareCustomRunnable(CommonUtilsJsInterface commonUtilsJsInterface, String str, String str2, String str3, String str4) {
    this.utils = commonUtilsJsInterface;
    this.title = str;
    this.content = str2;
    this.link = str3;
    this.imageUrl = str4;
  }

  @Override
  public void run() {
    ModuleFactory.getModule(ShareRoute.class).shareCustom(this.utils.mContext, this.title, this.content, this.link, this.imageUrl, null, null);
  }
}
