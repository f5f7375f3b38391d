/*
 * Abstract Android service base that moves a service into and out of the foreground by looking up
 * startForeground and stopForeground by reflection on a given class and invoking them on itself.
 * startForeground builds a minimal notification with only the app icon on a fixed channel id and
 * passes it with FOREGROUND_ID. stopForeground passes true. Lookup and invocation failures are
 * logged under the subclass's getTag() and then swallowed, so callers never see an exception.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Notification;
import android.app.Service;
import android.support.v4.app.NotificationCompat;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.util.log.Logging;

import java.lang.reflect.Method;

abstract class AbsNotificationService extends Service {
    /**
     * Notification id passed to each startForeground call, so repeated calls reuse one
     * notification slot.
     */
    protected static final int FOREGROUND_ID = 999999;
    protected abstract String getTag();

    // Utility methods that provide access to the underlying startForeground and stopForeground
    // through reflection.
    private Method mStartForeground;
    private Method mStopForeground;
    /**
     * Argument arrays are reused on every call and sized to match the two signature arrays below.
     */
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    private static final Class<?>[] mStartForegroundSignature = new Class<?>[]{
            int.class, Notification.class};
    private static final Class<?>[] mStopForegroundSiginature = new Class<?>[]{
            boolean.class};

    /**
     * getMethod finds only public methods, so clazz must expose startForeground(int,
     * Notification); the method is looked up again on every call.
     */
    protected void startForeground(Class clazz){
        try {
            mStartForeground = clazz
                    .getMethod(
                             "startForeground", mStartForegroundSignature);
        } catch (Exception e) {
            // A null method skips the invocation below, so the service stays in the background.
            mStartForeground = null;
            Logging.e(getTag(), "", e.fillInStackTrace());
        }

        Notification notification = new NotificationCompat.Builder(
                getApplicationContext(), "xfyousheng").setSmallIcon(R.drawable.ra_ic_app_logo)
                .build();

        if (mStartForeground != null) {
            mStartForegroundArgs[0] = FOREGROUND_ID;
            mStartForegroundArgs[1] = notification;
            try {
                // The method is invoked on this instance, so clazz must be this service's class or
                // one of its supertypes.
                mStartForeground.invoke(this, mStartForegroundArgs);
            } catch (Exception e) {
                Logging.e(getTag(), "", e.fillInStackTrace());
            }
        }
    }

    protected void stopForeground(Class clazz){
        try {
            // Unlike startForeground, the lookup is cached after the first success.
            if (mStopForeground == null) {
                mStopForeground = clazz.getMethod(
                        "stopForeground", mStopForegroundSiginature);
            }
            // Service.stopForeground(true) also removes the foreground notification.
            mStopForegroundArgs[0] = Boolean.TRUE;
            mStopForeground.invoke(this, mStopForegroundArgs);
        } catch (Exception e) {
            Logging.e(getTag(), "", e.fillInStackTrace());
        }
    }
}
