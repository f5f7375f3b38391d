package com.iflytek.readassistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.home.ShadowFrameScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): the application of the manifest is created by Robolectric, then the
 * local server replacement is started, the launcher activity (or the one named by -Dactivity=...) is started, the main looper runs, and the
 * visible texts of the window are printed and the window is saved to launch.png in the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// pull-to-refresh's self-posting scroll comes to its end as on a device (ShadowFrameScroller)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class Launch {

    private static final List<Activity> STARTED = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // the local replacement of the app's servers (stubs/server), reached through the proxy settings
        Class.forName("com.iflytek.readassistant.stubserver.StubServer").getMethod("start").invoke(null);
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            name = intent.getComponent().getClassName();
        } else {
            if (name.startsWith(".")) {
                name = "com.iflytek.readassistant" + name;
            }
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("activity: " + name);
        Activity shown = start(name, intent);
        // follow the screens that the started one opens in turn (jump, splash, home)
        for (int i = 0; i < 5; i++) {
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("opens: " + next.getComponent().getClassName());
            shown = start(next.getComponent().getClassName(), next);
        }
        // every window the screen shows: the activity's own, then its dialogs and pop-ups
        List<View> roots = windowViews();
        for (Activity started : STARTED) {
            roots.remove(started.getWindow().getDecorView());
        }
        roots.add(0, shown.getWindow().getDecorView());
        System.out.println("texts:");
        for (View root : roots) {
            printTexts(root, "  ");
        }
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : roots) {
            canvas.save();
            if (window != root) {
                // dialogs and pop-ups: the window manager centres them over a dimmed screen
                canvas.drawColor(0x99000000);
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            }
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(System.getProperty("launch.png", "target/launch.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + System.getProperty("launch.png", "target/launch.png"));
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowViews() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> views = new ArrayList<>((List<View>) global.getClass().getMethod("getWindowViews").invoke(global));
        views.removeIf(v -> v.getVisibility() != View.VISIBLE || v.getWidth() == 0);
        return views;
    }

    private static Activity start(String name, Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        STARTED.add(activity);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return activity;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
