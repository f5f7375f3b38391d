/*
 * Draws a translucent camera overlay with a rounded-rectangle window cut out of it, and reports
 * that window's geometry for cropping. onSizeChanged sizes and centres frameRect. onDraw fills the
 * view with maskColor, strokes a white border along the path from buildRoundRectPath, then erases
 * the path's interior so the preview shows through. getCropRect and getPaddedFrame return new
 * Rects built from frameRect, so callers cannot move the window.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class MaskView extends View {

    public static final int MODE_RECT = 0;
    public static final int MODE_ROUND = 1;
    public static final int MODE_OVAL = 2;

    public static final int MODE_CUSTOM = 0xb;

    @interface MaskMode {
    }

    /**
     * Decides what getCropRect returns and where the hint drawable goes; setMode invalidates so a
     * change shows at the next frame.
     */
    private int mode = MODE_ROUND;

    private Paint clearPaint;
    private Paint borderPaint;
    private Rect frameRect;
    private Drawable hintDrawable;
    private Path framePath;

    private int maskState = -1;

    public void setState(int state) {
        this.maskState = state;
    }

    /**
     * Black at alpha 100 of 255, so about 39% darkening outside the window. setMaskColor only
     * stores the value; it appears at the next draw.
     */
    private int maskColor = Color.argb(100, 0, 0, 0);

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public MaskView(Context context) {
        super(context);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameRect = new Rect();
        framePath = new Path();

        // Draws into a software layer so the CLEAR pass in onDraw erases this view's own pixels,
        // letting the camera preview beneath show through the window.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        initPaints();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameRect = new Rect();
        framePath = new Path();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        initPaints();
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameRect = new Rect();
        framePath = new Path();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        initPaints();
    }

    private void onFileSelected(File file) {

    }

    public Rect getCropRect() {
        // MODE_RECT crops the whole view; every other mode crops to the window.
        return mode == MODE_RECT ? new Rect(0, 0, getWidth(), getHeight()) : new Rect(frameRect);
    }

    /**
     * Grows the window by 2% of its size on each side, truncated to whole pixels: a 972 x 627
     * frame gains 19 px left and right and 12 px top and bottom.
     */
    public Rect getPaddedFrame() {

        Rect paddedFrame = new Rect(frameRect);
        float bo = 0.02f;
        int wo = (int) ((frameRect.right - frameRect.left) * bo);
        int ho = (int) ((frameRect.bottom - frameRect.top) * bo);

        paddedFrame.left = paddedFrame.left - wo;
        paddedFrame.right = paddedFrame.right + wo;
        paddedFrame.top = paddedFrame.top - ho;
        paddedFrame.bottom = paddedFrame.bottom + ho;
        return paddedFrame;

    }

    private void initPaints() {

    }

    public void setMode(@MaskMode int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-sized pass leaves the previous frame as it was. Width is 90% of the view in
        // portrait and 72% in landscape, height keeps a 620:400 ratio, and the frame is centred:
        // at 1080 x 1920 it becomes (54, 646, 1026, 1273).
        if (w > 0 && h > 0) {
            float wScale = h > w ? 0.9f : 0.72f;
            int aw = (int) (w * wScale);
            int ah = (aw * 400) / 620;
            int left = (w - aw) / 2;
            int top = (h - ah) / 2;
            frameRect.left = left;
            frameRect.top = top;
            frameRect.right = left + aw;
            frameRect.bottom = top + ah;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = frameRect.width();
        int h = frameRect.height();
        int l = frameRect.left;
        int t = frameRect.top;
        int r = frameRect.right;
        int b = frameRect.bottom;
        //蒙层颜色
        canvas.drawColor(maskColor);
        //裁剪框路径
        buildRoundRectPath(l, t, r, b, 30, 30, false);
        // The border is stroked first; the clear fill then erases the inner half of the 6 px
        // stroke, so only its outer part stays visible.
        canvas.drawPath(framePath, borderPaint);
        canvas.drawPath(framePath, clearPaint);
        //提示图标区域
        if (mode == MODE_ROUND && hintDrawable != null) {
            // Hint bounds are fractions of the frame's width and height measured from its top-left
            // corner, so the icon scales with the window; other modes keep the drawable's existing
            // bounds.
            hintDrawable.setBounds((int) (l + w * 0.5974155f), (int) (t + h * 0.17405063f), (int) (l + w * 0.95725644f), (int) (t + h * 0.7531645f));
        } else if (mode == MODE_OVAL && hintDrawable != null) {
            hintDrawable.setBounds((int) (l + w * 0.050695825f), (int) (t + h * 0.07594936f), (int) (l + w * 0.24850895f), (int) (t + h * 0.41455695f));
        }
        //裁剪指示
        if (hintDrawable != null) {
            hintDrawable.draw(canvas);
        }
    }

    /**
     * Rebuilds the shared framePath in place and returns it, so each call overwrites the last
     * result. Radii are clamped to 0 through half the side: a 30 px radius on a 40 px tall frame
     * becomes 20. The path starts on the right edge below the top corner and runs
     * counter-clockwise; with rotate180 the bottom corners are square.
     */
    private Path buildRoundRectPath(float rl, float rt, float rr, float rb, float xRadius, float yRadius, boolean rotate180) {
        framePath.reset();

        float r = rr;
        float b = rb;
        float l = rl;
        float t = rt;
        float rx = xRadius;
        float ry = yRadius;
        if (rx < 0) {
            rx = 0;
        }
        if (ry < 0) {
            ry = 0;
        }
        float width = r - l;
        float height = b - t;
        if (rx > width / 2) {
            rx = width / 2;
        }
        if (ry > height / 2) {
            ry = height / 2;
        }
        // Lengths of the straight runs between corners; zero when a radius was clamped to half the
        // side.
        float widthMinusCorners = (width - (2 * rx));
        float heightMinusCorners = (height - (2 * ry));

        framePath.moveTo(r, t + ry);
        framePath.rQuadTo(0, -ry, -rx, -ry);
        framePath.rLineTo(-widthMinusCorners, 0);
        framePath.rQuadTo(-rx, 0, -rx, ry);
        //左侧边线
        framePath.rLineTo(0, heightMinusCorners);
        if (rotate180) {
            framePath.rLineTo(0, ry);
            framePath.rLineTo(width, 0);
            framePath.rLineTo(0, -ry);
        } else {
            framePath.rQuadTo(0, ry, rx, ry);    //左下角
            framePath.rLineTo(widthMinusCorners, 0);
            framePath.rQuadTo(rx, 0, rx, -ry);    //右下角
        }
        //右侧边线
        framePath.rLineTo(0, -heightMinusCorners);
        framePath.close();//Given close, last lineto can be removed.
        return framePath;
    }

    public void onCameraModeChanged(@CameraView.CameraMode int mode) {

    }
}
