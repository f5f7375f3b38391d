/*
 * Extends a nested-scrolling WebView with a replaceable configuration and a JavaScript-to-Java
 * component bridge. Construction runs init, which installs a default WebViewConfig, tunes
 * WebSettings and attaches its own page client, chrome client and download listener. Those
 * callbacks look up listeners of a given type in the current config on every event, so a config
 * applied later through WebViewConfig.Builder takes effect from the next callback. Scripts reach
 * Java through prompt calls whose message starts with the configured bridge prefix, which the
 * chrome client routes to the ComponentManager. Touch dispatch also tracks the last tap to swallow
 * quick second taps.
 */
package com.iflytek.ys.common.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.ys.common.browser.component.BrowserComponent;
import com.iflytek.ys.common.browser.component.ComponentManager;
import com.iflytek.ys.common.browser.listener.DownloadListener2;
import com.iflytek.ys.common.browser.listener.JsDialogListener;
import com.iflytek.ys.common.browser.listener.PageLoadListener;
import com.iflytek.ys.common.browser.listener.ProgressListener;
import com.iflytek.ys.common.browser.listener.ReceivedErrorListener;
import com.iflytek.ys.common.browser.listener.TitleListener;
import com.iflytek.ys.common.browser.listener.UrlOverrideListener;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 支持与JS交互的WebView，提供与JS交互的机制，详细了解参见BrowserComponent
 */
@SuppressWarnings("deprecation")
public class WebViewEx extends NestedScrollWebView {

    /**
     * TAG，统一不变量
     */
    private static final String TAG = "WebViewEx";

    /**
     * WebView配置对象
     */
    private WebViewConfig config;

    /**
     * 当前访问的URL
     */
    protected String currentUrl;

    /**
     * 最后一次按下的时间
     */
    private long lastTapTime = 0;

    /**
     * 最后一次Tap的X坐标
     */
    private int lastTapX = 0;

    /**
     * 最后一次Tap的Y坐标
     */
    private int lastTapY = 0;

    /**
     * 双击两次Tap之间最大的间距
     */
    private int doubleTapSlopSquared;
    /**
     * Tap时，判断是否移动最小的间距
     */
    private int touchSlopSquared;
    /**
     * Cached in init and used only there to derive the two squared slop thresholds.
     */
    private ViewConfiguration viewConfig;

    /**
     * Created in init after both clients are set; invokeComponent checks it for null, the other
     * component methods do not.
     */
    protected ComponentManager componentManager;

    /**
     * Delegates to the two-argument constructor, so every construction path ends in init.
     */
    public WebViewEx(Context context) {
        this(context, null);
    }

    /**
     * 设置配置并立即应用
     *
     * @param config 配置对象
     */
    void setConfig(WebViewConfig config) {
        // Package-private so that WebViewConfig.Builder.apply installs configs; settings are
        // pushed to WebSettings right away, while listener lookups read this field afresh on each
        // callback.
        this.config = config;
        applyConfig(this.config);
    }


    /**
     * Order matters: the default config is installed first because applyConfig and every client
     * callback dereference config. Building it already runs applyConfig once, and the explicit
     * call near the end runs it again; the suffix check in applyConfig keeps that second pass from
     * appending the user agent suffix twice.
     */
    @SuppressLint("NewApi")
    private void init() {
        // 应用默认配置
        WebViewConfig.newBuilder().apply(this);

        WebSettings settings = getSettings();
        // A scale of 0 leaves the initial zoom to the WebView default; with wide viewport and
        // overview mode on, pages are fitted to the view width.
        setInitialScale(0);
        setVerticalScrollbarOverlay(true);
        setHorizontalScrollbarOverlay(true);
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // 允许https页面加载http图片等被动内容，不加载http脚本
        if (EnvironmentInfo.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes an AccountJsBridge to page scripts under the name ifly_account_js_bridge; only
        // its @JavascriptInterface methods are reachable from JavaScript.
        addJavascriptInterface(new AccountJsBridge(), "ifly_account_js_bridge");


        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The web database and the geolocation permission data share this app-private directory
        // named database.
        String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(databasePath);
        // Caps the application cache at 8 * 1024 * 1024 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);

        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());

        // 允许媒体无需用户手势即可播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setPluginState(WebSettings.PluginState.OFF);
        // API level 16 is Jelly Bean, the first level with this setting; below it the call is
        // skipped.
        if (this.getSdkVersion() >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        // These clients route WebView events to the listeners found in config.
        setWebViewClient(new PageClient());
        setWebChromeClient(new ChromeClient());

        componentManager = new ComponentManager(getContext(), this);

        setDownloadListener(new DownloadListener());

        applyConfig(config);

        // Squared thresholds let dispatchTouchEvent compare squared distances without a square
        // root; a scaled double-tap slop of 100 px is stored as 10,000.
        this.viewConfig = ViewConfiguration.get(getContext());
        this.doubleTapSlopSquared = viewConfig.getScaledDoubleTapSlop()
                * viewConfig.getScaledDoubleTapSlop();
        this.touchSlopSquared = viewConfig.getScaledTouchSlop() * viewConfig.getScaledTouchSlop();
    }

    /**
     * Sets JavaScript on or off and appends the suffix after a space only when the user agent is
     * non-empty and does not already contain it. With the default suffix, a user agent ending in
     * Mobile becomes one ending in Mobile ifly_kt, and a second call leaves it unchanged.
     * Switching to a different suffix later appends the new one and keeps the old.
     */
    private void applyConfig(WebViewConfig config) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(config.isJavaScriptEnabled());
        String userAgent = settings.getUserAgentString();
        if (!TextUtils.isEmpty(userAgent) && !userAgent.contains(config.getUserAgentSuffix())) {
            userAgent += " " + config.getUserAgentSuffix();
            settings.setUserAgentString(userAgent);
        }
        SdkLog.info(TAG, "webview new ua is " + settings.getUserAgentString());
    }

    /**
     * 注册可调用的组件
     *
     * @param serviceName 服务名
     * @param component   组件对象
     */
    public void registerComponent(String serviceName, BrowserComponent component) {
        SdkLog.info(TAG, "registerComponents, serviceName is: " + serviceName);
        componentManager.register(serviceName, component);
    }

    /**
     * 注销组件
     *
     * @param serviceName 服务名
     */
    public void unregisterComponent(String serviceName) {
        SdkLog.info(TAG, "unRegisterComponents, serviceName is: " + serviceName);
        componentManager.unregister(serviceName);
    }

    public ConcurrentHashMap<String, BrowserComponent> getComponents() {
        return componentManager.getComponents();
    }

    /**
     * 执行组件方法
     *
     * @param serviceName
     * @param methodName
     * @param params
     */
    public String invokeComponent(String serviceName, String methodName, String params) {
        // Returns an empty string if the manager has not been created; otherwise the exec result
        // goes back unchanged to onJsPrompt, which hands it to the script.
        if (componentManager == null) {
            return "";
        } else {
            return componentManager.exec(serviceName, methodName, params);
        }
    }

    /**
     * 释放组件
     */
    public void releaseComponents() {
        componentManager.destroyAll();
    }

    private int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }


    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public WebViewEx(Context context, AttributeSet attrs) {
        // init runs only after the superclass constructor, so getSettings and getContext are
        // available to it.
        super(context, attrs);
        init();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }


    /**
     * 拦截快速双击，其余触摸事件交给父类分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // On ACTION_DOWN, a tap that follows the previous one within
        // ViewConfiguration.getJumpTapTimeout and lands inside the double-tap slop is consumed and
        // never reaches the superclass. A value of 0 in lastTapX or lastTapY means no tap is
        // pending.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // If we've receieved a touch down event that came after a double tap
            long newTapTime = System.currentTimeMillis();

            if ((newTapTime - lastTapTime <= ViewConfiguration.getJumpTapTimeout()) && (lastTapX != 0)
                    && (lastTapY != 0)) {
                int xSlop = (int) motionEvent.getX() - lastTapX;
                int ySlop = (int) motionEvent.getY() - lastTapY;

                // With a previous tap at (200, 300) and a new one at (230, 340), the squared
                // distance is 30*30 + 40*40 = 2,500, which is consumed when doubleTapSlopSquared
                // is 10,000.
                if ((xSlop * xSlop + ySlop * ySlop) < doubleTapSlopSquared) {
                    // The consumed tap becomes the new reference, so a rapid third tap is compared
                    // against it and can be swallowed too.
                    lastTapTime = newTapTime;
                    lastTapX = (int) motionEvent.getX();
                    lastTapY = (int) motionEvent.getY();
                    SdkLog.debug(TAG, "------------->> webview-action : handle double-tap");
                    // Double tap registered, consume event
                    return true;
                }
            }

            // Any down event that was not consumed becomes the new reference tap.
            lastTapTime = newTapTime;
            lastTapX = (int) motionEvent.getX();
            lastTapY = (int) motionEvent.getY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if ((lastTapX != 0) && (lastTapY != 0)) {
                int xSlop = (int) motionEvent.getX() - lastTapX;
                int ySlop = (int) motionEvent.getY() - lastTapY;

                // Moving at least the touch slop away from the last down clears the pending tap,
                // so a drag followed by a quick tap is not taken as a double tap.
                if ((xSlop * xSlop + ySlop * ySlop) >= touchSlopSquared) {
                    lastTapX = 0;
                    lastTapY = 0;
                    SdkLog.debug(TAG, "------------->> webview-action : cancel double-tap");
                }
            }
        }

        // Exceptions from the superclass dispatch are logged and reported as unhandled instead of
        // propagating.
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "dispatchTouchEvent failed", e);
            return false;
        }
    }

    /**
     * 下载处理Listener
     */
    public class DownloadListener implements android.webkit.DownloadListener {

        /**
         * Only the first registered DownloadListener2 is asked, and a true return means it handled
         * the download. Otherwise the URL goes to the system as an ACTION_VIEW intent, and a
         * failure to start it, such as no matching activity, is only logged.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                    long contentLength) {
            SdkLog.info(TAG, "onDownloadStart url is " + url + " ,mimetype is " + mimeType + " ,contentLength is " + contentLength);
            List<DownloadListener2> handlers = config.findHandlers(DownloadListener2.class);
            if (!handlers.isEmpty()) {
                DownloadListener2 handler = handlers.get(0);
                if (handler.onDownloadStart(WebViewEx.this, url, userAgent, contentDisposition, mimeType, contentLength)) {
                    return;
                }
            }

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                SdkLog.warnWithThrowable(TAG, "startActivity error", e);
            }
        }
    }


    /**
     * Web page client
     */
    private class PageClient extends WebViewClient {

        /**
         * Set in onPageStarted and read in onPageFinished to log the load time in milliseconds.
         */
        private long pageStartTime;

        /**
         * 如果不需要其他对点击链接事件的处理返回true，否则返回false
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            SdkLog.info(TAG, "shouldOverrideUrlLoading url is " + url);

            // The first UrlOverrideListener, if any, gets the first chance; a true return stops
            // all further handling.
            List<UrlOverrideListener> handlers = config.findHandlers(UrlOverrideListener.class);
            if (!handlers.isEmpty()) {
                UrlOverrideListener handler = handlers.get(0);
                if (handler.shouldOverrideUrl(WebViewEx.this, url)) {
                    return true;
                }
            }

            // URLs beginning with http, which covers https, or with file are left for the WebView
            // to load. Other schemes, such as tel:123, go to the system as ACTION_VIEW and are
            // reported as handled even when no activity starts, so the WebView never tries to load
            // them.
            if (url.startsWith("http") || url.startsWith("file")) {
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    SdkLog.warnWithThrowable(TAG, "startActivity error, uriString = " + url, e);
                }
                return true;
            }
        }


        /**
         * 当WebView加载页面资源时会调用，每一个资源（比如图片）的加载都会调用一次，
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            SdkLog.info(TAG, "onLoadResource url is " + url);
            super.onLoadResource(view, url);
        }

        /**
         * 页面开始加载的时候调用
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            SdkLog.info(TAG, "onPageStarted url is " + url + " ,old url is " + getUrl());
            // Updated before listeners run, so PageLoadListener callbacks already see the new
            // value through getCurrentUrl.
            currentUrl = url;
            pageStartTime = System.currentTimeMillis();

            super.onPageStarted(webView, url, favicon);

            // Every PageLoadListener is notified, in registration order, after the superclass
            // callback.
            List<PageLoadListener> handlers = config.findHandlers(PageLoadListener.class);
            for (PageLoadListener handler : handlers) {
                handler.onPageStarted(WebViewEx.this, url, favicon);
            }
        }

        /**
         * 页面加载完毕的时候调用
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            // The logged load time is measured from the pageStartTime recorded in onPageStarted.
            SdkLog.info(TAG, "onPageFinished, " + url + " load time is: " + (System.currentTimeMillis() - pageStartTime));

            super.onPageFinished(webView, url);

            List<PageLoadListener> handlers = config.findHandlers(PageLoadListener.class);
            for (PageLoadListener handler : handlers) {
                handler.onPageFinished(WebViewEx.this, url);
            }
        }

        /**
         * Forwards the first-visible-frame event to every PageLoadListener after the superclass
         * callback.
         */
        @Override
        public void onPageCommitVisible(WebView webView, String url) {
            SdkLog.debug(TAG, "onPageCommitVisible() url = " + url);

            super.onPageCommitVisible(webView, url);

            List<PageLoadListener> handlers = config.findHandlers(PageLoadListener.class);
            for (PageLoadListener handler : handlers) {
                handler.onPageCommitVisible(WebViewEx.this, url);
            }
        }

        /**
         * 报告加载错误的时候调用
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // 停止加载
            stopLoading();
            // 调用父类方法
            super.onReceivedError(view, errorCode, description, failingUrl);

            SdkLog.warn(TAG, "onReceivedError, errorCode is " + errorCode + " ,description is: " + description + " ,failingUrl is " + failingUrl);

            // Every ReceivedErrorListener is notified after loading has already been stopped.
            List<ReceivedErrorListener> handlers = config.findHandlers(ReceivedErrorListener.class);
            for (ReceivedErrorListener handler : handlers) {
                handler.onReceivedError(WebViewEx.this, errorCode, description, failingUrl);
            }
        }

        /**
         * 报告接收ssl错误，证书无效时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load and no listener is consulted, so a page with
            // an invalid certificate does not load.
            SdkLog.warn(TAG, "onReceivedSslError, url is " + view.getUrl());
            handler.cancel();
        }
    }


    /**
     * WebView chrome client
     */
    class ChromeClient extends WebChromeClient {

        /**
         * js触发confirm事件时回调
         *
         * @param view
         * @param url
         * @param message
         * @param result  为了让JS发生阻塞
         * @return
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Without a window token whose binder is alive no dialog can be attached, so the call
            // returns true and no confirm dialog is shown.
            if (null == WebViewEx.this.getWindowToken() || !WebViewEx.this.getWindowToken().isBinderAlive()) {
                SdkLog.warn(TAG, "onJsConfirm begin, but windowToken is not valid, so return");
                return true;
            }

            Context cxt = WebViewEx.this.getContext();
            // The same holds when the hosting Activity is finishing or, from API 17, destroyed;
            // contexts that are not Activities skip this check.
            if (cxt != null && cxt instanceof Activity) {
                Activity activity = (Activity) cxt;
                if (activity.isFinishing()) {
                    return true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        return true;
                    }
                }
            }

            // Only after all checks pass does the default WebChromeClient behaviour decide; no
            // JsDialogListener is consulted for confirm.
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(
                WebView view,
                String url,
                String message,
                JsResult result) {
            SdkLog.info(TAG, "onJsAlert, url is " + url + ", message is " + message);
            // Applies the same window and Activity guards as onJsConfirm before anything else.
            if (null == getWindowToken() || !getWindowToken().isBinderAlive()) {
                SdkLog.warn(TAG, "onJsAlert begin, but windowToken is not valid, so return");
                return true;
            }

            Context cxt = getContext();
            if (cxt != null && cxt instanceof Activity) {
                Activity activity = (Activity) cxt;
                if (activity.isFinishing()) {
                    return true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        return true;
                    }
                }
            }

            // The first JsDialogListener may take over the alert by returning true; otherwise the
            // built-in dialog below is shown.
            List<JsDialogListener> handlers = config.findHandlers(JsDialogListener.class);
            if (!handlers.isEmpty()) {
                JsDialogListener handler = handlers.get(0);
                if (handler.onJsAlert(WebViewEx.this, url, message, result)) {
                    return true;
                }
            }

            // 建立Alert对话框
            final AlertDialog.Builder b = new AlertDialog.Builder(WebViewEx.this.getContext());
            try {
                // The message is read as a JSON array of title and text, so ["Tip","Saved"] shows
                // title Tip and text Saved. Plain text such as hello, or an array with fewer than
                // two entries, throws JSONException and falls back to title Alert with the whole
                // message as text.
                JSONArray msgs = new JSONArray(message);
                String title = msgs.getString(0);
                String msg = msgs.getString(1);
                b.setTitle(title).setMessage(msg);
            } catch (JSONException e) {
                SdkLog.warn(TAG, "onJsAlert error, so show a default dialog");
                b.setMessage(message).setTitle("Alert");
            }
            // The dialog is not cancelable, so the script stays blocked until OK confirms or
            // Cancel cancels the JsResult.
            b.setCancelable(false).setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(this, result))
                    .setNegativeButton(android.R.string.cancel, new JsAlertCancelListener(this, result))
                    .create().show();
            // Returning true tells the WebView this client is showing the dialog, so it shows none
            // of its own.
            return true;
        }

        /**
         * 用于处理js的代码块，格式如下：
         * prompt('前缀["serviceName","methodName"]', params)
         * <p/>
         * 该方法中判断是否是需要组件支持的web方法，若不是走常规的方法，交给webview处理
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            SdkLog.info(TAG, "web request begin, message is " + message + ", defaultValue is " + defaultValue);

            {
                // The first JsDialogListener can consume any prompt before bridge handling runs.
                List<JsDialogListener> handlers = config.findHandlers(JsDialogListener.class);
                if (!handlers.isEmpty()) {
                    JsDialogListener handler = handlers.get(0);
                    if (handler.onJsPrompt(WebViewEx.this, url, message, defaultValue, result)) {
                        return true;
                    }
                }
            }

            // 以桥接前缀开头的为组件调用，否则交给浏览器处理
            if (message.startsWith(config.getBridgePrefix())) {
                try {
                    // With the default prefix, a call such as
                    // prompt('iflytek:["account","login"]', '{"id":1}') has the prefix stripped;
                    // element 0 names the service, element 1 the method, and the prompt's default
                    // value is passed as the parameter string.
                    JSONArray msgs = new JSONArray(message.substring(config.getBridgePrefix().length()));
                    // 获取服务名
                    String serviceName = msgs.getString(0);
                    // 获取服务方法名
                    String methodName = msgs.getString(1);

                    // 执行插件方法调用
                    String strResult = invokeComponent(serviceName, methodName, defaultValue);
                    SdkLog.info(TAG, "web request end, result is " + strResult);

                    // The component's string result becomes the return value of prompt in
                    // JavaScript.
                    result.confirm(strResult);
                } catch (JSONException e) {
                    // 若出现异常，则返回插件方法调用出错
                    result.confirm("{ code: 'Error', message: 'Error' }");
                    // Malformed JSON or a missing element still confirms the prompt, with a fixed
                    // error string, so the script is not left blocked.
                    SdkLog.errorWithThrowable(TAG, "onJsPrompt error", e);
                }
                // Bridge prompts always return true, so no prompt dialog is shown for them.
                return true;
            }

            // 其他走常规的方法，交给父类处理
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * 处理地理位置操作的Hybrid(JS)请求
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // 询问用户是否允许网页获取地理位置
            final String geoOrigin = origin;
            final GeolocationPermissions.Callback geoCallback = callback;
            // Without a live window no dialog can be shown, so the request is denied at once.
            if (null == getWindowToken() || !getWindowToken().isBinderAlive()) {
                geoCallback.invoke(geoOrigin, false, false);
                return;
            }
            // OK grants while Cancel or back denies; the final false means the decision is not
            // retained, so the origin is asked again next time.
            new AlertDialog.Builder(getContext())
                    .setMessage(geoOrigin + " 请求获取您的地理位置，是否允许？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geoCallback.invoke(geoOrigin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the required size: a need of 3 MB yields a 6 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Likewise grants twice the estimated size, regardless of the current quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            SdkLog.info(TAG, "onReceivedTitle, title is " + title);
            // All TitleListeners are notified before the superclass callback.
            List<TitleListener> handers = config.findHandlers(TitleListener.class);
            for (TitleListener handler : handers) {
                handler.onReceivedTitle(WebViewEx.this, title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            SdkLog.info(TAG, "onProgressChanged, newProgress is " + newProgress + ", url is " + view.getUrl());
            // All ProgressListeners receive each progress value, from 0 to 100, before the
            // superclass callback.
            List<ProgressListener> handlers = config.findHandlers(ProgressListener.class);
            for (ProgressListener handler : handlers) {
                handler.onProgressChanged(WebViewEx.this, newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
