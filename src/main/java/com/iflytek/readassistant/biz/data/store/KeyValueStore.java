package com.iflytek.readassistant.biz.data.store;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * A key-value storage
 */
public interface KeyValueStore {
    /**
     * Store a key-value pair.
     */
    public void putString(String key, String value);

    /**
     * Store a document item with unique key.
     */
    public void put(String key, DocumentItem item);

    /**
     * Put a document list with unique key.
     */
    public void putList(String key, List<DocumentItem> itemList);

    /**
     * Update document item by key.
     */
    public void update(String key, DocumentItem item);

    /**
     * Update document list by key.
     */
    public void updateList(String key, List<DocumentItem> itemList);

    /**
     * Remove a document from list.
     */
    public void remove(String key, DocumentItem item);

    /**
     * Remove several documents by unique key.
     */
    public void removeKeys(String key, List<String> removeKeys);

    /**
     * Replace the list whose key is given.
     */
    public void replaceList(String key, List<DocumentItem> itemList);
}
