/*
 * Runs on the main thread after ClipboardHandler's delay. It checks the shared static
 * CopyReadPrefs.copyReadEnabled flag, and when the flag is set it opens CopyReadDialogActivity
 * with the copied text. The flag is always true after a run, so a false value suppresses only one
 * dialog.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;
import com.iflytek.ys.core.log.SdkLog;

class ClipboardReadTask implements Runnable {
	
	final ClipboardHandler clipboardHandler;
	final String content;
	
    ClipboardReadTask(ClipboardHandler clipboardHandler, String content) {
    	this.clipboardHandler = clipboardHandler;
    	this.content = content;
	}

	@Override
	public void run() {
		// 标志为false时本次不弹出，并恢复为true
		if (!CopyReadPrefs.copyReadEnabled) {
			SdkLog.debug("ClipboardHandler", "startReadDialog but flag is false");
			CopyReadPrefs.copyReadEnabled = true;
			return;
		}
		
		CopyReadPrefs.copyReadEnabled = true;
		SdkLog.debug("ClipboardHandler", "startCopyReadDialog()");
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				CopyReadDialogActivity.class);
		// NEW_TASK is needed because the start comes from a context that may not be an activity;
		// CLEAR_TOP reuses an existing dialog activity in that task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The action and extra key are the same strings as ClipboardHandler.ACTION_CLIPBOARD_NAME
		// and CLIPBOARD_INFO_KEY.
		intent.setAction("action_clipboard");
		intent.putExtra("clipboard_info", content);
		
		clipboardHandler.getContext().startActivity(intent);
	}
	
}
