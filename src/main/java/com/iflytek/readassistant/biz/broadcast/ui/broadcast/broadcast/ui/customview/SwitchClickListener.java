/*
 * Toggles the countdown from the switch image. It decides on or off from CountdownManager's
 * current type, not from the view, then picks provider option 1 for on or option 0 for off,
 * falling back to NONE when the provider returns null. It then updates the switch and body,
 * scrolls the enclosing ScrollView when turning on, and marks the button whose label matches the
 * choice.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.View;
import android.widget.RadioButton;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.thread.TaskRunner;

//定时设置按钮的点击处理
class SwitchClickListener implements View.OnClickListener {
    final BroadcastTimingView owner;

    SwitchClickListener(BroadcastTimingView timingView) {
        owner = timingView;
    }

    @Override
    public void onClick(View v) {

        // True when no countdown is active, meaning this click turns it on.
        boolean on = CountdownManager.getInstance().getType() == CountdownType.NONE;
        if (on) {
            // Id 1 is the first displayed button, so switching on picks the first listed time.
            owner.selectedOption = owner.optionProvider.getOption(1);
        } else {
            owner.selectedOption = owner.optionProvider.getOption(0);
        }

        // Logs d_state as 1 for on and 0 for off.
        DataStatisticsHelper.recordOpEventWithBuilder("FT06046", EventExtraBuilder
                .create().setExtra("d_state", (on ? "1" : "0")));

        // Falls back to NONE before the update, because the label loop below cannot run on null.
        if (owner.selectedOption == null) {
            owner.selectedOption = CountdownType.NONE;
        }

        owner.updateSelectedOption(owner.selectedOption);

        if (on && owner.scrollView != null) {
            TaskRunner.getMainHandler().post(new ScrollToBottomTask(this));
        }

        // Same label match as setOptionProvider; if no label from index 1 upward matches,
        // selectButton is not called and the earlier marks stay.
        for (int i = 1; i < owner.options.length; i++) {
            if (owner.selectedOption.getLabel().equals(owner.options[i].getLabel())) {
                RadioButton btn = (RadioButton) owner.timingGroup.findViewById(i);
                owner.selectButton(btn);
                break;
            }
        }

    }


}
