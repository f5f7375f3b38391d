package com.iflytek.readassistant.biz.detailpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebViewClient;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.callback.ResultCallback2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void articleDetailShowsRelatedAndPlays() throws Exception {
        // the article as the feed gets it from the server (cmd 1007)
        final AtomicReference<List<ArticleInfo>> got = new AtomicReference<>();
        new ArticleDetailRequestHelper().requestDetail(ArticleDetailRequestHelper.DETAIL_TYPE, "a1",
                new ResultCallback2<List<ArticleInfo>>() {
                    public void onResult(List<ArticleInfo> result, long id) { System.out.println("DBG result " + result + " " + StubServer.requests()); got.set(result); }
                    public void onError(String code, String desc, long id) { System.out.println("DBG error " + code + " " + desc + " " + StubServer.requests()); got.set(new ArrayList<ArticleInfo>()); }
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
        final BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        // the web view loads the article's page; when it has finished, the related articles (cmd 1027) show below it
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        client.onPageStarted(activity.webView, url, null);
        client.onPageFinished(activity.webView, url);
        final RecyclerView related = activity.findViewById(R.id.recycler_view);
        waitFor(() -> related.getAdapter().getItemCount() > 1);

        // play: the article is read aloud
        activity.findViewById(R.id.play_btn).performClick();
        waitFor(() -> DocumentManager.getInstance().isPlaying());
        assertEquals("清晨的公园", DocumentManager.getInstance().getCurrentReadable().getTitle());
    }
}
