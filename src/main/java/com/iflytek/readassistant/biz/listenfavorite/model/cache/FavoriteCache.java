package com.iflytek.readassistant.biz.listenfavorite.model.cache;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * Cache of favorite sets and their items. Items are linked to sets by id and can belong to several
 * sets, so set membership is read both ways, through getSetsOfItem and getItemsOfSet.
 */
public interface FavoriteCache {
    void addSet(DocumentSet set);

    void addItem(DocumentItem item);

    void replaceItem(DocumentItem oldItem, DocumentItem newItem);

    void removeItem(String itemId);

    void addItemToSet(String itemId, DocumentSet set);

    void linkItem(String itemId, String setId);

    void addItemToSets(String itemId, List<DocumentSet> sets);

    void addItems(List<DocumentItem> items);

    void addItemsToSet(List<DocumentItem> items, DocumentSet set);

    /**
     * Looks up a set by both its id and its name. getSetById and getSetByName each look up by one
     * key.
     */
    DocumentSet findSet(String id, String name);

    DocumentItem getItem(String itemId);

    void clear();

    void updateSet(DocumentSet set);

    void updateItem(DocumentItem item);

    void removeItemFromSet(String itemId, DocumentSet set);

    void removeItemFromSets(String itemId, List<DocumentSet> sets);

    void updateItems(List<DocumentItem> items);

    DocumentSet getSetById(String setId);

    void deleteSet(DocumentSet set);

    void deleteItem(DocumentItem item);

    void addSets(List<DocumentSet> sets);

    boolean hasPendingChanges();

    DocumentSet getSetByName(String name);

    List<DocumentItem> getAllItems();

    void saveSet(DocumentSet set);

    void saveItem(DocumentItem item);

    void updateSets(List<DocumentSet> sets);

    List<DocumentSet> getAllSets();

    void clearSet(DocumentSet set);

    void deleteSetById(String setId);

    void deleteSets(List<DocumentSet> sets);

    List<DocumentItem> getPendingItems();

    List<DocumentItem> getItemsOfSet(DocumentSet set);

    void removeItemsOfSet(String setId);

    void deleteItemsByIds(List<String> itemIds);

    List<DocumentSet> getSetsOfItem(String itemId);

    List<DocumentItem> getItemsBySetId(String setId);
}
