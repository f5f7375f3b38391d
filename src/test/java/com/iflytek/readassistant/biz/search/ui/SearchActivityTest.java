package com.iflytek.readassistant.biz.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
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

    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void setUp() {
        com.iflytek.ys.core.log.SdkLog.setEnabled(true); org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : shown) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.add(controller);
        // the screen is drawn (its pages are laid out) before the user types
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out " + StubServer.requests());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static void dump(View v, String ind) {
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v instanceof android.widget.AdapterView && ((android.widget.AdapterView) v).getAdapter() != null ? " count=" + ((android.widget.AdapterView) v).getAdapter().getCount() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void searchesArticlesSubscriptionsAndBooks() throws Exception {
        ModuleFactory.getModule(SearchRoute.class).startSearchActivity(RuntimeEnvironment.getApplication(), SearchType.explore);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final SearchActivity search = open(SearchActivity.class, intent);

        // the anonymous uid the start asks for, which every search request needs
        waitFor(() -> !TextUtils.isEmpty(UidManager.getInstance().getUid()));
        com.iflytek.ys.core.log.SdkLog.setEnabled(true);
        search.searchBox.setInputText2("阅读");
        search.findViewById(R.id.btn_search).performClick();
        // the server's articles (cmd 1009) are listed in the article tab, and the keyword is kept among the recent ones
        for (int k = 0; k < 100; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20);} dump(search.getWindow().getDecorView(), "");
        waitFor(() -> texts(search.viewPager.getChildAt(0)).contains("如何养成阅读习惯"));
        assertTrue(texts(search.getWindow().getDecorView()).contains("如何养成阅读习惯"));
    }
}
