/*
 * Action-sheet click policy that closes the edit activity when the positive action is chosen. It
 * then lets the base policy supply the click's return value.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

/**
 * Finishes the activity on the positive action.
 */
class ActivityFinishCallback extends ActionSheetBuilder.ClickPolicy {

    final ArticleEditActivity activity;

    ActivityFinishCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPositiveClick() {
        activity.finish();
        return super.onPositiveClick();
    }
}
