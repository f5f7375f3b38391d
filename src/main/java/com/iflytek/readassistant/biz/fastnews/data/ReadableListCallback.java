/*
 * Receives page replies for FastNewsReadableList. Every outcome clears the helper's requesting
 * flag so the next ReadBeginEvent can fetch again, and a result also updates hasMore and passes
 * the cards to tryRefreshPlayList.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ReadableListCallback implements ResultCallback2<BookDetailInfo> {
    final FastNewsReadableList helper;

    ReadableListCallback(FastNewsReadableList helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(BookDetailInfo result, long also) {
        helper.requesting = false;
        // A null result leaves hasMore as it was.
        if (null == result) {
            SdkLog.debug(FastNewsReadableList.TAG, "onResult() | result is null");
            return;
        }
        // A false value here stops all later fetches until reset.
        helper.hasMore = result.hasMore();
        List<CardsInfo> articles = result.getItems();
        helper.tryRefreshPlayList(articles);
    }

    @Override
    public void onError(String s, String s1, long also) {
        SdkLog.debug(FastNewsReadableList.TAG , "onError() | errorCode = " +  s + ", errorDesc = " + s1);
        // Errors leave hasMore and the play list alone; only the guard is released.
        helper.requesting = false;
    }

    @Override
    public void onCancel(long also) {
        SdkLog.debug(FastNewsReadableList.TAG , "onCancel()");
        helper.requesting = false;
    }
}
