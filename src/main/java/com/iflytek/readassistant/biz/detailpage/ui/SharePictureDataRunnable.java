/*
 * Shares a picture through the share module. It shares by URL when picUrl is present, and
 * otherwise falls back to sharing the raw pictureData. Both share calls pass null for the two
 * trailing arguments.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.ys.core.util.common.StringUtils;

class SharePictureDataRunnable implements Runnable {
  final CommonUtilsJsInterface utils;
  final String picUrl;
  final String pictureData;

  SharePictureDataRunnable(CommonUtilsJsInterface commonUtilsJsInterface, String str, String str2) {
    this.utils = commonUtilsJsInterface;
    this.picUrl = str;
    this.pictureData = str2;
  }

  @Override
  public void run() {
    // An empty or null URL selects the data path. Only this path records the FT09014 op event
    // before sharing.
    if (StringUtils.isEmpty(this.picUrl)) {
      DataStatisticsHelper.recordOpEvent("FT09014");
      ModuleFactory.getModule(ShareRoute.class).sharePictureData(this.utils.mContext, this.pictureData, null, null);
      return;
    }
    // With a URL present, pictureData is ignored.
    ModuleFactory.getModule(ShareRoute.class).sharePicture(this.utils.mContext, this.picUrl, null, null);
  }
}
