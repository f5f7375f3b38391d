/*
 * Calls notifyAction on the item view held by the callback's viewRef, and does nothing once that
 * reference returns null, so a view that has gone meanwhile is not touched.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

class ShareItemManageDelayedRunnable implements Runnable {
    final UserShareArticleItemManageView.ShareDataCallback viewHolder;

    ShareItemManageDelayedRunnable(UserShareArticleItemManageView.ShareDataCallback viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        if(this.viewHolder.viewRef.get() != null) {
            ((UserShareArticleItemManageView)this.viewHolder.viewRef.get()).notifyAction();
        }
    }
}
