package com.iflytek.cameralib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tap to focus on the camera preview: the tapped point of the view becomes the middle of the focus
 * area in the camera's area space, which runs from -1000 to 1000 across the whole preview.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSurfaceViewTest {

    @Test
    public void tapFocusesWhereThePreviewWasTapped() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        CameraSurfaceView view = new CameraSurfaceView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 800, 600);
        view.setCamera(camera);
        view.setFocusEnabled(true);

        // Three quarters across, a quarter down
        tap(view, 600, 150);
        Rect area = camera.getParameters().getFocusAreas().get(0).rect;
        assertEquals(500, area.centerX());
        assertEquals(-500, area.centerY());

        // Near the bottom right corner, beyond 1000 view pixels of the camera's range
        tap(view, 780, 570);
        area = camera.getParameters().getFocusAreas().get(0).rect;
        assertEquals(950, area.centerX());
        assertEquals(900, area.centerY());
    }

    private static void tap(CameraSurfaceView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
