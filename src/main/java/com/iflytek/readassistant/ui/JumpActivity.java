/*
 * Opens the Home activity in a new task, bringing it to the front if it already exists, and then
 * closes itself.
 */
package com.iflytek.readassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.ui.common.ActivityHelper;
import com.iflytek.readassistant.ui.main.Home;

/**
 * 跳转页面。
 *
 */
public final class JumpActivity extends Activity {

    /**
     * Home is started before finish() is called, so the jump is already requested by the time this
     * activity closes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setup(this);

        // 构造最终的目标页面
        Intent homeIntent = new Intent(this, Home.class);
        //FLAG_ACTIVITY_NEW_TASK：在新的Task中启动Activity
        //FLAG_ACTIVITY_BROUGHT_TO_FRONT：Activity已存在时将其带到前台
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // 首先跳转至最终的目标页面
        startActivity(homeIntent);

        // 再关闭JumpActivity
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
