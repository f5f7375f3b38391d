/*
 * Turns a store of indexed search cards into list rows for subscription search results.
 * loadCategory supplies the store, reset drops it and refreshes, and clear releases the context
 * used for inflation and clicks. An entry index of 4 gives a suggest row, 12 gives a recommend-URL
 * row, and any other value gives a subscription info row set to the search entry page. Every row
 * is forced visible and skinned before it is returned.
 */
package com.iflytek.readassistant.biz.search.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeEntryPage;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.ContentAdapter;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.common.listview.ItemSource;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

public class SubscribeContentAdapter<CATEGORY> extends ContentAdapter<CATEGORY, CardsInfo> {
    private static final String TAG = "SubscribeContentAdapter";

    /**
     * Set only by loadCategory and nulled by reset; getCount reports 0 while it is null.
     */
    private ArrayStore<IndexedValue<CardsInfo>> dataSource;
    private CategoryListener<CATEGORY> listener;
    private CATEGORY category;
    /**
     * Package-visible so SubscribeSuggestClickListener can open activities with it; it is null
     * after clear.
     */
    Context context;

    public SubscribeContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if(dataSource == null) {
            return 0;
        }

        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; this relies on getCount being 0 when no store is loaded.
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built for every position, and convertView is not reused.
        IndexedValue<CardsInfo> indexedValue = dataSource.get(position);

        int indexInGroup = dataSource.size() - 1;

        SdkLog.d(TAG, "getView type = " + indexedValue.index);
        View view;
        if (4 == indexedValue.index) {
            view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
            view.setOnClickListener(new SubscribeSuggestClickListener(this));
        } else if (12 == indexedValue.index) {
            view = new RecommendUrlView(context);
        } else {
            SubscribeInfoView subscribeView =  new SubscribeInfoView(context, R.layout.ra_view_search_subscribe_info_item);
            view = subscribeView;
            subscribeView.setEntryPage(SubscribeEntryPage.search_page);
        }

        if(view instanceof SubscribeInfoView) {
            SubscribeInfoView subView = (SubscribeInfoView) view;
            // Highlighting is turned on for every subscription row, even when there is no content
            // to bind.
            subView.setHighlightEnabled(true);
            if (indexedValue.content != null) {
                // Binds the card's first subscription together with the whole card. Rows with null
                // content stay unbound.
                subView.bind(indexedValue.content.getFirstSubscribe(), indexedValue.content);
            }
        }

        if (view instanceof RecommendUrlView) {
            if (indexedValue.content != null) {

                RecommendUrlView recommendUrlView = (RecommendUrlView) view;
                // The card id is what the row shows; the title is kept as its URL.
                recommendUrlView.setDisplayText(indexedValue.content.getCardId());
                recommendUrlView.setUrl(indexedValue.content.getTitle());
            }
        }
        // Unlike the novel adapter, this adapter keeps the recommend-URL row visible whatever the
        // store size.
        view.setVisibility(View.VISIBLE);
        SkinManagerFactory.getSkinManager().applySkin(view, true);
        return view;
    }

    @Override
    public void setCategoryListener(CategoryListener<CATEGORY> listener) {
        this.listener = listener;
    }

    @Override
    public void loadCategory(CATEGORY category, ArrayStore<IndexedValue<CardsInfo>> dataSource) {
        this.category = category;
        // This does not notify the list; reset does.
        this.dataSource = dataSource;
    }

    @Override
    public void reset() {
        this.dataSource = null;
        this.category = null;
        notifyDataSetChanged();
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void clear() {
        SdkLog.d(TAG, "destroy()");
        // After this, getView and suggest-row clicks have no context to use.
        this.context = null;
        this.listener = null;
    }

    @Override
    public void setItemSource(ItemSource itemSource) {

    }
}
