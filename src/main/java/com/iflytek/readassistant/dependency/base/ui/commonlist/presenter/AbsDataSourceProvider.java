/*
 * Abstract provider that hands the list presenter its ordered data sources, plus a last filtering
 * hook the presenter applies to the flattened items before every display.
 */
package com.iflytek.readassistant.dependency.base.ui.commonlist.presenter;

import com.iflytek.readassistant.dependency.base.ui.commonlist.model.AbsDataSource;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;

import java.util.List;

/**
 * 数据提供者，提供一个或多个数据源给 {@link CommonListPresenter}。
 */
public abstract class AbsDataSourceProvider {

    /**
     * 获取数据源。
     */
    public abstract List<AbsDataSource> getDataSources();

    /**
     * 对要展示的数据做最终过滤。过滤规则由数据提供者自身提供。
     * @param itemDataList 要展示的数据。
     */
    public List<ItemData> filter(List<ItemData> itemDataList) {
        // The default keeps every item in order and returns the same list instance.
        return itemDataList;
    }
}
