/*
 * Lays out a camera screen as a 4:3 preview area plus a control strip, and shades the strip with a
 * translucent black rectangle. The child views are named by resource ids in XML attributes:
 * readAttributes reads them, onAttachedToWindow resolves them to views, and onLayout positions
 * them by hand and records maskRect for onDraw. Tall layouts stack the preview over the strip;
 * wide ones put the strip to the right.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;

public class OCRCameraLayout extends FrameLayout {
    public static int DEFAULT_MODE;
    public static int DEFAULT_FLAG = 1;
    private View previewView;
    private View bottomCenterView;
    private View leftView;
    private View rightView;

    /**
     * Filled from XML attributes only; NO_ID marks an optional view that is absent, and onLayout
     * skips it.
     */
    private int previewViewId;
    private int bottomCenterViewId;
    private int leftViewId;
    private int rightViewId;
    private int mode = DEFAULT_MODE;

    private Rect maskRect;
    private Paint maskPaint;

    public OCRCameraLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw unless this flag is cleared; without it the strip shade would
        // never be painted.
        setWillNotDraw(false);
        maskRect = new Rect();
        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        // Black at alpha 83 of 255, about one third opaque.
        maskPaint.setColor(Color.argb(83, 0, 0, 0));
    }

    public OCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        maskRect = new Rect();
        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.argb(83, 0, 0, 0));
        readAttributes(attrs);
    }

    public OCRCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        maskRect = new Rect();
        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.argb(83, 0, 0, 0));
        readAttributes(attrs);
    }

    /**
     * Setting the current mode again does nothing; a new value requests a fresh layout pass.
     */
    public void setMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        requestLayout();
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OCRCameraLayout, 0, 0);
        try {
            // Attributes are read by index within the OCRCameraLayout styleable: 1 is the preview,
            // 0 the bottom-centre view, 2 the left view and 3 the right view. recycle in finally
            // releases the array even if a read throws.
            previewViewId = typedArray.getResourceId(1, View.NO_ID);
            bottomCenterViewId = typedArray.getResourceId(0, View.NO_ID);
            leftViewId = typedArray.getResourceId(2, View.NO_ID);
            rightViewId = typedArray.getResourceId(3, View.NO_ID);
        } finally {
            typedArray.recycle();
        }
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The preview is looked up whatever its id, since onLayout positions it without a null
        // check; the other three are optional.
        previewView = findViewById(previewViewId);
        if (bottomCenterViewId != View.NO_ID) {
            bottomCenterView = findViewById(bottomCenterViewId);
        }
        if (leftViewId != View.NO_ID) {
            leftView = findViewById(leftViewId);
        }
        if (rightViewId != View.NO_ID) {
            rightView = findViewById(rightViewId);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Positions only the referenced children itself instead of using FrameLayout's layout.
        int width = getWidth();
        int height = getHeight();

        // Orientation comes from the right and bottom edges passed in, which equal width and
        // height when this layout sits at its parent's origin.
        if (r < b) {
            //高度大于宽度，上下结构
            int previewViewHeight = (width * 4) / 3;
            // Preview height is 4/3 of the width: on a 1080 x 1920 layout the preview is 1080 x
            // 1440 and the strip below is 480 high.
            int bottomViewHeight = height - previewViewHeight;
            previewView.layout(l, t, r, previewViewHeight);
            maskRect.left = 0;
            maskRect.top = previewViewHeight;
            maskRect.right = width;
            maskRect.bottom = height;
            if(bottomCenterView!= null) {
                int cx = (width - bottomCenterView.getMeasuredWidth()) / 2;
                // Centred both ways inside the strip: a 200 x 200 view lands at (440, 1580).
                int cy = (bottomViewHeight - bottomCenterView.getMeasuredHeight()) / 2 + previewViewHeight;
                bottomCenterView.layout(cx, cy, cx + bottomCenterView.getMeasuredWidth(), cy + bottomCenterView.getMeasuredHeight());
            }
            if(leftView != null){
                ViewGroup.MarginLayoutParams leftViewMP = (ViewGroup.MarginLayoutParams) leftView.getLayoutParams();
                // The left view keeps its left margin and the right view its right margin; both
                // are centred vertically in the strip. The casts rely on MarginLayoutParams, which
                // FrameLayout's own child params extend.
                int lx = leftViewMP.leftMargin;
                int ly = (bottomViewHeight - leftView.getMeasuredHeight()) / 2 + previewViewHeight;
                leftView.layout(lx, ly, lx + leftView.getMeasuredWidth(), ly + leftView.getMeasuredHeight());
            }
            if(rightView != null){
                ViewGroup.MarginLayoutParams leftViewMP = (ViewGroup.MarginLayoutParams) rightView.getLayoutParams();
                int rx = width - rightView.getMeasuredWidth() - leftViewMP.rightMargin;
                int ry = (bottomViewHeight - rightView.getMeasuredHeight()) / 2 + previewViewHeight;
                rightView.layout(rx, ry, rx + rightView.getMeasuredWidth(), ry + rightView.getMeasuredHeight());
            }

        } else {
            //宽度大于高度，左右结构
            int previewViewWidth = (height * 4) / 3;
            // Same split along the other axis: at 1920 x 1080 the preview is 1440 wide and the
            // strip on the right is 480 wide.
            int bottomViewWidth = width - previewViewWidth;
            previewView.layout(l, t, previewViewWidth, height);
            maskRect.left = previewViewWidth;
            maskRect.top = 0;
            maskRect.right = width;
            maskRect.bottom = height;

            if(bottomCenterView!= null) {
                int cx = (bottomViewWidth - bottomCenterView.getMeasuredWidth()) / 2 + previewViewWidth;
                int cy = (height - bottomCenterView.getMeasuredHeight()) / 2;
                bottomCenterView.layout(cx, cy, cx + bottomCenterView.getMeasuredWidth(), cy + bottomCenterView.getMeasuredHeight());
            }
            if(leftView != null){
                ViewGroup.MarginLayoutParams leftViewMP = (ViewGroup.MarginLayoutParams) leftView.getLayoutParams();
                int lx = (bottomViewWidth - leftView.getMeasuredWidth()) / 2 + previewViewWidth;
                // Here the left view is centred across the strip and held off the bottom by its
                // bottom margin, while the right view sits at the top using its top margin.
                int ly = height - leftView.getMeasuredHeight() - leftViewMP.bottomMargin;
                leftView.layout(lx, ly, lx + leftView.getMeasuredWidth(), ly + leftView.getMeasuredHeight());
            }
            if(rightView != null){
                ViewGroup.MarginLayoutParams leftViewMP = (ViewGroup.MarginLayoutParams) rightView.getLayoutParams();
                int rx = previewViewWidth + (bottomViewWidth - rightView.getMeasuredWidth()) / 2;
                int ry = leftViewMP.topMargin;
                rightView.layout(rx, ry, rx + rightView.getMeasuredWidth(), ry + rightView.getMeasuredHeight());
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so the shade lies under the strip's buttons,
        // not over them.
        canvas.drawRect(maskRect, maskPaint);
    }

}
