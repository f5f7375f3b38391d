/*
 * Reacts to a radio button being checked: the id, which is an options index, goes through
 * optionProvider to become selectedOption, that button is marked selected, and the option's
 * ordinal is logged. optionProvider must be set and must return non-null for the logging line.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

//选择时间的处理
class TimingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BroadcastTimingView owner;

    TimingCheckedListener(BroadcastTimingView timingView) {
        owner = timingView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the field is updated here; the switch and body are not touched.
        owner.selectedOption = owner.optionProvider.getOption(checkedId);
        RadioButton btn = (RadioButton) group.findViewById(checkedId);

        owner.selectButton(btn);

        DataStatisticsHelper.recordOpEventWithBuilder("FT06016",
                EventExtraBuilder.create().setExtra("d_closetime",
                        String.valueOf(owner.selectedOption.ordinal())));
    }
}
