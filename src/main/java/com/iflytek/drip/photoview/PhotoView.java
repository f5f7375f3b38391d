/*
 * Shows a picture that can be zoomed and panned, and hands all touch handling to the
 * PhotoViewAttacher it creates. The listener setters forward to the attacher. A new drawable or a
 * changed frame resets the attacher's matrices so the picture is fitted to the current size again.
 * The attacher draws by calling back into applyMatrix.
 */
package com.iflytek.drip.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed with two fingers. Taps and vertical drags go to the
 * listeners through its PhotoViewAttacher; the attacher owns the image matrix.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so each PhotoView has an attacher, which also makes itself
        // this view's touch listener.
        attacher = new PhotoViewAttacher(this);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        attacher.setOnOutsidePhotoTapListener(listener);
    }

    public void setOnViewVerticalMoveListener(OnViewVerticalMoveListener listener) {
        attacher.setOnViewVerticalMoveListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call setImageDrawable before attacher is assigned, so the
        // null check covers that early call.
        if (attacher != null) {
            attacher.resetMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of size or position resets the matrix, so a layout pass that keeps
        // the same frame keeps the user's zoom.
        if (changed && attacher != null) {
            attacher.resetMatrix();
        }
        return changed;
    }

    void applyMatrix(Matrix matrix) {
        // ImageView applies the image matrix only when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
