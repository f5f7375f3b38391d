package com.iflytek.readassistant.route.bgmusic;

import android.content.Context;

/**
 * The interface Bg music module.
 * 播放页配乐功能对外接口
 */
public interface IBgMusicModule {
	/**
	 * 显示选择配乐弹窗
	 * @param context the context
	 */
	void showBgMusicDialog(Context context);
}
