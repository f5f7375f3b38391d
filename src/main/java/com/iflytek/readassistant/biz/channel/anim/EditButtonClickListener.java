/*
 * Toggles edit mode from the header button and relabels that button at once; the rest of the
 * header, including the hint text, follows on the full rebind requested by enterEditMode or
 * exitEditMode.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.view.View;

import com.iflytek.readassistant.biz.channel.ui.view.OwnChannelHintView;

/**
 * 编辑、完成按钮
 *
 */

class EditButtonClickListener implements View.OnClickListener {
    final EditHeaderBinder binder;
    final OwnChannelHintView view;

    EditButtonClickListener(EditHeaderBinder binder, OwnChannelHintView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (binder.adapter.editing) {
            binder.adapter.exitEditMode();
            view.editButton.setText("编辑");
        } else {
            binder.adapter.enterEditMode();
            view.editButton.setText("完成");
        }
    }
}
