package com.iflytek.readassistant.biz.data.store;

import java.util.List;

/**
 * 列表回调接口
 */
public interface ListCallback<DATA> {
    /**
     * void onResult
     *
     * @param dataList result
     **/
    void onResult(List<DATA> dataList);
}
