/*
 * Contract through which the home screen hands its lifecycle stages, new intents, key and touch
 * events and title clicks to an implementer, which must provide all eleven callbacks.
 */
package com.iflytek.readassistant.biz.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Home页面事件回调
 */
public interface IHomeEventCallback {

    public abstract void onHomeCreate(Bundle savedInstanceState);

    public abstract void onHomeStart();

    public abstract void onHomeOnResume();

    public abstract void onHomePause();

    public abstract void onHomeStop();

    public abstract void onHomeDestory();

    public abstract void onHomeNewIntent(Intent intent);

    public abstract boolean onKeyUp(int keyCode, KeyEvent event);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract boolean dispatchTouchEvent(MotionEvent ev);

    public abstract void onHomeTitleClick(final int index);
}
