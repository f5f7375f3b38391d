/*
 * Rename callback that records a category-rename statistics event with the renamed category and
 * its previous name. It does nothing when the lookup by the new name returned null.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;

class RenameResultListener implements RenameDialog.RenameCallback {
    RenameResultListener(RenameClickListener parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    final RenameClickListener parent;
    final String name;

    @Override
    public void onDocumentRenamed(DocumentSet document) {
        if (document == null) {
            return;
        }
        RecommendStatisticsHelper.getInstance().recordDocumentCategoryRenameEvent(document, name);
    }
}
