/*
 * Shows a non-cancelable "opening WeChat" loading dialog and keeps the screen alive only while it
 * is in the foreground. A WXShowListener is attached before the dialog is shown. onStop finishes
 * the screen as soon as it is covered or sent to the background, and a WXCloseEvent from the event
 * bus also closes it. finish dismisses the dialog first whenever it is still showing.
 */
package com.iflytek.readassistant.thirdpartylogin.wxapi;

import android.os.Bundle;

import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.wxapi.WXCloseEvent;
import com.iflytek.ys.core.log.SdkLog;

public class WXLoginActivity extends BaseActivity {
    private static final String TAG = "WXLoginActivity";

    private LoadingDialog loadingDialog;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SdkLog.isDebugEnabled()) {
            SdkLog.debug(TAG, "showLoadingDialog()");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setHintText("正在打开微信");
            loadingDialog.setCancelable(false);
        }
        // Set before show() so that it runs when the dialog appears.
        loadingDialog.setOnShowListener(new WXShowListener(this));
        loadingDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because the screen finishes in onStop, it is gone once another app or activity takes the
        // foreground, and returning never finds it still waiting.
        finish();
    }
    
	@Override
	public void finish() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
            if (SdkLog.isDebugEnabled()) {
                SdkLog.debug(TAG, "hideLoadingDialog()");
            }
            loadingDialog.dismiss();
            loadingDialog = null;
        }
		super.finish();
	}

    @Override
    public void onEventMainThread(EventBaseParam event) {
		// Events of any other type are ignored.
		if(event instanceof WXCloseEvent){
            if(SdkLog.isDebugEnabled()){
                SdkLog.debug(TAG,"receive close event");
            }
			finish() ;
		}
	}
	
}
