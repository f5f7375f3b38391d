package com.iflytek.ys.common.push;

import java.util.List;

/**
 * 获取tag的列表结果回调
 */
public interface TagListCallback {

    /**
     * get tag结果回调
     * @param isSuccess 获取列表是否成功
     * @param result tag列表
     */
    void onResult(boolean isSuccess, List<String> result);

}
