/*
 * Click handler that records the "FT12005" event on every click. When the network is down it shows
 * a not-connected error through showError2; otherwise it asks the activity to load articles.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * 检查网络后加载文章的点击事件监听
 */
class NetworkCheckClickListener implements View.OnClickListener {
    final WeiboArticleActivity activity;

    NetworkCheckClickListener(WeiboArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT12005");
        if (!EnvironmentInfo.isNetworkAvailable()) {
            activity.showError2("网络未连接");
            return;
        }
        activity.loadArticle();
    }
}
