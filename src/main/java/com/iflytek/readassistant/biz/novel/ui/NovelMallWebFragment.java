/*
 * Book mall tab shown as a web page. bindContentView sets up the WebView, loads the page, attaches
 * the error view as a handler, skins the shadow and exposes a NovelWebJsInterface to page scripts.
 * Each resume calls the page's onRefresh script function. The back key walks the WebView history
 * before the host gets to handle it.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.detailpage.ui.WebErrorView;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

public class NovelMallWebFragment extends VisibleHintFragment implements View.OnKeyListener {
    public static final String TAG = "NovelMallWebFragment";
    private WebErrorView errorView;
    private ImageView shadowView;
    private WebViewEx2 webView;

    @Override
    public void bindContentView(View contentView) {
        this.webView = (WebViewEx2) contentView.findViewById(R.id.web_view);
        this.errorView = (WebErrorView) contentView.findViewById(R.id.search_web_error_view);
        this.shadowView = (ImageView) contentView.findViewById(R.id.web_view_shadow);
        // setWebContentsDebuggingEnabled exists only from KitKat on; here it is switched on
        // exactly when SdkLog is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(SdkLog.isEnabled());
        }
        String url;
        if ("77010010".equals("77010005")) {
            url = "https://tg.reader.example/pages/download/common-download.html?cid=3";
        } else {
            url = "https://tg.reader.example/pages/download/common-download.html?cid=106001";
        }

        this.webView.loadUrl(url);
        WebViewConfig.newBuilder()
                .addHandler(this.errorView)
                .apply(this.webView);
        SkinManagerFactory.getSkinManager().applySkin(this.shadowView, false);
        this.webView.setOnKeyListener(this);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the interface object under the name NovelWebUtils, which relies on
        // JavaScript being enabled on the line above.
        this.webView.addJavascriptInterface(new NovelWebJsInterface(getContext(), this.webView), "NovelWebUtils");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_novel_mall_web;
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView stays null until bindContentView runs, so a resume before that skips the refresh
        // call.
        if (this.webView != null) {
            this.webView.loadUrl("javascript:onRefresh()");
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // In KeyEvent, action 1 is ACTION_UP and key code 4 is KEYCODE_BACK. Only a released back
        // key with history to go back to is consumed; every other key returns false, so the host
        // still receives it.
        if (event.getAction() != 1 || keyCode != 4 || !this.webView.canGoBack()) {
            SdkLog.info(TAG, "onkey or mWebViewEx can not goback");
            return false;
        }
        SdkLog.info(TAG, "mWebViewEx can goback ");
        this.webView.goBack();
        return true;
    }
}
