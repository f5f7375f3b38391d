/*
 * Receives callbacks from the category popup opened by the guide line. A non-null selection puts
 * its category name on the owner's label, and closing the popup restores the manager and sort
 * buttons and resets the arrow.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import com.iflytek.readassistant.biz.listenfavorite.ui.title.DocumentTitleInfo;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.TitleCategoryPopupWindowManager;

class GuideLineTitleListener implements TitleCategoryPopupWindowManager.CategoryPopupListener {
    final DocumentGuideLineView owner;

    GuideLineTitleListener(DocumentGuideLineView owner) {
        this.owner = owner;
    }

    @Override
    public void onCategorySelected(DocumentTitleInfo info) {
        if (info != null) {
            this.owner.categoryText.setText(info.getCategoryName());
        }
    }

    @Override
    public void onPopupClosed() {
        this.owner.showManagerAndSort();
    }
}
