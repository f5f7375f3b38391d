/*
 * Confirms deletion of one document item from an action sheet. On the positive button it removes
 * the item through DocumentListController, then posts EventDocumentRefresh on the DOCUMENT bus and
 * returns whatever the base ClickPolicy returns.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentRefresh;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

class DeleteArticleAction extends ActionSheetBuilder.ClickPolicy {
    final DocumentItemMoreDialogHelper presenter;
    final DocumentItem article;

    DeleteArticleAction(DocumentItemMoreDialogHelper presenter, DocumentItem article) {
        this.presenter = presenter;
        this.article = article;
    }

    @Override
    public boolean onPositiveClick() {
        DocumentListController.getInstance().removeItem(this.article);
        // The refresh is posted only after the removal, so lists that reload on this event no
        // longer see the item.
        EventBusManager.getEventBus(EventBusType.DOCUMENT).post(new EventDocumentRefresh());
        return super.onPositiveClick();
    }
}
