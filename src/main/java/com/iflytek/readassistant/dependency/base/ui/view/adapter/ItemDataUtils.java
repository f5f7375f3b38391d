/*
 * Helpers that build ItemData lists from type–collection pairs and that tag every item of a list
 * with the same extra.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.util.Pair;

import com.iflytek.ys.core.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

public class ItemDataUtils {

    @SafeVarargs
    public static List<ItemData> createItems(Pair<Integer, ? extends Collection>... varargs) {
        ItemListBuilder builder = ItemListBuilder.create();
        if (!CollectionUtils.isEmpty(varargs)) {
            for (Pair<Integer, ? extends Collection> vararg : varargs) {
                if (vararg != null) {
                    builder.put(vararg.first, vararg.second);
                }
            }
        }
        return builder.build();
    }

    public static List<ItemData> withDefaultExtra(List<ItemData> list, Object defaultExtra) {
        return withExtra(list, ItemData.DEFAULT_KEY, defaultExtra);
    }

    public static List<ItemData> withExtra(List<ItemData> list, int key, Object defaultExtra) {
        if (!CollectionUtils.isEmpty(list)) {
            for (ItemData itemData : list) {
                itemData.withExtra(key, defaultExtra);
            }
        }
        return list;
    }
}
