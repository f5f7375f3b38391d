/*
 * Receives an incoming Intent and finishes in every path. If the activity was started from the
 * recent-tasks list, it opens Home. Otherwise it logs the Intent's URI and passes it to usage
 * tracking.
 */
package com.iflytek.readassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.common.base.utils.Logger;
import com.iflytek.readassistant.business.usage.UsageTracker;
import com.iflytek.readassistant.ui.main.Home;

/**
 * 应用处理第三方调起协议的页面。
 *
 */
public final class ProtocolHandleActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // A relaunch from the recent-tasks list carries the original Intent again, so its URI is
        // not tracked a second time and Home opens instead.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            //从最近任务列表启动时，直接启动Home
            startActivity(new Intent(this, Home.class));
            finish();
            return;
        }

        Uri uri = getIntent().getData();
        Logger.debug("ProtocolHandleActivity", "onCreate() uri = " + uri);

        if (uri != null) {
            UsageTracker.track(uri.toString());
        }

        finish();
    }
}
