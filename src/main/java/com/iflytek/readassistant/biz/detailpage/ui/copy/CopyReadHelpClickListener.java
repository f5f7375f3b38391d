/*
 * Opens the copy-read help page in the in-app browser on click, after recording the FT10013
 * statistics event.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class CopyReadHelpClickListener implements View.OnClickListener {

    final CopyReadSettingActivity activity;

    CopyReadHelpClickListener(CopyReadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //埋点
        DataStatisticsHelper.recordOpEvent("FT10013");
        // getConfigWithFallback is given a config key, a second key and a default URL, and the
        // page opened is whatever it returns.
        String url = GlobalConfigHelper.getInstance().getConfigWithFallback("copy_read_explain",
                "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL",
                "http://help.copyread.example/CPLDHelp/index.html");
        // A title is set but hidden by setShowTitle(false).
        AndroidUtil.openBrowser(activity, BrowserData.create().setTitle("复制朗读").setShowTitle(false).setUrl(url));
    }
}
