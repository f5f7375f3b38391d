/*
 * Posted by CountListener to the main handler. It shows the view's update hint after a positive
 * unread count.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

class ShowUnreadTipTask implements Runnable {
    final CountListener listener;

    ShowUnreadTipTask(CountListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.view.showUpdateHint();
    }
}
