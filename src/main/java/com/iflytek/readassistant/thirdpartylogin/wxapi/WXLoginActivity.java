package com.iflytek.readassistant.thirdpartylogin.wxapi;

import android.os.Bundle;

import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.business.event.BusinessEvent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.wxapi.WXCloseEvent;

/**
 * This screen only covers the wait while WeChat opens. It closes on a WXCloseEvent or as soon as
 * it is stopped.
 */
public class WXLoginActivity extends BaseActivity {
    private static final String TAG = "WXLoginActivity";

    private LoadingDialog loadingDialog;

    @Override
    protected boolean isSupportSlideFinish() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "showLoadingDialog()");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在打开微信");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setOnShowListener(new WXShowListener(this));
        loadingDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop means that once WeChat comes to the front, this screen and its
        // dialog are gone. Returning to the app therefore never shows a stale loading dialog.
        finish();
    }
    
	@Override
	public void finish() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "hideLoadingDialog()");
            }
            loadingDialog.dismiss();
            loadingDialog = null;
        }
		super.finish();
	}

    @Override
    public void onEventMainThread(BusinessEvent event) {
		// WXCloseEvent is the only event that closes this screen.
		if(event instanceof WXCloseEvent){
            if(Logger.isDebugEnabled()){
                Logger.debug(TAG,"receive close event");
            }
			finish() ;
		}
	}
	
}
