/*
 * Opens the Weibo article screen for one fixed column after initialising the app, then finishes
 * without showing itself. A null intent or a launch from recent history goes to Home instead.
 * Nothing from the incoming intent is passed on.
 */
package com.iflytek.readassistant.biz.pluginopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.column.ui.weibo.WeiboArticleActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;

/**
 * 外链到微博
 */
public class WeiboOpenActivity extends Activity{
	private static final String TAG = "WeiboOpenActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppLoader.getInstance().initApp();
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if(intent == null){
			startActivity(new Intent(this, Home.class));
			overridePendingTransition(0, 0);
			finish();
			return;
		}

		if((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0){
			startActivity(new Intent(this, Home.class));
			overridePendingTransition(0, 0);
			finish();
			return;
		}

		Bundle bundle = new Bundle();
		ColumnInfo columnId = new ColumnInfo();
		// Only the column id is set. The rest of the ColumnInfo keeps its defaults.
		columnId.setColumnId("200006");
		bundle.putSerializable("EXTRA_WEIBO_NEWS_INFO", columnId);

		AndroidUtil.gotoActivity(this, WeiboArticleActivity.class, bundle);
		overridePendingTransition(0, 0);
		finish();
	}

}
