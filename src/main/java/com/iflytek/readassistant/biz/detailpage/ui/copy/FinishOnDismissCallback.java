/*
 * Lets an action sheet close the copy-read dialog: on dismissal it finishes the activity and then
 * returns the base ClickPolicy result.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

/**
 * 对话框关闭时结束复制朗读窗口的回调
 */
class FinishOnDismissCallback extends ActionSheetBuilder.ClickPolicy {
    final CopyReadDialogActivity activity;

    FinishOnDismissCallback(CopyReadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDismiss() {
        activity.finish();
        return super.onDismiss();
    }
}
