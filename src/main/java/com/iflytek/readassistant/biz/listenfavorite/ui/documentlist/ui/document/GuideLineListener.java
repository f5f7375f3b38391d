/*
 * Forwards guide-bar events from DocumentGuideLineView to the list fragment's adapter: a sort
 * change reverses the displayed order, and the remember toggle is passed on unchanged. The dismiss
 * and delete-all callbacks do nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentGuideLineView;

class GuideLineListener implements DocumentGuideLineView.GuideLineListener {

    final DocumentListFragment fragment;

    GuideLineListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 引导条：排序顺序改变 1. 文档列表倒序展示
     */
    @Override
    public void onSortOrderChanged() {
        // Reverses the adapter's current list; separately, showDocuments applies the stored sort
        // setting whenever new data arrives.
        if (fragment.adapter != null) {
            fragment.adapter.reverseDocumentOrder();
        }

    }

    /**
     * 引导条：记住开关被按下
     */
    @Override
    public void onRememberToggled(boolean isToBeRemembered) {
        if (fragment.adapter != null) {
            fragment.adapter.onRememberToggled(isToBeRemembered);
        }
    }

    /**
     * 引导条：引导条消失
     */
    @Override
    public void onGuideDismissed() {
        // 目前不需要

    }

    /**
     * 引导条：全部删除
     */
    @Override
    public void onDeleteAllRequested() {
        // 目前不需要

    }

}
