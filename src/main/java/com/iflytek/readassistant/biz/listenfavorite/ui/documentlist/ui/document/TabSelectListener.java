/*
 * Clears the red dot of whichever tab the navigator reports as selected. Index 0 clears the
 * favorites dot, index 1 clears the share dot, and other indexes clear nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;

class TabSelectListener extends net.lucode.hackware.magicindicator.NavigatorHelper.OnNavigatorScrollListener {
    final DocumentSubFragment host;

    TabSelectListener(DocumentSubFragment host) {
        this.host = host;
    }

    @Override
    public void onSelected(int index, int oldIndex) {
        // 0: 收藏, 1: 分享
        if (index == 0) {
            RedDotManager.getInstance().clearFavoriteRedDot();
        } else if (index == 1) {
            RedDotManager.getInstance().clearShareRedDot();
        }
    }
}
