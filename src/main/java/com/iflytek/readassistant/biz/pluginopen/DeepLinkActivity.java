/*
 * Handles a deep-link URI without showing any screen of its own. It reads the action, ttsContent
 * and contentType query parameters and acts on them, makes sure the background keep-alive service
 * is running, and finishes within onCreate. Action 1 stops reading and needs no content. Actions 0
 * and 3 need non-empty content: 0 plays it through ReadContentHelper, and 3 opens the copy-read
 * dialog on Android Q and later. A missing URI or any other action does nothing beyond the service
 * check.
 */
package com.iflytek.readassistant.biz.pluginopen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.mutiprocess.BackgroundKeepService;
import com.iflytek.readassistant.dependency.mutiprocess.KeepAliveUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

public class DeepLinkActivity extends BaseActivity {
    private static final String TAG = "DeepLinkActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置导航栏颜色为背景色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from Lollipop on, hence the version check.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
        }
        SdkLog.info(TAG, "onCreate");
        handleIntent(getIntent());
        // Runs whether or not the link was acted on, so every deep link also starts the service if
        // it is not already running.
        if (!KeepAliveUtils.isServiceRunning(this, BackgroundKeepService.class.getName())) {
            KeepAliveUtils.startKeepService(this);
        }
        finish();
    }

    private void handleIntent(final Intent intent) {
        if (null == intent || null == intent.getData()) {
            return;
        }
        String action = intent.getData().getQueryParameter("action");
        final String contentStr = intent.getData().getQueryParameter("ttsContent");
        String contentType = intent.getData().getQueryParameter("contentType");
        SdkLog.info(TAG, "onReceive action=" + action + " contentType=" + contentType + " contentStr=" + contentStr);
        // Stop is checked before the content check, so a link with action=1 and no ttsContent
        // still stops reading.
        if (String.valueOf(1).equals(action)) {
            DocumentManager.getInstance().stopReading();
            return;
        }

        // Any action other than stop ends here when ttsContent is missing or empty.
        if (StringUtils2.isEmpty((CharSequence) contentStr)) {
            return;
        }

        if (String.valueOf(0).equals(action)) {
            ReadContentHelper.playContentByFlag(contentStr, contentType);
        } else if (String.valueOf(3).equals(action)) {
            // On versions below Q the request is only logged and nothing is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ReadContentHelper.showCopyReadDialog(this, contentStr);
            } else {
                SdkLog.info(TAG, "onReceive SDK_INT < limit");
            }
        }
    }

    /**
     * These overrides turn off content under the status bar, the overlay, the status-bar config
     * and swipe-back for this short-lived activity.
     */
    @Override
    protected boolean isContentOverStatusBar() {
        return false;
    }

    @Override
    protected boolean isOverlayEnabled() {
        return false;
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return ReadConfig.newBuilder()
                .setLevel(0)
                .setEnabled(false)
                .setDebug(false)
                .build();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
