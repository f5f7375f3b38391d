/*
 * Receives subscription request results for SubscribeSearchPresenter and writes them into its
 * package-visible fields. Both outcomes clear isLoading. A non-empty success is sorted, capped at
 * ten and stored, then rendered only if showSubscribeResults was deferred while loading, as
 * recorded by hasPendingRefresh.
 */
package com.iflytek.readassistant.biz.search.presenter;

import android.view.View;

import com.iflytek.readassistant.biz.search.sort.SubscribeSortComparator;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

class SubscribeSearchCallback implements TypedSubscribeRequestHelper.TypedSubscribeListener
{
    final SubscribeSearchPresenter outer;

    SubscribeSearchCallback(SubscribeSearchPresenter outer) {this.outer = outer;}

    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfos, boolean isCache, boolean hasMore, int page,
                          long requestId)
    {
        outer.isLoading = false;
        if (CollectionUtils.isEmpty(subscribeInfos))
        {
            // An empty response hides the page only when a display was already requested during
            // loading; otherwise nothing changes and the earlier results remain.
            if (outer.hasPendingRefresh && outer.view != null)
            {
                outer.view.setPageState(View.GONE);
            }
            return;
        }

        Collections.sort(subscribeInfos, new SubscribeSortComparator());

        // 最多保留10条
        outer.results.clear();
        // Sorting happens before truncation, so the 10 kept are the first by
        // SubscribeSortComparator. For example, 25 results keep indices 0 to 9.
        if (subscribeInfos.size() > 10)
        {
            outer.results = subscribeInfos.subList(0, 10);
        }
        else
        {
            outer.results = subscribeInfos;
        }

        if (outer.hasPendingRefresh)
        {
            outer.showSubscribeResults();
        }
    }

    @Override
    public void onError(String error, long requestId, int page)
    {
        // Errors only end loading; hasPendingRefresh stays set until the next loadSubscribes
        // resets it.
        outer.isLoading = false;
    }
}
