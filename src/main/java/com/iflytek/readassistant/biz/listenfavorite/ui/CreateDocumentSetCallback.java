/*
 * Receives the result of the create-set dialog opened from the chooser's "新建" button and makes the
 * new set the chooser's current and selected set.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;

class CreateDocumentSetCallback implements DocumentSetCreateDialog.CreateDialogListener {

    final CreateDocumentSetClickListener owner;

    CreateDocumentSetCallback(CreateDocumentSetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCreated(DocumentSet set) {
        if (null == set) {
            return;
        }

        // currentSetName holds a set id; wrapSets compares ids against it, so refreshList marks
        // the new set as chosen and scrolls to it.
        owner.dialog.currentSetName = set.getId();
        owner.dialog.selectedSet = set;
        owner.dialog.refreshList();
    }

    @Override
    public void onCancel() {
        // DO NOTHING
    }

}
