/*
 * Shows the recent search keywords held by the shared SearchHistoryManager singleton in a ListView
 * fed by a RecentSearchAdapter. The constructor inflates the layout and binds the adapter. It then
 * either hides the list when the history is empty or fills it. addKeyword stores a new item in the
 * manager and rebuilds the adapter from the manager's full history. setItemListener only forwards
 * the listener to the adapter, so row callbacks are handled by whoever registers there.
 */
package com.iflytek.readassistant.ui.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.common.lib.util.CollectionUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.business.searchhistory.SearchHistoryManager;

/**
 * 最近搜索页面
 *
 */
public class RecentSearchView extends LinearLayout {

    private LinearLayout historyContainer;
    private View clearButton;
    private ListView historyList;
    /**
     * Package-visible handle on the process-wide history singleton; every read and write in this
     * view goes through it.
     */
    SearchHistoryManager searchHistory = SearchHistoryManager.getInstance();
    private RecentSearchAdapter adapter;

    public RecentSearchView(Context context) {
        this(context, null);
    }

    public RecentSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_recent_search, this);

        historyContainer = (LinearLayout) findViewById(R.id.ll_history_container);
        clearButton = findViewById(R.id.btn_clear_history);
        historyList = (ListView) findViewById(R.id.lv_history_list);
        adapter = new RecentSearchAdapter(context);
        historyList.setAdapter(adapter);

        clearButton.setOnClickListener(new ClearHistoryClickListener(this));

        // 设置最近搜索列表
        if (CollectionUtils.isEmpty(searchHistory.getHistory())) {
            // INVISIBLE keeps the space these views take in the layout, unlike GONE. Only
            // refreshHistory makes them visible again.
            historyContainer.setVisibility(View.INVISIBLE);
            historyList.setVisibility(View.INVISIBLE);
        } else {
            refreshHistory();
        }
    }

    public final void setItemListener(RecentSearchListener listener) {
        adapter.setListener(listener);
    }

    /**
     * The item is stored first and the list is then rebuilt from the manager, so the rows follow
     * whatever ordering or duplicate handling the manager applies.
     */
    public final void addKeyword(RecentSearchItem item) {
        searchHistory.addItem(item);
        refreshHistory();
    }

    /**
     * Makes both views visible even when the history is now empty. The adapter is cleared before
     * the full history is re-added, so repeated calls never duplicate rows.
     */
    final void refreshHistory() {
        historyContainer.setVisibility(View.VISIBLE);
        historyList.setVisibility(View.VISIBLE);
        adapter.clearItems();
        adapter.addItems(searchHistory.getHistory());
    }
}
