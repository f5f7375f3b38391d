package com.spire.pdf.barcode;

/**
 * Holds four independent margin values, all starting at 0, that can be set one at a time or
 * together and checked for equality.
 */
public final class PdfBarcodeQuietZones {

    private static final float DEFAULT_ZONE = 0f;

    private float left = DEFAULT_ZONE;
    private float top = DEFAULT_ZONE;
    private float right = DEFAULT_ZONE;
    private float bottom = DEFAULT_ZONE;

    public PdfBarcodeQuietZones() {
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public boolean isUniform() {
        // Exact float comparison against right: sides of 1.0 and 1.0000001 are not uniform, and a
        // NaN side makes the result false even when all four are NaN.
        return (right == top && right == left && right == bottom);
    }

    public void setAll(float value) {
        // Chained assignment gives all four sides the identical value, so isUniform then returns
        // true unless the value is NaN.
        bottom = right = top = left = value;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getLeft() {
        return left;
    }

    public float getLeftCopy() {
        return left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getTop() {
        return top;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getBottom() {
        return bottom;
    }
}
