/*
 * Decides where links tapped in the subscription search web view open. On a page whose URL
 * contains weixin.sogou.com, only links containing mp.weixin.qq.com are taken over. Every link
 * from any other page opens in the app's browser screen with no title.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.UrlOverrideListener;

class WebViewLinkListener implements UrlOverrideListener {

    final SubscribeSearchFragment fragment;

    WebViewLinkListener(SubscribeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrl(WebViewEx view, String url) {
        // Returning false lets the web view load the link itself. This happens only for links that
        // leave a weixin.sogou.com page for somewhere other than mp.weixin.qq.com.
        if (fragment.currentUrl.contains("weixin.sogou.com")
                && !url.contains("mp.weixin.qq.com")) {
            return false;
        }
        // Returning true after opening the browser stops the web view from also loading the link.
        AndroidUtil.openBrowser(fragment.getContext(), BrowserData.create()
                .setTitle("").setShowTitle(false).setUrl(url));
        return true;
    }
}
