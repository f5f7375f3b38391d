/*
 * Shows the stored novels that match a search phrase passed in the intent: in a grid when there
 * are matches, or as an error view with no-results text when none match. onCreate reads the
 * phrase, binds views and runs the first search. After that, ActivityClickListener and
 * SearchBoxCallbackAdapter update searchWords and call searchNovels again. searchWords, searchBox
 * and searchButton are package-visible so those helper classes can reach them.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

public class SearchLocalNovelActivity extends BaseActivity {
    private static final String TAG = "SearchLocalNovelActivity";

    /**
     * Set from the intent in parseIntent, then replaced on each search click by the box text or
     * the hint.
     */
    String searchWords = null;
    private LocalNovelSearchAdapter adapter;
    private GridView gridView;
    private ErrorView errorView;
    private View backButton;
    View searchButton;
    ContentSearchBoxView searchBox;
    private LinearLayout contentLayout;

    private View.OnClickListener clickListener = new ActivityClickListener(this);
    private ContentSearchBoxView.SearchBoxCallback searchBoxCallback = new SearchBoxCallbackAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_local_novel);
        // A missing intent or an empty phrase closes the screen before views are bound, so
        // searchNovels never runs without a phrase.
        if (!parseIntent(getIntent())) {
            showError2("数据解析失败");
            finish();
            return;
        }
        // Views must be bound before searchNovels, which writes to contentLayout, errorView and
        // adapter.
        initViews(this);
        searchNovels();
    }

    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        searchWords = intent.getStringExtra("EXTRA_SEARCH_WORDS");
        // The phrase extra is required; without it the intent is rejected.
        if (StringUtils2.isEmpty(searchWords)) {
            return false;
        }
        return true;
    }

    private void initViews(Context context) {
        //处理title
        backButton = findViewById(R.id.imgview_back_btn);
        searchButton = findViewById(R.id.btn_search);
        searchBox = findView(R.id.content_search_box);
        contentLayout = findViewById(R.id.search_local_novel_content_part);
        errorView = findViewById(R.id.search_local_novel_error_view);
        gridView = findViewById(R.id.search_local_novel_grid_view);

        // The adapter is created with the activity as its context, which it later uses for toasts,
        // dialogs and navigation.
        adapter = new LocalNovelSearchAdapter(context);
        adapter.setItemClickListener(new ActivityNovelSelectListener(this));
        gridView.setAdapter(adapter);

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        // The box starts with the intent phrase and without focus; switchFocus(false) hides the
        // keyboard on entry.
        searchBox.setInputText(searchWords);
        searchBox.setHintText("搜索本地小说");
        searchBox.switchFocus(false);
        searchBox.setCallback(searchBoxCallback);
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    final void searchNovels() {
        List<NovelItem> items = NovelListController.getInstance().searchNovels(searchWords);
        // A null or empty result hides the grid and shows the no-results text. In both cases the
        // list is then handed to replaceAll, so earlier results never stay on screen beside the
        // error.
        if (CollectionUtils.isEmpty(items)) {
            //没有入库小说无需展示初始界面
            contentLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showError (null);
            errorView.setErrorText("暂无搜索结果");
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        adapter.replaceAll(items);
    }

}
