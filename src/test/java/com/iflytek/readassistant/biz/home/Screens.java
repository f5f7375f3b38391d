package com.iflytek.readassistant.biz.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.settings.KeyValueStoreManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Test helpers of the home part: runs the main looper while the app's worker threads answer
 * (requests to the StubServer), and reads what a view tree shows.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Robolectric makes a new application for each test but keeps the classes' static state: the
     * process-wide settings store (bound to the previous application), the AppLoader that has
     * already run, the activity stack holding the previous tests' activities and the channel
     * managers; the signed-in user, VIP state and listen time counted in memory. They are made
     * anew here, as a new process has them. The stores stay (singletons such as CopyReadPrefs
     * hold them) but read the new application's (empty) preferences.
     */
    public static void freshProcess() throws Exception {
        Field stores = KeyValueStoreManager.class.getDeclaredField("STORES");
        stores.setAccessible(true);
        Field preferences = KeyValueStore.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        for (Map.Entry<?, ?> store : ((Map<?, ?>) stores.get(null)).entrySet()) {
            preferences.set(store.getValue(), RuntimeEnvironment.getApplication()
                    .getSharedPreferences((String) store.getKey(), Context.MODE_PRIVATE));
        }
        FlySettings.init(RuntimeEnvironment.getApplication());
        // signed in or not, VIP or not, listen time used today, the global config fetched today: as
        // the new settings say
        Constructor<UserSessionManager> session = UserSessionManager.class.getDeclaredConstructor();
        session.setAccessible(true);
        Field sessionHolder = Class.forName(UserSessionManager.class.getName() + "$InstanceHolder")
                .getDeclaredField("INSTANCE");
        sessionHolder.setAccessible(true);
        sessionHolder.set(null, session.newInstance());
        for (Class<?> manager : new Class<?>[]{VipInfoManager.class, UserActionDataManager.class,
                com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field loader = AppLoader.class.getDeclaredField("sInstance");
        loader.setAccessible(true);
        // nor the earlier application's start-up work still waiting (the low pass 2 s later)
        Object previous = loader.get(null);
        if (previous != null) {
            Field handler = AppLoader.class.getDeclaredField("loadHandler");
            handler.setAccessible(true);
            ((Handler) handler.get(previous)).removeCallbacksAndMessages(null);
        }
        loader.set(null, null);
        Field stack = ActivityStack.class.getDeclaredField("sInstance");
        stack.setAccessible(true);
        stack.set(null, null);
        // the user's channels and the current one, loaded from the settings store
        for (String name : new String[]{"manager", "spManager"}) {
            Field channels = ChannelManagerFactory.class.getDeclaredField(name);
            channels.setAccessible(true);
            channels.set(null, null);
        }
    }

    /** Runs the main looper (100 ms of app time per step) until the condition holds or timeoutMs of real time passed. */
    public static boolean until(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /**
     * Starts the activity the given one opened (or null when none) and waits until it is shown; the
     * system's own screens (the permission request) are passed over.
     */
    public static Activity follow(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            until(() -> true, 0);
            next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null;
            }
        }
        if (next == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The app's resource entry names (ids, strings, layouts …): never a text for the user to read. */
    private static final Set<String> ENTRY_NAMES = new HashSet<>();

    static {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                ENTRY_NAMES.add(field.getName());
            }
        }
    }

    /** What a text view shows; fails when that is a resource entry name, such as its own id. */
    private static CharSequence shown(TextView view) {
        CharSequence text = view.getText();
        if (text != null && ENTRY_NAMES.contains(text.toString())) {
            throw new AssertionError("a view shows a resource entry name: " + text);
        }
        return text;
    }

    /** Taps the view under root that shows the text, or its nearest parent that takes taps. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The visible texts of a view tree, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = shown((TextView) view);
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first visible view of the tree that shows exactly this text. */
    public static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(shown((TextView) view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
