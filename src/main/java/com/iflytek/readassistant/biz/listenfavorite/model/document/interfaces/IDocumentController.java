/*
 * Declares the operations offered on DocumentItem entries and their DocumentSet categories:
 * lookups by id, name or category, inserts, updates and deletes for single objects and lists, and
 * per-item category assignment. Every method takes or returns only these two types, Strings or
 * Lists of them. init takes no argument, and isIniting reports a boolean, so a caller can check
 * that state before it queries.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document.interfaces;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * DocumentListController相关接口
 *
 */
public interface IDocumentController {
    void init();
    boolean isIniting();
    List<DocumentItem> queryAllItem();
    DocumentItem queryItemById(String id);
    void insertItem(final DocumentItem item);
    void updateItem(final DocumentItem item);
    /**
     * Has the same signature as updateItem, so a caller chooses between the two by name alone.
     */
    void updateItemWithoutNotify(final DocumentItem item);
    void updateItemList(final List<DocumentItem> items);
    void modifyItem(final DocumentItem oldItem, final DocumentItem newItem);
    List<DocumentSet> queryCategoryList(final String itemId);
    void setCategoryList(final String itemId, final List<DocumentSet> categories);
    void addCategory(final String itemId, final DocumentSet category);
    /**
     * Overload that takes a new category name as a String instead of a DocumentSet object.
     */
    void addCategory(final String itemId, final String newCategoryName);
    void removeCategory(final String itemId, final DocumentSet category);
    void removeCategoryList(final String itemId, final List<DocumentSet> categories);
    void clearAllCategory(final String itemId);
    void deleteItemByKey(final String itemKey);
    void deleteItem(DocumentItem data);
    void deleteItemList(final List<DocumentItem> items);
    void deleteItemListAndCategory(final DocumentSet documentSet);
    /**
     * This method and the next take String ids instead of DocumentSet objects, and their parameter
     * names say userId.
     */
    void deleteItemListAndCategoryById(String userId);
    void deleteItemListAndCategoryByIdList(List<String> userIdList);
    void deleteItemListAndCategory(final List<DocumentSet> documentSet);
    void insertCategory(final DocumentSet category);
    void updateCategory(final DocumentSet category);
    /**
     * Has the same signature as updateCategory, so the choice between the two again rests on the
     * name.
     */
    void updateCategoryWithoutNotify(final DocumentSet category);
    void updateCategoryList(final List<DocumentSet> categories);
    void deleteCategory(final DocumentSet category);
    void deleteCategoryList(final List<DocumentSet> category);
    /**
     * Takes both an item id and a category id as Strings and returns at most one DocumentSet.
     */
    DocumentSet queryCategoryInItem(final String itemId, final String documentSetId);
    List<DocumentItem> queryItemListByCategoryId(final String categoryUserId);
    List<DocumentItem> queryItemListByCategory(final DocumentSet category);
    List<DocumentItem> queryItemListNoCategory();
    DocumentSet queryCategoryById(String categoryId);
    DocumentSet queryCategoryByName(String categoryName);
    List<DocumentSet> queryAllCategory();
    /**
     * Takes a whole list of items and a single target category in one call.
     */
    void addToCategory(final List<DocumentItem> items, final DocumentSet category);
}
