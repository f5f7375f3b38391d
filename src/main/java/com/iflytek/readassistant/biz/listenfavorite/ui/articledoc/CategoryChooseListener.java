/*
 * Handles the set picked in a DocumentSetChooseDialog for one document item. An empty pick, or the
 * set the item is already listed under, is refused with a toast and leaves the dialog open.
 * Otherwise the item is added to the chosen set or taken out of its first set, a statistic is
 * recorded and the dialog closes. Toasts use the context held by the DocumentItemMoreDialogHelper
 * passed in.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetChooseDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.callback.DocumentSelectCallback;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

class CategoryChooseListener implements DocumentSelectCallback {
    final DocumentItemMoreDialogHelper presenter;
    final DocumentItemMoreDialogHelper.MoreDialogItem listener;
    final DocumentItem article;
    /**
     * Raw list whose first entry is cast to DocumentSet for the statistic; an empty list sends
     * null instead.
     */
    final List documents;
    final DocumentSetChooseDialog dialog;

    CategoryChooseListener(DocumentItemMoreDialogHelper presenter, DocumentItemMoreDialogHelper.MoreDialogItem listener,
                           DocumentItem article, List documents, DocumentSetChooseDialog dialog) {
        this.presenter = presenter;
        this.listener = listener;
        this.article = article;
        this.documents = documents;
        this.dialog = dialog;
    }

    @Override
    public void onDocumentSelected(DocumentSet documentSet) {
        if (null == documentSet) {
            ToastUtils.showToast(this.presenter.context, "请选择听单");
            return;
        }
        // The picked id is compared with the documentSetId of the more-dialog item, so choosing
        // the set the item is already shown under only toasts 文章已存在.
        if (StringUtils.isEqual(this.listener.documentSetId, documentSet.getId())) {
            ToastUtils.showToast(this.presenter.context, "文章已存在");
            return;
        }
        // For "category_none", the article's first current set is passed to removeFromCategory. If
        // the article belongs to no set, nothing changes and no toast shows, but the event is
        // still recorded and the dialog closes.
        if ("category_none".equals(documentSet.getId())) {
            List<DocumentSet> belongedDocumentSetList = DocumentListController.getInstance().getCategoriesOf(this.article.getOriginId());
            if (false == CollectionUtils.isEmpty(belongedDocumentSetList)) {
                DocumentSet afterChangeDocumentSet = belongedDocumentSetList.get(0);
                DocumentListController.getInstance().removeFromCategory(this.article.getOriginId(), afterChangeDocumentSet);
                ToastUtils.showToast(this.presenter.context, "已分类到“未分类”");
            }
        } else {
            // Any id other than category_none is treated as a real set and handed to addCategory
            // as is; the toast then uses that set's name.
            DocumentListController.getInstance().addCategory(this.article.getOriginId(), documentSet);
            ToastUtils.showToast(this.presenter.context, "已分类到“" + documentSet.getName() + "”");
        }
        // The statistic is built from the first entry of documents, not from the set just picked,
        // and is recorded on both branches above, including when nothing was removed.
        RecommendStatisticsHelper.getInstance().recordDocumentItemCategoryChangeEvent(this.article, CollectionUtils.isEmpty(this.documents) ? null : (DocumentSet) this.documents.get(0));
        this.dialog.dismiss();
    }
}
