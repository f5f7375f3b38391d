/*
 * Declares a single call that shows the background music dialog.
 */
package com.iflytek.readassistant.route.bgmusic;

import android.content.Context;

/**
 * 背景音乐相关功能
 *
 */
public interface BgMusicRoute {


    public void showBgMusicDialog(Context context);



}
