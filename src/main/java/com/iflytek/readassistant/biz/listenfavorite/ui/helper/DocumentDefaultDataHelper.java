/*
 * Seeds the default articles once, and only when the user's document list is empty. A persisted
 * boolean setting, which reads as true until it is first written, gates the work. The setting is
 * cleared before the emptiness check, so an existing user is never checked again either.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.helper;

import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 默认文档数据帮助类
 */
public class DocumentDefaultDataHelper {

    private static final String NEED_INSERT_DOCUMENT = "NEED_INSERT_DOCUMENT";
    private static final String TAG = "DocumentDefaultDataHelper";

    /**
     * 插入默认数据
     */
    public static void insertDefault(){

        insertDefaultData();

    }

    /**
     * 插入默认数据
     */
    private static void insertDefaultData() {

        insertDefaultArticles();

    }

    /**
     * 插入默认文章
     */
    private static void insertDefaultArticles(){
        if (!IflySetting.getInstance().getBoolean(NEED_INSERT_DOCUMENT, true)) {
            Logging.d(TAG, "insertDefaultData()| not need insert document");
            return;
        }

        // Cleared before the list check and the insertion, so seeding is attempted at most once,
        // even if a later step fails.
        IflySetting.getInstance().setSetting(NEED_INSERT_DOCUMENT, false);

        // 如果当前收听收藏列表中不为空，则说明是老用户，不需要插入默认数据
        List<DocumentItem> items = DocumentListController.getInstance().getItemsWithoutCategory();
        // Any existing item, whatever its category, counts as an existing user.
        if (!ArrayUtils.isEmpty(items)) {
            Logging.d(TAG, "insertDefaultData()| this is not new user, do not insert default data");
            return;
        }

        // 插入默认数据
        DefaultDocumentHelper.insertDefaultDocument();
    }

}
