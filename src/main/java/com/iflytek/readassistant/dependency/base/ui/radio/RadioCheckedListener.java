/*
 * Keeps RadioSettingDialog's checkedId and check marks in step with its radio group as the user
 * taps.
 */
package com.iflytek.readassistant.dependency.base.ui.radio;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 监听 radio button 选中事件
 */
class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final RadioSettingDialog dialog;

    RadioCheckedListener(RadioSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids that match no item in the dialog are ignored and leave checkedId unchanged.
        if (dialog.findItemById(checkedId) == null) {
            return;
        }
        dialog.checkedId = checkedId;
        RadioButton radioButton = (RadioButton) dialog.radioGroup.findViewById(checkedId);
        dialog.updateCheckedState(radioButton);
    }
}
