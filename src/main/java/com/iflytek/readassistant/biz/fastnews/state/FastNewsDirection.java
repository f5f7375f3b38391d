/*
 * Direction codes for list requests; the controller also sends the chosen code, as text, as the
 * request action.
 */
package com.iflytek.readassistant.biz.fastnews.state;

import com.iflytek.ys.common.store.value.StoreState;

public interface FastNewsDirection extends StoreState {
    /**
     * 刷新数据
     */
    int DIRECTION_REFRESH = 1;

    /**
     * 加载更多
     */
    int DIRECTION_LOAD_MORE = 2;

    /**
     * 重新加载
     */
    int DIRECTION_RELOAD = 3;
}
