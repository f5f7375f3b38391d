/*
 * A presenter for a list fed by several data sources taken from a DataSourceProvider. Each
 * source's items are flattened into one list and tagged with the source key, so one source can
 * later be replaced in place. Refresh reloads every source and rebuilds the list once a
 * ReadyTracker reports back. Load more asks only the last, main source. setDataSourceProvider must
 * be called before load.
 */
package com.iflytek.readassistant.dependency.base.ui.list.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.base.common.ReadyTracker;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.dependency.base.ui.list.datasource.DataSource;
import com.iflytek.readassistant.dependency.base.ui.list.view.ListView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通用的列表Presenter，
 * 一个列表中会包含**多个**数据源
 * 每个数据源都独立加载
 * 但是会将最后一个数据源视为主数据源
 * 来处理列表刷新和显示加载更多的逻辑
 *
 */
public class CommonListPresenter extends BasePresenter implements DataSource.Observer2 {
    private static final String TAG = "CommonListPresenter";

    private DataSourceProvider dataSourceProvider;
    /**
     * Sources are kept in provider order; the last one decides load more, has-more and
     * refresh-enabled state.
     */
    private List<DataSource> dataSources = new ArrayList<>();

    /**
     * 列表中显示的项会根据数据源被展开成独立项
     * 这样数据源本身的个数就不影响数据和列表的对应关系
     */
    List<Item> items = new ArrayList<>();

    public void setDataSourceProvider(DataSourceProvider dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public void setView(MvpView view) {
        super.setView(view);
        ((ListView) view).onAttach();
    }

    public void load() {
        if (dataSourceProvider == null) {
            throw new IllegalStateException("you must set a data source provider");
        }

        reloadDataSources();
        rebuildItems();
        updateViewState();

        // 先将本地内容要绑定到列表并显示
        if (view != null) {
            ((ListView) view).setItems(extractItems(items));
            // 再决定是否要请求网络数据
            if (EnvironmentInfo.isNetworkAvailable()) {
                ((ListView) view).startRefresh();
            }
        }
    }

    public void refresh() {
        // 刷新时重新加载所有数据源
        if (EnvironmentInfo.isNetworkAvailable()) {
            // Old sources are detached and cancelled and a fresh set is fetched before loading, so
            // a refresh can also change which sources the list shows.
            reloadDataSources();
            if (!CollectionUtils.isEmpty(dataSources)) {
                loadAllDataSources();
            } else {
                // With no sources there is nothing to wait for, so the list is emptied and the
                // refresh is reported finished at once with no extras.
                items.clear();
                updateViewState();

                // 删除原对象项时，需要清空视图
                if (view != null) {
                    ((ListView) view).setItems(extractItems(items));
                    ((ListView) view).onRefreshFinished(true, null);
                }
            }
        } else {
            if (view != null) {
                // 这里只是为了把冒菊花的动画移除掉
                ((ListView) view).onRefreshFinished(false, null);
                ((ListView) view).showToast("网络未连接");
            }
        }
    }

    /**
     * Listeners are cleared before cancelling, so a notification an old source posts later is
     * dropped by NotifyTask. A null or empty provider result leaves the list empty.
     */
    private void reloadDataSources() {
        if (!CollectionUtils.isEmpty(dataSources)) {
            for (DataSource source : dataSources) {
                source.setListener(null);
                source.cancel();
            }
        }
        dataSources.clear();
        List<DataSource> dataSources = dataSourceProvider.getDataSources();
        if (!CollectionUtils.isEmpty(dataSources)) {
            for (DataSource source : dataSources) {
                source.setListener(this);
                this.dataSources.add(source);
            }
        }
    }

    /**
     * Example: with sources [A, B], B decides both flags. If B reports more data but holds no
     * items, load more stays off. With no sources, load more is off and refresh is on.
     */
    final void updateViewState() {
        boolean hasMore = false;
        boolean refreshable = true;
        if (!dataSources.isEmpty()) {
            DataSource mainSource = dataSources.get(dataSources.size() - 1);
            hasMore = mainSource.hasMoreData()
                    && !CollectionUtils.isEmpty(mainSource.getItems());
            refreshable = mainSource.isRefreshable();
        }
        if (view != null) {
            ((ListView) view).setHasMore(hasMore);
            ((ListView) view).setRefreshEnabled(refreshable);
        }
    }

    /**
     * Discards all merged items and flattens every source's current items in source order,
     * skipping null or empty lists.
     */
    final void rebuildItems() {
        items.clear();
        for (DataSource source : dataSources) {
            List<ItemData> subItems = source.getItems();
            if (CollectionUtils.isEmpty(subItems)) {
                continue;
            }
            for (ItemData item : subItems) {
                Item item2 = new Item();
                item2.item = item;
                item2.sourceId = source.getKey();
                items.add(item2);
            }
        }
    }

    @Override
    public void onDataSourceChanged(DataSource dataSource) {
        if (dataSource == null) {
            return;
        }
        // Ignores sources no longer in the list; contains matches by key through
        // DataSource.equals.
        if (!dataSources.contains(dataSource)) {
            return;
        }
        mergeDataSource(dataSource);
    }

    /**
     * Unwraps the tagged items in order and lets the provider filter them. The provider must be
     * set, which load enforces.
     */
    List<ItemData> extractItems(List<Item> items) {
        List<ItemData> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(items)) {
            for (Item item : items) {
                list.add(item.item);
            }
        }
        return dataSourceProvider.filterItems(list);
    }

    /**
     * Only the main source pages. Its results arrive through PresenterCallback and are merged on
     * the main thread.
     */
    public void loadMore() {
        if (!dataSources.isEmpty()) {
            dataSources.get(dataSources.size() - 1)
                    .loadData(false, new PresenterCallback(this));
        }
    }

    void mergeDataSource(DataSource source) {
        if (source == null) {
            return;
        }

        // 移除掉旧的项
        int removeIndex = -1;
        boolean isRemoved = false;
        Iterator<Item> it = items.iterator();
        // removeIndex ends as the count of items before this source's first item, minus one.
        // Example: merging B into [A1, A2, B1, B2, C1]: A1 and A2 raise it to 1, B1 and B2 are
        // removed and C1 no longer counts. So index becomes 2, where B's items were.
        while (it.hasNext()) {
            if (it.next().sourceId.equals(source.getKey())) {
                it.remove();
                isRemoved = true;
            }
            if (!isRemoved) {
                removeIndex++;
            }
        }
        // 将新项插入对应的位置
        int index = removeIndex + 1;
        // If the source had no items, its slot is the number of items belonging to the sources
        // ahead of it. Example: sources [A, B, C] with items [A1, A2, C1]; merging B gives index
        // 2.
        if (!isRemoved) {
            index = 0;
            for (DataSource s : dataSources) {
                if (s.getKey().equals(source.getKey())) {
                    break;
                }
                for (Item item : items) {
                    if (item.sourceId.equals(s.getKey())) {
                        index++;
                    }
                }
            }
        }

        List<ItemData> itemData = source.getItems();
        if (!CollectionUtils.isEmpty(itemData)) {
            List<Item> list = new ArrayList<>();
            for (ItemData itemData1 : itemData) {
                Item item2 = new Item();
                item2.item = itemData1;
                item2.sourceId = source.getKey();
                list.add(item2);
            }

            items.addAll(index, list);
        }

        // 绑定item
        if (view != null) {
            ((ListView) view).setItems(extractItems(items));
        }
    }

    /**
     * Pairs a data item with its source key so mergeDataSource can find and replace one source's
     * rows.
     */
    private static class Item {
        ItemData item;
        String sourceId;
    }

    private void loadAllDataSources() {
        DataSource lastDataSource = null;
        ReadyTracker request = new ReadyTracker();
        request.setExpectedCount(dataSources.size());
        for (DataSource source : dataSources) {
            lastDataSource = source;
            // 关注所有的数据源
            request.addItem(source);
        }
        // bundles[0]保存主数据源返回的附加信息
        Bundle[] bundles = new Bundle[]{null};
        // The same array goes to every RequestCallback and to the finish callback, so extras
        // written for the main source reach onRefreshFinished.
        request.setListener(new RequestsFinishCallback(this, request, bundles));
        request.startTimeout();

        // Items and listener are registered before any loadData call, so a source that reports
        // back immediately is already tracked.
        for (DataSource source : dataSources) {
            source.loadData(true, new RequestCallback(this, lastDataSource, bundles, request));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (DataSource source : dataSources) {
            source.cancel();
        }
    }
}
