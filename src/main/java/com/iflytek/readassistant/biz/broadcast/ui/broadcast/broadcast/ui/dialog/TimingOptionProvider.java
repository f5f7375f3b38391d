/*
 * Supplies countdown options to a BroadcastTimingView on behalf of BroadcastMoreDialog by
 * forwarding each index lookup to the dialog's countdownProvider.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastTimingView;

class TimingOptionProvider implements BroadcastTimingView.OptionProvider {
    final BroadcastMoreDialog dialog;

    TimingOptionProvider(BroadcastMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CountdownType getOption(int index) {
        if (dialog.countdownProvider != null) {
            return dialog.countdownProvider.getCountdownType(index);
        }
        // With no provider set, every index yields null, so callers must handle a null option.
        return null;
    }
}
