/*
 * Tracks whether the app has any started activity, as Application.ActivityLifecycleCallbacks, and
 * tells registered listeners when the app moves to the foreground or background. One shared
 * instance counts starts minus stops. A start while not in the foreground fires onForeground, and
 * the count dropping to zero or below fires onBackground.
 */
package com.iflytek.account.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ActivityStateManager implements Application.ActivityLifecycleCallbacks {

    private final String TAG = "AccountActivityStateManager";

    static ActivityStateManager instance;

    public static synchronized ActivityStateManager getInstance() {
        if (instance == null) {
            instance = new ActivityStateManager();
        }
        return instance;
    }

    private List<ActivityStateListener> listeners = new ArrayList<>();
    private boolean foreground;
    /**
     * False until the first activity start, so listeners get onForeground(false) the first time
     * and onForeground(true) on each later return.
     */
    private boolean hasStarted;
    private int activityCount;

    private ActivityStateManager() {
    }

    public void addListener(ActivityStateListener l) {
        // Null and duplicate listeners are ignored.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        if (!foreground) {
            foreground = true;
            for (ActivityStateListener listener: listeners) {
                listener.onForeground(hasStarted);
            }
        }
        if (!hasStarted) {
            // Set after the listeners are notified, so the first notification still sees false.
            hasStarted = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // Example: with two started activities, stops take the count 2→1→0, and only the second
        // stop notifies listeners.
        if (activityCount <= 0) {
            foreground = false;
            for (ActivityStateListener listener: listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public boolean isForeground() {
        return foreground;
    }

    public interface ActivityStateListener {
        void onBackground();
        void onForeground(boolean isStarted);
    }

}
