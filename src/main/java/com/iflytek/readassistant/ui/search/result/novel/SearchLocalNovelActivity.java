/*
 * Search results page for local novels, shown in a grid backed by LocalNovelAdapter. onCreate
 * finishes the activity with a tip when the intent is missing or its query is empty. Otherwise
 * initViews wires the title bar, search box and grid and calls loadResults. loadResults asks
 * NovelManager synchronously for matches of searchWords and switches between the result container
 * and the error view. Because loadResults reads the package-visible searchWords field, any code
 * that changes the query must update that field before calling loadResults again.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.CheckUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.entity.NovelItem;
import com.iflytek.readassistant.business.novel.NovelManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.search.ContentSearchBoxView;
import com.iflytek.readassistant.ui.search.SearchBoxListener;

import java.util.List;

/**
 * 本地小说搜索结果页面
 * 
 *
 */
public class SearchLocalNovelActivity extends BaseActivity {
    String searchWords = null;
    ContentSearchBoxView searchBox;
    View clearButton;
    private ErrorView errorView;
    private GridView resultGrid;
    private LocalNovelAdapter adapter;

    private LinearLayout resultContainer;
    private View backButton;

    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_novel_result);
        // Unlike the listen-list search page, an empty query also counts as a failed launch here.
        if (!initParameters(getIntent())) {
            StringBuilder builder = new StringBuilder();
            builder.append("数据解析失败");
            showTip(builder.toString());
            finish();
            return;
        }
        initViews();
    }

    /**
     * 初始化参数
     *
     * @param intent 启动Intent
     * @return 参数是否正确
     */
    private boolean initParameters(Intent intent) {
        if (intent == null) {
            return false;
        }
        searchWords = intent.getStringExtra("EXTRA_SEARCH_WORDS");
        // Returns false when the extra is absent or treated as empty text, which sends onCreate
        // down the finish path.
        return !CheckUtils.isTextEmpty((CharSequence) searchWords);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        backButton = findViewById(R.id.btn_title_bar_back);
        clearButton = findViewById(R.id.btn_title_bar_function);
        searchBox = (ContentSearchBoxView) findViewById(R.id.csbv_search_box);
        resultContainer = (LinearLayout) findViewById(R.id.ll_search_result_container);
        errorView = (ErrorView) findViewById(R.id.ev_novel_error);
        resultGrid = (GridView) findViewById(R.id.gv_novel_results);
        adapter = new LocalNovelAdapter(this);
        // The item listener is created from this activity and set before the adapter is attached
        // to the grid.
        adapter.setItemListener(new NovelItemListener(this));
        resultGrid.setAdapter(adapter);
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);

        searchBox.setInputText(searchWords);
        searchBox.setHintText("搜索本地小说");
        searchBox.switchFocus(false);
        searchBox.setListener(searchBoxListener);
        // The first query comes from searchWords as read from the intent, not from the search box
        // text.
        loadResults();
    }

    /**
     * Created at construction time, before onCreate, so the listener exists when initViews
     * attaches it to both title-bar buttons.
     */
    private View.OnClickListener clickListener = new NovelClickListener(this);

    private SearchBoxListener searchBoxListener = new NovelSearchBoxListener(this);

    /**
     * 加载搜索结果
     */
    final void loadResults() {
        List<NovelItem> resultList = NovelManager.getInstance().searchNovels(searchWords);
        // With no matches, the error view replaces the results. A null retry listener means no
        // retry action is offered. The message is set after showError.
        if (CheckUtils.isListEmpty(resultList)) {
            resultContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showError((View.OnClickListener) null);
            errorView.setMessage("暂无搜索结果");
        } else {
            resultContainer.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        // The adapter gets the list even when it is empty, so results from an earlier query are
        // dropped from the grid.
        adapter.setData(resultList);
    }
}
