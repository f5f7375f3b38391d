/*
 * Shows recent search keywords under a title, with a clear button. A RecentKeywordsModel supplies
 * the keywords and their scope. setKeywordSource binds the model and decides visibility.
 * addKeyword and the clear listener change the model and then call showKeywords, which rebuilds
 * the adapter from it. Keyword selection is passed through to the adapter's listener.
 * keywordSource and searchMode are package-visible so that ClearClickListener can use them.
 */
package com.iflytek.readassistant.biz.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.model.SearchKeywordsScope;
import com.iflytek.ys.core.util.CollectionUtils;

public class RecentSearchView extends LinearLayout {
    private LinearLayout titleLayout;
    private ListView keywordList;
    private View clearButton;
    private KeywordAdapter keywordAdapter;
    /**
     * Null until setKeywordSource is called. While null, addKeyword and clearing do nothing, and
     * showKeywords only makes the section visible.
     */
    RecentKeywordsModel keywordSource;
    // 关键词搜索范围
    SearchKeywordsScope searchMode = SearchKeywordsScope.SEARCH_DEFAULT;

    public RecentSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public RecentSearchView(Context context) {
        this(context, null, 0);
    }

    public RecentSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ra_view_recent_search, this);

        titleLayout = (LinearLayout) findViewById(R.id.layout_recent_search_title);
        clearButton = findViewById(R.id.btn_clear_recent);
        keywordList = (ListView) findViewById(R.id.lstview_search);
        keywordAdapter = new KeywordAdapter(context);
        keywordList.setAdapter(keywordAdapter);
        // 清空最近搜索记录
        clearButton.setOnClickListener(new ClearClickListener(RecentSearchView.this));

    }

    private void refreshVisibility() {
        // The section is hidden only when a bound source is empty. With no source it is shown with
        // whatever rows the adapter holds.
        if (keywordSource != null && CollectionUtils.isEmpty(keywordSource.getKeywords())) {
            // INVISIBLE keeps the section's space in the layout, unlike GONE.
            titleLayout.setVisibility(INVISIBLE);
            keywordList.setVisibility(INVISIBLE);
        } else {
            showKeywords();
        }
    }

    public void setKeywordSource(RecentKeywordsModel keywordSource) {
        this.keywordSource = keywordSource;
        // A null source keeps the previous searchMode.
        if (this.keywordSource != null) {
            this.searchMode = this.keywordSource.getScope();
        }
        refreshVisibility();
    }

    public void setKeywordListener(KeywordSelectListener listener) {
        keywordAdapter.setKeywordListener(listener);
    }

    public void addKeyword(final RecentKeyword keyword) {
        if (keyword == null) {
            return;
        }
        if (keywordSource == null) {
            return;
        }

        keywordSource.add(keyword);
        showKeywords();
    }

    /**
     * Package-visible so ClearClickListener can refresh after clearing. Rows are rebuilt by
     * clearing the adapter and re-adding every keyword, so their order follows the model.
     */
    final void showKeywords() {
        titleLayout.setVisibility(VISIBLE);
        keywordList.setVisibility(VISIBLE);
        if (keywordSource != null) {
            keywordAdapter.clear();
            keywordAdapter.addAll(keywordSource.getKeywords());
        }
    }
}
