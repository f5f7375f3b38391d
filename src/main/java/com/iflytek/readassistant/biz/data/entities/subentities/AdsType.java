/*
 * String codes for an ad's action: open a landing page or download an app.
 */
package com.iflytek.readassistant.biz.data.entities.subentities;

public class AdsType {
	// 落地页打开
	public static final String OPEN_URL = "1";
	// 下载应用
	public static final String DOWNLOAD_APP = "2";
}
