/*
 * Hosts the main search screen. It has three result pages (article, subscription and novel) in a
 * ViewPager linked to a tab indicator, plus a recent-keyword list shown in place of results.
 * onCreate reads the entry and starting type from the intent, builds views and attaches a
 * SearchPresenter that drives this activity through the SearchResultView methods. It then selects
 * the starting page and either searches a given keyword or focuses an empty box with the keyboard
 * shown. doSearch trims the keyword, records non-empty ones as recent keywords and passes them to
 * the presenter, which is released in onDestroy.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelHolder;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.presenter.SearchPresenter;
import com.iflytek.readassistant.biz.search.recent.KeywordSelectListener;
import com.iflytek.readassistant.biz.search.recent.RecentKeyword;
import com.iflytek.readassistant.biz.search.recent.RecentSearchView;
import com.iflytek.readassistant.biz.search.helper.SearchTypeStore;
import com.iflytek.readassistant.biz.search.ui.contract.SearchResultView;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.search.model.SearchType;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 搜索页面，支持文章、订阅、小说搜索
 */
public class SearchActivity extends BaseActivity
        implements KeywordSelectListener, SearchResultView {
    private static final String TAG = "SearchActivity";

    /**
     * Filled in the constructor in the order article, subscribe, novel, the same order as the page
     * indexes 0, 1 and 2 that onCreate selects for each type.
     */
    List<SearchContentType> searchTypes = new ArrayList<>();
    ContentSearchBoxView searchBox;
    private RecentSearchView recentSearchView;
    ViewPager viewPager;
    private LinearLayout resultContainer;
    private View rootView;
    View searchButton;

    /**
     * Created in onCreate after the views exist and set to null in onDestroy; it is never created
     * if parseIntent fails.
     */
    SearchPresenter searchController;

    private SearchType searchEntry;
    private String keyWords = null;
    /**
     * parseIntent overwrites this and restores article when the extra is missing.
     */
    private SearchContentType searchType = SearchContentType.article;
    private View.OnClickListener backClickListener = new SearchActivityClickListener(this);
    private ContentSearchBoxView.SearchBoxCallback searchBoxCallback = new SearchBoxCallbackAdapter(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new SearchPageChangeListener(this);

    public SearchActivity() {
        //默认搜索类型
        searchTypes.add(SearchContentType.article);
        searchTypes.add(SearchContentType.subscribe);
        searchTypes.add(SearchContentType.novel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search);
        if (!parseIntent(getIntent())) {
            showError2("数据解析失败");
            finish();
            return;
        }
        initViews(this);
        //初始化过程
        searchController = new SearchPresenter();
        searchController.setController(this);
        // The article case makes no presenter or pager call; the pager starts on page 0.
        switch (searchType) {
            case article:
                //搜索文章
                break;
            case subscribe:
                searchController.setSearchType(SearchContentType.subscribe);
                viewPager.setCurrentItem(1);
                break;
            case novel:
                searchController.setSearchType(SearchContentType.novel);
                viewPager.setCurrentItem(2);
                break;
        }
        // Only a null keyword opens the box with the keyboard; an empty string still goes to
        // doSearch.
        if (keyWords != null) {
            //填充内容
            searchBox.setInputText(keyWords);
            searchBox.switchFocus(false);
            doSearch(keyWords);
        } else {
            // The window's soft input mode is also set to visible, so the keyboard appears as the
            // screen opens, not only on focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            searchBox.switchFocus(true);
        }
        DataStatisticsHelper.recordOpEvent("FT08001");
    }

    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        keyWords = intent.getStringExtra("EXTRA_KEY_WORDS");
        searchType = (SearchContentType) intent.getSerializableExtra("EXTRA_SEARCH_TYPE");
        searchEntry = (SearchType) intent.getSerializableExtra("EXTRA_SEARCH_ENTRY");
        // A missing type falls back to article, but a missing entry fails parsing and closes the
        // screen, so the entry extra is required.
        if (searchType == null) {
            searchType = SearchContentType.article;
        }
        if (searchEntry == null) {
            return false;
        } else {
            // The entry is stored in SearchTypeStore before any view or presenter is created.
            SearchTypeStore.setSearchType(searchEntry);
        }
        return true;
    }

    private void initViews(Context context) {
        rootView = findView(R.id.search_root);

        //处理title
        View backButton = (View) findView(R.id.imgview_back_btn);
        backButton.setOnClickListener(backClickListener);

        searchBox = (ContentSearchBoxView) findView(R.id.content_search_box);
        searchBox.setCallback(searchBoxCallback);
        //获取设置hint
        String hotWord = GlobalConfigHelper.getInstance().getConfigWithFallback("hot_search_key_word", "com.iflytek.readassistant.business.search.KEY_HOT_WORD", null);
        searchBox.setHintText(hotWord);
        searchButton = (View) findView(R.id.btn_search);

        recentSearchView = (RecentSearchView) findView(R.id.recent_search_view);
        recentSearchView.setKeywordSource(RecentKeywordsModelHolder.getDefaultModel());
        recentSearchView.setKeywordListener(this);

        resultContainer = (LinearLayout) findView(R.id.layout_search_result);
        viewPager = (ViewPager) findView(R.id.view_pager_search_result);
        SearchPagerAdapter2 searchAdapter = new SearchPagerAdapter2(getSupportFragmentManager());
        viewPager.setAdapter(searchAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // With three pages, a limit of 2 keeps every other page within reach of the current one,
        // so all result pages stay created when tabs switch.
        viewPager.setOffscreenPageLimit(2);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        SkinManagerFactory.createSkinAttrBuilder(navigator)
                    .addAttrGroups(new SkinAttrGroup("commonNavigatorChange"));
        SearchPagerAdapter indicatorAdapter = new SearchPagerAdapter(this);
        navigator.setAdapter(indicatorAdapter);
        //绑定指示器和viewpager
        magicIndicator.setNavigator(navigator);
        // The bind lets page scrolls and selections in the pager move the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        searchButton.setOnClickListener(backClickListener);
    }

    @Override
    public void showSearchResult() {
        resultContainer.setVisibility(View.VISIBLE);
        recentSearchView.setVisibility(View.GONE);
    }

    @Override
    public void showRecentSearch() {
        resultContainer.setVisibility(View.GONE);
        recentSearchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String error) {
        showError2(error);
    }

    @Override
    public void hideLoadingHint() {

    }

    @Override
    public void showLoadingHint(String subtitle) {

    }

    @Override
    public boolean isFontSupported() {
        return true;
    }

    final void doSearch(String keywords) {
        if (keywords != null) {
            // Trimming happens before the keyword is stored, so keyWords and the presenter see the
            // trimmed text. For example, a keyword of only spaces becomes empty: it is not saved
            // as recent but is still passed to startNewSearch.
            keywords = keywords.trim();
        }
        this.keyWords = keywords;
        if (!StringUtils2.isEmpty(keywords)) {
            //加入搜索记录
            recentSearchView.addKeyword(new RecentKeyword(keywords));
        }
        searchController.startNewSearch(keywords);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped early after a failed parseIntent and
        // never created the presenter.
        if (searchController != null) {
            searchController.clearController();
            searchController = null;
        }
    }

    @Override
    public void onKeywordSelected(RecentKeyword keyword) {
        // Selecting a recent keyword fills the box and then clicks the search button, so it
        // follows the same path as a manual search.
        searchBox.setInputText(keyword.getKeyword());
        searchButton.performClick();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeBackFullScreen() {
        return false;
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return buildWhiteStatusBarConfig();
    }
}
