/*
 * Fetches the column list from the stub server and caches it, then drives the column pages through
 * a plain host activity. Each entry test clicks an item in a ColumnEntryView, checks which page
 * the started intent names, starts that page with the intent, and waits until its list shows the
 * expected article titles. The Weibo and hot-theme tests build their intents directly or tap
 * Home's feed, and one test plays an article from a row. The helpers at the end find entries by
 * title, unwrap the pull-to-refresh list and poll for rows.
 */
package com.iflytek.readassistant.biz.column.ui;

import static com.iflytek.readassistant.biz.DiscoverScreens.anyRowContains;
import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static com.iflytek.readassistant.biz.DiscoverScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.column.request.ColumnsCacheHelper;
import com.iflytek.readassistant.biz.column.request.GetColumnsRequestHelper;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleActivity;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ColumnHotThemeDetailActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.column.ui.weibo.WeiboArticleActivity;
import com.iflytek.readassistant.biz.column.ui.weibo.WeiboArticleAdapter;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.callback.ResultCallback2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The column pages, each opened the way its entry opens it: the column entry (columns from the
 * server) opens the history, ranking and day-listen pages by the column's type, each lists its
 * column's articles from the server; a day-listen batch opens its article list; the Weibo page
 * lists the Weibo column; the hot theme card of Home's feed opens the theme's articles.
 */
@RunWith(RobolectricTestRunner.class)
// pull-to-refresh lists scroll frame by frame (their scroll re-posts itself until time passes)
@Config(shadows = ShadowFrameScroller.class)
public class ColumnPagesTest {

    private Activity host;

    @Before
    public void setUp() throws Exception {
        DiscoverScreens.freshServer();
        // The callback fills this list; onError and onCancel leave it empty, so the await below
        // does not succeed when the request fails.
        List<ColumnInfo> columns = new ArrayList<>();
        new GetColumnsRequestHelper().sendRequest(new ResultCallback2<List<ColumnInfo>>() {
            @Override
            public void onResult(List<ColumnInfo> result, long requestId) {
                columns.addAll(result);
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
            }

            @Override
            public void onCancel(long requestId) {
            }
        });
        await("the columns", () -> !columns.isEmpty());
        // The fetched columns go into the shared cache before any ColumnEntryView is built, and
        // the tests then find entries in that view by the columns' titles.
        ColumnsCacheHelper.getInstance().setColumns(columns);
        // Entry clicks start their pages through this host, so each helper reads the started
        // intent from its shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachColumnEntryOpensItsPageWithItsArticles() throws Exception {
        ColumnEntryView entries = new ColumnEntryView(host);
        host.setContentView(entries);

        ColumnHistoryActivity history = open(entries, "每日早报", ColumnHistoryActivity.class);
        awaitRows(history, R.id.content_list_view, "电池为什么会老化", "清晨的公园", "如何养成阅读习惯");

        RankArticleActivity rank = open(entries, "热文排行", RankArticleActivity.class);
        awaitRows(rank, R.id.content_list_view, "如何养成阅读习惯", "星空观测入门", "一碗家常面");

        DayListenActivity dayListen = open(entries, "随时听", DayListenActivity.class);
        ListView batches = list(dayListen, R.id.listen_anytime_content_listview);
        // The batches load asynchronously, so the size is awaited before the exact row texts are
        // compared.
        await("the day-listen batches", () -> rows(batches).size() == 2);
        assertEquals(Arrays.asList("5 | 分钟", "10 | 分钟"), rows(batches));
        // Index 1 is the second batch, the "10 | 分钟" row.
        DiscoverScreens.row(batches, 1).performClick();
        Intent batch = shadowOf(dayListen).getNextStartedActivity();
        assertEquals(DayListenArticleActivity.class.getName(), batch.getComponent().getClassName());
        // The click only records the intent, so the article page is started by hand from that same
        // intent to receive its extras.
        DayListenArticleActivity articles = DiscoverScreens.start(DayListenArticleActivity.class, batch);
        awaitRows(articles, R.id.day_listen_article_content_listview, "如何养成阅读习惯", "一碗家常面", "星空观测入门");
    }

    @Test
    public void weiboPageListsTheWeiboColumn() throws Exception {
        // opened as the action protocol's jump to the Weibo column opens it
        ColumnInfo weiboColumn = new ColumnInfo();
        // Only the column id is set; the type stays unset, unlike the columns that come from the
        // server.
        weiboColumn.setColumnId(ColumnConstant.COLUMN_ID_WEIBO);
        WeiboArticleActivity weibo = DiscoverScreens.start(WeiboArticleActivity.class,
                new Intent().putExtra("EXTRA_WEIBO_NEWS_INFO", weiboColumn));
        awaitRows(weibo, R.id.day_listen_article_content_listview, "星空观测入门", "电池为什么会老化");
    }

    @Test
    public void weiboRowOfACardWithoutAnArticleIsShown() {
        // a card of the Weibo list that came without an article
        ArrayStore<IndexedValue<CardsInfo>> cards = new ArrayStore<>();
        // A bare CardsInfo at index 0 stands for a card with no article in it.
        cards.addItems(new IndexedValue<>(0, new CardsInfo()));
        WeiboArticleAdapter adapter = new WeiboArticleAdapter(host);
        adapter.loadCategory(ColumnPageType.home, cards);
        // The test passes as long as building row 0 returns a view instead of throwing.
        assertNotNull(adapter.getView(0, null, new FrameLayout(host)));
    }

    @Test
    public void hotThemeCardOnHomeOpensTheThemesArticlesAndPlaysOne() throws Exception {
        // Home's 推荐 feed (cmd 1026) shows the theme card; its entry opens the theme's articles
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View screen = home.getWindow().getDecorView();
        // The card arrives with the feed request, so the label is polled before it is tapped.
        await("the theme card", () -> Screens.findText(screen, "生活里的小事") != null);
        Screens.tap(screen, "生活里的小事");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ColumnHotThemeDetailActivity.class.getName(), open.getComponent().getClassName());
        ColumnHotThemeDetailActivity detail = DiscoverScreens.start(ColumnHotThemeDetailActivity.class, open);
        awaitRows(detail, R.id.special_detail_article_list_view, "清晨的公园", "一碗家常面");

        // a row's play button plays its article
        ListView list = list(detail, R.id.special_detail_article_list_view);
        List<String> shown = rows(list);
        // This finds the row holding the title; awaitRows above already saw it, so the loop stops
        // before it runs past the rows.
        int at = 0;
        while (!shown.get(at).contains("一碗家常面")) {
            at++;
        }
        DiscoverScreens.row(list, at).findViewById(R.id.btn_play).performClick();
        // Playback is confirmed through the player's current readable, checked for null before its
        // title is compared.
        await("the article is played", () -> DocumentManager.getInstance().getCurrentReadable() != null
                && "一碗家常面".equals(DocumentManager.getInstance().getCurrentReadable().getTitle()));
    }

    /**
     * Finds the entry by title, clicks it, checks that the host started the expected page class,
     * and returns that page started from the recorded intent.
     */
    private <T extends Activity> T open(ColumnEntryView entries, String title, Class<T> page) {
        View item = find(entries, title);
        assertNotNull("no entry " + title, item);
        item.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return DiscoverScreens.start(page, intent);
    }

    /** The entry item whose title is the text. */
    private static View find(View view, String title) {
        // The search is depth-first and returns the first match; an entry item with another title
        // returns null without searching its children.
        if (view instanceof ColumnEntryItemView) {
            TextView text = view.findViewById(R.id.txtview_column_entry_title);
            return title.contentEquals(text.getText()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView list(Activity activity, int id) {
        // Each list id names a CommonListView wrapper, and the rows live in its inner ListView.
        return ((CommonListView) activity.findViewById(id)).getInnerListView();
    }

    private static void awaitRows(Activity page, int listId, String... titles) throws InterruptedException {
        ListView list = list(page, listId);
        for (String title : titles) {
            // Titles are awaited one after another, so their order on screen is not checked; the
            // failure message captures the rows as they were before this title's wait began.
            await(page.getClass().getSimpleName() + " lists " + title + ": " + rows(list), () -> anyRowContains(list, title));
        }
    }
}
