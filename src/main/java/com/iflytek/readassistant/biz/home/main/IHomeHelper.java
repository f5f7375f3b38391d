package com.iflytek.readassistant.biz.home.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 首页工具，需要与Activity的生命周期对齐
 */
public interface IHomeHelper {
    
    /**
     * 完成{@link Activity#onCreate(android.os.Bundle)}方法
     * @param savedInstanceState
     */
    void onCreate(Bundle savedInstanceState);
    
    /**
     * 完成{@link Activity#onNewIntent(android.content.Intent)}方法
     * @param intent
     */
    void onNewIntent(Intent intent);
    
    /**
     * 完成{@link Activity#onResume()}方法
     */
    void onResume();
    
    /**
     * 完成{@link Activity#onStart()}方法
     */
    void onStart();
    
    /**
     * 完成{@link Activity#onPause()}方法
     */
    void onPause();
    
    /**
     * 完成{@link Activity#onStop()}方法
     */
    void onStop();
    
    /**
     * 完成{@link Activity#onDestroy()}方法
     */
    void onDestroy();
    

    /**
     * 完成{@link Activity#onKeyDown(int, KeyEvent)}方法
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * 完成{@link Activity#onKeyUp(int, KeyEvent)}方法
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * 完成{@link Activity#onTouchEvent(MotionEvent)}方法
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * 选中指定标签
     */
    void selectTab(int position);
}
