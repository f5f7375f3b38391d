/*
 * Receives a document opened from another app and forwards it to Home without showing itself. It
 * passes the resolved local file path, or the raw URI string when no path resolves, along with the
 * URI. A null intent or a launch from recent history opens Home with no document instead.
 */
package com.iflytek.readassistant.biz.pluginopen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.novel.doc.DocOpenHelper;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 插件导入
 */
public class DocOpenActivity extends Activity{
	private static final String TAG = "DocOpenActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // The app is initialised before super.onCreate and before any helper below is used.
	    AppLoader.getInstance().initApp();
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent == null){
			startActivity(new Intent(this, Home.class));
			overridePendingTransition(0, 0);
			finish();
			return;
		}
		
		Uri uriData = intent.getData();
		// A launch from history would otherwise resend the old document intent.
		if((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0){
			startActivity(new Intent(this, Home.class));
			overridePendingTransition(0, 0);
			finish();
			return;
		}
		
		final String realFileName = DocOpenHelper.getRealFilePath(DocOpenActivity.this, uriData);
		final String fileUri = (uriData == null ? null : uriData.toString());
		SdkLog.info(TAG, " filePath="+realFileName+ " fileUri="+fileUri);
		Bundle bundle = new Bundle();
		// If no real path resolves, filePath holds the same string as fileUri.
		bundle.putString("filePath", realFileName == null ? fileUri : realFileName);
		bundle.putString("fileUri", fileUri);
		AndroidUtil.gotoActivity(DocOpenActivity.this, Home.class, bundle);
		overridePendingTransition(0, 0);
		finish();
	}
	
}
