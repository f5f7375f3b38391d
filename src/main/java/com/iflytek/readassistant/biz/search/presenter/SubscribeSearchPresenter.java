/*
 * Adds a separate subscription list to the typed search presenter for the subscribe category.
 * loadSubscribes marks loading and starts a request through TypedSubscribeRequestHelper, and
 * SubscribeSearchCallback fills results. showSubscribeResults either renders results into the
 * adapter created by attachListView and toggles the page state, or, while loading, sets
 * hasPendingRefresh so the callback renders once data arrives. attachListView has to run before
 * results are shown, because the adapter is created there.
 */
package com.iflytek.readassistant.biz.search.presenter;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.subscribe.ui.main.manage.SubscribeInfoAdapter;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper.TypedSubscribeListener;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeSearchPresenter extends TypeSearchPresenter<SearchContentType>
{

    protected static final String TAG = "SubscribeSearchPresenter";
    /**
     * This flag and the next are read and written by SubscribeSearchCallback as well as here.
     */
    boolean isLoading;
    boolean hasPendingRefresh;
    private final Context context;
    private final TypedSubscribeRequestHelper subscribeModel;
    List<SubscribeInfo> results = new ArrayList<>();
    private SubscribeInfoAdapter adapter;

    private CommonListView listView;
    /**
     * Field initializers run before the constructor body, so this exists when the constructor
     * hands it to the request helper.
     */
    private TypedSubscribeListener callback = new SubscribeSearchCallback(this);

    public SubscribeSearchPresenter(Context context)
    {
        super(SearchContentType.subscribe);
        this.context = context;
        subscribeModel = new TypedSubscribeRequestHelper(callback);
    }

    public void attachListView(final CommonListView listView)
    {
        this.listView = listView;
        // Pulling is disabled in both directions; items arrive only through showSubscribeResults.
        this.listView.setPullEnabled(false, false);
        adapter = new SubscribeInfoAdapter(context, SubscribeInfoAdapter.ItemStyle.divider);
        listView.setAdapter(adapter);
    }

    public void showSubscribeResults()
    {
        if (!isLoading)
        {
            if (!CollectionUtils.isEmpty(results))
            {
                adapter.setItems(results);
                adapter.notifyDataSetChanged();
                if (view != null)
                {
                    view.setPageState(View.VISIBLE);
                }
            }
            else
            {
                if (view != null)
                {
                    view.setPageState(View.GONE);
                }
            }
        }
        else
        {
            hasPendingRefresh = true;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        isLoading = false;
        hasPendingRefresh = false;
    }

    @Override
    protected SearchContentListPresenter<SearchContentType> createListPresenter()
    {
        SearchContentListPresenter<SearchContentType> presenter = new SearchContentListPresenter<>();
        presenter.selectCategory(SearchContentType.subscribe);
        return presenter;
    }

    @Override
    protected List<CardsInfo> filterResults(List<CardsInfo> resultList)
    {
        // Returns null, not an empty list, for null or empty input. Otherwise it keeps only cards
        // that have a first subscription, so three cards of which one lacks it yield two.
        if (CollectionUtils.isEmpty(resultList))
        {
            return null;
        }

        List<CardsInfo> cardsInfoList = new ArrayList<CardsInfo>();
        for (CardsInfo cardsInfo : resultList)
        {
            if (cardsInfo.getFirstSubscribe() == null)
            {
                continue;
            }
            cardsInfoList.add(cardsInfo);
        }

        return cardsInfoList;
    }

    @Override
    protected List<CardsInfo> getCachedResults()
    {
        // No cached cards, so the base class handleSearchResult uses only the event's list.
        return null;
    }

    public void loadSubscribes()
    {
        isLoading = true;
        // Clears any earlier deferred display, so the callback honors only a showSubscribeResults
        // call made during this load.
        hasPendingRefresh = false;
        subscribeModel.requestByType("2", 100, 0, 0);
    }


}
