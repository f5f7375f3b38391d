/*
 * An abstract list data source: subclasses load items, report the outcome through a
 * DataSourceCallback and expose the loaded items through getItems. Change notifications are posted
 * to the main thread as a NotifyTask for the single Observer2. Identity is the key: equals,
 * hashCode and toString all derive from getKey.
 */
package com.iflytek.readassistant.dependency.base.ui.list.datasource;

import com.iflytek.readassistant.dependency.base.ui.list.listener.DataSourceCallback;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.List;

/**
 * 列表数据源抽象类
 */
public abstract class DataSource {
    public interface Observer2 {
        void onDataSourceChanged(DataSource dataSource);
    }

    /**
     * Package-private so NotifyTask can read it when it runs. Null means notifications are
     * dropped.
     */
    Observer2 listener;

    public void setListener(Observer2 listener) {
        this.listener = listener;
    }

    protected void notifyDataChanged() {
        // The listener is read when the task runs, not when it is posted. Clearing it in between
        // suppresses the notification.
        TaskRunner.getMainHandler().post(new NotifyTask(this));
    }

    /**
     * 用于判断是否为相同的数据源的关键标识
     */
    public abstract String getKey();

    /**
     * 开始加载数据
     *
     * @param refresh 是否是刷新请求，数据源可以自己选择处理
     */
    public abstract void loadData(boolean refresh, DataSourceCallback callback);

    /**
     * 获取结果数据
     */
    public abstract List<ItemData> getItems();

    /**
     * 是否还有下一页数据
     */
    public boolean hasMoreData() {
        return false;
    }

    /**
     * 是否可用于下拉刷新
     */
    public boolean isRefreshable() {
        return true;
    }

    /**
     * 取消当前的数据加载
     */
    public abstract void cancel();

    /**
     * Instances with equal keys compare equal, so list lookups such as contains match by key.
     * getKey must not return null here or in hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof DataSource) {
            DataSource other = (DataSource) obj;
            return other.getKey().equals(getKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        return "DataSource{" + getKey() + "}";
    }
}
