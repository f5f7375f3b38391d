/*
 * Runnable that calls SpeedChangeView.updateBubble; setProgress posts it to the seek bar so the
 * bubble is placed later on the UI thread, not inside the setProgress call.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

class BubbleUpdateTask implements Runnable {
    final SpeedChangeView speedChangeView;

    BubbleUpdateTask(SpeedChangeView speedChangeView) {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public void run() {
        speedChangeView.updateBubble();
    }
}
