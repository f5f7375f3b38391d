/*
 * Filter for the detail page's more-menu items that handles two items itself. Copy puts the
 * current page URL on the clipboard; report opens the complaint page in a new browser. Both are
 * matched by identity against the ItemState instances given at construction and return false.
 * Every other item returns true.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.state.ItemState;
import com.iflytek.readassistant.biz.detailpage.ui.moredialog.DetailMoreDialog;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.clipboard.ClipboardHelper;

class MenuItemClickListener implements DetailMoreDialog.ArticleFilter {

    final BrowserActivity activity;
    final ItemState copyItem;
    final ItemState reportItem;
    final String articleId;

    MenuItemClickListener(BrowserActivity activity, ItemState copyItem,
                          ItemState reportItem, String articleId) {
        this.activity = activity;
        this.copyItem = copyItem;
        this.reportItem = reportItem;
        this.articleId = articleId;
    }

    @Override
    public boolean accept(ItemState itemState) {
        if (itemState == copyItem) {
            DataStatisticsHelper.recordOpEvent("FT05012");
            // 复制当前链接
            String url = activity.webView.getUrl();
            // The web view may not have a URL yet, so the URL the browser was opened with is used
            // instead.
            if (TextUtils.isEmpty(url)) {
                url = activity.browserData.getUrl();
            }
            ClipboardHelper.getInstance(activity.getApplicationContext())
                    .setText(url);
            activity.showError2("复制成功");
            // Returning false marks the item as already handled here.
            return false;
        } else if (itemState == reportItem) {
            DataStatisticsHelper.recordOpEvent("FT05014");
            BrowserData browserData = BrowserData.create();
            // The complaint page URL comes from the global config key tip_off_url, with a built-in
            // default when that key is unset.
            browserData.setUrl(GlobalConfigHelper.getInstance()
                    .getConfig("tip_off_url",
                            "http://share.example/report.html"));
            browserData.setTitle("内容投诉");
            browserData.setShowTitle(true);
            // Gives the opened page the article id as its page data.
            browserData.setPageData(articleId);

            /*需要覆盖掉之前的配置*/
            browserData.setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW);
            // All four toolbar actions are hidden on the complaint page.
            browserData.setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW);
            browserData.setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW);
            browserData.setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW);

            AndroidUtil.openBrowser(activity, browserData);
            return false;
        }
        // Any other item is left to the dialog's own handling.
        return true;
    }

}
