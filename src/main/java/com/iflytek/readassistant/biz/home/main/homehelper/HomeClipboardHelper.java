/*
 * Watches the clipboard for the home screen and opens the copy-read dialog for new content. A
 * check runs when a splash event reports shown, or when the app returns to the foreground after
 * being in the background while Home is resumed; that second path is posted through
 * ClipboardCheckTask. detectClipContent filters the trimmed text by the link or text switch and a
 * length limit, then compares its hash with the one held by DetectedCopyContentManager, the state
 * shared across checks. onCreate must run before any check, since it supplies the clipboard.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.home.main.homehelper.copy.DetectedCopyContentManager;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityLifecycle;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityMonitor;
import com.iflytek.readassistant.dependency.lifecycle.monitor.AppVisibility;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 剪贴板监听
 */
public class HomeClipboardHelper extends HomeHelper {
    private static final String LOG_TAG = "HomeClipboardHelper";
    // 标识是否进入后台（用户处理返回前台时的剪贴板检测）
    private AtomicBoolean wasInBackground = new AtomicBoolean(false);
    /**
     * Set in onCreate. detectClipContent dereferences it, so a check that runs before onCreate
     * throws NullPointerException.
     */
    private ClipboardHelper clipboardManager;

    public HomeClipboardHelper(ContextHolder contextHolder) {
        super(contextHolder);
    }

    @Override
    protected void onInit() {
        // Registering on the EXTERNAL and MONITOR buses is what delivers AppVisibility and
        // SplashState events to onEventMainThread; once onPrepare unregisters, neither event
        // starts a check.
        EventBusManager.register(this, EventBusType.EXTERNAL, EventBusType.MONITOR);
    }

    @Override
    protected void onPrepare() {
        EventBusManager.unregister(this, EventBusType.EXTERNAL, EventBusType.MONITOR);
    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        clipboardManager = ClipboardHelper.getInstance(getAppContext());
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onStop() {
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public void selectTab(int pagePosition) {
    }

    /**
     * try to get clip content, verify the content and try to display
     */
    final void detectClipContent() {
        SdkLog.d(LOG_TAG, "detectClipContent()");
        CharSequence clipText = clipboardManager.getText();
        if (StringUtils2.isEmpty(clipText)) {
            SdkLog.d(LOG_TAG, "detectClipContent()| clipboard text is empty");
            return;
        }

        // Trimming means text made only of whitespace is rejected by the next emptiness check, and
        // the hash below is taken on the trimmed text.
        String currentContent = clipText.toString().trim();
        int lastContentHashCode = DetectedCopyContentManager.getInstance().getCopyState();
        SdkLog.d(LOG_TAG, "detectClipContent()| currentContent = " + currentContent);


        if (StringUtils2.isEmpty((CharSequence) currentContent)) {
            SdkLog.d(LOG_TAG, "current content is null");
            return;
        }
        // Content the pattern accepts as a link is gated only by the link switch; any other
        // content needs the text switch on and at least getTextLimit characters, so with a limit
        // of 10 a 9-character text is ignored.
        boolean isContentUrl = StringUtils2.isMatch(
                "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?",
                currentContent);
        int currentContentLength = currentContent.length();
        if (isContentUrl) {
            if (!CopyReadPrefs.isCopyLinkEnabled()) {
                SdkLog.d(LOG_TAG, "paste content is url but read link switch is NOT");
                return;
            }

        } else {
            if (!CopyReadPrefs.isCopyTextEnabled()
                    || currentContentLength < CopyReadPrefs.getTextLimit()) {
                SdkLog.d(LOG_TAG, "paste content is text but read text switch is NOT or length too SHORT");
                return;
            }
        }


        // 根据文本得到HashCode
        int currentContentHashCode = currentContent.hashCode();
        SdkLog.d(LOG_TAG, "detectClipContent()| currentContentHashCode = " + currentContentHashCode);




        SdkLog.d(LOG_TAG, "detectClipContent()| lastContentHashCode = " + lastContentHashCode);
        // 第一次检测到的内容仅缓存
        if (lastContentHashCode == 0) {
            // A stored value of 0 means nothing is cached yet: the first qualifying content is
            // only remembered and shows no dialog.
            DetectedCopyContentManager.getInstance().setCopyState(currentContentHashCode);
            return;
        }

        // 之前已弹过弹框的，忽略之
        if (currentContentHashCode == lastContentHashCode) {
            return;
        } else {
            // Content equal to the cached one is skipped, so the same copy never opens the dialog
            // twice; new content replaces the cached hash before the dialog starts. Example: the
            // cache holds hash(A); copying B stores hash(B) and shows B; checking B again returns
            // early.
            DetectedCopyContentManager.getInstance().setCopyState(currentContentHashCode);
            startCopyReadDialog(currentContent);
        }
    }


    /**
     * Any event type other than AppVisibility or SplashState is ignored.
     */
    public void onEventMainThread(Object event) {
        if (event == null) {
            return;
        }

        if (event instanceof AppVisibility) {
            handleAppStateChange((AppVisibility) event);
        } else if (event instanceof SplashState) {
            handleSplashEvent((SplashState) event);
        }
    }

    private void handleSplashEvent(SplashState event) {
        // Only a splash state reporting shown triggers a check, which runs immediately rather than
        // being posted.
        if (!event.isShown()) {
            return;
        }

        // 启动广告后，检查剪贴板
        detectClipContent();
    }

    private void handleAppStateChange(AppVisibility event) {
        SdkLog.d(LOG_TAG, "handleEventAppStateChange()| event= " + event);
        // 记录是否曾经进入后台
        if (event == AppVisibility.background) {
            // The flag records that the app went to the background; a foreground event with the
            // flag unset does nothing.
            if (!wasInBackground.get()) {
                wasInBackground.set(true);
            }
        } else if (event == AppVisibility.foreground) {
            if (wasInBackground.get()) {
                // 判断Home页是否处于Resume状态
                ActivityLifecycle homeState = ActivityMonitor
                        .getInstance().getActivityState(Home.class.getName());
                // If Home is not resumed the flag stays set, so the next foreground event tries
                // again.
                if (ActivityLifecycle.onResume == homeState) {
                    wasInBackground.set(false);
                    // API level 29 and above wait 500 ms before the check; older levels post it
                    // with no delay.
                    long delay = Build.VERSION.SDK_INT > 28 ? 500 : 0;
                    // Posted to the main handler, so detectClipContent runs on the main thread.
                    TaskRunner.getMainHandler().postDelayed(new ClipboardCheckTask(this), delay);
                } else {
                    SdkLog.d(LOG_TAG, "handleEventAppStateChange()| home not foreground, do nothing");
                }
            }
        }
    }


    /**
     * 启动剪贴板弹窗
     *
     * @param content
     */
    private void startCopyReadDialog(String content) {
        SdkLog.d(LOG_TAG, "startCopyReadDialog()");
        Intent intent = new Intent(ReadAssistantApp.getAppContext(), CopyReadDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_clipboard");
        // The dialog activity gets the trimmed content and is_show_content set to true under the
        // action_clipboard action.
        intent.putExtra("clipboard_info", content);
        intent.putExtra("is_show_content", true);
        // Without an activity no dialog opens, yet the hash was already cached, so this content
        // will not open it on a later check either.
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }
}
