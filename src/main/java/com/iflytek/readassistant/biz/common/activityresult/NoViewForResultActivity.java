package com.iflytek.readassistant.biz.common.activityresult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Starts the intent described by its extras for a result, posts a matching result as
 * ActivityResultEvent on the EXTERNAL bus, then always finishes.
 */
public class NoViewForResultActivity extends BaseActivity {
    private static final String TAG = "NoViewForResultActivity";
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkLog.info(TAG, "NoViewForResultActivity onCreate");
    }

    /**
     * The launch happens here rather than in onCreate, so each resume starts the intent from the
     * extras again.
     */
    @Override
    protected void onResume() {
        SdkLog.info(TAG, "NoViewForResultActivity onResume");
        super.onResume();
        if (getIntent() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Extras must hold the action, the URI and the request code under the ActivityResultExtras
        // keys. A missing request code reads as 0, and a null URI string makes Uri.parse throw.
        String action = bundle.getString(ActivityResultExtras.EXTRA_ACTION);
        String uriString = bundle.getString(ActivityResultExtras.EXTRA_URI);
        requestCode = bundle.getInt(ActivityResultExtras.EXTRA_REQUEST_CODE);
        startActivityForResult(new Intent(action, Uri.parse(uriString)), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the stored request code is reposted, but any result ends this activity.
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
