/*
 * Click handler for share manage rows that keeps UserShareManageActivity's selectionMap in step
 * with what the rows show. A click flips the card's entry, mirrors the new value onto the row's
 * selected state, and asks the activity to refresh its delete button.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.ys.common.listview.ItemActionListener;

class ShareItemSelectListener implements ItemActionListener {

    final ShareArticleAdapter2 outer;

    ShareItemSelectListener(ShareArticleAdapter2 shareArticleAdapter2) {
        this.outer = shareArticleAdapter2;
    }

    @Override
    public void onItemClick(View itemView, int id, Object data, Object extra) {
        toggleSelection(itemView, id, (ShareCardInfo) data, extra);
    }

    @Override
    public void onItemLongClick(View itemView, int id, Object data, Object extra) {
        // A click toggles the selection (the manage row reports only clicks); a long click goes
        // to onItemReleased, which does nothing.
        onItemReleased(itemView, id, (ShareCardInfo) data, extra);
    }

    /**
     * A missing entry counts as false, so the first click on a card stores true. A second click
     * stores false rather than removing the key.
     */
    public void toggleSelection(View itemView, int id, ShareCardInfo shareCard, Object data) {
        Boolean isSelect = outer.manageActivity.selectionMap.get(shareCard);
        isSelect = isSelect != null ? isSelect : false;
        outer.manageActivity.selectionMap.put(shareCard, !isSelect);
        itemView.setSelected(!isSelect);
        outer.manageActivity.updateDeleteButton();
    }

    public void onItemReleased(View itemView, int id, ShareCardInfo shareCard, Object data) {

    }
}
