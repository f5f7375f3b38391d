/*
 * Provides a base screen that shows one web page in a WebView, with a progress bar, an error view
 * and either a built-in or a subclass-supplied title bar. Subclasses supply the URL, the page
 * title and an optional custom title view. They may reject startup through parseIntent, or keep
 * the light background at night through isNightBackgroundEnabled. onCreate runs parseIntent, then
 * initViews, then loadContent. refreshSkin re-themes the page on skin changes, and destroyWebView
 * tears the WebView down once when the screen ends.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 通用WebView页面
 */
public abstract class CommonBrowserActivity extends BaseActivity {
    private static final String TAG = "CommonBrowserActivity";

    private LinearLayout defaultTitlePart;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView titleText;

    private FrameLayout customTitlePart;

    protected WebViewEx webView;
    private WebProgressView progressBar;
    private WebErrorView errorView;
    /**
     * Shown or hidden by WebAppearanceUtils.showSkinForWebView according to day mode and the
     * current URL.
     */
    ImageView shadowView;

    /** 是否已经销毁 */
    private boolean destroyed2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_common_browser);

        // A false result stops setup before initViews, so webView and the title views stay null;
        // the screen shows an error and closes.
        if (!parseIntent()) {
            showError2("参数不正确");
            finish();
            return;
        }

        // initViews must come first because loadContent uses webView and titleText, which it
        // assigns.
        initViews();
        loadContent();
    }

    /**
     * 根据皮肤刷新视图webview背景色
     */
    private void updateBackground() {
        // Uses color_white_bg in day mode or when isNightBackgroundEnabled returns false, and
        // color_webview_black otherwise.
        if (NightModeManager.getInstance(this).isDayMode() || !isNightBackgroundEnabled()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    protected boolean parseIntent() {
        return true;
    }

    protected boolean isNightBackgroundEnabled() {
        return true;
    }

    private void initViews() {
        defaultTitlePart = findViewById(R.id.common_browser_default_title_part);
        leftButton = findViewById(R.id.common_browser_default_title_left_btn);
        rightButton = findViewById(R.id.common_browser_default_title_right_btn);
        titleText = findViewById(R.id.common_browser_default_title_content_text);

        customTitlePart = findViewById(R.id.common_browser_custom_title_part);

        webView = (WebViewEx2) findViewById(R.id.common_browser_web_view);
        updateBackground();

        errorView = findViewById(R.id.common_browser_web_error_view);
        progressBar = findViewById(R.id.common_browser_progress_bar);

        shadowView = (ImageView) findView(R.id.web_view_shadow);

        // Registers the progress bar, the error view and a BrowserPageListener as handlers on the
        // WebView before any URL loads.
        WebViewConfig.newBuilder()
                .addHandler(progressBar)
                .addHandler(errorView)
                .addHandler(new BrowserPageListener(this))
                .apply(webView);

        // A null custom view selects the built-in title bar, whose left button closes the screen;
        // otherwise the custom view is added and the built-in bar, with its close button, stays
        // hidden.
        View customTitleView = getCustomTitleView();
        if (customTitleView == null) {
            defaultTitlePart.setVisibility(View.VISIBLE);
            customTitlePart.setVisibility(View.GONE);

            leftButton.setOnClickListener(new ActivityCloseListener(this));
        } else {
            defaultTitlePart.setVisibility(View.GONE);
            customTitlePart.setVisibility(View.VISIBLE);

            customTitlePart.addView(customTitleView);
        }
    }

    private void loadContent() {
        // The URL to load comes from getUrl.
        webView.loadUrl(getUrl());
        // The title is set even when a custom title view hides the built-in bar.
        titleText.setText(getPageTitle());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first steps back through the page history; only when there is none does the default
        // handling run, which normally closes the screen.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (goBackIfPossible()) {
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public void refreshSkin() {
        super.refreshSkin();
        // webView is null before initViews runs or when parseIntent rejected startup, so skin
        // changes are ignored then.
        if (webView == null) return;
        final String currentUrl = webView.getCurrentUrl();
        SdkLog.debug(TAG, "handleSkinChange()| currentUrl = " + currentUrl);
        updateBackground();
        WebAppearanceUtils.showSkinForWebView(webView, shadowView, currentUrl);
    }

    @Override
    protected void onPause() {
        SdkLog.debug(TAG, "onPause()");
        super.onPause();
        // Tearing down here when finishing releases the page earlier than onDestroy would; the
        // later onDestroy call then does nothing.
        if (this.isFinishing()) {
            destroyWebView();
        }
    }

    @Override
    protected void onDestroy() {
        SdkLog.debug(TAG, "onDestroy()");
        super.onDestroy();
        destroyWebView();
    }

    /**
     * Runs at most once per activity, guarded by destroyed2, because both onPause and onDestroy
     * call it. The page's onPageFinish function is requested before releaseComponents runs.
     */
    private void destroyWebView() {
        SdkLog.debug(TAG, "destroy()");
        if (destroyed2) {
            SdkLog.debug(TAG, "destroy() used destroy, do nothing");
            return;
        }
        destroyed2 = true;

        // 调用前端方法
        if (null != webView) {
            String js = "javascript:onPageFinish()";
            webView.loadUrl(js);
        }
        if (webView != null) {
            webView.releaseComponents();
        }
    }

    private boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    protected abstract View getCustomTitleView();

    protected abstract String getPageTitle();

    protected abstract String getUrl();
}
