/*
 * Click handler for the trailing "add more" cell of the subscription guide list. It records a
 * statistics event, then opens the subscription management screen using the context of the list's
 * parent view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.subscribe.ui.main.manage.SubscribeManageActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class AddMoreClickListener implements View.OnClickListener {
    final SubscribeGuideAdapter adapter;
    final ViewGroup parent;

    AddMoreClickListener(SubscribeGuideAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 数据统计
        DataStatisticsHelper.recordOpEvent("FT02016");
        // The context comes from the parent view the cell was bound in, so the screen is started
        // from whatever host that list is attached to.
        AndroidUtil.gotoActivity(parent.getContext(), SubscribeManageActivity.class, null);
    }
}
