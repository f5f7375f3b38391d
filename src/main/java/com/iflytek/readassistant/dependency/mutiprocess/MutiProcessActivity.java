/*
 * Retargets the intent it was launched with to MainProcessKeepService, keeping the same action and
 * extras, starts that service, and finishes within onCreate, so it never becomes visible.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 将收到的Intent转交给MainProcessKeepService后立即关闭
 */
public class MutiProcessActivity extends Activity {
    private static final String TAG = "MutiProcessActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkLog.debug(TAG, "onCreate");
        Intent intent = getIntent();
        intent.setClass(this, MainProcessKeepService.class);
        startService(intent);
        finish();
    }
}
