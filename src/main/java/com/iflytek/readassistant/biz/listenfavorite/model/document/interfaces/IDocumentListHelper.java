/*
 * Declares a helper contract over DocumentItem, DocumentSet and DocumentSetItemRelation that
 * repeats many of the controller interface's queries and edits. It adds variants that name their
 * targets by String key, bulk list inserts, and whole-table deletes. Its init takes an
 * ICacheInitListener typed to DocumentItem, which the controller's init does not. isIniting is
 * declared here as well, so callers can test that state before querying.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document.interfaces;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.intefaces.ICacheInitListener;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * 文档管理辅助器
 *
 */
public interface IDocumentListHelper {

	/**
	 * Unlike the controller's no-argument init, this one requires a listener parameterised on
	 * DocumentItem.
	 */
	void init(ICacheInitListener<DocumentItem> listener);

	boolean isIniting();

	List<DocumentItem> queryAllItem();

	DocumentItem queryItemById(final String id);

	/**
	 * The only method in either interface that returns DocumentSetItemRelation values.
	 */
	List<DocumentSetItemRelation> queryAllRelation();

	void insertItem(final DocumentItem item);

	/**
	 * List form of insertItem; the controller interface has no matching bulk insert.
	 */
	void insertItemList(final List<DocumentItem> items);

	void updateItem(final DocumentItem item);

	void updateItemList(final List<DocumentItem> items);

	List<DocumentSet> queryCategoryList(final String itemId);

	void setCategoryList(final String itemId, final List<DocumentSet> categories);

	void addCategoryList(final String itemId, final List<DocumentSet> categories);

	void addCategory(final String itemId, final DocumentSet category);

	void addCategory(final String itemId, final String newCategoryName);

	void removeCategory(final String itemId, final DocumentSet category);

	void deleteItemByKey(final String itemKey);

	/**
	 * List form of deleteItemByKey, taking String keys rather than DocumentItem objects.
	 */
	void deleteItemListByKey(final List<String> keyList);

	void deleteItem(DocumentItem data);

	void deleteItemList(final List<DocumentItem> items);

	void insertCategory(final DocumentSet category);

	void insertCategoryList(final List<DocumentSet> categories);

	void updateCategory(final DocumentSet category);

	void updateCategoryList(final List<DocumentSet> categories);

	/**
	 * Names its target by a String parameter called categoryNameKey, whereas deleteCategory takes
	 * a DocumentSet.
	 */
	void deleteCategoryByKey(final String categoryNameKey);

	void deleteCategoryListByKey(final List<String> keyList);

	void deleteCategory(final DocumentSet category);

	void deleteCategoryList(final List<DocumentSet> category);

	DocumentSet queryCategoryInItem(final String itemId, final String categoryId);

	List<DocumentItem> queryItemListByCategoryId(final String categoryUserId);

	List<DocumentItem> queryItemListByCategory(final DocumentSet category);

	List<DocumentItem> queryItemListNoCategory();

	DocumentSet queryCategoryById(String categoryId);

	DocumentSet queryCategoryByName(String categoryName);

	List<DocumentSet> queryAllCategory();

	/**
	 * Key-based counterpart of removeCategory, giving both the item and the category as String
	 * keys.
	 */
	void removeCategoryByKey(final String itemKey, final String categoryKey);

	void removeCategoryListByKey(final String itemKey, List<String> categoryKeyList);

	void removeCategoryList(final String itemId, final List<DocumentSet> categories);

	/**
	 * Its parameter is named itemId, while the controller's method of the same name calls it
	 * userId.
	 */
	void deleteItemListAndCategoryById(String itemId);

	void clearAllCategory(final String itemKey);

	/**
	 * This method and the next take no arguments, unlike every other delete method here, which
	 * names its target.
	 */
	void deleteAllCategory();

	void deleteAllDocumentItem();

	void addToCategory(final List<DocumentItem> items, final DocumentSet category);
}
