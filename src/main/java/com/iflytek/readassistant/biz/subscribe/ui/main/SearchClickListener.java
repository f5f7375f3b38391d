/*
 * Opens SearchActivity scoped to subscriptions from the title bar's right icon on the subscribe
 * main screen, and records the same op event as the search branch of MainClickListener.
 * SubscribeMainActivity attaches it through PageTitleView.setRightClickListener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.search.model.SearchType;

class SearchClickListener implements View.OnClickListener {

    final SubscribeMainActivity activity;

    SearchClickListener(SubscribeMainActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is built on every click and passed with the activity to
        // AndroidUtil.gotoActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchType.subscribe);
        bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchContentType.subscribe);
        AndroidUtil.gotoActivity(activity, SearchActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent("FT02018");
    }
}
