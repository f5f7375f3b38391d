/*
 * Opens CopyReadSetActivity when the read-range item is tapped; the activity serves as the
 * intent's context.
 */
package com.iflytek.readassistant.ui.copy;

import android.content.Intent;
import android.view.View;

/**
 * 朗读范围条目：打开朗读范围设置页
 */
class CopyLayoutClickListener implements View.OnClickListener {

    private final CopyReadActivity activity;

    CopyLayoutClickListener(CopyReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CopyReadSetActivity.class));
    }
}
