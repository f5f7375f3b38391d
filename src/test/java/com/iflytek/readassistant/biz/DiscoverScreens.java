package com.iflytek.readassistant.biz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the discover tests share: the server replacement started afresh, a screen started the way
 * the app starts it, the main looper run until the app's requests have come back, and the texts a
 * list or a screen shows.
 */
public final class DiscoverScreens {

    private DiscoverScreens() {
    }

    /**
     * The server replacement afresh, and the app's start as every screen of it runs it on create
     * (statistics, settings), so that views hosted by a plain activity find it done.
     */
    public static void freshServer() {
        // the app's static state as a new process has it (earlier tests of this JVM leave theirs)
        try {
            Screens.freshProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StubServer.start();
        StubServer.reset();
        AppLoader.getInstance().initApp();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        Intent start = intent == null ? new Intent() : intent;
        start.setClass(RuntimeEnvironment.getApplication(), cls);
        T activity = Robolectric.buildActivity(cls, start).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper while the app's background requests come back, until the condition holds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
            // the app's own delayed steps (retries, timers, scroll animations) follow the time
            // that passes
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
        assertTrue("not reached: " + what, condition.getAsBoolean());
    }

    /**
     * Runs the main looper's due tasks, at most a few hundred: a pull-to-refresh list's scroll
     * animation posts itself again until time passes, which a plain idle() would never let happen.
     */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** The texts of every row the list's adapter gives, each row's texts joined by " | ". */
    public static List<String> rows(AbsListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = items(list);
        if (adapter == null) {
            return rows;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            List<String> texts = texts(row);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** The list's own rows, without the header and footer views the list view adds. */
    public static ListAdapter items(AbsListView list) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** The row at the position of the list's own items, as the list view lays it out. */
    public static View row(ListView list, int position) {
        return items(list).getView(position, null, list);
    }

    /** A tap on the row at the position of the list's own items. */
    public static void clickRow(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(row(list, position), at, list.getAdapter().getItemId(at));
    }

    /** The non-empty texts of the visible TextViews under the view, in tree order. */
    public static List<String> texts(View view) {
        return Screens.texts(view);
    }

    public static boolean anyRowContains(AbsListView list, String text) {
        for (String row : rows(list)) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
