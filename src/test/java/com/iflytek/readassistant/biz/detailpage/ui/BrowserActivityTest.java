package com.iflytek.readassistant.biz.detailpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebViewClient;
import android.webkit.WebChromeClient;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.detailpage.ui.relatedarticle.RelatedArticleView;
import com.iflytek.readassistant.biz.settings.listencard.H5CommonActivity;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.callback.ResultCallback2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The article detail page: an article of the server opens in BrowserActivity with its related
 * articles, and its play button plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // what the first screen of the program does before anything else
        AppLoader.getInstance().initApp();
    }

    private final List<ActivityController<?>> shown = new ArrayList<>();

    private <T extends ActivityController<?>> T track(T controller) {
        shown.add(controller);
        return controller;
    }

    /** The screens a test opened are closed as the system would, so that the next test starts in the background. */
    @After
    public void closeScreens() {
        DocumentManager.getInstance().stop(true);
        for (ActivityController<?> controller : shown) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Something is read aloud: it plays, or it has already been read to its end. */
    public static boolean reading() {
        return DocumentManager.getInstance().getCurrentReadable() != null
                && (DocumentManager.getInstance().isPlaying() || "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out " + StubServer.requests());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The page the activity's web view was given starts and finishes, as a device's web view reports it. */
    public static void loadPage(BrowserActivity activity) {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        client.onPageStarted(activity.webView, url, null);
        client.onPageFinished(activity.webView, url);
    }

    @Test
    public void articleDetailShowsRelatedAndPlays() throws Exception {
        // the article as the feed gets it from the server (cmd 1007)
        final AtomicReference<List<ArticleInfo>> got = new AtomicReference<>();
        new ArticleDetailRequestHelper().requestDetail(ArticleDetailRequestHelper.DETAIL_TYPE, "a1",
                new ResultCallback2<List<ArticleInfo>>() {
                    public void onResult(List<ArticleInfo> result, long id) { got.set(result); }
                    public void onError(String code, String desc, long id) { got.set(new ArrayList<ArticleInfo>()); }
                    public void onCancel(long id) { }
                });
        waitFor(() -> got.get() != null);
        ArticleInfo article = got.get().get(0);
        assertEquals("清晨的公园", article.getTitle());

        // the feed's click: the play list of the page, then the page itself
        Readable readable = new CommonReadable(SubscribeUtils.createSubscribeRecord(
                MetaDataUtils.buildMetaData(article, IdPrefixType.SERVER_TTS), ArticleSource.subscribe));
        List<Readable> list = new ArrayList<>();
        list.add(readable);
        PlayListHelper.getInstance().setPlayList(list);
        PlayListHelper.getInstance().setCurrentItem(readable);
        AndroidUtil.openBrowser(RuntimeEnvironment.getApplication(),
                BrowserData.fromArticle(article, ArticleSource.subscribe, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        final BrowserActivity activity = track(Robolectric.buildActivity(BrowserActivity.class, intent).setup()).get();

        // the web view loads the article's page; when it has finished, the related articles (cmd 1027) show below it
        loadPage(activity);
        final RecyclerView related = activity.findViewById(R.id.recycler_view);
        waitFor(() -> related.getAdapter().getItemCount() > 1);

        // play: the article is read aloud to its end
        activity.findViewById(R.id.play_btn).performClick();
        waitFor(() -> reading());
        assertEquals("清晨的公园", DocumentManager.getInstance().getCurrentReadable().getTitle());
    }

    @Test
    public void h5PageLoadsItsUrlAndItsBridgeOpensPages() throws Exception {
        // a plain H5 page as the action protocol's jump opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5CommonActivity.class)
                .putExtra("EXTRA_H5_ACTIVITY_TITLE", "听书卡")
                .putExtra("EXTRA_H5_ACTIVITY_URL", "http://h5.example/card.html");
        H5CommonActivity activity = track(Robolectric.buildActivity(H5CommonActivity.class, intent).setup()).get();

        assertEquals("http://h5.example/card.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("听书卡"));

        // the page's script opens another page through the "CommonUtils" bridge, then closes itself
        CommonUtilsJsInterface bridge = (CommonUtilsJsInterface) shadowOf(activity.webView).getJavascriptInterface("CommonUtils");
        bridge.startBrowser("{\"title\":\"活动\",\"url\":\"http://h5.example/act.html\",\"needLogin\":false,\"canPlay\":true}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        BrowserData data = (BrowserData) next.getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("http://h5.example/act.html", data.getUrl());
        assertTrue(data.isPlayShown());
        bridge.closePage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageAskingForLocationGetsItOnlyWhenTheUserAllows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5CommonActivity.class)
                .putExtra("EXTRA_H5_ACTIVITY_TITLE", "附近")
                .putExtra("EXTRA_H5_ACTIVITY_URL", "http://h5.example/near.html");
        H5CommonActivity activity = track(Robolectric.buildActivity(H5CommonActivity.class, intent).setup()).get();

        // the page asks for the location, as a device's web view reports it
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        Boolean[] allowed = new Boolean[1];
        chrome.onGeolocationPermissionsShowPrompt("http://h5.example/", (origin, allow, retain) -> allowed[0] = allow);
        assertNull(allowed[0]);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("http://h5.example/ 请求获取您的地理位置，是否允许？"));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, allowed[0]);
    }

    @Test
    public void relatedRowQueuesItsOwnArticleWhenACardAboveHasNone() {
        // the related cards as the server sends them: one without an article above two articles
        List<CardsInfo> cards = new ArrayList<>();
        cards.add(new CardsInfo());
        cards.add(card("a1", "清晨的公园"));
        cards.add(card("a2", "一碗家常面"));
        Activity host = track(Robolectric.buildActivity(Activity.class).setup()).get();
        RelatedArticleView related = new RelatedArticleView(host, null);
        related.setCards(cards);

        // the first row is the first article; a tap queues the list at that article
        ((ViewGroup) related.findViewById(R.id.related_articel_content_part)).getChildAt(0).performClick();
        assertEquals("清晨的公园", PlayListHelper.getInstance().getCurrentItem().getTitle());
    }

    private static CardsInfo card(String id, String title) {
        ArticleInfo article = new ArticleInfo();
        article.setArticleId(id);
        article.setTitle(title);
        List<ArticleInfo> articles = new ArrayList<>();
        articles.add(article);
        CardsInfo card = new CardsInfo();
        card.setArticleList(articles);
        return card;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
