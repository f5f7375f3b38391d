/*
 * Closes the edit page when the finish button is tapped, going through the activity's overridden
 * finish.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChannelEditActivity activity;

    FinishClickListener(ChannelEditActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
