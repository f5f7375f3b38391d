/*
 * Presenter for a pull-to-refresh list whose rows come from several data sources, kept in the
 * provider's order. handleCreate takes the sources from the provider, registers itself as their
 * change listener, flattens their data into wrappers tagged with each source's id, and shows the
 * result. Pull-down refetches every source and waits on a RequestComposer before rebuilding the
 * whole list. Pull-up fetches only the last source and splices its rows back in place.
 * mItemDataWrapperList is the shared ordered state, and every display goes through flat, which
 * unwraps the rows and applies the provider's filter. For that reason setDataSourceProvider must
 * be called first.
 */
package com.iflytek.readassistant.dependency.base.ui.commonlist.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.dependency.base.model.RequestComposer;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.commonlist.callback.IDataFetchListener;
import com.iflytek.readassistant.dependency.base.ui.commonlist.model.AbsDataSource;
import com.iflytek.readassistant.dependency.base.ui.commonlist.view.ICommonListView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 具有普通列表UI特征的 {@link BasePresenter}，UI为 {@link ICommonListView}。
 * 处理普通列表UI的通用部分，例如上拉加载、下拉刷新等。
 * 显示到列表上的数据的获取方式，在 {@link AbsDataSource} 的子类中实现。
 */
public class CommonListPresenter extends BasePresenter<IModel, ICommonListView>
        implements AbsDataSource.IDataSourceChangedListener {
    private static final String TAG = "CommonListPresenter";
    private AbsDataSourceProvider mDataSourceProvider;
    /**
     * Sources in display order. Only the last one drives load-more state and pull-up loading.
     */
    private List<AbsDataSource> mDataSourceList = new ArrayList<>();
    /**
     * Flattened rows in display order. Each row is tagged with its source id, so the rows of one
     * source can be replaced in place without rebuilding the others.
     */
    List<ItemDataWrapper> mItemDataWrapperList = new ArrayList<>();

    /**
     * 设置数据提供者，必须在 {@link #handleCreate()} 之前设置。
     */
    public void setDataSourceProvider(AbsDataSourceProvider dataSourceProvider) {
        mDataSourceProvider = dataSourceProvider;
    }

    // --------------------------------------
    // 生命周期处理

    @Override
    public void attachView(ICommonListView commonListView) {
        super.attachView(commonListView);
        // Item delegates are registered as soon as the view attaches, before any content is shown.
        commonListView.registerItemDelegates();
    }

    public void handleCreate() {
        // Without a provider there are no sources, and flat would throw on its filter call, so
        // creation stops here.
        if (mDataSourceProvider == null) {
            throw new IllegalStateException("you must set a data source provider");
        }
        // 刷新数据源
        refreshDataSources();
        // 构建列表上展示的数据
        inflateItemData();
        // 刷新是否支持加载更多
        refreshLoadMoreState();

        // Data already held by the sources at creation is shown first. When the network is
        // available, the view is then asked to refresh automatically.
        if (mView != null) {
            // 显示列表
            mView.showContent(flat(mItemDataWrapperList));
            if (IflyEnviroment.isNetworkAvailable()) {
                // 联网状态下，自动开始刷新
                mView.autoRefresh();
            }
        }
    }

    /**
     * Detaches and destroys the old sources before adopting the provider's current list, so a
     * replaced source no longer calls back into this presenter.
     */
    private void refreshDataSources() {
        // 销毁已有数据源
        if (!ArrayUtils.isEmpty(mDataSourceList)) {
            for (AbsDataSource dataSource : mDataSourceList) {
                dataSource.setDataSourceChangedListener(null);
                dataSource.destroy();
            }
        }
        mDataSourceList.clear();
        // 刷新数据源
        List<AbsDataSource> dataSources = mDataSourceProvider.getDataSources();
        // A null or empty provider list leaves the presenter with no sources.
        if (!ArrayUtils.isEmpty(dataSources)) {
            for (AbsDataSource dataSource : dataSources) {
                dataSource.setDataSourceChangedListener(this);
                mDataSourceList.add(dataSource);
            }
        }
    }

    /**
     * Only the last source decides. Load-more is enabled only when that source can load more and
     * already holds data, so canLoadMore true with an empty list still disables it. With no
     * sources, load-more is off and hasMore stays true.
     */
    final void refreshLoadMoreState() {
        boolean loadMoreEnable = false;
        boolean hasMore = true;
        if (!mDataSourceList.isEmpty()) {
            // 最后一个数据源能否加载更多，决定了列表是否能加载更多
            AbsDataSource lastDataSource = mDataSourceList.get(mDataSourceList.size() - 1);

            // 最后一个数据源能加载更多且有数据时，才能加载更多；是否还有更多数据由最后一个数据源决定
            loadMoreEnable = lastDataSource.canLoadMore() &&
                    !ArrayUtils.isEmpty(lastDataSource.getData());
            hasMore  = lastDataSource.hasMoreData();
        }
        if (mView != null) {
            mView.setLoadMoreEnable(loadMoreEnable);
            mView.setHasMore(hasMore);
        }
    }

    /**
     * Rebuilds the wrappers from scratch in source order and skips sources with null or empty
     * data. It never touches the view.
     */
    final void inflateItemData() {
        mItemDataWrapperList.clear();
        // 根据数据源拼装列表数据
        for (AbsDataSource dataSource : mDataSourceList) {
            List<ItemData> itemDataList = dataSource.getData();
            if (ArrayUtils.isEmpty(itemDataList)) {
                continue;
            }
            for (ItemData itemData : itemDataList) {
                ItemDataWrapper wrapper = new ItemDataWrapper();
                wrapper.mItemData = itemData;
                wrapper.mDataSourceId = dataSource.getId();
                mItemDataWrapperList.add(wrapper);
            }
        }
    }

    @Override
    public void onDataSourceChanged(AbsDataSource dataSource) {
        if (dataSource == null) {
            return;
        }
        // Ignores callbacks from sources that are not currently held, for example ones already
        // replaced by refreshDataSources.
        if (!mDataSourceList.contains(dataSource)) {
            return;
        }
        refreshDataSource(dataSource);
    }

    /**
     * Returns a new list of unwrapped items passed through the provider's filter. A null or empty
     * input still goes through the filter, as an empty list.
     */
    final List<ItemData> flat(List<ItemDataWrapper> itemDataWrapperList) {
        List<ItemData> list = new ArrayList<>();
        if (!ArrayUtils.isEmpty(itemDataWrapperList)) {
            for (ItemDataWrapper wrapper : itemDataWrapperList) {
                list.add(wrapper.mItemData);
            }
        }
        return mDataSourceProvider.filter(list);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Each current source is destroyed along with the presenter.
        for (AbsDataSource dataSource : mDataSourceList) {
            dataSource.destroy();
        }
    }

    /**
     * 处理上拉加载动作。
     * 上拉加载仅加载列表最下面数据源的数据。
     */
    public void handlePullUp() {
        // With no sources there is nothing to load more from, and the view is not called.
        if (mDataSourceList.isEmpty()) {
            return;
        }
        // 最下面的数据源加载更多的逻辑，由业务模块自己处理
        AbsDataSource dataSource = mDataSourceList.get(mDataSourceList.size() - 1);
        // false marks this as a load-more fetch rather than a refresh. Both callbacks are posted
        // to the UI handler before they touch the list or the view.
        dataSource.fetchData(false, new IDataFetchListener() {
            @Override
            public void onDataFetchSuccess(final AbsDataSource dataSource, final Bundle result) {
                TaskRunner.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only this source's rows are replaced. hasMore is then taken from this
                        // same source before load-more stops.
                        refreshDataSource(dataSource);

                        if (mView != null) {
                            mView.setHasMore(dataSource.hasMoreData());
                            mView.stopLoadMore(true, result);
                        }
                    }
                });
            }

            @Override
            public void onDataFetchFail(AbsDataSource dataSource, final Bundle result) {
                TaskRunner.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.stopLoadMore(false, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces one source's rows in place. If the source already has rows, they are removed and
     * the new rows go where the first one was. For example, with rows [A,A,B,B,C] and B refreshed,
     * i counts the two A rows up to 1, so index is 2. Load-more state is not changed here.
     */
    final void refreshDataSource(AbsDataSource dataSource) {
        if (dataSource == null) {
            return;
        }

        // 找到新数据源的insert位置，并从mItemDataWrapperList中删除对应表项
        int i = -1;
        boolean inserted = false;
        Iterator<ItemDataWrapper> iterator = mItemDataWrapperList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mDataSourceId.equals(dataSource.getId())) {
                inserted = true;
                iterator.remove();
            }
            if (!inserted) {
                i++;
            }
        }

        // 插入新数据源
        int index = i + 1;
        // The source had no rows, so index becomes the number of rows from sources listed before
        // it. For example, with sources A,B,C, rows [A,C,C] and B refreshed, index is 1, which
        // places B between A and C.
        if (!inserted) {
            index = 0;
            for (AbsDataSource source : mDataSourceList) {
                if (source.getId().equals(dataSource.getId())) {
                    break;
                }
                for (ItemDataWrapper wrapper : mItemDataWrapperList) {
                    if (wrapper.mDataSourceId.equals(source.getId())) {
                        index++;
                    }
                }
            }
        }
        List<ItemData> itemDataList = dataSource.getData();
        // Null or empty data leaves the source with no rows once the old ones are removed.
        if (!ArrayUtils.isEmpty(itemDataList)) {
            List<ItemDataWrapper> sub = new ArrayList<>();
            for (ItemData itemData : itemDataList) {
                ItemDataWrapper wrapper = new ItemDataWrapper();
                wrapper.mItemData = itemData;
                wrapper.mDataSourceId = dataSource.getId();
                sub.add(wrapper);
            }
            mItemDataWrapperList.addAll(index, sub);
        }

        // 此处只刷新列表，不更新是否支持加载更多和是否有更多
        if (mView != null) {
            mView.showContent(flat(mItemDataWrapperList));
        }
    }

    /**
     * 处理下拉刷新动作。
     * 下拉刷新刷新列表的所有数据源，所有数据源返回后停止下拉刷新。
     */
    public void handlePullDown() {
        // When offline, the refresh stops as failed and a toast is shown. The current sources and
        // rows are left as they are.
        if (!IflyEnviroment.isNetworkAvailable()) {
            if (mView != null) {
                mView.stopRefresh(false, null);
                mView.showToast("网络未连接");
            }
            return;
        }

        // 重新获取一下数据源
        refreshDataSources();

        if (!ArrayUtils.isEmpty(mDataSourceList)) {
            refreshData();
        } else {
            // With no sources, the rows are cleared and load-more is reset to disabled. The
            // refresh then stops as successful, showing the filtered empty list.
            mItemDataWrapperList.clear();
            refreshLoadMoreState();

            if (mView != null) {
                mView.showContent(flat(mItemDataWrapperList));
                mView.stopRefresh(true, null);
            }
        }
    }

    /**
     * Fetches every source with the refresh flag. The list is rebuilt and the refresh stopped only
     * once the composer reports that all requests have finished, whether each one was counted as a
     * success, a fail or a timeout.
     */
    private void refreshData() {
        // 下拉刷新时，每个数据源都会回调onDataFetchFail或onDataFetchSuccess之一。由于返回顺序无法确定，
        // 采用RequestComposer来组合多个请求，仅在所有请求都返回后再更新列表并通知列表停止刷新。
        RequestComposer composer = new RequestComposer();
        // The expected count equals the number of sources, and each source is added as a target so
        // its notify call can be matched.
        composer.setRequestCount(mDataSourceList.size());

        // 保存最后一个数据源
        AbsDataSource lastDataSource = null;
        for (AbsDataSource dataSource : mDataSourceList) {
            lastDataSource = dataSource;
            composer.addTarget(dataSource);
        }

        final AbsDataSource finalLastDataSource = lastDataSource;
        // A one-element array lets the anonymous callbacks store a result. Only the last source's
        // Bundle reaches stopRefresh, so results from the other sources are dropped.
        final Bundle[] lastResult = {null};
        composer.setRequestsFinishListener(new RequestComposer.OnRequestsFinishListener() {
            @Override
            public void onRequestsFinish() {
                List<?> successList = composer.getSuccessTargetList();
                List<?> failList = composer.getFailTargetList();
                List<?> timeoutList = composer.getTimeoutTargetList();
                Logging.d(TAG, "onRequestsFinish() successCount = " + successList.size()
                        + ", failCount = " + failList.size() + ", timeoutCount = " + timeoutList.size());
                // 刷新列表显示内容
                inflateItemData();
                // 刷新是否显示加载更多
                refreshLoadMoreState();

                // 只要请求结束，就显示数据并停止刷新
                if (mView != null) {
                    mView.showContent(flat(mItemDataWrapperList));
                    mView.stopRefresh(true, lastResult[0]);
                }
            }
        });
        composer.start();

        for (AbsDataSource dataSource : mDataSourceList) {
            // 下拉刷新的逻辑，由业务模块自己处理
            dataSource.fetchData(true, new IDataFetchListener() {
                @Override
                public void onDataFetchSuccess(AbsDataSource dataSource, Bundle result) {
                    // Identity comparison with the last source decides which result is kept, on
                    // both success and failure.
                    if (dataSource == finalLastDataSource) {
                        // 保存最后一个数据源的返回值
                        lastResult[0] = result;
                    }

                    composer.notifySuccess(dataSource);
                }

                @Override
                public void onDataFetchFail(AbsDataSource dataSource, Bundle result) {
                    if (dataSource == finalLastDataSource) {
                        // 保存最后一个数据源的返回值
                        lastResult[0] = result;
                    }

                    composer.notifyFail(dataSource);
                }
            });
        }
    }

    /**
     * Pairs an item with the id of its source, which refreshDataSource compares with equals to
     * find and replace that source's rows.
     */
    private static class ItemDataWrapper {
        String mDataSourceId;
        ItemData mItemData;
    }
}
