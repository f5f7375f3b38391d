package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.vip.VipCenterDialog;

/**
 * Cuts the input back to the allowed length when the vip dialog closes.
 */
class VipLimitCallback implements VipCenterDialog.VipCenterDialogListener {

    final ArticleEditActivity activity;

    VipLimitCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Both closing paths cut the text back to editWordNum and move the caret to the end. subSequence
     * needs the text to hold at least editWordNum chars.
     */
    @Override
    public void onConfirm() {
        if(activity.vipInfo != null) {
            activity.contentEditText.setText(activity.contentEditText.getText().subSequence(0, activity.vipInfo.editWordNum));
            activity.contentEditText.setSelection(activity.contentEditText.getText().length());
        }
    }

    @Override
    public void onCancel() {
        if(activity.vipInfo != null) {
            activity.contentEditText.setText(activity.contentEditText.getText().subSequence(0, activity.vipInfo.editWordNum));
            activity.contentEditText.setSelection(activity.contentEditText.getText().length());
        }
    }
}
