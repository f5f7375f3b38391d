/*
 * Overlay view that computes a centered crop frame from its size, dims everything outside it and
 * draws a white border. layoutFrame runs on every size change and when square mode is toggled. The
 * frame stays empty until the view is wider and taller than twice the margin, and an empty frame
 * draws nothing. getFrameRect hands out copies, so callers cannot move the frame.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框蒙层：在CropView之上画出裁剪框，框外压暗。框的位置是本View的坐标，
 * 与下面的CropView一致，可直接交给CropView.crop。
 */
public class FrameOverlayView extends View {
    /**
     * 裁剪框距View四边的留白（px）
     */
    private static final int FRAME_MARGIN = 40;

    /**
     * Empty until the first usable layout and again after release.
     */
    private final Rect frameRect = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    /**
     * 正方形裁剪框（头像）
     */
    private boolean squareMode;

    public FrameOverlayView(Context context) {
        super(context);
        initPaints();
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public FrameOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        maskPaint.setStyle(Paint.Style.FILL);
        // Black at alpha 100 out of 255, so the area outside the frame is dimmed, not hidden.
        maskPaint.setColor(Color.argb(100, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(4);
    }

    public void setSquareMode(boolean squareMode) {
        this.squareMode = squareMode;
        // Uses the current size. Before layout the size is 0 and nothing changes, and
        // onSizeChanged later applies the mode.
        layoutFrame(getWidth(), getHeight());
        invalidate();
    }

    /**
     * A copy of the frame, in this view's coordinates; empty before the first layout.
     */
    public Rect getFrameRect() {
        // A copy, so changing the returned Rect does not move the frame.
        return new Rect(frameRect);
    }

    public void release() {
        // An empty frame makes onDraw draw nothing.
        frameRect.setEmpty();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame(w, h);
    }

    private void layoutFrame(int w, int h) {
        // Both sides must exceed 80 px, otherwise the frame keeps its previous value.
        if (w <= 2 * FRAME_MARGIN || h <= 2 * FRAME_MARGIN) {
            return;
        }
        // For example, 1080x1920 gives a 1000x1840 frame at (40,40). In square mode it is
        // 1000x1000 with left 40 and top (1920-1000)/2 = 460.
        int frameWidth = w - 2 * FRAME_MARGIN;
        int frameHeight = h - 2 * FRAME_MARGIN;
        if (squareMode) {
            frameWidth = Math.min(frameWidth, frameHeight);
            frameHeight = frameWidth;
        }
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        frameRect.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameRect.isEmpty()) {
            return;
        }
        maskPath.reset();
        // Even-odd fill leaves the frame area unfilled, so only the outside is dimmed.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        // The border is drawn last, over the edge of the mask.
        canvas.drawRect(frameRect, borderPaint);
    }
}
