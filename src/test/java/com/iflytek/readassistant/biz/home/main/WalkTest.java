package com.iflytek.readassistant.biz.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.home.JumpActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touches at the middle of what the user
 * sees: each control touched has a size, lies in its window, and the touch reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowFrameScroller.class)
public class WalkTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
    }

    /** The activity the given one started, set up and shown. */
    private static Activity follow(Activity from) throws Exception {
        Activity next = Screens.follow(from);
        assertNotNull("an activity opened from " + from.getClass().getSimpleName(), next);
        return next;
    }

    /** Touches the middle of the view, as a finger would, once it is seen to have a place in its window. */
    private static void touch(View view) throws Exception {
        String name = name(view);
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " lies in its window", new Rect(0, 0, window.getWidth(), window.getHeight())
                .contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight())));
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.until(() -> false, 500);
    }

    /** The view's id name, or its class where it has no id. */
    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getName()
                : view.getResources().getResourceEntryName(view.getId());
    }

    /**
     * Checks every control the window shows: each has a size and, unless it scrolls, lies in the
     * window. Parts wholly outside the window (another page of a pager, rows below a list's end) are
     * not looked at.
     */
    private static void controlsArePlaced(View window) {
        controlsArePlaced(window, window, false);
    }

    private static void controlsArePlaced(View view, View window, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        Rect all = new Rect(0, 0, window.getWidth(), window.getHeight());
        if (view.getWidth() > 0 && view.getHeight() > 0 && !Rect.intersects(place, all)) {
            return;
        }
        if (view.hasOnClickListeners()) {
            String name = name(view);
            assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name + " lies in its window", scrolls || all.contains(place));
        }
        if (view instanceof ViewGroup) {
            boolean inner = scrolls || view instanceof android.widget.AbsListView || view instanceof android.widget.ScrollView
                    || view instanceof android.widget.HorizontalScrollView || view.canScrollVertically(1) || view.canScrollVertically(-1);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controlsArePlaced(((ViewGroup) view).getChildAt(i), window, inner);
            }
        }
    }

    /**
     * On a first start the choice of channels comes over Home when its channels have arrived (at a
     * time the server replacement decides); the user skips it before touching what lies under it.
     */
    private static void skipChannelChoice(Home home) throws Exception {
        View channels = home.findViewById(R.id.view_sp_setting);
        if (channels.isShown()) {
            controlsArePlaced(home.getWindow().getDecorView());
            touch(home.findViewById(R.id.ll_sp_setting_jump));
            assertTrue(!channels.isShown());
        }
    }

    /** Touches a view of Home, once the choice of channels no longer lies over it. */
    private static void touchOnHome(Home home, View view) throws Exception {
        skipChannelChoice(home);
        touch(view);
    }

    /** The first view of this id in the tree that is shown, or null. */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the tree that shows this text, or the nearest parent that takes touches. */
    private static View control(View root, String text) {
        View view = Screens.findText(root, text);
        assertNotNull(text, view);
        return control(view);
    }

    /** The view, or its nearest parent that takes touches. */
    private static View control(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theWayInFromTheStartIsReachedByTouch() throws Exception {
        Activity jump = Robolectric.buildActivity(JumpActivity.class).setup().get();
        Activity privacy = follow(jump);
        Dialog dialog = ShadowDialog.getLatestDialog();
        controlsArePlaced(dialog.getWindow().getDecorView());
        touch(dialog.findViewById(R.id.next_btn));
        Dialog permissionTip = ShadowDialog.getLatestDialog();
        assertTrue(permissionTip != dialog && permissionTip.isShowing());
        controlsArePlaced(permissionTip.getWindow().getDecorView());
        touch(permissionTip.findViewById(R.id.dlg_ok));
        assertTrue(!permissionTip.isShowing());
        Activity request = follow(privacy);
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Home home = (Home) follow(follow(privacy));
        View screen = home.getWindow().getDecorView();

        skipChannelChoice(home);
        controlsArePlaced(screen);
        // 首页's list: an article row opens the article
        assertTrue(Screens.until(() -> shown(screen, R.id.txtview_content_title) != null, 10000));
        touchOnHome(home, control(shown(screen, R.id.txtview_content_title)));
        Activity article = follow(home);
        assertTrue(article instanceof BrowserActivity);
        controlsArePlaced(article.getWindow().getDecorView());

        // the bottom bar's tabs
        touchOnHome(home, control(screen, "听单"));
        assertEquals(HomeTabs.PAGE_DOCUMENT, home.viewPager.getCurrentItem());
        controlsArePlaced(screen);
        touchOnHome(home, control(screen, "听书"));
        assertEquals(HomeTabs.PAGE_NOVEL, home.viewPager.getCurrentItem());
        controlsArePlaced(screen);
        touchOnHome(home, control(screen, "我的"));
        assertEquals(HomeTabs.PAGE_USER, home.viewPager.getCurrentItem());
        controlsArePlaced(screen);

        // 我的 → sign-in
        Screens.until(() -> Screens.findText(screen, "点击登录") != null, 5000);
        touchOnHome(home, control(screen, "点击登录"));
        Activity login = follow(home);
        assertTrue(login instanceof PhoneLoginActivity);
        controlsArePlaced(login.getWindow().getDecorView());
    }
}
