/*
 * Dispatches clicks on the subscribe main screen by view id. The right-hand search icon opens
 * SearchActivity set up for subscription search and records an op event. The title back button
 * finishes the activity, and any other id is ignored.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.search.model.SearchType;

class MainClickListener implements View.OnClickListener {

    /**
     * Kept so the handler has a context to start SearchActivity from and an activity to finish.
     */
    final SubscribeMainActivity activity;

    MainClickListener(SubscribeMainActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        switch(viewID) {
            case R.id.iv_subscribe_main_right: {
                Bundle bundle = new Bundle();
                // Both extras carry the subscribe value, so the search screen is scoped to
                // subscriptions both as its entry point and as its content type.
                bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchType.subscribe);
                bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchContentType.subscribe);
                AndroidUtil.gotoActivity(activity, SearchActivity.class, bundle);
                DataStatisticsHelper.recordOpEvent("FT02018");
                break;
            }
            case R.id.title_left_back_btn: {
                activity.finish();
                break;
            }
        }
    }
}
