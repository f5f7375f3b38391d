/*
 * Runs after the speaker list dialog lays out. It stretches the last tab's content so that,
 * together with its title, it fills the scroll view's height, and then it unregisters itself.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SpeakerListDialog outerView;

    LayoutListener(SpeakerListDialog outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onGlobalLayout() {
        // listener only works once
        int totalHeight = outerView.scrollView.getHeight();
        // Example: a 1000 px scroll view with a 100 px last title gives 900 px, so a 600 px last
        // list is raised to 900. tabs must be non-empty here.
        int lastListHeight = (totalHeight - outerView.tabs.get(outerView.tabs.size() - 1).titleView.getHeight());
        View lastList = (View) outerView.tabs.get(outerView.tabs.size()-1).contentView;
        if(lastList.getHeight() < lastListHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = lastListHeight;
            lastList.setLayoutParams(layoutParams);
        }
        // Removal only stops this listener if outerView.layoutListener holds this instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            outerView.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(outerView.layoutListener);
        } else {
            outerView.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(outerView.layoutListener);
        }
    }
}
