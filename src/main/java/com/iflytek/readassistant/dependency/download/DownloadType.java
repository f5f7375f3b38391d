package com.iflytek.readassistant.dependency.download;

/**
 * 下载类型
 *
 */
public interface DownloadType {
	
	/** 离线合成  **/
	public final static int TYPE_OFFLINE_ENGINE = 0;
	/** 升级  ***/	
	public final static int TYPE_VERSION_UPDATE =1;
	/** 小说 章节 **/
	public final static int TYPE_NOVEL_CHAPTER =2;
	/** 小说 全本 **/
	public final static int TYPE_NOVEL_CONTENT =3;
	/** 背景音乐 **/
	public final static int TYPE_BACKGROUND_MUSIC =4;
	/** 图片 **/
	public final static int TYPE_IMAGE =6;
}
