/*
 * Trampoline activity with no layout that hands the data URI of its launching Intent to
 * ProtocolHandlerFactory.handleUrl and then finishes straight away, so it never stays on the back
 * stack. When it is reopened from the recent-tasks list, it skips the URI and opens Home instead.
 * That way an old protocol action is not run a second time.
 */
package com.iflytek.readassistant.biz.actionprotocol.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 开启协议处理页面
 *
 */
public final class ProtocolHandleActivity extends Activity {

	private static final String TAG = "ProtocolHandleActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}

		// The bitwise AND is nonzero only when the history flag is set among the Intent's flags.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
			// 从最近任务中重新打开时，直接进入主界面
			startActivity(new Intent(ProtocolHandleActivity.this,
					Home.class));
			finish();
			return;
		}

		Uri uri = getIntent().getData(); // getIntent().getData() 表示获取 Intent
										 // 的 dataString 数据并解析成 Uri 对象
		SdkLog.debug(TAG, "onCreate() uri = " + uri);

		// A missing data URI is not treated as an error; the activity just closes without
		// dispatching anything.
		if (uri != null) {
			ProtocolHandlerFactory.handleUrl(uri.toString()); // 解析
		}

		// 业务处理完成，关闭自己
		finish();
	}

}
