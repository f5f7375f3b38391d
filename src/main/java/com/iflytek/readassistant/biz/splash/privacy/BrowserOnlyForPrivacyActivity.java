/*
 * Base activity that shows one web page inside a fixed layout with a title bar, a progress bar and
 * an error view. onCreate sets the layout, then calls parseIntent, initViews and loadContent in
 * that order. Subclasses supply the address, the title text and, if they wish, their own title
 * view. The back key steps back through the page history before it leaves the activity. The web
 * view is released once, either when the activity pauses while finishing or when it is destroyed,
 * whichever comes first.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.detailpage.ui.WebErrorView;
import com.iflytek.readassistant.biz.detailpage.ui.WebProgressView;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.log.SdkLog;

public abstract class BrowserOnlyForPrivacyActivity extends Activity {
    private static final String TAG = "CommonBrowserActivity";
    private FrameLayout customTitleContainer;
    /**
     * Set on the first destroyWebView call, so the release steps never run twice when both onPause
     * and onDestroy reach it.
     */
    private boolean destroyed = false;
    private WebErrorView errorView;
    private ImageView leftButton;
    private WebProgressView progressView;
    private ImageView rightButton;
    /**
     * Package-visible so WebViewListener can pass it to the appearance helper when a page starts
     * loading.
     */
    ImageView shadowView;
    private TextView titleText;
    private LinearLayout titleLayout;
    protected WebViewEx webView;

    protected abstract View createCustomTitle();

    protected abstract String getTitleText();

    protected abstract String getUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_common_browser);
        // Must run before initViews and loadContent, so subclass fields such as the title and
        // address are set before createCustomTitle and getUrl read them. A subclass that finds no
        // page to show returns false, and the activity finishes without loading anything.
        if (!parseIntent()) {
            finish();
            return;
        }
        initViews();
        loadContent();
    }

    /**
     * Default hook: accept any intent. Subclasses that need extras override it and return false to
     * close the page.
     */
    protected boolean parseIntent() {
        return true;
    }

    /**
     * Default hook: allow the dark background in night mode. A subclass returns false to keep it
     * white.
     */
    protected boolean useDarkBackground() {
        return true;
    }

    private void applyBackground() {
        // The background is white in day mode or when the subclass turns off the dark background. The
        // dark colour is used only at night with useDarkBackground true.
        if (NightModeManager.getInstance(this).isDayMode() || !useDarkBackground()) {
            this.webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            this.webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    private void initViews() {
        this.titleLayout = (LinearLayout) findViewById(R.id.common_browser_default_title_part);
        this.leftButton = (ImageView) findViewById(R.id.common_browser_default_title_left_btn);
        this.rightButton = (ImageView) findViewById(R.id.common_browser_default_title_right_btn);
        this.titleText = (TextView) findViewById(R.id.common_browser_default_title_content_text);
        this.customTitleContainer = (FrameLayout) findViewById(R.id.common_browser_custom_title_part);
        this.webView = (WebViewEx2) findViewById(R.id.common_browser_web_view);
        // Must come after webView is assigned, because applyBackground sets the colour on that
        // view.
        applyBackground();
        this.errorView = (WebErrorView) findViewById(R.id.common_browser_web_error_view);
        this.progressView = (WebProgressView) findViewById(R.id.common_browser_progress_bar);
        this.shadowView = (ImageView) findViewById(R.id.web_view_shadow);
        // The progress view, the error view and the page-load listener are all registered on the
        // web view before any address is loaded, so they see the very first page.
        WebViewConfig.newBuilder().addHandler(this.progressView).addHandler(this.errorView).addHandler(new WebViewListener(this)).apply(this.webView);
        // Use the default title bar unless the subclass supplies its own
        View customTitle = createCustomTitle();
        if (customTitle == null) {
            this.titleLayout.setVisibility(View.VISIBLE);
            this.customTitleContainer.setVisibility(View.GONE);
            this.leftButton.setOnClickListener(new BrowserFinishListener(this));
            return;
        }
        this.titleLayout.setVisibility(View.GONE);
        this.customTitleContainer.setVisibility(View.VISIBLE);
        this.customTitleContainer.addView(customTitle);
    }

    /**
     * getUrl and getTitleText run only after parseIntent has succeeded, so subclass fields read
     * from the intent are already set. The title text is set even when the default title bar is
     * hidden.
     */
    private void loadContent() {
        this.webView.loadUrl(getUrl());
        this.titleText.setText(getTitleText());
    }

    /**
     * Only a back-key release is handled here. If the page has history, the web view goes back and
     * the event is consumed. Otherwise the default handling runs, which normally leaves the
     * activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        if (goBackIfPossible()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        SdkLog.debug(TAG, "onPause()");
        super.onPause();
        // Releasing while finishing frees the web view early. The destroyed flag makes the later
        // onDestroy call do nothing.
        if (isFinishing()) {
            destroyWebView();
        }
    }

    @Override
    protected void onDestroy() {
        SdkLog.debug(TAG, "onDestroy()");
        super.onDestroy();
        // This covers the case where the activity is destroyed without a finishing pause, for
        // example when the system destroys it.
        destroyWebView();
    }

    /**
     * Idempotent: the first call sets destroyed, and every later call returns early. The web view
     * is told the page is finishing before its components are released, so the script call still
     * has a live view.
     */
    private void destroyWebView() {
        SdkLog.debug(TAG, "destroy()");
        if (this.destroyed) {
            SdkLog.debug(TAG, "destroy() used destroy, do nothing");
            return;
        }
        this.destroyed = true;
        if (this.webView != null) {
            this.webView.loadUrl("javascript:onPageFinish()");
        }
        if (this.webView != null) {
            this.webView.releaseComponents();
        }
    }

    /**
     * Returns true only when there was history to go back to. In that case the activity stays
     * open.
     */
    private boolean goBackIfPossible() {
        if (!this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }
}
