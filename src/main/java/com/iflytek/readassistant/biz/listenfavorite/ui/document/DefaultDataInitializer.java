/*
 * Seeds the document list with built-in articles on first use. A persisted flag, true by default,
 * gates the work and is cleared at once. Insertion then happens only when the list of
 * uncategorized documents is empty.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 默认数据初始化
 */
public class DefaultDataInitializer {
    private static final String LOG_TAG = "DocumentDefaultDataHelper";

    private static final String PREF_NEED_INSERT_DOCUMENT = "NEED_INSERT_DOCUMENT";

    public static void initDefaultData() {
        doInitDefaultData();
    }

    private static void doInitDefaultData() {
        insertDefaultDataIfNeeded();
    }

    private static void insertDefaultDataIfNeeded() {
        boolean needInsert = FlySettings.getSettings().getBoolean(PREF_NEED_INSERT_DOCUMENT, true);
        if (!needInsert) {
            SdkLog.debug(LOG_TAG, "insertDefaultData()" + "| not need insert document");
            return;
        }

        // Cleared before the emptiness check and the insertion, so this path runs once per
        // settings store. That holds even when it returns early or the insertion stops partway.
        FlySettings.getSettings().putBoolean(PREF_NEED_INSERT_DOCUMENT, false);

        List<DocumentItem> documentItems = DocumentListController.getInstance().getItemsWithoutCategory();
        // A non-empty list of items without a category means this is not a new user, so no defaults are added.
        if(!CollectionUtils.isEmpty(documentItems)) {
            SdkLog.debug(LOG_TAG, "insertDefaultData()" + "| "
                    + "this is not new user, do not insert default data");
            return;
        }

        DefaultDocumentInserter.insertDefaultDocuments();
    }

}
