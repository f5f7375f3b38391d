/*
 * Like IFlytekAdsProvider: FileProvider unchanged, under its own class name.
 */
package com.iflytek.readassistant.biz.ads.model;

import android.support.v4.content.FileProvider;

public class TencentAdsProvider extends FileProvider {

}
