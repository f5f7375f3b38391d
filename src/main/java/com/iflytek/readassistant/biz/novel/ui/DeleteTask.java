/*
 * Handles the confirm button of a delete action sheet. It removes the chosen items through the
 * activity, shows a success toast, closes the activity and returns the base policy's result.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

import java.util.List;

class DeleteTask extends ActionSheetBuilder.ClickPolicy {
    final FileDocDeleteActivity activity;
    final List items;

    DeleteTask(FileDocDeleteActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onPositiveClick() {
        this.activity.deleteItems(this.items);
        this.activity.showToast("\u5220\u9664\u6210\u529f");
        this.activity.finish();
        return super.onPositiveClick();
    }
}
