/*
 * The drawn matrix is baseMatrix followed by suppMatrix, and it is pushed to the view after each
 * change. onTouch passes every event to a scale detector, for pinch zoom, and to a gesture
 * detector, for tap, pan and long press. It then tracks the vertical drag itself and consumes
 * every event. resetMatrix has to run again whenever the drawable or the view size changes,
 * because baseMatrix depends on both.
 */
package com.iflytek.drip.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Gesture handling of a PhotoView. The base matrix fits the picture into the view (centred); the
 * user's zoom (1x to 3x) and panning go on top of it. At 1x a vertical drag is reported to the
 * OnViewVerticalMoveListener (move, then release with the total distance). A single tap on the
 * picture reports its position as fractions of the picture's width and height; a tap beside it
 * goes to the OnOutsidePhotoTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final PhotoView view;
    /**
     * The fit of the drawable's intrinsic size into the padded view size; only updateBaseMatrix
     * changes it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the fitted picture; the identity matrix means 1x.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private OnPhotoTapListener onPhotoTapListener;
    private OnOutsidePhotoTapListener onOutsidePhotoTapListener;
    private OnViewVerticalMoveListener onViewVerticalMoveListener;
    private View.OnLongClickListener onLongClickListener;

    private float downY;
    private boolean verticalMoving;

    public PhotoViewAttacher(PhotoView view) {
        this.view = view;
        view.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Example: at scale 1.2, a pinch factor of 0.8 gives 0.96, which is at or below 1,
                // so the zoom resets to identity instead of shrinking the picture; any pan is
                // dropped as well.
                if (scale * factor <= MIN_SCALE) {
                    suppMatrix.reset();
                    apply();
                    return true;
                } else if (scale * factor > MAX_SCALE) {
                    // Makes the product land exactly on MAX_SCALE: at 2.5, a factor of 1.5 (2.5 ×
                    // 1.5 = 3.75) becomes 3.0 / 2.5 = 1.2.
                    factor = MAX_SCALE / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x a drag does not pan; onTouch reports it as a vertical move instead.
                if (getScale() > MIN_SCALE) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to move the picture along with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(PhotoViewAttacher.this.view);
                }
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        onOutsidePhotoTapListener = listener;
    }

    public void setOnViewVerticalMoveListener(OnViewVerticalMoveListener listener) {
        onViewVerticalMoveListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    /**
     * Back to the fitted, unzoomed picture.
     */
    public void resetMatrix() {
        suppMatrix.reset();
        updateBaseMatrix();
        apply();
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event before the switch, and the final true keeps the rest of
        // the gesture's events coming here.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                verticalMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a one-finger drag at 1x counts. The distance is measured from the down
                // position, not from the last move, so it is a running total.
                if (onViewVerticalMoveListener != null && getScale() <= MIN_SCALE && event.getPointerCount() == 1) {
                    verticalMoving = true;
                    onViewVerticalMoveListener.onViewVerticalMove(view, event.getY() - downY, event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends a drag just as UP does, so the listener always gets the release of a
                // reported move.
                if (verticalMoving && onViewVerticalMoveListener != null) {
                    onViewVerticalMoveListener.onReleseUp(view, event.getY() - downY);
                }
                verticalMoving = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void handleTap(float x, float y) {
        RectF rect = getDisplayRect();
        // Example: with the picture drawn at left 0, top 200, width 1080 and height 720, a tap at
        // (540, 560) is inside and reports 0.5 and 0.5. With no drawable the rect is null, and the
        // tap counts as outside.
        if (rect != null && rect.contains(x, y)) {
            if (onPhotoTapListener != null) {
                onPhotoTapListener.onPhotoTap(view, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            }
        } else if (onOutsidePhotoTapListener != null) {
            onOutsidePhotoTapListener.onOutsidePhotoTap(view);
        }
    }

    private RectF getDisplayRect() {
        Drawable d = view.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = view.getDrawable();
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // With no drawable, a view not yet laid out, or a drawable with no intrinsic size,
        // baseMatrix stays identity.
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after the fit, so pinch focus points and pan distances are
        // in view coordinates.
        drawMatrix.postConcat(suppMatrix);
        view.applyMatrix(drawMatrix);
    }
}
