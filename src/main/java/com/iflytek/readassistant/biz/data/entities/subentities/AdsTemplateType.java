/*
 * String codes for ad layout templates, each pairing the image count and position with whether the
 * ad opens a landing page or downloads an app.
 */
package com.iflytek.readassistant.biz.data.entities.subentities;

public class AdsTemplateType {
	// 单图、图片在右、落地页打开
	public static final String ONE_PIC_RIGHT_OPEN_URL = "5";
	// 单图、图片在右、应用下载
	public static final String ONE_PIC_RIGHT_DOWNLOAD_APP = "6";
	// 单图、图片在下、落地页打开
	public static final String ONE_PIC_BIG_OPEN_URL = "7";
	// 单图、图片在下、应用下载
	public static final String ONE_PIC_BIG_DOWNLOAD_APP = "8";
	// 三图、落地页打开
	public static final String THREE_PIC_OPEN_URL = "9";
}
