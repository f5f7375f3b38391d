/*
 * Declares the view side of a paged list, driven by CommonListPresenter with ItemData lists,
 * offering refresh, load-more and item-delegate registration hooks.
 */
package com.iflytek.readassistant.dependency.base.ui.commonlist.view;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.dependency.base.ui.commonlist.presenter.CommonListPresenter;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;

import java.util.List;

public interface ICommonListView extends IPresenterView<CommonListPresenter, List<ItemData>> {
    void autoRefresh();

    void setHasMore(boolean hasMore);

    void setLoadMoreEnable(boolean enabled);

    /**
     * Ending either load reports whether more pages remain, plus an extra Bundle.
     */
    void stopLoadMore(boolean hasMore, Bundle bundle);

    void stopRefresh(boolean hasMore, Bundle bundle);

    void registerItemDelegates();
}
