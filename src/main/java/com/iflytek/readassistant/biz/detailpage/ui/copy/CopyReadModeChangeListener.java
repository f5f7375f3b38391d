/*
 * Reacts to a new selection in the text-limit radio group. It looks up the option for the checked
 * id, stores the id on the activity, posts an EventSelectSettingItem on the SETTING event bus and
 * refreshes the radio visuals, in that order.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.dependency.base.ui.radio.EventSelectSettingItem;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class CopyReadModeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final CopyReadSettingActivity activity;

    CopyReadModeChangeListener(CopyReadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioSettingItem option = activity.findLimitOption(checkedId);

        // An id with no matching option shows "位置不正确". It leaves selectedLimit unchanged and posts
        // no event.
        if (option == null) {
            activity.showError2("位置不正确");
            return;
        }

        // Stores checkedId exactly as given by the group.
        activity.selectedLimit = checkedId;

        EventBusManager.getEventBus(EventBusType.SETTING).post(
                new EventSelectSettingItem(option, true));
        // The button is found inside limitRadioGroup by the same id.
        RadioButton button = (RadioButton) activity.limitRadioGroup.findViewById(checkedId);
        activity.updateRadioSelection(button);
    }
}
