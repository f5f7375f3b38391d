package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;

/**
 * Shares a custom item. Title, link URL, description and image URL are passed through as given, with null
 * for both listeners.
 */
class ShareCustomRunnable implements Runnable {
  final CommonUtilsJsInterface utils;
  final String title;
  final String url;
  final String description;
  final String imageUrl;

  ShareCustomRunnable(CommonUtilsJsInterface commonUtilsJsInterface, String str, String str2, String str3, String str4) {
    this.utils = commonUtilsJsInterface;
    this.title = str;
    this.url = str2;
    this.description = str3;
    this.imageUrl = str4;
  }

  @Override
  public void run() {
    ModuleFactory.getModule(ShareRoute.class).shareCustom(this.utils.mContext, this.title, this.url, this.description, this.imageUrl, null, null);
  }
}
