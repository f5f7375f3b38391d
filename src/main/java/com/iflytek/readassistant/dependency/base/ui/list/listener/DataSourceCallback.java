package com.iflytek.readassistant.dependency.base.ui.list.listener;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.ui.list.datasource.DataSource;

/**
 * 数据源加载结果的回调
 */
public interface DataSourceCallback {
    /**
     * 数据源加载成功
     */
    void onLoadSuccess(DataSource source, Bundle extras);

    /**
     * 数据源加载失败
     */
    void onLoadFailure(DataSource source, Bundle extras);
}
