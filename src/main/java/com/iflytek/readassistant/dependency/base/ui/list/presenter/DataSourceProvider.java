/*
 * Supplies the data sources for each CommonListPresenter load or refresh, and may filter the
 * flattened item list before it is shown. The default filter returns the list unchanged.
 */
package com.iflytek.readassistant.dependency.base.ui.list.presenter;

import com.iflytek.readassistant.dependency.base.ui.list.datasource.DataSource;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;

import java.util.List;

/**
 * 数据源提供者，刷新时CommonListPresenter会调用getDataSources获取一个数据源列表
 */
public abstract class DataSourceProvider {
    public abstract List<DataSource> getDataSources();

    public List<ItemData> filterItems(List<ItemData> items) {
        return items;
    }
}
