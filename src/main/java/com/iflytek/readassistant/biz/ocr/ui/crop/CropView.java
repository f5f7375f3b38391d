/*
 * Displays a bitmap through imageMatrix, lets the user pan and pinch it, and cuts the area under a
 * rectangle out of the bitmap. Loading through setFilePath, setBitmap or rotateBitmap replaces the
 * bitmap and refits it with fitImageToView, centered and scaled to fit inside cropRect or the
 * view. Touch events feed a scale detector into applyScale, clamped to minScale..maxScale, and a
 * gesture detector into translateBy, clamped to boundsRect when set. crop inverts imageMatrix to
 * map a screen rectangle back to bitmap pixels.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.iflytek.readassistant.biz.ocr.ui.util.BitmapUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.io.IOException;

/**
     图片的位置是通过矩阵控制的。{@code imageMatrix }

     {@code imageMatrix} 第一个元素控制 x 坐标上的放大与缩小（缩小至0等于不可见）
     受{@code minScale }和{@code maxScale }上下界的影响。

     {@code imageMatrix} 第五个元素控制 y 坐标上的放大与缩小（缩小至0等于不可见.）
     受{@code minScale }和{@code maxScale }上下界的影响。

     {@code imageMatrix} 第三个元素会在拖拽过程中发生变化。
     受{@code boundsRect }左右上下边界的影响。

     {@code imageMatrix} 第六个元素会在拖拽过程中发生变化。
     受{@code boundsRect }左右上下边界的影响。
 */
public class CropView extends View {
    private static final String TAG = "CropView";

    /**是否允许拖拽等操作*/
    private boolean touchEnabled = true;

    private Bitmap bitmap;
    /**
     * Null until setCropRect accepts a rectangle; while it is null, setBitmap fits images to the
     * whole view instead.
     */
    private Rect cropRect = null;
    //缩放最小和最大比例
    private float minScale = 0.2f;
    private float maxScale = 4.0f;
    //拖动时图片边界的限制区域
    private Rect boundsRect;

    /**
     * Maps bitmap pixels to view coordinates; onDraw draws with it and crop inverts it, so any
     * change here moves both the picture and the crop result.
     */
    Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer reused by getCurrentScale and translateBy to read the matrix without
     * allocating on each touch event.
     */
    private float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * onScaleBegin returns true so the detector keeps reporting onScale for the whole pinch.
     */
    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            applyScale(detector);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returning true from onDown is what lets the detector go on to deliver onScroll for the
         * same gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        /**
         * distanceX and distanceY are the previous position minus the current one, so translateBy
         * moves the image by their negation.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            translateBy(distanceX, distanceY);
            return true;
        }

        /**
         * Flings are consumed without any motion, so the image stops where the finger leaves it.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return true;
        }
    }

    public CropView(Context context) {
        super(context);
        initGestureDetectors();
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetectors();
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetectors();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**void desc 获取裁剪框位置（左，上，右，下）
     */
    public Rect getCropRect() {
        return cropRect;
    }
    /**void desc 设置裁剪框位置
     *
     * @param cropRect  裁剪框位置
     */
    public void setCropRect(Rect cropRect) {
        // Only rectangles with all four coordinates positive are accepted; any other, including
        // one at left or top 0, leaves the old rect in place.
        if (cropRect == null)return;
        if (cropRect.left > 0 && cropRect.top > 0 && cropRect.right > 0 && cropRect.bottom > 0) {
            this.cropRect = cropRect;
        } else {
            return;
        }
        // Refits the current bitmap to the new box; if there is no bitmap yet, fitImageToView
        // returns without effect.
        setBitmap(bitmap);
    }

    public void setFilePath(String path) {
        // The old bitmap is recycled before loading, so a bitmap obtained from this view earlier
        // must not be used after this call.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;

        // A null path leaves the view with no bitmap and skips the refit.
        if (path == null) {
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options, and the sample size is computed
        // from them.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        Bitmap bitmapOrient = null;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            int rotateDegree = BitmapUtils.exifToDegrees(orientation);
            if (orientation != 0.0f) {
                matrix.preRotate(rotateDegree);
            }

            // The target size is the smallest of the image size, 2560 and the screen size; a
            // 4000x3000 image on a 1080x1920 screen gives 1080 by 1920.
            int reqWidth = Math.min(options.outWidth, 2560);
            int screenWidth = EnvironmentInfo.getScreenWidth();
            reqWidth = Math.min(screenWidth, reqWidth);
            int reqHeight = Math.min(options.outHeight, 2560);
            int screenHeight = EnvironmentInfo.getScreenHeight();
            reqHeight = Math.min(screenHeight, reqHeight);
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options,reqWidth,reqHeight);
            options.inScaled = true;
            options.inDensity = Resources.getSystem().getDisplayMetrics().densityDpi;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds = false;
            bitmapOrient = BitmapFactory.decodeFile(path,options);
            bitmap = bitmapOrient;
        } catch (IOException e) {
            SdkLog.debugWithThrowable(TAG,"setFilePath()| error happened" ,e);
            bitmap = bitmapOrient;
        }catch (Exception e){
            SdkLog.debugWithThrowable(TAG,"setFilePath()| error happened" ,e);
        }

        setBitmap(bitmap);
    }


    /**void desc 重新设置View上的图像或设置与需要裁剪图像相关的参数
     *
     * @param bitmap 要显示的图像
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Any previous pan or zoom is discarded before the new fit.
        imageMatrix.reset();
        if (cropRect != null) {
            fitImageToView(cropRect.width(), cropRect.height(), cropRect.centerX(), cropRect.centerY());
        } else {
            // Before layout the view size is 0, so the fit is skipped here and done later by
            // onSizeChanged.
            int width = getWidth();
            int height = getHeight();
            fitImageToView(width, height, width / 2, height / 2);
        }

        rotation = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        SdkLog.debug(TAG,"onSizeChanged()");
        // Refits to the whole view, even when a cropRect is set.
        fitImageToView(w, h, w / 2, h / 2);
        invalidate();
    }

    public Bitmap crop(Rect r) {
        SdkLog.debug(TAG,"crop()");
        // Returns null when no image is loaded; otherwise it returns a newly allocated bitmap.
        Bitmap b = bitmap;
        if (b == null) return null;
        float scale = getCurrentScale();
        float[] srcArray = new float[2];
        srcArray[0] = r.left;
        srcArray[1] = r.top;
        float[] dstArray = new float[2];
        dstArray[0] = 0;
        dstArray[1] = 0;


        Matrix matrix = new Matrix();
        // Mapping the rect's top-left corner through the inverse matrix gives that corner's
        // position in bitmap pixels.
        imageMatrix.invert(matrix);
        matrix.mapPoints(dstArray,srcArray);

        Matrix m = new Matrix();
        // Screen size divided by the zoom gives the size in bitmap pixels, capped at the bitmap's
        // own size; at scale 0.5 a 300 px wide rect covers 600 bitmap pixels, or 500 if the bitmap
        // is only 500 wide.
        int rWidth = (int)(r.width() / scale);
        rWidth = rWidth > b.getWidth() ? b.getWidth() : rWidth;
        int rHeight = (int)(r.height() / scale);
        rHeight = rHeight > b.getHeight() ? b.getHeight() : rHeight;
        Bitmap bitmap = Bitmap.createBitmap(rWidth, rHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Shifting by the mapped corner puts that bitmap point at the output's origin; areas of
        // the output not covered by the bitmap stay transparent.
        m.postTranslate(-dstArray[0], -dstArray[1]);
        c.drawBitmap(b, m, null);
        return bitmap;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    private void initGestureDetectors() {
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }
    int rotation = 0;
    /**
     * Expects bitmap to be non-null. The output has width and height swapped and the image is
     * re-centered in it, which fits quarter turns.
     */
    public void rotateBitmap(int val) {
        Matrix matrix = new Matrix();
        int cx = bitmap.getWidth() / 2;
        int cy = bitmap.getHeight() / 2;
        matrix.postTranslate(-cx, -cy);
        matrix.postRotate(val);
        matrix.postTranslate(cy, cx);

        Bitmap output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, matrix, null);
        // The source bitmap is recycled once it has been drawn, so earlier references to it become
        // unusable.
        this.bitmap.recycle();
        this.bitmap = output;
        int w = getWidth();
        int h = getHeight();
        // Refits to the whole view, discarding prior pan and zoom.
        fitImageToView(w, h, w / 2, h / 2);
        invalidate();
    }

    //图片平移算法
    final void translateBy(float dx, float dy) {
        imageMatrix.getValues(matrixValues);

        float curTranslateX = matrixValues[Matrix.MTRANS_X];
        float curTranslateY = matrixValues[Matrix.MTRANS_Y];

        // Without boundsRect the move is not clamped at all.
        Rect b = getBoundsRect();
        if (b != null) {
            float scale = getCurrentScale();

            int w = (int) (bitmap.getWidth() * scale);
            int h = (int) (bitmap.getHeight() * scale);
            float currentBottom = h + curTranslateY;
            float currentRight = w + curTranslateX;

            // If the left edge would move right past b.left, dx is cut so the edge lands on
            // b.left; with translate 10, b.left 0 and dx -20, dx becomes 10 and the left edge ends
            // at 0.
            if (curTranslateX - dx > b.left) {
                dx = curTranslateX - b.left;
            }

            if (curTranslateY - dy > b.top) {
                dy = curTranslateY - b.top;
            }

            // When the image moves left, its right edge is kept from passing b.right in the same
            // way; the top and bottom checks mirror these two.
            if (dx > 0.0f && currentRight - dx < b.right) {
                dx = currentRight - b.right;
            }

            if (dy > 0.0f && currentBottom - dy < b.bottom) {
                dy = currentBottom - b.bottom;
            }
        }

        imageMatrix.postTranslate(-dx, -dy);

        invalidate();
    }

    //图片缩放算法
    private void applyScale(ScaleGestureDetector detector) {
        SdkLog.debug(TAG,"scale()");

        // Zoom is bounded by adjusting the factor: at scale 0.25 a factor of 0.5 would give 0.125,
        // below 0.2, so the factor becomes 0.8 and the scale stops at 0.2.
        float scaleFactor = detector.getScaleFactor();
        float currentScale = getCurrentScale();

        if (currentScale * scaleFactor < minScale) {
            scaleFactor = minScale / currentScale;
        }

        if (currentScale * scaleFactor > maxScale) {
            scaleFactor = maxScale / currentScale;
        }

        // Scaling around the pinch focus keeps the point under the fingers in place.
        imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

        invalidate();
    }

    /**
     * 对图片重新进行适应，根据传进来的比例进行重新排布
     *
     * @param containerWidth  矩形裁剪框的宽
     * @param containerHeight 矩形裁剪框的高
     * @param boxCenterX      矩形裁剪框的中心点 X坐标
     * @param boxCenterY      矩形裁剪框的中心点 y坐标
     */
    private void fitImageToView(int containerWidth, int containerHeight, int boxCenterX, int boxCenterY) {
        // Nothing happens for an empty container, a negative center or a missing bitmap.
        if (containerWidth <= 0 || containerHeight <= 0) {
            return;
        }

        if (boxCenterX < 0 || boxCenterY < 0) {
            return;
        }

        if (bitmap == null){
            return;
        }

        float scale;
        // The smaller ratio makes the whole image fit; a 1000x500 bitmap in a 500x500 box gets
        // min(1.0, 0.5) = 0.5.
        float scaleY = containerHeight * 1.0f / bitmap.getHeight();
        float scaleX = 1.0f * containerWidth / bitmap.getWidth();
        scale = Math.min(scaleY, scaleX);
        // dx and dy move the bitmap's center onto the box center; because the scale is applied
        // around that same center, it does not shift it.
        float dx = boxCenterX - bitmap.getWidth() / 2;
        float dy = boxCenterY - bitmap.getHeight() / 2;
        imageMatrix.setTranslate(0, 0);
        imageMatrix.setScale(scale, scale, bitmap.getWidth()/2, bitmap.getHeight()/2);
        imageMatrix.postTranslate(dx, dy);//将图片按中心点移动
        invalidate();
    }

    private float getCurrentScale() {
        imageMatrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        // MSCALE_X is normally used, but when its magnitude is 0.1 or less MSKEW_X is taken
        // instead, because a quarter-turned matrix keeps its scale in the skew term; the sign is
        // dropped either way.
        scale = Math.abs(Math.abs(scale) > 0.1 ? scale : matrixValues[Matrix.MSKEW_X]);
        return scale;
    }
    //重写onDraw方法

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, imageMatrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With touch disabled, events go to the default View handling, and the image cannot be
        // moved.
        if (!touchEnabled) return super.onTouchEvent(event);

        boolean retVal = scaleDetector.onTouchEvent(event);
        // The gesture detector is called before the ||, so it sees every event even when the scale
        // detector has already consumed it.
        retVal = gestureDetector.onTouchEvent(event) || retVal;
        return retVal || super.onTouchEvent(event);
    }

    private Rect getBoundsRect() {
        return boundsRect;
    }

    /**void desc 设置拖动图片时的边界范围
     *
     * @param boundsRect  图片拖动时四边所受限制的区域
     */
    public void setBoundsRect(Rect boundsRect) {
        // Null turns off drag clamping; the rectangle is in view coordinates, since translateBy
        // compares it with the matrix translation.
        this.boundsRect = boundsRect;
    }

}
