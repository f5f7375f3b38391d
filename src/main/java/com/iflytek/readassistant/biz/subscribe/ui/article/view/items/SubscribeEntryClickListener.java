/*
 * Handles the two buttons of the subscription entry row. Each click is identified by view id,
 * logged to statistics, and then opens an activity using the entry view's context. The user button
 * records an analytics event before its op event, while the more button records only an op event.
 * Ids other than these two fall through the switch and do nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeActivity;
import com.iflytek.readassistant.biz.subscribe.ui.main.manage.SubscribeManageActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;

/**
 * 跳转到用户订阅页面以及订阅管理页面的点击处理器
 */

class SubscribeEntryClickListener implements View.OnClickListener {
    final SubscribeEntryView entryView;

    SubscribeEntryClickListener(SubscribeEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sub_entry_user:
                UmengEventHelper.recordEvent("homeWXArticle_subscribe_manager_click");
                DataStatisticsHelper.recordOpEvent("FT03031");
                AndroidUtil.gotoActivity(entryView.getContext(), UserSubscribeActivity.class,
                        null);
                break;
            case R.id.btn_sub_entry_more:
                DataStatisticsHelper.recordOpEvent("FT03032");
                AndroidUtil.gotoActivity(entryView.getContext(), SubscribeManageActivity.class,
                        null);
                break;
        }
    }
}
