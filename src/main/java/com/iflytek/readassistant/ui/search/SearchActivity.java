/*
 * Runs the search screen. It reads an optional keyword and content type from the launching intent,
 * then sets up the search box, a list of recent keywords and a three-page ViewPager of results
 * with a title indicator. Queries go to a SearchPresenter, which calls back through
 * SearchViewListener. A launch with a keyword searches at once with the keyboard hidden. A launch
 * without one focuses the box and shows the keyboard. Listener objects are built in an instance
 * initialiser, and the layout listener and presenter are released in onDestroy.
 */
package com.iflytek.readassistant.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.common.lib.util.CharSequenceUtils;
import com.iflytek.common.lib.util.system.BuildVersionUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.business.search.ContentManager;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.search.contract.SearchViewListener;
import com.iflytek.readassistant.ui.search.presenter.SearchPresenter;
import com.iflytek.readassistant.ui.search.recent.RecentSearchItem;
import com.iflytek.readassistant.ui.search.recent.RecentSearchListener;
import com.iflytek.readassistant.ui.search.recent.RecentSearchView;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements SearchViewListener, RecentSearchListener {
    ContentSearchBoxView searchBox;
    View contentView;

    View confirmView;
    private LinearLayout resultContainer;
    private RecentSearchView recentSearchView;
    ViewPager viewPager;
    BroadcastBar broadcastBar;
    SearchPresenter presenter;
    /**
     * Filled in the order article, subscribe, novel, which lines up with the pager indexes
     * onCreate uses for subscribe (1) and novel (2).
     */
    List<ContentType> searchTypes = new ArrayList<ContentType>();

    private String keyword;
    private ContentType searchType;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View.OnClickListener clickListener;
    private SearchBoxListener searchBoxListener;
    private OnPageChangeListener pageChangeListener;

    {
        searchTypes.add(ContentType.article);
        searchTypes.add(ContentType.subscribe);
        searchTypes.add(ContentType.novel);

        keyword = null;
        searchType = ContentType.article;

        layoutListener = new SearchLayoutListener(this);
        clickListener = new SearchClickHandler(this);
        searchBoxListener = new SearchBoxListenerImpl(this);
        pageChangeListener = new SearchPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        boolean hasData = true;
        Intent intent = getIntent();
        // Only a null intent counts as missing data; an intent without extras continues with a
        // null keyword and the article type.
        if (intent == null) {
            hasData = false;
        } else {
            keyword = intent.getStringExtra("EXTRA_KEY_WORDS");
            searchType = (ContentType) intent.getSerializableExtra("EXTRA_SEARCH_TYPE");
            if (searchType == null) {
                searchType = ContentType.article;
            }
        }
        // Returns after finish so none of the view setup below runs.
        if (!hasData) {
            showTip("数据解析失败");
            finish();
            return;
        }

        contentView = super.findViewById(R.id.container_content);
        View backView = findViewById(R.id.btn_back);
        backView.setOnClickListener(clickListener);
        searchBox = (ContentSearchBoxView) findViewById(R.id.search_box);
        searchBox.setListener(searchBoxListener);
        searchBox.setHintText(ContentManager.getInstance().getHintText());
        confirmView = super.findViewById(R.id.btn_confirm);
        recentSearchView = (RecentSearchView) super.findViewById(R.id.recent_search_view);
        recentSearchView.setItemListener(this);

        resultContainer = (LinearLayout) findViewById(R.id.container_result);
        viewPager = (ViewPager) super.findViewById(R.id.content_viewPager);
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        broadcastBar = (BroadcastBar) super.findViewById(R.id.broadcast_bar);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A limit of two on each side keeps all three pages alive once they have been created.
        viewPager.setOffscreenPageLimit(2);

        MagicIndicator titleIndicator = (MagicIndicator) findViewById(R.id.title_indicator);
        net.lucode.hackware.magicindicator.b.b.a_2 navigator = new net.lucode.hackware.magicindicator.b.b.a_2(this);
        navigator.b();
        navigator.a(new IndicatorTitleListener(this));
        titleIndicator.a(navigator);
        net.lucode.hackware.magicindicator.d.a(titleIndicator, viewPager);

        confirmView.setOnClickListener(clickListener);

        // This layout listener is removed again in onDestroy.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        presenter = new SearchPresenter();
        presenter.setViewListener(this);

        // Article has no case, so the presenter's type is not set here and the pager stays on page
        // 0.
        switch (searchType) {
            case subscribe:
                presenter.setSearchType(ContentType.subscribe);
                viewPager.setCurrentItem(1);
                break;
            case novel:
                presenter.setSearchType(ContentType.novel);
                viewPager.setCurrentItem(2);
                break;
        }

        // An empty-string keyword still takes this branch and runs a search for "".
        if (keyword != null) {
            searchBox.setInputText(keyword);
            searchBox.switchFocus(false);
            performSearch(keyword);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            searchBox.switchFocus(true);
        }
        StatisticsAgent.onEvent("FT08001");
    }

    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @Override
    public final void showResultView() {
        resultContainer.setVisibility(View.VISIBLE);
        recentSearchView.setVisibility(View.GONE);
    }

    /**
     * Example: "  cat " is stored, recorded and searched as "cat"; "   " becomes "", is searched
     * but not added to recent items; null is searched as null.
     */
    final void performSearch(String keyword) {
        if (keyword != null) {
            keyword = keyword.trim();
        }
        this.keyword = keyword;
        if (!CharSequenceUtils.isEmpty(keyword)) {
            recentSearchView.addKeyword(new RecentSearchItem(keyword));
        }
        presenter.search(keyword);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16; older versions need the deprecated
        // removeGlobalOnLayoutListener.
        if (BuildVersionUtils.isJellyBeanOrAbove()) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }

        // Clearing the field after destroy keeps a later call from destroying the presenter again.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public final void onRecentItemClick(RecentSearchItem item) {
        searchBox.setInputText(item.getKeyword());
        confirmView.performClick();
    }

    @Override
    public final void onSearchClear() {
    }

    @Override
    public final void onSearchTextChange(String keywords) {
    }
}
