/*
 * Handles a selection change in a RadioSettingActivity's group. It looks up the setting item for
 * the new button id, records that id as the activity's checked id, posts a non-final selection
 * event on the SETTING bus and refreshes the check icons. An id that matches no item shows an
 * error and leaves the state unchanged.
 */
package com.iflytek.readassistant.biz.common;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.dependency.base.ui.radio.EventSelectSettingItem;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final RadioSettingActivity activity;

    RadioCheckedListener(RadioSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioSettingItem item = activity.findItemById(checkedId);
        if (item == null) {
            activity.showError2("位置不正确");
            return;
        }

        // Stored before posting, so onDestroy later posts its final event for this same item.
        activity.checkedId = checkedId;

        EventBusManager.getEventBus(EventBusType.SETTING).post(
                new EventSelectSettingItem(item, false));

        RadioButton button = (RadioButton) activity.radioGroup.findViewById(checkedId);
        activity.updateCheckedState(button);
    }
}
