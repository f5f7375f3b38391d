/*
 * Hosts a web page for voice making. onCreate requires non-empty user id and token extras, wires
 * the WebView with progress, error and page-load handlers, then builds a VoiceMakeBrowserPresenter
 * with a VoiceMakeModelImpl and hands it the id and token. The activity acts as the presenter's
 * view, exposing its WebView and starting or finishing pages for it, and forwards activity results
 * back. Back steps through web history first, and the presenter is released once, either in
 * onPause while finishing or in onDestroy.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.detailpage.ui.WebErrorView;
import com.iflytek.readassistant.biz.detailpage.ui.WebProgressView;
import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.model.impl.VoiceMakeModelImpl;
import com.iflytek.readassistant.biz.voicemake.presenter.VoiceMakeBrowserPresenter;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeResultPresenter;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainWebView;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

public class VoiceMakeBrowserActivity extends BaseActivity implements UserTrainWebView {

    private static final String TAG = "VoiceMakeBrowserActivity";

    /**
     * Set on the first releaseResources call so that later calls return early.
     */
    private boolean destroyed = false;

    protected  WebViewEx webView;

    private PageTitleView pageTitleView;
    private WebErrorView errorView;
    private WebProgressView progressView;

    private VoiceMakeResultPresenter presenter;
    private VoiceMakeModel model;

    /**
     * Package-visible so BrowserPageListener can pass it to the skin helper when a page starts.
     */
    ImageView shadowView;

    /**
     * Filled only by parseIntentArgs, after both extras pass the emptiness check.
     */
    private String userId;
    private String token;

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeBackFullScreen() {
        return false;
    }

    @Override
    protected boolean isOverlayEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_voice_make_browser);

        // Without both extras the page shows a toast and finishes before any view or presenter
        // exists, so presenter stays null.
        if (!parseIntentArgs()) {
            showToast("参数不正确");
            finish();
            return;
        }

        initViews();

        initPresenter();

    }

    private void initViews() {
        pageTitleView =  findViewById(R.id.voice_make_browser_page_title_view);
        webView = (WebViewEx2) findViewById(R.id.voice_make_browser_web_view);
        errorView = findViewById(R.id.voice_make_browser_web_error_view);
        progressView = findViewById(R.id.voice_make_browser_progress_bar);
        shadowView = findView(R.id.voice_make_browser_web_view_shadow);
        pageTitleView.setMiddleSize(17f).setMiddleText("复刻我的声音");
        // All three handlers go into one config that is applied in a single step;
        // BrowserPageListener reapplies the skin on each page start.
        WebViewConfig.newBuilder().addHandler(progressView).addHandler(errorView)
                .addHandler(new BrowserPageListener(this)).apply(webView);
    }

    private void initPresenter() {
        presenter = new VoiceMakeBrowserPresenter(this);
        model = new VoiceMakeModelImpl();
        // View and model are attached before onShareResult is called with the parsed id and token.
        presenter.setView(this);
        presenter.setModel(model);
        presenter.onShareResult(this.userId, this.token);
    }

    private boolean parseIntentArgs() {
        Intent intent = getIntent();
        if (null == intent) {
            return false;
        }
      String  userId = intent.getStringExtra("EXTRA_USER_ID");
        String  token = intent.getStringExtra("EXTRA_TOKEN");
        // A null or empty value for either extra rejects the intent and leaves the fields unset.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(token)) {
            return false;
        }
        this.userId = userId;
        this.token = token;
        return true;
    }

    // 根据皮肤模式设置WebView的背景颜色
    private void updateBackgroundColor() {
        if (NightModeManager.getInstance(this).isDayMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    /**
     * The presenter is kept in this activity's own field, so this setter ignores its argument.
     */
    @Override
    public void setPresenter2(VoiceMakeResultPresenter presenter) {

    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void startPageForResult(Intent intent, int requestCode) {
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishPage() {
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null when the intent was rejected or after releaseResources; in that case the result is
        // not forwarded.
        if (null != presenter) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This and the next two view callbacks show nothing on this page.
     */
    @Override
    public void showTitledText(String title, String message) {

    }

    @Override
    public void showText(String text) {

    }

    @Override
    public void showData(Void result) {

    }

    @Override
    public boolean isSkinEnabled() {
        return false;
    }

    /**
     * On a skin change the background follows day or night mode and the skin is reapplied for the
     * current URL.
     */
    @Override
    public void refreshSkin() {
        super.refreshSkin();
        String currentUrl = webView.getCurrentUrl();
        SdkLog.debug(TAG, "handleSkinChange()| currentUrl = " + currentUrl);
        updateBackgroundColor();
        WebAppearanceUtils.showSkinForWebView(webView, shadowView, currentUrl);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent e) {
        // Only a back release the WebView can act on is consumed; every other key goes to the
        // default handling.
        if (e.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                // 点击返回键，如果WebView可以返回上一页，则返回上一页
                case KeyEvent.KEYCODE_BACK:
                    if (goBackInWebView()) {
                        return true;
                    }
            }

        }

        return super.onKeyUp(keyCode, e);
    }

    /**
     * WEbView后退网页
     *
     * @return 如果已返回上一个网页，返回true；
     */
    private boolean goBackInWebView() {
        // Returns false when there is no earlier page, leaving the key to super.onKeyUp.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        SdkLog.debug(TAG, "onPause()");
        super.onPause();
        // Releasing here while finishing lets the presenter go before onDestroy arrives.
        if (isFinishing()) {
            // 主动调用页面销毁逻辑
            releaseResources();
        }
    }

    @Override
    protected void onDestroy() {
        SdkLog.debug(TAG, "onDestroy()");
        super.onDestroy();
        // Also reached after onPause released; the destroyed flag turns this second call into a
        // no-op.
        releaseResources();
    }

    /**
     * 专门用于防止页面被重复销毁
     */
    private void releaseResources() {
        SdkLog.debug(TAG, "destroy()");
        if (destroyed) {
            SdkLog.debug(TAG, "destroy() used destroy, do nothing");
            return;
        }
        destroyed = true;
        // Nulling the presenter also stops onActivityResult from forwarding results afterwards.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

    }
}
