/*
 * Click handler that asks the activity to show its open-Weibo dialog and then records the
 * "FT12006" operation event.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ColumnActionClickListener implements View.OnClickListener {
    final WeiboArticleActivity activity;

    ColumnActionClickListener(WeiboArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showOpenWeiboDialog();
        //统计点击事件
        DataStatisticsHelper.recordOpEvent("FT12006");
    }
}
