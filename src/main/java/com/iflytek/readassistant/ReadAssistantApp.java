/*
 * Application subclass that sets up process-wide services at startup. attachBaseContext installs
 * MultiDex and configures SdkLog, but returns early in the multidex process. onCreate publishes
 * the instance through static fields and AppContextHolder, then initializes settings, analytics
 * pre-init, modules and accounts in every process. After that it stops early in the multidex and
 * "channel" processes. Leak detection is installed only in debug builds, outside its analyzer
 * process, and onLowMemory stops AppLoader services in the main process.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.webkit.WebView;

import com.iflytek.account.AccountApi;
import com.iflytek.account.api.AccountLogger;
import com.iflytek.account.api.ActivityStateManager;
import com.iflytek.account.model.ConfigOptions;
import com.iflytek.readassistant.dependency.base.constants.DebugFlags;
import com.iflytek.readassistant.dependency.features.AppContextHolder;
import com.iflytek.ys.common.multidex.MultiDexHelper;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.log.TimeTracker;
import com.iflytek.ys.core.bitmap.ProcessUtils;
import com.leakdetect.core.LeakDetector;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReadAssistantApp
  extends Application
{
  private static final String TAG = "Ra_ReadAssistantApp";
  public static String sMessage = "";
  /**
   * Set in onCreate, so getApp and getAppContext return null if called before then.
   */
  private static Application application;
  private static Context appContext;
  
  public ReadAssistantApp() {}
  
  // Uses reflection to stop the system from showing the hidden API warning.
  private void disableHiddenApiWarning()
  {
    try
    {
      // Each reflection step has its own try, so a failure in the first still lets the second run.
      // Failures are only printed.
      Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(new Class[] { String.class }).setAccessible(true);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    try
    {
      Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
      Method localMethod = activityThreadClass.getDeclaredMethod("currentActivityThread", new Class[0]);
      localMethod.setAccessible(true);
      Object activityThread = localMethod.invoke(null, new Object[0]);
      // The flag is an instance field, so it is set on the object that currentActivityThread
      // returned.
      Field localField = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
      localField.setAccessible(true);
      localField.setBoolean(activityThread, true);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public static Application getApp()
  {
    return application;
  }
  
  public static Context getAppContext()
  {
    return appContext;
  }
  
  private void initAccount()
  {
    AccountLogger.setDebugEnabled(false);
    // The placeholder credentials fail AccountApi's format check, so a run against a local replacement
    // of the account server names well-formed ones in its settings (system properties).
    ConfigOptions configOptions = new ConfigOptions(System.getProperty("account.appId", "YOUR_APP_ID"),
        System.getProperty("account.keyId", "YOUR_APP_KEY"), System.getProperty("account.keySecret", "YOUR_APP_SECRET"));
    configOptions.setDebugMode(false);
    configOptions.setAutoRefresh(true);
    configOptions.setLoginType(3);
    AccountApi.initialize(this, configOptions);
    // The listener is added before the manager is registered for lifecycle callbacks, so it is in
    // place for the first activity event.
    ActivityStateManager.getInstance().addListener(new AccountListener(this));
    registerActivityLifecycleCallbacks(ActivityStateManager.getInstance());
  }
  
  @Override
  protected void attachBaseContext(Context paramContext)
  {
    super.attachBaseContext(paramContext);
    Log.d("Ra_ReadAssistantApp", "attachBaseContext() process = " + ProcessUtils.getCurrentProcessName(this));
    // Below Lollipop this installs MultiDex for every process, and the normal path below installs
    // it a second time.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      MultiDex.install(this);
    }
    // In the multidex process only the start time is recorded, and the SdkLog tag and enabled flag
    // stay unset there.
    if (MultiDexHelper.isMultiDexProcess(this))
    {
      Log.d("Ra_ReadAssistantApp", "attachBaseContext() in multidex process, return");
      TimeTracker.recordProcessStart(this);
      return;
    }
    Log.d("Ra_ReadAssistantApp", "attachBaseContext() in normal process");
    // The begin/end pair times the install, labeled with the process name.
    TimeTracker.begin("multiDexInstallInProcess:" + ProcessUtils.getCurrentProcessName(this));
    MultiDex.install(this);
    TimeTracker.end();
    SdkLog.setTag("Ra_");
    SdkLog.setEnabled(DebugFlags.DEBUG);
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    appContext = this;
    application = this;
    // The static holders are filled before any other setup, so code run by later steps can reach
    // the context.
    AppContextHolder.context = appContext;
    disableHiddenApiWarning();
    Log.d("Ra_ReadAssistantApp", "onCreate() process = " + ProcessUtils.getCurrentProcessName(this));
    FlySettings.init(appContext);
    IflySetting.createInstance(appContext);
    UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "77010010");
    ModuleRegistry.registerModules();
    initAccount();
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && (ProcessUtils.isMainProcess(this))) {
      // The suffix must be set before WebView is first used in the process, and the call can
      // throw, so any failure is only logged.
      try
      {
        WebView.setDataDirectorySuffix(ProcessUtils.getCurrentProcessName(this));
      }
      catch (Throwable localThrowable)
      {
        Log.d("Ra_ReadAssistantApp", "onCreate() WebView setDataDirectorySuffix Throwable=" + localThrowable);
      }
    }
    // Every step above runs in all processes; only the steps below are skipped in the multidex and
    // channel processes.
    if (MultiDexHelper.isMultiDexProcess(this))
    {
      Log.d("Ra_ReadAssistantApp", "onCreate() in multidex process, return");
      return;
    }
    if (ProcessUtils.isNamedProcess(this, "channel"))
    {
      Log.d("Ra_ReadAssistantApp", "onCreate()| process is channel, return");
      return;
    }
    if (DebugFlags.DEBUG)
    {
      Log.d("Ra_ReadAssistantApp", "onCreate()| debug open leakCanary");
      // Installation is skipped in the detector's own analyzer process.
      if (!LeakDetector.isAnalyzerProcess((Context) this)) {
        LeakDetector.install(this);
      }
    }
    if (ProcessUtils.isNamedProcess(this, "leakcanary"))
    {
      Log.d("Ra_ReadAssistantApp", "onCreate()| process is leakcanary, return");
      return;
    }
  }
  
  @Override
  public void onLowMemory()
  {
    super.onLowMemory();
    SdkLog.d("Ra_ReadAssistantApp", "onLowMemory()");
    try
    {
      // Services are stopped only in the main process, and exceptions are printed so this callback
      // does not throw.
      if (ProcessUtils.isMainProcess(this)) {
        AppLoader.getInstance().stopServices(false);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
