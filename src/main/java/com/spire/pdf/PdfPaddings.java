/*
 * Holds four float paddings, top, right, bottom and left, each 0.5 by default. They can be set one
 * at a time, all at once through setAll, or through the four-argument constructor.
 */
package com.spire.pdf;

public class PdfPaddings {
    private float top = 0.5F;
    private float right = 0.5F;
    private float left = 0.5F;
    private float bottom = 0.5F;

    public float getBottom() {
        return this.bottom;
    }

    public float getLeft() {
        return this.left;
    }

    public float getRight() {
        return this.right;
    }

    public float getTop() {
        return this.top;
    }

    public void setAll(float value) {
        this.top = this.right = this.bottom = this.left = value;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public PdfPaddings() {
    }

    /**
     * The argument order is left, right, top, bottom, which differs from the field order.
     */
    public PdfPaddings(float left, float right, float top, float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
