/*
 * Continues an add-to-list tap on a history row once the user is logged in. If ReadHistoryManager
 * already counts the item as a favorite, it is sent to ReadContentHelper.addToPlayList with
 * FavoriteFailureListener, which acts only on failure. Any other item must first pass the VIP
 * check. It then goes through the same call with FavoriteResultListener, which shows a toast and
 * sets the button either way.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;

class ReadHistoryFavoriteCallback implements LoginHelper.LoggedInCallback {

    final ReadHistoryContentAdapter.ReadHistoryItemListener parentListener;
    final PlayListItem item;
    final ReadHistoryItemView itemView;

    ReadHistoryFavoriteCallback(ReadHistoryContentAdapter.ReadHistoryItemListener parentListener,
            PlayListItem item, ReadHistoryItemView holder) {
        this.parentListener = parentListener;
        this.item = item;
        this.itemView = holder;
    }

    @Override
    public void onLoggedIn() {
        if (ReadHistoryManager.getInstance().isFavorite(item)) {
            ReadContentHelper.addToPlayList(parentListener.adapter.context, item,
                    new FavoriteFailureListener(this));
        } else {
            // vip 拦截
            if (UserActionDataManager.getInstance().checkVipAndShowDialog(
                    parentListener.adapter.context, false)) {
                // When checkVipAndShowDialog returns false, nothing is added and the button keeps
                // whatever state it had.
                ReadContentHelper.addToPlayList(parentListener.adapter.context, item,
                        new FavoriteResultListener(this));
            }

        }
    }
}
