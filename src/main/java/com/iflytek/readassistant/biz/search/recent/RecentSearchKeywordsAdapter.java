/*
 * Shows recent keywords as KeywordView rows and forwards taps on each row's keyword layout to the
 * listener. The click handler reads the listener field when a tap happens, so it can be set or
 * replaced after construction; until one is set, taps are ignored.
 */
package com.iflytek.readassistant.biz.search.recent;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinSimpleListAdapter;
import com.iflytek.ys.common.adapter.OnItemComponentClickListener;

/**
 * 最近搜索词 适配器
 */
public class RecentSearchKeywordsAdapter extends SkinSimpleListAdapter<RecentKeywords, KeywordView> {

    IRecentKeywordsViewListener mListener;

    public RecentSearchKeywordsAdapter(Context context) {
        super(context);

        // Only view type 0 is registered, so every row is a KeywordView.
        registerItemView(0, KeywordView.class);

        registerClickHandler(0, R.id.layout_keywords_item, new OnItemComponentClickListener<RecentKeywords>() {
            @Override
            public void onClick(int groupPosition, int componentId, View view, RecentKeywords data, int position) {
                if (mListener != null) {
                    mListener.onClickKeywords(data);
                }
            }
        });
    }

    @Override
    protected long getItemId(RecentKeywords data) {
        // Equal keywords get the same id, and a null item gets id 0.
        if (data == null) {
            return 0;
        }
        return data.hashCode();
    }

    @Override
    protected void onBindView(KeywordView view, RecentKeywords itemData, int itemSubViewType,
                              int position) {
        view.showData(itemData);
    }

    /**
     * Passing null stops click forwarding.
     */
    public void setActionListener(IRecentKeywordsViewListener listener) {
        mListener = listener;
    }
}
