/*
 * Holds the four float window views (play, add, read-clip, open-broadcast) in one lazily created
 * singleton. init creates all four from a context, and the getters hand them to callers such as
 * AnimatorHelper. Each getter returns null until init has run. A second init replaces the views
 * with new instances, so references taken earlier no longer match what the getters return.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager;

import android.content.Context;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview.FloatWindowAddView;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview.FloatWindowOpenBroadcastView;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview.FloatWindowPlayView;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview.FloatWindowReadClipView;

public class FloatFunction {

    private static final String TAG = "FloatFunction";
    private static volatile FloatFunction mInstance;

    private FloatWindowPlayView mPlayView;
    private FloatWindowAddView mAddView;
    private FloatWindowReadClipView mReadClipView;
    private FloatWindowOpenBroadcastView mOpenView;

    public static FloatFunction getInstance() {
        if (mInstance == null) {
            synchronized (FloatFunction.class) {
                if (mInstance == null) {
                    mInstance = new FloatFunction();
                }
            }
        }
        return mInstance;
    }

    private FloatFunction() {
    }

    /**
     * Builds the views with the given context; the views keep it for as long as they live.
     */
    public void init(Context context) {
        mPlayView = new FloatWindowPlayView(context);
        mAddView = new FloatWindowAddView(context);
        mReadClipView = new FloatWindowReadClipView(context);
        mOpenView = new FloatWindowOpenBroadcastView(context);
    }

    public FloatWindowPlayView getPlayView() {
        return mPlayView;
    }

    public FloatWindowAddView getAddView() {
        return mAddView;
    }

    public FloatWindowReadClipView getReadClipView() {
        return mReadClipView;
    }

    public FloatWindowOpenBroadcastView getOpenView() {
        return mOpenView;
    }


}
