/*
 * Opens SearchActivity scoped to subscriptions from the right title icon of
 * SubscribeManageActivity. It uses the same two extras and the same op event as the main screen's
 * search click. A fresh bundle is built on each click and passed to AndroidUtil.gotoActivity with
 * the activity as the starting point.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.search.model.SearchType;

/**
 * 订阅管理页右上角搜索按钮点击监听
 */
class ManageSearchClickListener implements View.OnClickListener {

    final SubscribeManageActivity activity;

    ManageSearchClickListener(SubscribeManageActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchType.subscribe);
        bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchContentType.subscribe);
        AndroidUtil.gotoActivity(activity, SearchActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent("FT02018");
    }
}
