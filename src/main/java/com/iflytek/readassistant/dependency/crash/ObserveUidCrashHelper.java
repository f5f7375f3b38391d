/*
 * Wraps another ICrashHelper and forwards every call to it unchanged, with one addition in init.
 * After the wrapped helper is initialised, a UidManager listener is registered so that a uid
 * obtained later through anonymous login is passed on through setUid. The setters return whatever
 * the wrapped helper returns, not this wrapper, so calls chained on that result go straight to the
 * wrapped helper.
 */
package com.iflytek.readassistant.dependency.crash;

import android.content.Context;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.crash.ICrashHelper;
import com.iflytek.ys.common.crash.ICrashLogCallback;
import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.util.log.Logging;

public class ObserveUidCrashHelper implements ICrashHelper {
    private static final String TAG = "ObserveUidCrashHelper";
    private ICrashHelper mBase;

    public ObserveUidCrashHelper(ICrashHelper helper) {
        mBase = helper;
        Logging.d(TAG, "noUid go ObserveUidCrashHelper");
    }

    @Override
    public ICrashHelper setChannelId(String channelId) {
        return mBase.setChannelId(channelId);
    }

    @Override
    public ICrashHelper setUid(String uid) {
        return mBase.setUid(uid);
    }

    @Override
    public ICrashHelper setCrashLogCallback(ICrashLogCallback callback) {
        return mBase.setCrashLogCallback(callback);
    }

    @Override
    public void init(Context context) {
        mBase.init(context);
        // The listener is added only after mBase.init, so uid updates reach a helper that has
        // already been initialised. Login errors are ignored, and the uid stays whatever it was
        // before.
        UidManager.getInstance().addListener(new UidManager.UidListener() {
            @Override
            public void onResult(AnonyLoginInfo info) {
                Logging.d(TAG, "notify ObserveUidCrashHelper.setUid");
                setUid(info.getUid());
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                // 不处理
            }
        });
    }

    @Override
    public void throwCatchException(Throwable e) {
        mBase.throwCatchException(e);
    }
}
