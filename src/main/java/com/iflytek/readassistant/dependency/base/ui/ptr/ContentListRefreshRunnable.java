/*
 * Wraps ContentListView.refreshAutomatically in one Runnable instance, so the refresh can be
 * posted and later removed by identity.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

class ContentListRefreshRunnable implements Runnable {

    final ContentListView contentListView;

    ContentListRefreshRunnable(ContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void run() {
        // This runs later on the view's message queue, not at the time it is posted.
        contentListView.refreshAutomatically();
    }

}
