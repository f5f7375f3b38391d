/*
 * Wraps another CrashHelper and passes every call straight to the delegate. In addition, init
 * registers a UidObserver with UidManager so that a uid which becomes known later is set as the
 * user id. The setters return whatever the delegate returns, so chained calls continue on the
 * delegate and not on this wrapper.
 */
package com.iflytek.readassistant.dependency.crash;

import android.content.Context;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.crash.CrashHelper;
import com.iflytek.ys.common.crash.CrashReportSender;
import com.iflytek.ys.core.log.SdkLog;

public class UidCrashHelper implements CrashHelper {
    private CrashHelper delegate;
    private static final String TAG = "ObserveUidCrashHelper";

    public UidCrashHelper(CrashHelper delegate) {
        super();
        this.delegate = delegate;
        SdkLog.d(TAG, "noUid go " + TAG);
    }

    @Override
    public CrashHelper setChannel(String channel) {
        return delegate.setChannel(channel);
    }

    @Override
    public CrashHelper setUserId(String userId) {
        return delegate.setUserId(userId);
    }

    @Override
    public CrashHelper setCallback(CrashReportSender sender) {
        return delegate.setCallback(sender);
    }

    @Override
    public void init(Context context) {
        delegate.init(context);
        // Each call to init adds another observer.
        UidManager.getInstance().addListener(new UidObserver(this));
    }

    @Override
    public void reportException(Throwable throwable) {
        delegate.reportException(throwable);
    }
}
