/*
 * Turns a store of indexed search cards into list rows for novel search results. The list view
 * calls getCount and getView; loadCategory supplies the store, reset drops it and refreshes, and
 * clear releases the context used for inflation and clicks. Each row's kind is chosen from the
 * entry's index: fixed indices give suggest, divider, default and recommend-URL rows, and every
 * other index becomes a local-novel or online-novel row. Novel and suggest rows get click
 * listeners that read this adapter's context.
 */
package com.iflytek.readassistant.biz.search.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.search.ui.item.LocalNovelsSearchView;
import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.ys.common.listview2.ContentAdapter;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.common.listview.ItemSource;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

public class NovelContentAdapter<CATEGORY> extends ContentAdapter<CATEGORY, CardsInfo> {
    private static final String TAG = "NovelContentAdapter";

    /**
     * Set only by loadCategory and nulled by reset. The reference is kept as given, so changes to
     * that store appear on the next refresh.
     */
    private ArrayStore<IndexedValue<CardsInfo>> dataSource;
    private CategoryListener<CATEGORY> listener;
    private CATEGORY category;
    /**
     * Package-visible so the click listeners can open activities with it; it is null after clear.
     */
    Context context;

    public NovelContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Stays 0 until loadCategory supplies a store, and again after reset drops it.
        if(dataSource == null) {
            return 0;
        }

        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here: with no store loaded getCount is 0, so positions are only
        // requested while a store is set.
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is not reused, so no bound state
        // carries over from one row to another.
        IndexedValue<CardsInfo> indexedValue = dataSource.get(position);

        int indexInGroup = dataSource.size() - 1;

        SdkLog.d(TAG, "getView type = " + indexedValue.index + "  item size:" + dataSource.size());
        View view;
        if (4 == indexedValue.index) {
            view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
            view.setOnClickListener(new SuggestClickListener(this));
            view.setVisibility(View.VISIBLE);
        } else if (10 == indexedValue.index) {
            view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_divide_item, null);
            view.setVisibility(View.VISIBLE);
        } else if (8 == indexedValue.index) {
            view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_search_result_default_item, null);
            view.setVisibility(View.VISIBLE);
        } else if (12 == indexedValue.index) {
            view = new RecommendUrlView(context);
            // The recommend-URL row shows only when it is the store's sole entry. A store of size
            // 1 makes it visible; a store of size 3 hides it.
            if (dataSource != null && dataSource.size() == 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            // Null content does not count as local, so it falls through to an online novel row
            // that is then left unbound.
            if (isLocalNovel(indexedValue.content)) {
                view = new LocalNovelsSearchView(context);
            } else {
                view = new NovelItemView(context);
            }

            view.setVisibility(View.VISIBLE);
        }

        if (view instanceof NovelItemView) {
            if (indexedValue.content != null) {
                ((NovelItemView) view).bindData(indexedValue.content.getFirstNovelItem());
                // The click listener is attached only to bound rows, since NovelClickListener
                // reads the card content.
                view.setOnClickListener(new NovelClickListener(this, indexedValue));
            }
        } else if (view instanceof LocalNovelsSearchView) {
            if (indexedValue.content != null) {

                // The card title becomes the keyword of the local-novel block.
                String key = null;
                if (indexedValue != null && indexedValue.content != null) {
                    key = indexedValue.content.getTitle();
                }
                LocalNovelsSearchView localNovelsSearchView = (LocalNovelsSearchView) view;
                localNovelsSearchView.setKeyword(key);
                localNovelsSearchView.setNovels(indexedValue.content.getNovelItemList());
            }
        } else if (view instanceof RecommendUrlView) {
            if (indexedValue.content != null) {

                RecommendUrlView recommendUrlView = (RecommendUrlView) view;
                // The card id is what the row shows; the title is kept as its URL.
                recommendUrlView.setDisplayText(indexedValue.content.getCardId());
                recommendUrlView.setUrl(indexedValue.content.getTitle());
            }
        }

        SkinManagerFactory.getSkinManager().applySkin(view, true);
        return view;
    }

    private boolean isLocalNovel(CardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return false;
        }

        return cardsInfo.getCardsType() == ContentType.local_novel;
    }

    @Override
    public void setCategoryListener(CategoryListener<CATEGORY> listener) {
        this.listener = listener;
    }

    @Override
    public void loadCategory(CATEGORY category, ArrayStore<IndexedValue<CardsInfo>> dataSource) {
        // Unlike reset, this does not call notifyDataSetChanged.
        this.category = category;
        this.dataSource = dataSource;
    }

    @Override
    public void reset() {
        // Dropping the store makes getCount return 0 before the list is told to refresh.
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
        // getView and the click listeners both read context, so none of them may run after this.
        this.context = null;
        this.listener = null;
    }

    @Override
    public void setItemSource(ItemSource itemSource) {

    }
}
