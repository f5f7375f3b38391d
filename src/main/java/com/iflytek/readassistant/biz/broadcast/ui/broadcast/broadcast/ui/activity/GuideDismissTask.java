/*
 * Runs on the main handler two seconds after the guide layout callback. It shows the activity's
 * guide, then finishes an ArticleEditActivity if the activity stack still holds one.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.app.Activity;

import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.ys.core.app.ActivityStack;

class GuideDismissTask implements Runnable {
    final GuideCallback guideCallback;

    GuideDismissTask(GuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }

    @Override
    public void run() {
        guideCallback.activity.guideView.show();

        Activity activity = ActivityStack.getInstance().findActivity(ArticleEditActivity.class);
        if (activity != null) {
            activity.finish();
        }
    }
}
