/*
 * Decides, for navigations in the article search web view, whether a URL loads in place or opens
 * in the in-app browser. Returning false lets the web view load it; returning true means it was
 * handed to AndroidUtil.openBrowser with a blank, hidden title.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.webkit.WebView;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.search.helper.SearchRecommendUrlHelp;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.UrlOverrideListener;

class ArticleSearchUrlHandler implements UrlOverrideListener {
    final ArticleSearchFragment fragment;

    ArticleSearchUrlHandler(ArticleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrl(WebViewEx view, String url) {
        // With no hit-test result, or one of unknown type, the URL stays in the web view, so loads
        // not traced to a tapped element are not diverted.
        WebView.HitTestResult result = view.getHitTestResult();
        if (result == null) {
            return false;
        }

        if (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }
        // URLs containing the article recommendation URL also stay in place.
        if(url.contains(SearchRecommendUrlHelp.getInstance().getArticleRecommendUrl())) {
            return false;
        }
        AndroidUtil.openBrowser(
                fragment.getContext(),
                BrowserData.create()
                        .setTitle("")
                        .setShowTitle(false)
                        .setUrl(url));
        return true;
    }
}
