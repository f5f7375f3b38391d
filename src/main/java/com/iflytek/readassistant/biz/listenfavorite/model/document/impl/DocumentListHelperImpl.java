/*
 * Implements FavoriteDataSource over three stores: documents, sets, and relations that tie a
 * document's origin id to a set id with an order. Deleting documents or sets also deletes their
 * relations, found by listing all relations, filtering by item or set id and deleting the matching
 * relation ids. Queries join the stores by scanning the relation list and looking up each side by
 * id, with sorting left to SubscribeUtils. loadAll starts all three stores, and CountingCallback
 * reports once they have all finished.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document.impl;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.matcher.DocumentItemMatcher;
import com.iflytek.readassistant.biz.data.cache.matcher.DocumentSetMatcher;
import com.iflytek.readassistant.biz.data.cache.matcher.SetItemRelationMatcher;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.store.ListCallback;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteDataSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DocumentListHelperImpl  implements FavoriteDataSource {
    private final static String TAG = "DocumentListHelperImpl";

    /**
     * Package-private because CountingCallback reads the full document list from it when loading
     * ends.
     */
    DocumentItemMatcher documentStore;
    private DocumentSetMatcher categoryStore;
    private SetItemRelationMatcher categoryLinkStore;

    /**
     * Number of store loads finished, read and written by CountingCallback only while holding
     * lock.
     */
    int pendingCount = 0;
    final Object lock = new Object();

    public DocumentListHelperImpl(){
        super();
        documentStore = new DocumentItemMatcher(ReadAssistantApp.getAppContext());
        categoryStore = new DocumentSetMatcher(ReadAssistantApp.getAppContext());
        categoryLinkStore = new SetItemRelationMatcher(ReadAssistantApp.getAppContext());
    }

    /**
     * One CountingCallback is shared by all three stores so that its count can reach three; a null
     * callback starts the stores with null and nothing is counted.
     */
    @Override
    public void loadAll(ListCallback<DocumentItem> callback) {
        CountingCallback countingCallback = null;
        if(callback != null){
            countingCallback = new CountingCallback(this, callback);
        }
        categoryStore.init(countingCallback);
        categoryLinkStore.init(countingCallback);
        documentStore.init(countingCallback);
    }

    /**
     * Tells only whether the document store has loaded; the set and relation stores may still be
     * loading.
     */
    @Override
    public boolean isLoading() {
        return !documentStore.isLoaded();
    }

    @Override
    public void addItem(DocumentItem item) {
        documentStore.insert(item);
    }

    /**
     * Null is ignored; the document's relations are matched by its origin id, the same id the
     * relations store.
     */
    @Override
    public void removeItem(DocumentItem item) {
        if (item == null) {
            return;
        }
        documentStore.delete(item.getOriginId());
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryLinks(links, item.getOriginId());
        categoryLinkStore.deleteAll(linkIds(links));
    }

    @Override
    public void deleteItems(List<DocumentItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // Documents are removed in one call; the relations are then listed again for each item, so
        // each pass sees what the previous passes deleted.
        documentStore.deleteAll(itemIds(items));
        for (DocumentItem item : items) {
            List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
            links = findCategoryLinks(links, item.getOriginId());
            categoryLinkStore.deleteAll(linkIds(links));
        }
    }

    @Override
    public void deleteItemById(String id) {
        if (StringUtils2.isEmpty(id)) {
            return;
        }
        documentStore.delete(id);
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryLinks(links, id);
        categoryLinkStore.deleteAll(linkIds(links));
    }

    @Override
    public void deleteEntriesByIds(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        // Same as deleteItems, but the ids are used directly as origin ids.
        documentStore.deleteAll(ids);
        for (String id : ids) {
            List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
            links = findCategoryLinks(links, id);
            categoryLinkStore.deleteAll(linkIds(links));
        }
    }

    @Override
    public void updateItem(DocumentItem item) {
        // save refreshes the cached entry and the row (update drops the entry from the cache)
        documentStore.save(item);
    }

    @Override
    public void updateItems(List<DocumentItem> items) {
        documentStore.saveAll(items);
    }

    @Override
    public List<DocumentItem> getAllEntries() {
        // Returns the list produced by SubscribeUtils.sortSubscribeItems.
        List<DocumentItem> items = documentStore.listAll();
        items = SubscribeUtils.sortSubscribeItems(items);
        return items;
    }

    @Override
    public DocumentItem getEntryById(final String id) {
        return documentStore.getOne(id);
    }

    @Override
    public void addSet(DocumentSet set) {
        categoryStore.insert(set);
    }

    @Override
    public void removeSet(DocumentSet set) {
        if (set == null) {
            return;
        }
        // The set is deleted by id and then every relation that points to it, so no document stays
        // linked to a missing set.
        categoryStore.delete(set.getId());
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryItems(links, set.getId());
        categoryLinkStore.deleteAll(linkIds(links));
    }
    @Override
    public void insertItems(List<DocumentItem> items) {
        // Adds documents only; no relations are created.
        documentStore.insertAll(items);
    }

    @Override
    public void addSets(List<DocumentSet> sets) {
        categoryStore.insertAll(sets);
    }

    /**
     * Deleting sets also drops every relation of those sets, so their documents no longer belong
     * to them.
     */
    @Override
    public void deleteSets(List<DocumentSet> categories) {
        if (CollectionUtils.isEmpty(categories)) {
            return;
        }
        // All sets are deleted first, then each set's relations are removed in a separate pass.
        for (DocumentSet category : categories) {
            categoryStore.delete(category.getId());
        }
        for (DocumentSet category : categories) {
            List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
            links = findCategoryItems(links, category.getId());
            categoryLinkStore.deleteAll(linkIds(links));
        }
    }

    @Override
    public void removeSetById(String id) {
        if (StringUtils2.isEmpty(id)) {
            return;
        }
        categoryStore.delete(id);
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryItems(links, id);
        categoryLinkStore.deleteAll(linkIds(links));
    }

    @Override
    public void removeSetsByIds(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        // Same as deleteSets, but working from set ids.
        categoryStore.deleteAll(ids);
        for (String id : ids) {
            List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
            links = findCategoryItems(links, id);
            categoryLinkStore.deleteAll(linkIds(links));
        }
    }

    @Override
    public void clearSets() {
        // Every relation goes too, since with no sets left none could point to a set that still
        // exists.
        categoryStore.clear();
        categoryLinkStore.clear();
    }

    @Override
    public void clearItems() {
        // Every relation goes too, since with no documents left none could point to a document
        // that still exists.
        documentStore.clear();
        categoryLinkStore.clear();
    }

    @Override
    public void saveSet(DocumentSet set) {
        categoryStore.save(set);
    }

    @Override
    public void saveSets(List<DocumentSet> sets) {
        categoryStore.saveAll(sets);
    }

    @Override
    public List<DocumentSet> getAllRecords() {
        List<DocumentSet> categoryList = categoryStore.listAll();

        // Returns the list produced by SubscribeUtils.sortCategories.
        categoryList = SubscribeUtils.sortCategories(categoryList);
        return categoryList;
    }

    @Override
    public DocumentSet findRecordById(String id) {
        return categoryStore.getOne(id);
    }

    @Override
    public DocumentSet findSetByName(String name) {
        // Empty name or no stored sets gives null; otherwise the first set in list order whose
        // name is equal to the given one is returned.
        if (StringUtils2.isEmpty(name)) {
            return null;
        }
        List<DocumentSet> categories = categoryStore.listAll();
        if (CollectionUtils.isEmpty(categories)) {
            return null;
        }
        for (DocumentSet category : categories) {
            if (StringUtils2.isEqual(category.getName(), name)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Gives the item a relation to setId; all its current relations are removed first, then a
     * relation is inserted unless one for this pair is found.
     */
    @Override
    public void linkRecords(String itemId, String setId) {
        if (StringUtils2.isEmpty(itemId) || TextUtils.isEmpty(setId)) {
            return;
        }
        // A relation is only created for a document that exists in the document store; setId is
        // not checked against the set store.
        DocumentItem documentItem = documentStore.getOne(itemId);
        if (documentItem == null) {
            SdkLog.debug(TAG, "addCategory()| documentItem is null");
            return;
        }

        // 直接删除id为itemid的记录，将新的category和item建立联系
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryLinks(links, itemId);
        categoryLinkStore.deleteAll(linkIds(links));
        // 检查是否已经添加了此category
        links = categoryLinkStore.listAll();
        DocumentSetItemRelation link = findCategoryLink(links, itemId, setId);
        if (link != null) {
            SdkLog.debug(TAG, "addCategory()| documentItem has this category, return");
            return;
        }

        links = categoryLinkStore.listAll();
        links = findCategoryLinks(links, itemId);
        // The order is the number of relations the item still has, with a null or empty filter
        // result counting as 0; with two remaining relations the new one gets order 2.
        int order = CollectionUtils.isEmpty(links) ? 0 : links.size();

        DocumentSetItemRelation newLink = new DocumentSetItemRelation();
        newLink.setId(UUID.randomUUID().toString());
        newLink.setSetId(setId);
        // The item id comes from the stored document's origin id, which is the id it was looked up
        // by.
        newLink.setItemId(documentItem.getOriginId());
        newLink.setOrder(order);
        categoryLinkStore.insert(newLink);
    }

    /**
     * A null set passes a null id, which linkRecords rejects, so nothing changes.
     */
    @Override
    public void linkSet(String itemId, DocumentSet set) {
        linkRecords(itemId, set == null ? null : set.getId());
    }

    @Override
    public void saveRecordsFor(String itemId,
                                     List<DocumentSet> categories) {
        // Empty id or empty list does nothing; otherwise linkSet is called once for each set, in
        // list order.
        if (StringUtils2.isEmpty(itemId) || CollectionUtils.isEmpty(categories)) {
            return;
        }

        for (DocumentSet category : categories) {
            linkSet(itemId, category);
        }
    }

    @Override
    public List<DocumentSetItemRelation> getAllRelations() {
        // Unsorted and unfiltered; the order is the one listAll returns.
        return categoryLinkStore.listAll();
    }

    @Override
    public void updateRecordsFor(String itemId,
                                List<DocumentSet> categoryList) {
        // An empty list returns here without removing anything, so this cannot clear an item's
        // sets; removeFromAllSets does that.
        if (StringUtils2.isEmpty(itemId) || CollectionUtils.isEmpty(categoryList)) {
            SdkLog.debug(TAG, "setCategoryList()| param is empty");
            return;
        }

        DocumentItem documentItem = documentStore.getOne(itemId);
        if (documentItem == null) {
            return;
        }

        // 直接删除id为documentId的记录，将新的category和item建立联系
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryLinks(links, itemId);
        categoryLinkStore.deleteAll(linkIds(links));

        // 添加新的link
        List<DocumentSetItemRelation> newLinks = new ArrayList<DocumentSetItemRelation>();
        // One new relation per set, with the list index as its order: [A, B, C] gives orders 0, 1
        // and 2; a set listed twice gets two relations.
        for (int index = 0; index < categoryList.size(); index++) {
            DocumentSet category = categoryList.get(index);
            DocumentSetItemRelation link = new DocumentSetItemRelation();
            link.setId(UUID.randomUUID().toString());
            link.setSetId(category.getId());
            link.setItemId(itemId);
            link.setOrder(index);
            newLinks.add(link);
        }
        // All new relations are written in one insertAll call after the old ones have been
        // removed.
        categoryLinkStore.insertAll(newLinks);
    }

    @Override
    public void addItemsToSet(List<DocumentItem> itemList,
                                     final DocumentSet set) {
        if (CollectionUtils.isEmpty(itemList) || set == null) {
            SdkLog.debug(TAG, "addToCategory()| param is empty");
            return;
        }
        for (DocumentItem item : itemList) {
            // Each item goes through linkSet separately, by its origin id.
            linkSet(item.getOriginId(), set);
        }
    }

    @Override
    public void removeFromSet(String itemId, DocumentSet set) {
        if (StringUtils2.isEmpty(itemId) || set == null) {
            return;
        }
        unlinkRecords(itemId, set.getId());
    }

    @Override
    public void unlinkRecords(String itemId, String setId) {
        if (StringUtils2.isEmpty(itemId) || StringUtils2.isEmpty(setId)) {
            return;
        }
        // At most one relation is removed, the first one matching both ids; the delete is passed
        // null when no relation is found.
        final List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        DocumentSetItemRelation link = findCategoryLink(links, itemId, setId);
        categoryLinkStore.delete(link == null ? null : link.getId());
    }

    @Override
    public void removeFromSets(String itemId,
                                 List<DocumentSet> categoryList) {
        if (StringUtils2.isEmpty(itemId) || CollectionUtils.isEmpty(categoryList)) {
            return;
        }
        // Collects set ids, not names, so removeRecordsFor can match them against the relations.
        List<String> categoryNames = new ArrayList<String>();
        for (DocumentSet category : categoryList) {
            categoryNames.add(category.getId());
        }
        removeRecordsFor(itemId, categoryNames);
    }

    @Override
    public void removeRecordsFor(String itemId,
                                List<String> setIds) {
        if (StringUtils2.isEmpty(itemId) || CollectionUtils.isEmpty(setIds)) {
            return;
        }

        // The relations are narrowed to this item once, and each set id is then looked up in that
        // shorter list.
        final List<DocumentSetItemRelation> links = findCategoryLinks(categoryLinkStore.listAll(), itemId);
        final List<DocumentSetItemRelation> unwantedLinks = new ArrayList<DocumentSetItemRelation>();
        for (String setId : setIds) {
            DocumentSetItemRelation link = findCategoryLink(links, itemId, setId);
            if (link != null) {
                unwantedLinks.add(link);
            }
        }
        // Set ids with no relation are skipped, and all matches are removed in one deleteAll call.
        categoryLinkStore.deleteAll(linkIds(unwantedLinks));
    }

    @Override
    public void removeFromAllSets(String itemId) {
        if (StringUtils2.isEmpty(itemId)) {
            return;
        }

        // 直接删除id为documentId的记录
        final List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        final List<DocumentSetItemRelation> unwantedLinks = findCategoryLinks(links, itemId);
        categoryLinkStore.deleteAll(linkIds(unwantedLinks));

    }

    @Override
    public void deleteSetWithItems(String setId) {
        if (StringUtils2.isEmpty(setId)) {
            return;
        }
        // The documents are collected before the set is deleted because getEntriesOf returns null
        // once the set is gone from the store; a null list becomes an empty id list in itemIds.
        List<DocumentItem> items = getEntriesOf(setId);
        documentStore.deleteAll(itemIds(items));
        categoryStore.delete(setId);
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryItems(links, setId);
        categoryLinkStore.deleteAll(linkIds(links));
    }

    @Override
    public DocumentSet findRecord(String itemId,
                              String setId) {
        // Returns null for an empty id, for an unknown item, or when the item has no relation to
        // the set.
        if (StringUtils2.isEmpty(itemId) || StringUtils2.isEmpty(setId)) {
            return null;
        }

        DocumentItem documentItem = documentStore.getOne(itemId);
        if (documentItem == null) {
            SdkLog.debug(TAG, "queryCategoryInItem()| documentItem is null");
            return null;
        }

        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        DocumentSetItemRelation link = findCategoryLink(links, itemId, setId);
        if(link != null){
            // The relation exists, but the set store may still return null for this id.
            return categoryStore.getOne(setId);
        }else{
            return null;
        }


    }

    @Override
    public List<DocumentSet> getRecordsOf(String itemId) {
        if (StringUtils2.isEmpty(itemId)) {
            return null;
        }

        DocumentItem documentItem = documentStore.getOne(itemId);
        if (documentItem == null) {
            SdkLog.debug(TAG, "queryCategoryList()| documentItem is null");
            return null;
        }

        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryLinks(links, itemId);
        if (CollectionUtils.isEmpty(links)) {
            return null;
        }

        List<DocumentSet> categories = new ArrayList<DocumentSet>();
        for (DocumentSetItemRelation link : links) {
            DocumentSet category = categoryStore.getOne(link.getSetId());
            if (category != null) {
                categories.add(category);
            }
        }
        SubscribeUtils.sortCategories(categories);

        return categories;
    }

    @Override
    public List<DocumentItem> getItemsOfSet(final DocumentSet category) {
        if (category == null) {
            return null;
        }
        return getEntriesOf(category.getId());
    }

    @Override
    public List<DocumentItem> getItemsWithoutSet() {
        // Null when there are no documents; when there are no relations at all, every document
        // counts as being in no set.
        List<DocumentItem> documentItemList = documentStore.listAll();
        if (CollectionUtils.isEmpty(documentItemList)) {
            SdkLog.debug(TAG, "queryItemListNoCategory()| documentItemList is empty");
            return null;
        }

        List<DocumentItem> itemList = new ArrayList<DocumentItem>();
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        if (!CollectionUtils.isEmpty(links)) {
            // Checks each document against every relation, so the work grows with documents times
            // relations.
            for (DocumentItem item : documentItemList) {
                boolean isItemExist = false;
                for (DocumentSetItemRelation link : links) {
                    if (StringUtils2.isEqual(link.getItemId(), item.getOriginId())) {
                        isItemExist = true;
                        break;
                    }
                }
                if (!isItemExist) {
                    itemList.add(item);
                }
            }
            documentItemList = itemList;
        }

        SubscribeUtils.sortSubscribeItems(documentItemList);

        return documentItemList;
    }

    @Override
    public List<DocumentItem> getEntriesOf(String setId) {
        if (StringUtils2.isEmpty(setId)) {
            return null;
        }
        DocumentSet category = categoryStore.getOne(setId);
        if (category == null) {
            SdkLog.debug(TAG, "queryItemListByCategoryId()| category is null");
            return null;
        }
        List<DocumentSetItemRelation> links = categoryLinkStore.listAll();
        links = findCategoryItems(links, setId);
        if (CollectionUtils.isEmpty(links)) {
            return null;
        }

        List<DocumentItem> items = new ArrayList<DocumentItem>();
        for (DocumentSetItemRelation link : links) {
            DocumentItem item = documentStore.getOne(link.getItemId());
            if (item != null) {
                items.add(item);
            }
        }
        SubscribeUtils.sortSubscribeItems(items);

        return items;
    }

    /**
     * A null list gives an empty id list, so the deleteAll calls always receive a list.
     */
    private static List<String> linkIds(List<DocumentSetItemRelation> links) {
        List<String> ids = new ArrayList<String>();
        if (links != null) {
            for (DocumentSetItemRelation link : links) {
                ids.add(link.getId());
            }
        }
        return ids;
    }

    /**
     * Collects origin ids, the ids that relations store; a null list gives an empty one.
     */
    private static List<String> itemIds(List<DocumentItem> items) {
        List<String> ids = new ArrayList<String>();
        if (items != null) {
            for (DocumentItem item : items) {
                ids.add(item.getOriginId());
            }
        }
        return ids;
    }

    /**
     * All relations of one document, matched on item id.
     */
    private static List<DocumentSetItemRelation> findCategoryLinks(List<DocumentSetItemRelation> links, String itemId){
         return CollectionUtils.filter(links, itemId, new CategoryIdMatcher());
    }
    /**
     * All relations of one set, matched on set id.
     */
    private static List<DocumentSetItemRelation> findCategoryItems(List<DocumentSetItemRelation> links, String categoryId){
        return CollectionUtils.filter(links, categoryId, new CategoryNameMatcher());
    }

    /**
     * The first relation whose item id and set id both match, or null when none does or the list
     * is null or empty.
     */
    private static DocumentSetItemRelation findCategoryLink(List<DocumentSetItemRelation> links, String itemId, String categoryId) {
        if(CollectionUtils.isEmpty(links)){
            return null;
        }
        for (final DocumentSetItemRelation link : links) {
            if (StringUtils2.isEqual(link.getItemId(), itemId)
                    && StringUtils2.isEqual(link.getSetId(), categoryId)) {
                return link;
            }
        }
        return null;
    }
}
