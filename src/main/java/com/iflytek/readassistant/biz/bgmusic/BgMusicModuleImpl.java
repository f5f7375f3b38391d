/*
 * Implements the background music route: each call builds a new BackgroundMusicDialog for the
 * given context and shows it at once.
 */
package com.iflytek.readassistant.biz.bgmusic;

import android.content.Context;

import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicDialog;
import com.iflytek.readassistant.route.bgmusic.BgMusicRoute;

public class BgMusicModuleImpl implements BgMusicRoute {

    @Override
    public void showBgMusicDialog(Context context) {
        BackgroundMusicDialog dialog = new BackgroundMusicDialog(context);
        dialog.show();
    }
}
