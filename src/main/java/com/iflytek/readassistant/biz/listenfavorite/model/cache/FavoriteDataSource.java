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
    void saveRecord(DocumentSet record);

    /**
     * Entries are delivered through the callback rather than returned, unlike getAllEntries and
     * getAllEntryList.
     */
    void queryEntries(ListCallback<DocumentItem> callback);

    void saveEntry(DocumentItem entry);

    void removeEntryById(String entryId);

    void saveRecordFor(String userId, DocumentSet record);

    void linkRecords(String userId, String key);

    void saveRecordsFor(String userId, List<DocumentSet> records);

    void saveEntries(List<DocumentItem> entries);

    void saveEntriesTo(List<DocumentItem> entries, DocumentSet record);

    boolean hasRecords();

    DocumentItem getEntryById(String entryId);

    List<DocumentItem> getAllEntries();

    void deleteRecord(DocumentSet record);

    void deleteEntry(DocumentItem entry);

    void updateRecordFor(String userId, DocumentSet record);

    void unlinkRecords(String userId, String key);

    void updateRecordsFor(String userId, List<DocumentSet> records);

    void removeEntriesByIds(List<String> entryIds);

    DocumentSet findRecord(String userId, String id);

    void clearRecords();

    /**
     * These mark methods record that the given record or entries have been synced.
     */
    void markRecordSynced(DocumentSet record);

    void markEntrySynced(DocumentItem entry);

    void deleteRecordsOf(String userId);

    void replaceRecordsFor(String userId, List<DocumentSet> records);

    void markEntriesSynced(List<DocumentItem> entries);

    DocumentSet findRecordById(String id);

    List<DocumentItem> getEntriesFor(DocumentSet record);

    void clearAllRecords();

    void deleteRecordsFor(String userId, List<String> ids);

    void deleteEntries(List<DocumentItem> entries);

    DocumentSet findRecordByKey(String key);

    List<DocumentSet> getAllRecords();

    void saveRecords(List<DocumentSet> records);

    /**
     * Returns the set–item links as separate relation objects, apart from the records and entries
     * themselves.
     */
    List<DocumentSetItemRelation> getAllRelations();

    void deleteRecordByKey(String key);

    void updateRecords(List<DocumentSet> records);

    List<DocumentItem> getAllEntryList();

    void discardEntriesOf(String userId);

    void removeRecordsByIds(List<String> ids);

    List<DocumentSet> getRecordsOf(String userId);

    void deleteRecords(List<DocumentSet> records);

    List<DocumentItem> getEntriesOf(String userId);
}
