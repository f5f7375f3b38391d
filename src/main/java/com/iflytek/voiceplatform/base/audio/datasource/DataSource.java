package com.iflytek.voiceplatform.base.audio.datasource;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 数据源，基本操作接口
 */
public interface DataSource {

	/**
	 * 设置数据源
	 *
	 * @param context 用户上下文
	 * @param mp 播放器
	 * @throws IOException 可能会抛出异常，失败的时候
	 */
	void setDataSource(Context context, MediaPlayer mp) throws IOException;

	/**
	 * 描述一下当前的数据源，用于调试、错误上报等
	 * @return 描述字符串
	 */
	String describe();
}
