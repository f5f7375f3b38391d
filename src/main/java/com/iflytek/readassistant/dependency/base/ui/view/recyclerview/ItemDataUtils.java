/*
 * Helpers that build an ItemData list from (type, collection) pairs through ItemDataListBuilder,
 * and that stamp one extra value on every entry of a list.
 */
package com.iflytek.readassistant.dependency.base.ui.view.recyclerview;

import android.util.Pair;

import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.Collection;
import java.util.List;

/**
 * {@link ItemData} 工具类
 */

public class ItemDataUtils {

    /**
     * 生成ItemData List
     * @param pairs Pair<ItemData type, Collection datas>
     */
    @SafeVarargs
    public static List<ItemData> generateItemDataList(Pair<Integer, ? extends Collection>... pairs) {
        ItemDataListBuilder builder = ItemDataListBuilder.newBuilder();
        if (!ArrayUtils.isEmpty(pairs)) {
            for (Pair<Integer, ? extends Collection> pair : pairs) {
                // Null pairs are skipped, and a null or empty array gives an empty list. A pair
                // that repeats a type replaces the earlier collection.
                if (pair != null) {
                    builder.addType(pair.first, pair.second);
                }
            }
        }
        return builder.build();
    }

    public static List<ItemData> setExtra(List<ItemData> itemDataList, Object extra) {
        return setExtra(itemDataList, ItemData.DEFAULT_TAG, extra);
    }

    /**
     * The same extra object is stored on every entry. The input list itself is returned, not a
     * copy, so calls can be chained.
     */
    public static List<ItemData> setExtra(List<ItemData> itemDataList, int tag, Object extra) {
        if (!ArrayUtils.isEmpty(itemDataList)) {
            for (ItemData itemData : itemDataList) {
                itemData.setExtra(tag, extra);
            }
        }
        return itemDataList;
    }
}
