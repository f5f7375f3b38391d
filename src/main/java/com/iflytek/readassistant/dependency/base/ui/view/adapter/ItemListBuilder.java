/*
 * Collects collections keyed by item type and turns them into a flat ItemData list, with types in
 * first-put order and elements in each collection's iteration order.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemListBuilder {

    private Map<Integer, Collection> collections = new LinkedHashMap<>();

    private ItemListBuilder() {

    }

    public static ItemListBuilder create() {
        return new ItemListBuilder();
    }

    /**
     * Putting a type again replaces its collection but keeps its original place in the order.
     */
    public ItemListBuilder put(int type, Collection collection) {
        collections.put(type, collection);
        return this;
    }

    public List<ItemData> build() {
        List<ItemData> result = new ArrayList<>();
        for (Map.Entry<Integer, Collection> entry : collections.entrySet()) {
            final int type = entry.getKey();
            final Collection collection = entry.getValue();

            // A null collection still yields one item with null data, and null elements give items
            // with null data, so no type entry is dropped.
            if (collection != null) {
                for (Object data : collection) {
                    if (data != null) {
                        result.add(new ItemData(type, data));
                    } else {
                        result.add(new ItemData(type, null));
                    }
                }
            } else {
                result.add(new ItemData(type, null));
            }
        }
        return result;
    }
}
