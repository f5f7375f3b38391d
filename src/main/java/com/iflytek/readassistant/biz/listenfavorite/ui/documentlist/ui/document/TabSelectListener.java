package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;

class TabSelectListener implements net.lucode.hackware.magicindicator.NavigatorHelper.OnNavigatorScrollListener {
    final DocumentSubFragment host;

    TabSelectListener(DocumentSubFragment host) {
        this.host = host;
    }

    /**
     * Selecting the history tab (2) clears nothing, because it never shows a dot.
     */
    @Override
    public void onSelected(int index, int oldIndex) {
        // 0: 收藏, 1: 分享
        if (index == 0) {
            RedDotManager.getInstance().clearFavoriteRedDot2();
        } else if (index == 1) {
            RedDotManager.getInstance().clearShareRedDot2();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
