/*
 * Singleton holding the four function views of the desktop float: play, add, read clipboard and
 * open broadcast. init builds all four from a context and replaces any earlier set. The getters
 * return null until init has run, and AnimationHelper.playShowHideAnimation uses all four of them.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager;

import android.content.Context;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview.FloatWindowAddView;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview.FloatWindowOpenBroadcastView;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview.FloatWindowPlayView;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview.FloatWindowReadClipView;

public class FloatFunctions {
    private static final String TAG = "FloatFunction";
    private static volatile FloatFunctions instance;
    //播放
    private FloatWindowPlayView playView;
    //添加
    private FloatWindowAddView addView;
    //朗读剪贴板
    private FloatWindowReadClipView readClipView;
    //打开播报
    private FloatWindowOpenBroadcastView openBroadcastView;

    /**
     * Double-checked locking on the volatile instance field.
     */
    public static FloatFunctions getInstance() {
        if (instance == null) {
            synchronized (FloatFunctions.class) {
                if (instance == null) {
                    instance = new FloatFunctions();
                }
            }
        }
        return instance;
    }

    private FloatFunctions() {
    }

    /**
     * Each call creates four new views; references that callers took from earlier calls still
     * point to the old views.
     */
    public void init(Context context) {
        playView = new FloatWindowPlayView(context);
        addView = new FloatWindowAddView(context);
        readClipView = new FloatWindowReadClipView(context);
        openBroadcastView = new FloatWindowOpenBroadcastView(context);
    }

    public FloatWindowPlayView getPlayView() {
        return playView;
    }

    public FloatWindowAddView getAddView() {
        return addView;
    }

    public FloatWindowReadClipView getReadClipView() {
        return readClipView;
    }

    public FloatWindowOpenBroadcastView getOpenBroadcastView() {
        return openBroadcastView;
    }
}
