/*
 * Keeps the speaker list dialog's selected tab in step with scrolling once a touch has set the
 * ready flag. It picks the last tab whose content top, less 50 dp, lies above the scroll offset.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.CustomScrollView;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

class ScrollListener implements CustomScrollView.ScrollChangedListener {
    final SpeakerListDialog outerView;

    ScrollListener(SpeakerListDialog outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        SdkLog.info(SpeakerListDialog.TAG, "mIsScroll="+outerView.ready);
        if(!outerView.ready) {
            return;
        }
        // The loop runs over titles.length but indexes tabs, so both must have equal length.
        // Example: with content tops 0, 800 and 1500 px, a 150 px margin and t = 700, the check
        // fails for tab 2 (700 is not above 1350), so tab 1 is selected.
        for(int i=outerView.titles.length-1; i>=0; i--) {
            int marginTab = DisplayUtils.dpToPxStatic(50.0);
            if (t > ((View) outerView.tabs.get(i).contentView).getTop() - marginTab) {
                outerView.selectTab(i);
                break;
            }
        }
    }
}
