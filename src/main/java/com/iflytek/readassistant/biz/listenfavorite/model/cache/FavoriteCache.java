package com.iflytek.readassistant.biz.listenfavorite.model.cache;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * Cache of favorite sets and their items. Items are linked to sets by id and can belong to several
 * sets, so set membership is read both ways, through getRecordsByGroup and getItemsOf.
 */
public interface FavoriteCache {
    void clearAll();

    boolean hasPendingChanges();

    void insertItem2(DocumentItem item);

    void removeItem(DocumentItem item);

    void removeById(String id);

    void addEntries(List<DocumentItem> items);

    void updateItem(DocumentItem item);

    void storeItem(DocumentItem item);

    void removeEntries(List<DocumentItem> items);

    List<DocumentItem> getAllEntries();

    DocumentItem getEntry(String id);

    void insertCategory2(DocumentSet docSet);

    void removeCategory(DocumentSet docSet);

    void markRecordsDirty(List<DocumentSet> docSets);

    void updateCategory(DocumentSet docSet);

    void storeCategory(DocumentSet item);

    void unmarkRecords(List<DocumentSet> items);

    List<DocumentSet> getAllRecords();

    DocumentSet getRecordById(String id);

    DocumentSet getRecordByKey(String key);

    void addRecords(String itemId, List<DocumentSet> categories);

    void addToCategory2(List<DocumentItem> items, DocumentSet category);

    void addCategory2(String itemId, DocumentSet category);

    void updateValue(String categoryId, String id);

    void changeItemCategory(String itemId, DocumentSet category);

    void setRecords(String itemId, List<DocumentSet> categories);

    void deleteRecordsOf(String itemId);

    void deleteCategory(DocumentSet category);

    void restoreRecords(List<DocumentSet> categories);

    void removeByGroup(String categoryId);

    void removeByIds(List<String> categoryIds);

    DocumentSet getRecord(String docId, String categoryId);

    List<DocumentSet> getRecordsByGroup(String categoryId);

    List<DocumentItem> getItemsOf(DocumentSet category);

    List<DocumentItem> getEntriesByGroup(String categoryId);

    List<DocumentItem> getPendingEntries();

    void modifyItem2(DocumentItem oldItem, DocumentItem newItem);
}
