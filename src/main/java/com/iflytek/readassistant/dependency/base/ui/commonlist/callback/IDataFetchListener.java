package com.iflytek.readassistant.dependency.base.ui.commonlist.callback;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.ui.commonlist.model.AbsDataSource;

/**
 * 从数据源获取数据返回的监听器。
 */
public interface IDataFetchListener {

    /**
     * 获取数据成功。
     */
    void onDataFetchSuccess(AbsDataSource dataSource, Bundle result);

    /**
     * 获取数据失败。
     */
    void onDataFetchFail(AbsDataSource dataSource, Bundle result);
}
