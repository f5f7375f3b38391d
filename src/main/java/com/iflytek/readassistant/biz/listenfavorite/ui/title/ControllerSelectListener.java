/*
 * Passes a title picked in the controller's list to its bound view, first as the new current
 * title, then as a list-changed signal; a null title or an unbound view is ignored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

class ControllerSelectListener implements DocumentTitleAdapter.OnTitleSelectedListener {

    final DocumentTitleController controller;

    ControllerSelectListener(DocumentTitleController controller) {
        this.controller = controller;
    }

    @Override
    public void onTitleSelected(DocumentTitleInfo titleInfo) {
        if (titleInfo == null) {
            return;
        }

        if (controller.view != null) {
            controller.view.onCurrentTitleChanged(titleInfo);
            controller.view.onTitleListChanged();
        }
    }
}
