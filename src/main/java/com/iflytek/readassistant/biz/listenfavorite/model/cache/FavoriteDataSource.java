package com.iflytek.readassistant.biz.listenfavorite.model.cache;

import com.iflytek.readassistant.biz.data.store.ListCallback;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * Storage behind the favorite cache. Records are DocumentSet objects and entries are DocumentItem
 * objects. Many record operations are scoped by a userId.
 */
public interface FavoriteDataSource {
    /**
     * Entries are delivered through the callback rather than returned, unlike getAllEntries and
     * getAllEntryList.
     */
    void loadAll(ListCallback<DocumentItem> callback);

    boolean hasRecords();

    void addItem(DocumentItem item);

    void removeItem(DocumentItem item);

    void saveEntries(List<DocumentItem> items);

    void deleteRecordById(String id);

    void deleteEntriesByIds(List<String> ids);

    void updateItem(DocumentItem item);

    void updateItems(List<DocumentItem> items);

    List<DocumentItem> getAllEntries();

    DocumentItem getEntryById(String entryId);

    void addSet(DocumentSet set);

    void removeSet(DocumentSet set);

    void insertItems(List<DocumentItem> items);

    void addSets(List<DocumentSet> sets);

    void updateSets(List<DocumentSet> records);

    void removeSetById(String id);

    void removeSetsByIds(List<String> ids);

    void clearSets();

    void clearItems();

    void saveSet(DocumentSet set);

    void saveSets(List<DocumentSet> sets);

    List<DocumentSet> getAllRecords();

    DocumentSet findRecordById(String id);

    DocumentSet findSetByName(String name);

    void linkRecords(String userId, String key);

    void linkSet(String itemId, DocumentSet set);

    void saveRecordsFor(String userId, List<DocumentSet> records);

    /**
     * Returns the set–item links as separate relation objects, apart from the records and entries
     * themselves.
     */
    List<DocumentSetItemRelation> getAllRelations();

    void updateRecordsFor(String userId, List<DocumentSet> records);

    void addItemsToSet(List<DocumentItem> entries, DocumentSet record);

    void removeFromSet(String itemId, DocumentSet set);

    void unlinkRecords(String userId, String key);

    void replaceRecordsFor(String userId, List<DocumentSet> records);

    void removeRecordsFor(String userId, List<String> ids);

    void deleteEvent(String itemId);

    void removeEntryOf(String entryId);

    DocumentSet findRecord(String userId, String id);

    List<DocumentSet> getRecordsOf(String userId);

    List<DocumentItem> getItemsOfSet(DocumentSet record);

    List<DocumentItem> getAllEntryList();

    List<DocumentItem> getEntriesOf(String userId);
}
