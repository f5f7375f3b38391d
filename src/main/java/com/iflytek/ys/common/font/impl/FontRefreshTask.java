/*
 * Runs on the UI thread after FontEventHandlerImpl posts it. It re-applies the shared manager's
 * font settings to the owner's content view tree, then notifies the Activity if it implements
 * FontAwareActivity.
 */
package com.iflytek.ys.common.font.impl;

import android.app.Activity;
import android.view.View;

import com.iflytek.ys.common.font.FontAwareActivity;

/**
 * 在UI线程中应用字体
 */
class FontRefreshTask implements Runnable {
    final FontEventHandlerImpl owner;
    final Activity activity;

    FontRefreshTask(FontEventHandlerImpl owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view is looked up when the task runs, not when it was posted.
        View target = owner.getContentView();
        owner.manager.applyToView(target, true);

        if (activity instanceof FontAwareActivity) {
            ((FontAwareActivity) activity).onFontApplied();
        }
    }
}
