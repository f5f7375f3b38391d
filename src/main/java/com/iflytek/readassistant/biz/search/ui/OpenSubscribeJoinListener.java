/*
 * Opens the subscription join screen when the tip view of the subscription search fragment is
 * tapped, using the fragment's context to start SubscribeJoinV2Activity with no extra data.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.subscribe.ui.join.SubscribeJoinV2Activity;

class OpenSubscribeJoinListener implements View.OnClickListener {

    final SubscribeSearchFragment fragment;

    OpenSubscribeJoinListener(SubscribeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AndroidUtil.gotoActivity(this.fragment.getContext(),
                SubscribeJoinV2Activity.class, null);
    }
}
