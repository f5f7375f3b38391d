/*
 * Caps the voice name typed in TrainVoiceModifyDialog at a weighted length of 16, where each CJK
 * ideograph counts as two. After every change it recomputes the weight, shows a warning toast once
 * the limit is reached, and replaces the edit box's length filter to match.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 命名编辑框长度限制
 */
class TextLengthWatcher implements TextWatcher {

    /**
     * 最大长度，汉字长度系数为2
     */
    private static final int MAX_LENGTH = 16;

    final TrainVoiceModifyDialog dialog;

    TextLengthWatcher(TrainVoiceModifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SdkLog.debug("TrainVoiceModifyDialog", "onTextChanged() s = " + s);

        int maxLength = MAX_LENGTH;

        if (s != null && s.toString() != null) {
            // 中文按两个字符计数
            String zh = "[\\u4E00-\\u9FBF]";
            // Example: two ideographs followed by ab become ****ab, a weight of 6; eight
            // ideographs give sixteen stars, a weight of 16, which reaches the limit.
            String temp = s.toString().replaceAll(zh, "**");
            if (temp != null && temp.length() >= MAX_LENGTH) {
                dialog.showToast("不能再输入啦");
                SdkLog.debug("TrainVoiceModifyDialog", "onTextChanged() s lenght = " + s.length());
                // Freezes the filter at the current raw length (8 for eight ideographs), so
                // further typing is rejected while the existing text stays; below the limit the
                // filter goes back to 16 raw characters, so deleting lifts the freeze.
                maxLength = s.length();
            }
        }

        dialog.nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
