/*
 * Marks the speaker list dialog ready on the first down or move touch; until then ScrollListener
 * ignores scroll changes. Nothing here clears ready again. Returning false lets the scroll view
 * still handle the touch.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

class ScrollTouchListener implements View.OnTouchListener {
    final SpeakerListDialog outerView;

    ScrollTouchListener(SpeakerListDialog outerView) {
        this.outerView = outerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SdkLog.info(SpeakerListDialog.TAG, "onTouch event"+event.getAction());
        if((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                && !outerView.ready) {
            outerView.ready = true;
            SdkLog.info(SpeakerListDialog.TAG, "mIsScroll set true");
        }
        return false;
    }
}
