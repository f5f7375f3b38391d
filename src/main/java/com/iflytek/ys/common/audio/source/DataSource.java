package com.iflytek.ys.common.audio.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 数据源
 */
public interface DataSource {

	/** 
	 * 获得数据源描述
	 */
	String getDescription();
	
	/** 
	 * 设置data source 到 MediaPlayer中
	 */
	void setupPlayer(Context context, MediaPlayer player) throws IOException;

}
