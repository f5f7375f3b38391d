/*
 * Records an op event and then opens SubscribeJoinActivity, with no extras, when the manage
 * fragment's join layout is clicked.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.subscribe.ui.join.SubscribeJoinActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 点击加入有声号
 */
class JoinClickListener implements View.OnClickListener {
    final SubscribeManageFragment fragment;

    JoinClickListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT02020");

        // Uses the fragment's current context, which Android returns as null while the fragment is
        // not attached to an activity.
        AndroidUtil.gotoActivity(fragment.getContext(), SubscribeJoinActivity.class, null);
    }
}
