/*
 * Declares the operations a favorite cache offers over document items and the sets that group
 * them: loading state, item and set insert, update, removal and lookup, and membership edits keyed
 * by item id. Lookups run both ways, from an item id to its sets and from a set to its items, with
 * getItemsWithoutCategory for items in no set.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.cache;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * Cache of favorite sets and their items. Items are linked to sets by id and can belong to several
 * sets, so set membership is read both ways, through getCategoriesOf and getItemsOf.
 */
public interface FavoriteCache {
    void init();

    boolean isLoading();

    void insertItem(DocumentItem item);

    void removeItem(DocumentItem item);

    void removeById(String id);

    void deleteItems(List<DocumentItem> items);

    void updateItem(DocumentItem item);

    void storeItem(DocumentItem item);

    void updateItems(List<DocumentItem> items);

    List<DocumentItem> getAllEntries();

    DocumentItem getEntry(String id);

    void insertCategory(DocumentSet docSet);

    void removeCategory(DocumentSet docSet);

    void removeCategories(List<DocumentSet> docSets);

    void updateCategory(DocumentSet docSet);

    void storeCategory(DocumentSet item);

    void updateCategories(List<DocumentSet> items);

    List<DocumentSet> getAllRecords();

    DocumentSet getCategoryByName(String name);

    DocumentSet getCategoryById(String id);

    /**
     * Takes the item by id and a list of sets, while addToCategory takes a list of items and one
     * set, so membership can be edited from either side.
     */
    void setCategories(String itemId, List<DocumentSet> categories);

    void addToCategory(List<DocumentItem> items, DocumentSet category);

    void addCategory(String itemId, DocumentSet category);

    void addCategoryById(String itemId, String categoryId);

    void removeFromCategory(String itemId, DocumentSet category);

    void removeFromCategories(String itemId, List<DocumentSet> categories);

    void clearCategoriesOf(String itemId);

    /**
     * Set deletion comes in pairs: one takes DocumentSet objects and the other takes set id
     * strings.
     */
    void deleteCategoryWithItems(DocumentSet category);

    void deleteCategoriesWithItems(List<DocumentSet> categories);

    void deleteCategoryWithItemsById(String categoryId);

    void deleteCategoriesWithItemsByIds(List<String> categoryIds);

    DocumentSet getRecord(String docId, String categoryId);

    List<DocumentSet> getCategoriesOf(String itemId);

    List<DocumentItem> getItemsOf(DocumentSet category);

    List<DocumentItem> getEntriesByGroup(String categoryId);

    List<DocumentItem> getItemsWithoutCategory();

    /**
     * Receives both the old and the new item, unlike updateItem, which receives only one.
     */
    void modifyItem(DocumentItem oldItem, DocumentItem newItem);
}
