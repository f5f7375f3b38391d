package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

class PopupDismissPolicy extends ActionSheetBuilder.ClickPolicy {

    OptionFragment fragment;
    PopupDismissPolicy(OptionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Always true, so the sheet is dismissed after the negative action.
     */
    @Override
    public boolean onNegativeClick() {
        return true;
    }
}
