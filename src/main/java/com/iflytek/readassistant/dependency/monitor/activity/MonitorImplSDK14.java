/*
 * Monitor for SDK 14 and above that registers itself for the Application's activity lifecycle
 * callbacks when constructed. Every callback except onActivitySaveInstanceState goes through
 * updateAndCheckTask. That method records the stage under the activity's class name, re-evaluates
 * app state for resumed and stopped events only, and posts an EventActivity. Since events arrive
 * from the platform, onActivityEvent does nothing here.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.iflytek.ys.core.util.log.Logging;

@TargetApi(14)
class MonitorImplSDK14 extends AbsMonitorImpl implements Application.ActivityLifecycleCallbacks {

  private final static String TAG = "ActivityLifeMonitor";

  public MonitorImplSDK14(Application app) {

    super(app);

    // With a null Application nothing is registered, so the map stays empty and the monitor
    // reports neither foreground nor background.
    if (app != null) {
      app.registerActivityLifecycleCallbacks(this);
    }

  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    if (activity != null) {
      Logging.d(TAG, "onActivityCreated activity = " + activity.getClass().getName());
      updateAndCheckTask(false, activity, ActivityLifeCycle.onCreate);
    }
  }


  @Override
  public void onActivityStarted(Activity activity) {

    if (activity != null) {
      Logging.d(TAG, "onActivityStarted activity = " + activity.getClass().getName());
      updateAndCheckTask(false, activity, ActivityLifeCycle.onStart);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {

    if (activity != null) {
      Logging.d(TAG, "onActivityResumed activity = " + activity.getClass().getName());
      updateAndCheckTask(true, activity, ActivityLifeCycle.onResume);
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {

    if (activity != null) {
      Logging.d(TAG, "onActivityPaused activity = " + activity.getClass().getName());
      updateAndCheckTask(false, activity, ActivityLifeCycle.onPause);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {

    if (activity != null) {
      Logging.d(TAG, "onActivityStopped activity = " + activity.getClass().getName());
      updateAndCheckTask(true, activity, ActivityLifeCycle.onStop);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


  }

  /**
   * onDestory removes the entry without a state check, so destroying the last activity posts no
   * app state.
   */
  @Override
  public void onActivityDestroyed(Activity activity) {

    if (activity != null) {
      Logging.d(TAG, "onActivityDestroyed activity = " + activity.getClass().getName());
      updateAndCheckTask(false, activity, ActivityLifeCycle.onDestory);
    }
  }

  /**
   * The map is updated before checkAppState so that the check sees this event. Example: the last
   * visible activity stops, its entry becomes onStop, no entry is visible, and onAppBackground
   * posts background before the EventActivity is sent.
   */
  private void updateAndCheckTask(boolean checkState, Activity activity, ActivityLifeCycle lifeCycle) {
    if (getTask() != null) {
      getTask().update(activity.getClass().getName(), lifeCycle);
      if (checkState) {
        getTask().checkAppState();
      }
    }
    sendEvent(lifeCycle, activity);
  }

  @Override
  protected void onActivityEvent(ActivityLifeCycle lifeCycle, Activity activity) {

  }

  @Override
  protected String getTAG() {
    return TAG;
  }
}
