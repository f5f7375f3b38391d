/*
 * Once the guide reports its layout, adds a highlight on view_for_guide with the broadcast tip
 * layout. It then schedules GuideDismissTask on the main thread 2000 ms later.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.guide.callback.GuideCallbacks;
import com.iflytek.readassistant.dependency.base.ui.guide.position.DefaultPositionCallback;
import com.iflytek.readassistant.dependency.base.ui.guide.shape.DefaultHighlightShape;
import com.iflytek.ys.core.thread.TaskRunner;

class GuideCallback implements GuideCallbacks.OnLayoutCallback {
    final BroadcastActivity activity;

    GuideCallback( BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowGuide() {
        activity.guideView.addHighLight(R.id.view_for_guide, R.layout.ra_view_broadcast_tip, new DefaultPositionCallback(), new DefaultHighlightShape())
                ;
        // The posted task holds this callback, and through it the activity, until it runs; it
        // reads guideView at that time.
        TaskRunner.getMainHandler().postDelayed(new GuideDismissTask(this), 2000);
    }
}
