/*
 * Wraps each non-null element of a list in a ContentListData built with 0 as its first argument,
 * keeping input order. A null list returns null, not an empty list.
 */
package com.iflytek.ys.common.contentlist.utils;

import com.iflytek.ys.common.contentlist.entities.ContentListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容数据构建工具类。
 *
 */
public class ContentDataUtils {

    /**
     * 将数据列表转换为内容列表数据，跳过为null的元素。
     * 
     * @param data
     * @return data为null时返回null
     */
    public static <C> List<ContentListData<C>> transformData(List<C> data) {
        if (data == null) {
            return null;
        }

        List<ContentListData<C>> newData = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            C curData = data.get(i);
            // Null elements are dropped, so the result can be shorter than the input.
            if (curData != null) {
                ContentListData<C> item = new ContentListData<>(0, curData);
                newData.add(item);
            }
        }

        return newData;
    }

}
