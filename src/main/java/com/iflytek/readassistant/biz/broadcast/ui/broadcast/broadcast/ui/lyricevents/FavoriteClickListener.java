/*
 * Runs after login is confirmed and adds the currently playing item to the play list through
 * ReadContentHelper, using one of two save callbacks. If the item is already a favorite, it goes
 * straight to the add step with FavoriteFolderListener. Otherwise the add runs only when the VIP
 * check returns true, with FavoriteVipListener. In both paths, a missing readable, an
 * ArticleReadable, or a readable with a non-empty read URL ends with a toast instead.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;

@SuppressWarnings("ALL")
class FavoriteClickListener implements LoginHelper.LoggedInCallback {

    /**
     * Package-visible so the save callbacks can reach the fragment through this listener.
     */
    OptionFragment fragment;

    FavoriteClickListener(OptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoggedIn() {
        Readable current = fragment.documentManager.getCurrentReadable();
        if (current == null) {
            fragment.showToast("播放条目不存在");
            return;
        }
        PlayListItem item = current.getPlayListItem();
        // The favorite branch passes the item fetched above and returns without reaching the VIP
        // check.
        if (ReadHistoryManager.getInstance().isFavorite(item)) {
            // 第一步检查当前播放条目是否存在
            Readable item2 = fragment.documentManager.getCurrentReadable();
            if (item2 == null) {
                fragment.showToast("播放条目不存在");
                return;
            }
            // 第二步添加到播放列表
            if (item2 instanceof ArticleReadable || !TextUtils.isEmpty(fragment.documentManager.getCurrentReadable().getReadUrl())) {
                fragment.showToast("当前文章不支持收藏");
                return;
            } else {
                ReadContentHelper.addToPlayList(fragment.getActivity(), item, new FavoriteFolderListener(this));
            }
            return;
        }
        // Reached only for items not yet marked favorite; nothing happens when the check returns
        // false.
        if (UserActionDataManager.getInstance().checkVipAndShowDialog(fragment.getContext(), false)) {
            // 第一步检查当前播放条目是否存在
            Readable readable = fragment.documentManager.getCurrentReadable();
            if (readable == null) {
                fragment.showToast("播放条目不存在");
                return;
            }

            // 第二步添加到播放列表
            if (readable instanceof ArticleReadable || !TextUtils.isEmpty(fragment.documentManager.getCurrentReadable().getReadUrl())) {
                fragment.showToast("当前文章不支持收藏");
                return;
            } else {
                // This branch reads the item again from the freshly fetched readable.
                PlayListItem item3 = readable.getPlayListItem();
                ReadContentHelper.addToPlayList(fragment.getActivity(), item3, new FavoriteVipListener(this));
            }
        }
    }
}
