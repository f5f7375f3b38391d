/*
 * Share listener for the article detail JavaScript interface; each share the page reports triggers
 * the activity's share statistics report.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

class JsCallbackListener implements ArticleDetailJsInterface.ShareListener {

    final BrowserActivity activity;

    JsCallbackListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare() {
        activity.reportShareStats();
    }

}
