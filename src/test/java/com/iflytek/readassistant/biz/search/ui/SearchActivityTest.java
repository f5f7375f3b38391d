/*
 * Drives the search screens with Robolectric against StubServer and checks what each one shows.
 * open builds each activity through setup, records its controller in shown so that closeScreens
 * tears it down after the test, and then advances the looper one second. waitFor alternates looper
 * idling with real sleeps until a condition holds, and texts and findText walk view trees to read
 * visible text or find the view that holds a given text. haveUid makes sure an anonymous uid
 * exists before searches that need one.
 */
package com.iflytek.readassistant.biz.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.biz.search.result.SearchListenArticleActivity;
import com.iflytek.readassistant.biz.search.result.novel.SearchLocalNovelActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.route.search.model.SearchType;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Search: articles, subscriptions and books found by the server (cmd 1009) in the search screen's
 * tabs, with the recent keywords kept; search in my lists and local books; web search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Controllers opened by open; closeScreens destroys each after the test, so a test that closes
     * a screen itself must first remove it from this list.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void setUp() {
        StubServer.start();
        // StubServer is started and then reset before each test.
        StubServer.reset();
    }

    /** The anonymous uid every search request needs (the app's start asks for it once per run). */
    static void haveUid() throws InterruptedException {
        // A uid is requested only when none is held, but the wait below runs either way, so an
        // existing uid returns at once.
        if (TextUtils.isEmpty(UidManager.getInstance().getUid())) {
            UidManager.getInstance().requestUid(RuntimeEnvironment.getApplication());
        }
        // This resolves to this class's own waitFor, with its 20-second limit.
        waitFor(() -> !TextUtils.isEmpty(UidManager.getInstance().getUid()));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : shown) {
            // Lifecycle steps run in order pause, stop, destroy; the idle after the loop runs any
            // work posted during teardown before the next test starts.
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and making it visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.add(controller);
        // the screen is drawn (its pages are laid out) before the user types
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20,000 ms of wall-clock time, and the timeout message lists
        // StubServer.requests() to show what the app asked for.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out " + StubServer.requests());
            }
            // The looper clock is advanced 20 ms and then the thread really sleeps 20 ms, so work
            // on other threads can finish and post results that the next idle runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped with its whole subtree, so text in hidden tabs or
        // GONE views is never reported.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in index order, so the list follows the depth-first order
                // of the tree.
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Unlike texts, this ignores visibility; it returns the first depth-first view whose text
     * equals the argument exactly, or null when none does.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchesArticlesSubscriptionsAndBooks() throws Exception {
        ModuleFactory.getModule(SearchRoute.class).startSearchActivity(RuntimeEnvironment.getApplication(), SearchType.explore);
        // The route only starts the activity; the test takes the recorded intent and builds the
        // screen from it, because Robolectric does not launch activities itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final SearchActivity search = open(SearchActivity.class, intent);
        // The uid is obtained after the screen opens and before the first search that needs it.
        haveUid();

        // articles: the server's matches (cmd 1009) are listed in the article tab
        search.searchBox.setInputText("阅读");
        search.findViewById(R.id.btn_search).performClick();
        // Each tab's results are read through viewPager.getChildAt with the tab's index.
        waitFor(() -> texts(search.viewPager.getChildAt(0)).contains("如何养成阅读习惯"));

        // subscriptions: the 有声号 tab, searched there
        search.viewPager.setCurrentItem(1);
        search.searchBox.setInputText("科技");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> texts(search.viewPager.getChildAt(1)).contains("科技速览"));

        // books: the 小说 tab
        search.viewPager.setCurrentItem(2);
        search.searchBox.setInputText("山中");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> texts(search.viewPager.getChildAt(2)).contains("山中小记"));

        // the found book is put on the shelf from its detail page ...
        View row = findText(search.viewPager.getChildAt(2), "山中小记");
        // The text view is climbed through its parents until one has a click listener, which is
        // the row that opens the book's detail page.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = open(NovelDetailActivity.class, detailIntent);
        detail.findViewById(R.id.btn_add_to_shelf).performClick();
        // ... and the local book search (its "more" opens it with the words this way) finds it on the shelf
        Intent localIntent = new Intent(RuntimeEnvironment.getApplication(), SearchLocalNovelActivity.class)
                .putExtra("EXTRA_SEARCH_WORDS", "山中");
        SearchLocalNovelActivity local = open(SearchLocalNovelActivity.class, localIntent);
        // No wait is needed here, because open has already idled one second after building the
        // local search screen.
        assertTrue(texts(local.findViewById(R.id.search_local_novel_grid_view)).contains("山中小记"));
        // a word no local book has: the screen says so
        ((ContentSearchBoxView) local.findViewById(R.id.content_search_box)).setInputText("海边");
        local.findViewById(R.id.btn_search).performClick();
        assertTrue(texts(local.getWindow().getDecorView()).contains("暂无搜索结果"));

        // the keywords are kept: a new search screen lists them, latest first
        final SearchActivity again = open(SearchActivity.class, intent);
        List<String> recent = texts(again.findViewById(R.id.recent_search_view));
        // Searches ran in the order 阅读, 科技, 山中, so latest first gives indices such as 0, 1, 2. A
        // missing word gives -1 and breaks the chain, because the first index must be at least 0
        // and each later one must be larger.
        assertTrue(recent.toString(), recent.indexOf("山中") >= 0 && recent.indexOf("山中") < recent.indexOf("科技")
                && recent.indexOf("科技") < recent.indexOf("阅读"));
    }

    @Test
    public void blankAndUnmatchedSearches() throws Exception {
        // The intent is built directly with EXTRA_SEARCH_ENTRY instead of going through the route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("EXTRA_SEARCH_ENTRY", SearchType.explore);
        final SearchActivity search = open(SearchActivity.class, intent);
        haveUid();
        // blank words are refused and not kept
        final ListView recent = search.findViewById(R.id.lstview_search);
        // The count before the blank search is kept; an equal count afterward shows the blank
        // words were not stored.
        int kept = recent.getAdapter().getCount();
        search.searchBox.setInputText("   ");
        search.findViewById(R.id.btn_search).performClick();
        // The toast is read straight after the click, with no wait, so the blank words are refused
        // before any request.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, recent.getAdapter().getCount());
        // words no article has: the article tab says nothing was found
        search.searchBox.setInputText("潜水艇");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> texts(search.viewPager.getChildAt(0)).contains("没有找到相关文章"));
    }

    @Test
    public void closedSearchScreenLeavesTheSearchBus() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("EXTRA_SEARCH_ENTRY", SearchType.explore);
        SearchActivity search = open(SearchActivity.class, intent);
        ArticleSearchFragment articles = null;
        // The article fragment is found by type among the support fragments; if several match, the
        // last one is kept.
        for (android.support.v4.app.Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArticleSearchFragment) {
                articles = (ArticleSearchFragment) fragment;
            }
        }
        assertTrue(EventBusManager.getEventBus(EventBusType.SEARCH).isRegistered(articles));
        // the user leaves the search screen: its article page no longer gets search results
        shown.remove(shown.size() - 1).pause().stop().destroy();
        // Idling runs any work posted during destroy before registration on the search bus is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBusManager.getEventBus(EventBusType.SEARCH).isRegistered(articles));
    }

    @Test
    public void searchesMyListArticles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListenArticleActivity.class)
                .putExtra("EXTRA_SEARCH_WORDS", "电池");
        final SearchListenArticleActivity mine = open(SearchListenArticleActivity.class, intent);
        // the first search without a uid asks for one; the user searches again
        haveUid();
        // The second click searches again now that a uid is held.
        mine.findViewById(R.id.btn_search).performClick();
        waitFor(() -> texts(mine.findViewById(R.id.suggest_article_list_view)).contains("电池为什么会老化"));
    }

    @Test
    public void searchesTheWeb() throws Exception {
        ModuleFactory.getModule(SearchRoute.class).startSearchWebActivity(RuntimeEnvironment.getApplication(), "天气");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchWebActivity web = open(SearchWebActivity.class, intent);
        // words are searched with the configured engine in the page's own web view, and kept
        web.findViewById(R.id.search_web_search_btn).performClick();
        String loaded = shadowOf((android.webkit.WebView) web.findViewById(R.id.search_web_webview)).getLastLoadedUrl();
        // The loaded URL must start with http and end with the raw keyword.
        assertTrue(loaded, loaded.startsWith("http") && loaded.endsWith("天气"));
        // The recent-keyword list is hidden while results are shown.
        assertEquals(View.GONE, web.findViewById(R.id.recent_search_view).getVisibility());
        // A second web search screen opened with no extras lists the kept word.
        SearchWebActivity web2 = open(SearchWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchWebActivity.class));
        assertTrue(texts(web2.findViewById(R.id.recent_search_view)).contains("天气"));
        // an address opens in the browser page, given a scheme
        web.searchBox.setInputText("www.example.com/a");
        web.findViewById(R.id.search_web_search_btn).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://www.example.com/a", ((BrowserData) browser.getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());
        // blank words are refused
        web.searchBox.setInputText("  ");
        web.findViewById(R.id.search_web_search_btn).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        // The browser intent was taken off the queue earlier, so a null here means the blank
        // search started no activity at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
