/*
 * Declares the storage calls the favorite cache is built on. Items, sets and the links between
 * them are each managed separately. Links can be added or removed by item and set ids or by
 * objects, and looked up in either direction. The only asynchronous call is loadAll, which reports
 * its results through a ListCallback. Every other method returns its result directly.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.cache;

import com.iflytek.readassistant.biz.data.store.ListCallback;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * Storage behind the favorite cache. Records are DocumentSet objects and entries are DocumentItem
 * objects. Many record operations are scoped by an item id.
 */
public interface FavoriteDataSource {
    /**
     * Entries are delivered through the callback rather than returned, unlike getAllEntries and
     * getItemsWithoutSet.
     */
    void loadAll(ListCallback<DocumentItem> callback);

    boolean isLoading();

    void addItem(DocumentItem item);

    void removeItem(DocumentItem item);

    void deleteItems(List<DocumentItem> items);

    void deleteItemById(String id);

    void deleteEntriesByIds(List<String> ids);

    void updateItem(DocumentItem item);

    void updateItems(List<DocumentItem> items);

    List<DocumentItem> getAllEntries();

    DocumentItem getEntryById(String entryId);

    void addSet(DocumentSet set);

    void removeSet(DocumentSet set);

    void insertItems(List<DocumentItem> items);

    void addSets(List<DocumentSet> sets);

    void deleteSets(List<DocumentSet> records);

    void removeSetById(String id);

    /**
     * Bulk removal by ids, alongside deleteSets, which takes the set objects themselves.
     */
    void removeSetsByIds(List<String> ids);

    void clearSets();

    void clearItems();

    void saveSet(DocumentSet set);

    void saveSets(List<DocumentSet> sets);

    List<DocumentSet> getAllRecords();

    DocumentSet findRecordById(String id);

    DocumentSet findSetByName(String name);

    /**
     * Links one item to one set using both ids; linkSet does the same with the set object.
     */
    void linkRecords(String itemId, String setId);

    void linkSet(String itemId, DocumentSet set);

    void saveRecordsFor(String itemId, List<DocumentSet> records);

    /**
     * The only call that returns the link rows themselves as DocumentSetItemRelation objects
     * rather than the sets or items they join.
     */
    List<DocumentSetItemRelation> getAllRelations();

    void updateRecordsFor(String itemId, List<DocumentSet> records);

    void addItemsToSet(List<DocumentItem> entries, DocumentSet record);

    void removeFromSet(String itemId, DocumentSet set);

    void unlinkRecords(String itemId, String setId);

    void removeFromSets(String itemId, List<DocumentSet> records);

    /**
     * Removes links by a list of set ids for one item; removeFromSets takes the set objects
     * instead.
     */
    void removeRecordsFor(String itemId, List<String> setIds);

    void removeFromAllSets(String itemId);

    void deleteSetWithItems(String setId);

    /**
     * Looks up a set by both an item id and a set id, so the result depends on that pair rather
     * than on the set id alone.
     */
    DocumentSet findRecord(String itemId, String setId);

    List<DocumentSet> getRecordsOf(String itemId);

    List<DocumentItem> getItemsOfSet(DocumentSet record);

    /**
     * Returns the items that belong to no set, the counterpart of getItemsOfSet and getEntriesOf.
     */
    List<DocumentItem> getItemsWithoutSet();

    List<DocumentItem> getEntriesOf(String setId);
}
