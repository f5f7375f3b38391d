/*
 * Android service that owns the single desktop float view and shows it, removes it, or restarts
 * its auto-hide timer. Requests come in two ways: as intent actions to onStartCommand, and as app
 * state callbacks from AppStateListener. The service registers that listener with ActivityStack in
 * onCreate and unregisters it in onDestroy. The view is created lazily on the first show, kept for
 * reuse, and dropped only in onDestroy.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.permission.DesktopFloatPermission;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui.DesktopFloatView;
import com.iflytek.ys.core.app.ActivityStack;

/**
 * 悬浮窗显示/隐藏服务
 */
public class FloatingService extends Service {
    private static final String TAG = "FloatingService";
    /**
     * Actions recognised by onStartCommand; any other action, or none, only starts the service,
     * which on first creation registers the app state listener.
     */
    public static final String ACTION_SHOW_FLOAT = "action_show_float";
    public static final String ACTION_REMOVE_FLOAT = "action_remove_float";
    public static final String ACTION_RESET_TIMER = "action_reset_timer";

    //当前悬浮窗
    private DesktopFloatView floatView;

    /**
     * The same instance is passed to both addAppStateListener and removeAppStateListener, so
     * unregistration in onDestroy matches the registration in onCreate.
     */
    private AppStateListener appStateListener = new AppStateListener(this);

    public FloatingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityStack.getInstance().addAppStateListener(appStateListener);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only used through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "Service onStartCommand");
        // A null intent is only logged and triggers no action.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_SHOW_FLOAT.equals(action)) {
                Log.d(TAG, "Service onStartCommand action is show");
                showFloatingWindow();
            } else if (ACTION_REMOVE_FLOAT.equals(action)) {
                Log.d(TAG, "Service onStartCommand action is remove");
                removeFloatingWindow();
            } else if (ACTION_RESET_TIMER.equals(action)) {
                Log.d(TAG, "Service onStartCommand action is reset timer");
                // Resetting the timer does nothing before the first show has created the view.
                if (floatView != null) {
                    floatView.restartAutoHideTimer();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示悬浮窗。
     */
    final void showFloatingWindow() {
        Log.d(TAG, "Service showFloatingWindow");
        // Without permission nothing is done, so a view that is already shown stays as it is.
        if (!DesktopFloatPermission.hasPermission()) {
            return;
        }

        // Any current float is removed before showing, so a repeated show request redisplays the
        // existing view rather than starting from whatever state it was in.
        removeFloatingWindow();

        Log.d(TAG, "Service showFloatingWindow has permission");

        if (floatView == null) {
            floatView = new DesktopFloatView(this);
        }
        if (floatView.isShown()) {
            Log.d(TAG, "Service showFloatingWindow is shown return");
            return;
        }
        floatView.showFloat();
        Log.d(TAG, "Service showFloatingWindow over");
    }

    /**
     * 移除悬浮窗。
     */
    final void removeFloatingWindow() {
        // Calls made before the first show only log.
        if (floatView == null) {
            Log.d(TAG, " removeFloatingWindow but mFloatView == null");
            return;
        }
        Log.d(TAG, " removeFloatingWindow ");
        floatView.removeFloat();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the view and clears the reference so a later show would build a new
        // DesktopFloatView; the listener is unregistered afterwards.
        if (floatView != null) {
            floatView.removeFloat();
            floatView = null;
        }
        ActivityStack.getInstance().removeAppStateListener(appStateListener);
    }


}
