/*
 * Runnable that dismisses the activity's loading dialog if one is set, then clears the field so a
 * second run does nothing.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

class DismissDialogTask implements Runnable {

    final BrowserActivity activity;

    DismissDialogTask(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
    }

}
