/*
 * Shows the fragment's new speaker popup when run, logging first. Any exception from showing it is
 * caught and printed, so it does not escape run.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import com.iflytek.ys.core.log.SdkLog;

class SpeakerPopupRunnable implements Runnable {

    OptionFragment fragment;

    SpeakerPopupRunnable(OptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SdkLog.info("BroadcastMainFragment", "showNewSpeakerPopupWindow at EventPageChange");
        try {
            fragment.showNewSpeakerPopupWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
