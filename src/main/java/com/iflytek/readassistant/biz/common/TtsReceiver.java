/*
 * Handles the START_TTS broadcast from senders whose "from" extra appears in
 * CommonConstants.PACKAGE_NAMES, acting on the action extra: 1 stops the document player, 0 plays
 * the given text, and 3 opens the copy-and-read dialog. The app is initialised on every delivery
 * before any check is made. Broadcasts with another action, an unlisted sender or an unknown
 * action code are dropped.
 */
package com.iflytek.readassistant.biz.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.common.constant.CommonConstants;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.dependency.mutiprocess.BackgroundKeepService;
import com.iflytek.readassistant.dependency.mutiprocess.KeepAliveUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

public class TtsReceiver extends BroadcastReceiver {

    public static final String TAG = "TtsReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Initialising first lets the helpers below work even when this broadcast is what started
        // the process.
        AppLoader.getInstance().initApp();

        if (intent != null) {
            String action = intent.getAction();
            if (!"app.custom.permission.START_TTS".equalsIgnoreCase(action)) {
                return;
            }

            String from = intent.getStringExtra("from");
            // The sender's self-reported name must exactly equal one of the listed package names.
            boolean isWhite = false;
            for (String pkgName : CommonConstants.PACKAGE_NAMES) {
                if (TextUtils.equals(from, pkgName)) {
                    isWhite = true;
                    break;
                }
            }
            if (!isWhite) {
                return;
            }

            // Missing extras default to 0, so an intent without an action extra is treated as a
            // play request.
            int action_type = intent.getIntExtra("action", 0);
            String ttsContent = intent.getStringExtra("ttsContent");
            int contentType = intent.getIntExtra("contentType", 0);
            int version = intent.getIntExtra("version", 0);
            SdkLog.info(TAG, "onReceive ttsContent=" + ttsContent + " contentType=" + contentType + " action=" +action_type
                    + " version=" + version);

            // 停止朗读
            if (action_type == 1) {
                DocumentManager.getInstance().stop();
            }
            // 开始朗读
            else if (action_type == 0) {
                if (TextUtils.isEmpty(ttsContent)) {
                    return;
                }

                // A version of 0 means the sender supplied none, so the installed input method's
                // versionCode is used instead; if that package is not installed, the 0 stays.
                if(version == 0){
                    try {
                        PackageInfo info = context.getPackageManager().getPackageInfo("com.iflytek.inputmethod",256);
                        version = (info==null)?version:info.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // Below 9588 the user is told the reading will appear in the notification bar; for
                // example, 9500 shows the toast and 9588 does not. Playback starts either way.
                if(version < 9588){
                    ToastUtils.showToastSafe(ReadAssistantApp.getAppContext(),"请稍候，朗读时会出现在通知栏",true);
                }
                ReadContentHelper.playContentByType(ttsContent,contentType);
            }
            //复制并朗读
            else if (action_type == 3){
                // Before Android 10 (Q), the dialog opens only together with starting the
                // keep-alive service, and not at all when that service is already running; the
                // version is not checked on this path.
                int apiVersion = Build.VERSION.SDK_INT;
                if(apiVersion < Build.VERSION_CODES.Q){
                    SdkLog.info(TAG, "onReceive SDK_INT < limit");
                    if(!KeepAliveUtils.isServiceRunning(context, BackgroundKeepService.class.getName()))
                    {
                        KeepAliveUtils.startKeepService(context);
                        ReadContentHelper.showCopyReadDialog(context,ttsContent);
                    }
                }else{
                    //输入法版本低于9472时不处理
                    if(version < 9472){
                        SdkLog.info(TAG, "onReceive imeVersion < limit");
                        return;
                    }
                    ReadContentHelper.showCopyReadDialog(context,ttsContent);
                }
            }
        }
    }
}
