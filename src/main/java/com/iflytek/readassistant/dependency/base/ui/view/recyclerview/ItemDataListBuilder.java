/*
 * Flattens groups of data, each tagged with a view type, into one list of ItemData in the order
 * the types were first added. The LinkedHashMap keeps that order.
 */
package com.iflytek.readassistant.dependency.base.ui.view.recyclerview;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemDataListBuilder {

    private Map<Integer,Collection> mMap = new LinkedHashMap<>();

    private ItemDataListBuilder() {
    }

    public static ItemDataListBuilder newBuilder() {
        return new ItemDataListBuilder();
    }

    /**
     * Adding a type again replaces its collection but keeps the type's first position.
     */
    public ItemDataListBuilder addType(int type, Collection datas) {
        mMap.put(type,datas);
        return this;
    }

    public List<ItemData> build() {
        List<ItemData> mList = new ArrayList<>();
        for(Map.Entry<Integer,Collection> entry: mMap.entrySet()) {
            int type=entry.getKey();
            Collection datas = entry.getValue();
            if(datas!=null) {
                for(Object object:datas) {
                    if(object!=null) {
                        mList.add(new ItemData(type, object));
                    } else {
                        // A null element still yields an entry, keeping a placeholder row for that
                        // type.
                        mList.add(new ItemData(type, null));
                    }
                }
            }else {
                // A null collection yields one entry with null data, e.g. addType(3, null) gives a
                // single ItemData(3, null); an empty collection yields none.
                mList.add(new ItemData(type,null));
            }
        }
        return mList;
    }
}
