/*
 * Handles a tap on one countdown row. It holds the shared values array and this row's index, sets
 * the dialog's selectedType to that entry, rebinds every row so the flag moves, and saves the
 * choice at once without waiting for the positive button.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;

class CountdownClickListener implements View.OnClickListener {
    final CountDownSetDialog dialog;
    final CountdownType[] types;
    final int index;

    CountdownClickListener(CountDownSetDialog dialog, CountdownType[] types, int index) {
        this.dialog = dialog;
        this.types = types;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // types[index] matches the row this listener was attached to, because bindOptions creates
        // one listener per child index.
        dialog.selectedType = types[index];
        dialog.bindOptions();
        dialog.saveSelection();
    }
}
