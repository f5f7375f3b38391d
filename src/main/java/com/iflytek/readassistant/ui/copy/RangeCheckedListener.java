/*
 * Maps the checked radio button on the copy-read settings page to a stored range value. It keeps
 * the button's label in selectedRange and moves the checked icon to that button.
 */
package com.iflytek.readassistant.ui.copy;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.R;

/**
 * 朗读范围选择：保存选中的范围，记下其名称，并只在选中的按钮上显示勾选图标
 */
class RangeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final CopyReadSetActivity activity;

    RangeCheckedListener(CopyReadSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button;
        String range;
        if (checkedId == R.id.rb_text_and_url) {
            button = activity.urlRadio;
            range = "read_url";
        } else if (checkedId == R.id.rb_text) {
            button = activity.textRadio;
            range = "read_text";
        } else {
            button = activity.allRadio;
            range = "read_all";
        }
        ReadRangeStore.setRange(range);
        // The label shown on the button, not the stored key, is what selectedRange holds.
        activity.selectedRange = button.getText().toString();
        CopyReadSetActivity.showCheckedIcon(activity, button);
    }
}
