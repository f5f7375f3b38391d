/*
 * Keeps a list of up to 20 edited documents, newest first, in memory and stores a copy in
 * persistent settings as a JSON array. The constructor rebuilds the list from that array by
 * looking up each entry's origin id in the meta database, so after a restart only entries that can
 * still be turned into a document remain. addEditHistory and clearHistory change the in-memory
 * list first and then call saveListToCache. saveListToCache builds the JSON on the calling thread
 * and passes the write to SaveHistoryTask on the background handler. getEditHistory gives readers
 * a copy of the list.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.MetaDbHelper;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 编辑历史管理类
 * 
 */
public class ArticleEditHistoryManager {

    /** 日志开头 */
    private static final String TAG = "ArticleEditHistoryManager";

    /** 缓存数据的key */
    private static final String CACHE_KEY = "key_article_edit_history_list";

    /** 简单单例模式 */
    private static volatile ArticleEditHistoryManager instance;

    /**
     * In-memory history with the newest entry at index 0; each change to it is followed by
     * saveListToCache so the stored copy matches.
     */
    private List<DocumentItem> items = new ArrayList<DocumentItem>();
    
    /**
     * Meta database that loadCache uses to turn a stored origin id back into the MetaData a
     * DocumentItem is built from.
     */
    private MetaDbHelper cache;
    
    /** 最多保存20条数据 */
    private static int MAX_HISTORY_SIZE = 20;

    /**
     * Creates the shared instance on the first call. The second null check inside the lock stops
     * two threads that both saw null from each building an instance.
     */
    public static ArticleEditHistoryManager getInstance() {
        if (instance == null) {
            synchronized (ArticleEditHistoryManager.class) {
                if (instance == null) {
                    instance = new ArticleEditHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数，加载缓存列表
     */
    public ArticleEditHistoryManager() {
        // The helper must be set before loadCache runs, because loadCache reads metadata through
        // it.
        cache = DbHelperFactory.getMetaHelper(ReadAssistantApp.getAppContext());
        List<DocumentItem> loadItems = loadCache();
        // loadCache returns null when nothing is stored, so the result is checked before it is
        // copied into items.
        if (!CollectionUtils.isEmpty(loadItems)) {
            items.addAll(loadItems);
        }
    }

    /**
     * 保存编辑文章的历史记录
     */
    public void addEditHistory(DocumentItem documentItem) {
        SdkLog.debug(TAG, "addEditHistory() | documentItem = " + documentItem);

        if (documentItem == null) {
            return;
        }

        // item存在，则删除
        if (items.contains(documentItem)) {
            items.remove(documentItem);
        }
        
        // The duplicate is removed first, so a re-edited item moves to the front without trimming
        // anything. For example, with 20 items and an item not yet in the list, the last item is
        // dropped (19 left) and the insert brings the count back to 20.
        if (items.size() >= MAX_HISTORY_SIZE) {
            // 数量超过最大限制，移除尾部数据
            items.remove(items.size() - 1);
        }
        
        // 插入数据
        items.add(0, documentItem);

        // 保存数据
        saveListToCache(items);
    }

    /**
     * 获取编辑历史记录
     */
    public List<DocumentItem> getEditHistory() {
        // Returns a new list so callers can change it without touching the stored history or what
        // gets persisted.
        List<DocumentItem> list = new ArrayList<DocumentItem>();
        list.addAll(items);
        return list;
    }

    /**
     * 清空历史记录
     */
    public void clearHistory() {
        // 清除List数据
        items.clear();
        // 保存结果
        saveListToCache(items);
    }

    /**
     * 保存列表到缓存中
     */
    private void saveListToCache(List<DocumentItem> documentItemList) {

        SdkLog.debug(TAG, "saveListToCache() | documentItemList = " + documentItemList);

        try {
            JSONArray jsonArray = new JSONArray();

            // Only the origin id and source of each document are stored, and null entries are
            // skipped. The JSON array is complete before it is posted, so later changes to items
            // do not alter what this write stores.
            EditHistoryItem item;
            for (DocumentItem documentItem : documentItemList) {
                if (documentItem == null) {
                    continue;
                }
                item = new EditHistoryItem();
                item.setOriginId(documentItem.getOriginId());
                item.setSource(documentItem.getSource());
                jsonArray.put(item.toJsonObject());
            }

            // 在后台线程写入缓存
            TaskRunner.getBackgroundHandler().post(new SaveHistoryTask(this, jsonArray) );
        } catch (Exception e) {
            // A failure here is only logged, so the in-memory list keeps the change even though
            // nothing is written.
            SdkLog.debug(TAG, "saveListToCache()", e);
        }
    }

    /**
     * 从缓存中获取历史记录
     * 
     */
    private List<DocumentItem> loadCache() {
        SdkLog.debug(TAG, "loadCache()");

        // This key must match the one SaveHistoryTask writes under.
        String json = FlySettings.getSettings().getString(CACHE_KEY);

        if (StringUtils.isEmpty(json)) {
            // 缓存为空
            SdkLog.debug(TAG, "loadCache()| settings is null, not load cache");
            return null;
        }

        List<DocumentItem> documentItemList = new ArrayList<DocumentItem>();
        DocumentItem documentItem;
        try {

            // If parsing or a lookup throws, the catch keeps the documents built before the
            // failure, and they are returned.
            List<EditHistoryItem> editHistoryItemList = JsonUtils.parseModelArray(json,
                    EditHistoryItem.class);

            for (EditHistoryItem item : editHistoryItemList) {
                if (item == null) {
                    continue;
                }

                // 获取原文对象
                MetaData metaData = cache.getOne(item.getOriginId());

                // 构造对应的文档对象
                documentItem = SubscribeUtils.createSubscribeItem(metaData, item.getSource());

                // Entries whose metadata no longer produces a document are dropped, so the loaded
                // list can be shorter than the stored one.
                if (documentItem != null) {
                    documentItemList.add(documentItem);
                }
            }

            SdkLog.debug(TAG, "loadCache()| documentItemList = " + documentItemList);

        } catch (Exception e) {
            SdkLog.debug(TAG, "loadCache()| error happened", e);
        }

        return documentItemList;
    }
}
