/*
 * Relays one startActivityForResult call. On its first resume it reads an action, a URI string and
 * a request code from its own launching Intent and starts an Intent built from them. When the
 * result arrives, it posts the result as an ActivityResultEvent on the EXTERNAL event bus and
 * finishes. Callers therefore receive the result through the bus rather than through their own
 * onActivityResult.
 */
package com.iflytek.readassistant.biz.common.activityresult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

public class NoViewForResultActivity extends BaseActivity {
    private static final String TAG = "NoViewForResultActivity";
    private static final String KEY_LAUNCHED = "launched";
    private static final String KEY_REQUEST_CODE = "request_code";
    private int requestCode;
    /**
     * Saved and restored together with requestCode, so an instance recreated while the target is
     * open does not launch the target again.
     */
    private boolean launched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkLog.info(TAG, "NoViewForResultActivity onCreate");
        if (savedInstanceState != null) {
            launched = savedInstanceState.getBoolean(KEY_LAUNCHED);
            requestCode = savedInstanceState.getInt(KEY_REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LAUNCHED, launched);
        outState.putInt(KEY_REQUEST_CODE, requestCode);
    }

    /**
     * The launch happens here rather than in onCreate, and only on the first resume; later resumes
     * do not start the intent again.
     */
    @Override
    protected void onResume() {
        SdkLog.info(TAG, "NoViewForResultActivity onResume");
        super.onResume();
        // If the intent or its extras are missing, the activity stays open and does nothing,
        // because it only finishes from onActivityResult.
        if (launched || getIntent() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String action = bundle.getString(ActivityResultExtras.EXTRA_ACTION);
        String uriString = bundle.getString(ActivityResultExtras.EXTRA_URI);
        requestCode = bundle.getInt(ActivityResultExtras.EXTRA_REQUEST_CODE);
        // Set before starting the target, so the resume that follows the target's return, or a
        // recreation, skips this block.
        launched = true;
        startActivityForResult(new Intent(action, Uri.parse(uriString)), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with a different request code is not posted, but the activity still finishes.
        if (requestCode == this.requestCode) {
            ActivityResultEvent event = new ActivityResultEvent(requestCode, resultCode, data);
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(event);
        }
        finish();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
