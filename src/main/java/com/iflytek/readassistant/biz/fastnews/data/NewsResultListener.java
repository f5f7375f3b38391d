/*
 * Callback contract for news loads: a result carries direction, a significant-change flag and list
 * state, and an error carries direction and error code and text.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.biz.fastnews.state.FastNewsListState;

public interface NewsResultListener {
    void onNewsList(int direction, boolean significantChange, FastNewsListState state);

    void onNewsError(int direction, boolean clear_cache, String errorCode, String errorDesc);

}
