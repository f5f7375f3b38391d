/*
 * A SurfaceView for a camera preview that sizes itself to a 4:3 frame for the current orientation,
 * turns a one-finger tap into a focus area and runs autofocus there, and turns pinch gestures into
 * one-step zoom changes. setCamera supplies the camera and reads its zoom support and maximum
 * zoom, which the pinch listener checks before zooming. Every touch goes first to a
 * ScaleGestureDetector, whose listener calls stepZoom. The tap path reuses one Camera.Area held in
 * a one-element list, rewriting its rect in place before the list is handed to the camera
 * parameters. setFocusEnabled turns the tap path on or off.
 */
package com.iflytek.cameralib;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class CameraSurfaceView extends SurfaceView {
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Set when the first finger goes down and cleared when a second finger lands, so lifting the
     * fingers after a pinch never starts a focus.
     */
    private boolean touchActive;
    private Camera.Area focusArea;
    private ArrayList<Camera.Area> focusAreaList;
    /**
     * The focus point is taken from where the finger went down, not from where it was lifted.
     */
    private float touchDownX;
    private float touchDownY;
    Camera camera;
    /**
     * Upper bound for stepZoom; it is read only when zoom is supported, and otherwise keeps its
     * last value.
     */
    int maxZoom;
    // 1 zooms in, 0 zooms out
    int zoomDirection = 1;
    private boolean zoomSupported;
    /**
     * False by default, so tap to focus stays off until setFocusEnabled(true) is called.
     */
    private boolean focusEnabled;

    public CameraSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(14)
    private void initView(Context context) {
        // The listener is an inner class, so it reads this view's camera, zoom support and zoom
        // direction directly.
        scaleGestureDetector = new ScaleGestureDetector(context, new PinchZoomListener());

        // 1000 is the largest weight a Camera.Area accepts; the empty rect is overwritten by
        // focusOnRect before the list is ever used.
        focusArea = new Camera.Area(new Rect(), 1000);
        focusAreaList = new ArrayList<Camera.Area>();
        // The list holds this same object, so rewriting focusArea.rect changes what setFocusAreas
        // receives without building a new list.
        focusAreaList.add(focusArea);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are treated as upper limits whatever the spec mode, and the code only
        // ever shrinks one side.
        int actualHeight = MeasureSpec.getSize(heightMeasureSpec);
        int actualWidth = MeasureSpec.getSize(widthMeasureSpec);

        final boolean isportrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // Keep the preview at a 4:3 aspect ratio
        if (isportrait) {
            // Portrait keeps width:height at 3:4; for example, 1080x1920 gives 1920*.75 = 1440,
            // and 1080 is not above that, so height becomes (int)(1080/.75+.5) = 1440; the +.5
            // rounds to the nearest pixel.
            if (actualWidth > actualHeight * .75) {
                actualWidth = (int) (actualHeight * .75 + .5);
            } else {
                actualHeight = (int) (actualWidth / .75 + .5);
            }
        } else {
            // Landscape keeps width:height at 4:3; for example, 1920x1080 gives 1920*.75 = 1440,
            // and 1080 is not above that, so width becomes (int)(1080/.75+.5) = 1440, giving
            // 1440x1080.
            if (actualHeight > actualWidth * .75) {
                actualHeight = (int) (actualWidth * .75 + .5);
            } else {
                actualWidth = (int) (actualHeight / .75 + .5);
            }
        }
        setMeasuredDimension(actualWidth, actualHeight);
    }

    /**
     * Passing null stores null but keeps the zoom values from any earlier camera; the pinch
     * listener's null check then stops zooming.
     */
    public final void setCamera(final Camera camera) {
        this.camera = camera;
        if (camera != null) {
            Camera.Parameters cparams = camera.getParameters();
            zoomSupported = cparams.isZoomSupported();
            if (zoomSupported) {
                maxZoom = cparams.getMaxZoom();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Let the ScaleGestureDetector inspect all events.
        scaleGestureDetector.onTouchEvent(event);
        // Masking drops the pointer index bits, so a second finger landing matches
        // ACTION_POINTER_DOWN whichever pointer it is.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

        case MotionEvent.ACTION_DOWN: {
            touchActive = true;
            touchDownX = event.getX();
            touchDownY = event.getY();
            break;
        }

        case MotionEvent.ACTION_UP: {
            if (touchActive && focusEnabled) {
                Camera.Parameters parameters = camera.getParameters();
                // Map view pixels to the camera area space of -1000 to 1000 across the preview
                final float x = touchDownX * 2000.0F / getWidth() - 1000.0F;
                final float y = touchDownY * 2000.0F / getHeight() - 1000.0F;
                // This builds a 100-unit square centred on the tap, for example -550..-450 for x =
                // -500.
                final Rect targetFocusRect = new Rect(
                        (int) (x - 50.0F),
                        (int) (y - 50.0F),
                        (int) (x + 50.0F),
                        (int) (y + 50.0F));
                // A tap within 50 units of an edge makes the square cross ±1000 and is dropped
                // with no focus, for example x = 980 gives right = 1030.
                final boolean updated = focusOnRect(targetFocusRect);
                if (updated) {
                    List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                    // Focus areas and auto mode are applied only when the camera lists
                    // FOCUS_MODE_AUTO; the parameters were read before focusOnRect, but they still
                    // pick up the new rect because the list shares focusArea.
                    if (supportedFocusModes != null && supportedFocusModes.contains(
                            Camera.Parameters.FOCUS_MODE_AUTO)) {
                        Log.d("CameraSurfaceView","" + focusAreaList.size());
                        parameters.setFocusAreas(focusAreaList);
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(parameters);
                        // Autofocus starts only after setParameters, so the focus pass runs with
                        // the new area.
                        camera.autoFocus(new TouchFocusCallback(this));
                    }
                }
            }
            break;
        }

        case MotionEvent.ACTION_POINTER_DOWN: {
            // A second finger means a pinch, not a tap to focus
            camera.cancelAutoFocus();
            touchActive = false;
            break;
        }

        default:
            break;
        }
        // Returning true consumes the down event, so the view goes on receiving the move, up and
        // pointer events of the gesture.
        return true;
    }

    /**
     * Uses the given rect as focus area if it lies within the camera's area bounds.
     *
     * @param touchedRect the area around the touched point
     * @return true if the focus area was updated
     */
    private boolean focusOnRect(Rect touchedRect) {
        // The check takes its arguments as left, right, top, bottom, which is not Rect's left,
        // top, right, bottom order; set below uses Rect order.
        if (isInCameraArea(touchedRect.left, touchedRect.right,
                touchedRect.top, touchedRect.bottom)) {
            focusArea.rect.set(touchedRect.left, touchedRect.top,
                    touchedRect.right, touchedRect.bottom);
            return true;
        }
        return false;
    }

    /**
     * Checks that all edges lie within the camera area range of -1000 to 1000.
     */
    private boolean isInCameraArea(int left, int right, int top, int bottom) {
        if (-1000 <= left && left <= 1000 && -1000 <= right && right <= 1000
                && -1000 <= top && top <= 1000 && -1000 <= bottom
                && bottom <= 1000)
            return true;
        else
            return false;
    }

    /**
     * Moves the zoom one step in the current zoom direction, within 0 and the maximum zoom.
     */
    private void stepZoom(Camera.Parameters parameters) {
        // Each onScale call moves at most one step, however large the pinch; for example, with
        // maxZoom 30 and zoom already 30, zooming in keeps 30 and still writes the parameters.
        int zoom = parameters.getZoom();
        if (zoomDirection == 1) {
            if (zoom < maxZoom) {
                zoom++;
            }
        } else if (zoomDirection == 0 && zoom > 0) {
            zoom--;
        }
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    private class PinchZoomListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(final ScaleGestureDetector detector) {
            if (zoomSupported && camera != null) {
                // A scale factor above 1 (fingers moving apart) zooms in; a factor of exactly 1.0
                // counts as zooming out, which only lowers the zoom while it is above 0.
                zoomDirection = detector.getScaleFactor() > 1.0f ? 1 : 0;
                stepZoom(camera.getParameters());
            }
            // Returning true marks the event as handled, so the detector measures the next scale
            // factor from this event rather than from the start of the gesture.
            return true;
        }
    }

    /**
     * @param b true to enable tap to focus
     */
    public final void setFocusEnabled(boolean b) {
        // The flag is read only when a finger lifts, so changing it mid-gesture affects that same
        // tap.
        focusEnabled = b;
    }

}
