package com.spire.pdf.annotations;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 * Represents border information of annotation.
 */
public class PdfAnnotationBorder implements IPdfWrapper {

    @Override
    @ConstructorMarker
    @Deprecated
    public PdfPrimitive getElement() {
        return borderArray;

    }


    private float horizontalRadius = 0;

    /**
     * Gets the horizontal radius.
     */
    public float getHorizontalRadius() {
        return horizontalRadius;
    }


    private float verticalRadius = 0;

    /**
     * Gets the vertical radius.
     */
    public float getVerticalRadius() {
        return verticalRadius;
    }

    private float width = 1;

    /**
     * Gets the width of border
     */
    public float getWidth() {
        return width;
    }

    /**
     * Sets the value for horizontal radius of annotation.
     */
    public void setHorizontalRadius(float value) {
        if (horizontalRadius != value) {
            horizontalRadius = value;
            setBorderValue(0, value);
        }
    }

    /**
     * Sets the value for vertical radius of annotation.
     */
    public void setVerticalRadius(float value) {
        if (verticalRadius != value) {
            verticalRadius = value;
            setBorderValue(1, value);
        }
    }

    /**
     * Sets the value for border's width of annotation.
     */
    public void setWidth(float value) {
        if (width != value) {
            width = value;
            setBorderValue(2, value);
        }
    }

    private PdfArray borderArray = new PdfArray();

    /**
     * Sets the border's element
     */
    private void setBorderValue(int index, float value) {
        TypeCaster.cast(borderArray.get(index), PdfNumber.class).setValue(value);
    }

    /**
     * Fills the array with horizontal radius, vertical radius and border width of annotation
     */
    private void setBorderValues(float width, float horizontalRadius, float verticalRadius) {
        borderArray.addItems(new PdfNumber(horizontalRadius),
                new PdfNumber(verticalRadius),
                new PdfNumber(width));
    }

    /**
     * Initializes the border with width value
     */
    public PdfAnnotationBorder(float width) {
        this.width = width;
        setBorderValues(width, horizontalRadius, verticalRadius);
    }

    /**
     * Initializes the border with width and radius values
     */
    public PdfAnnotationBorder(float width, float horizontalRadius, float verticalRadius) {
        this.width = width;
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        setBorderValues(width, horizontalRadius, verticalRadius);
    }

    public PdfAnnotationBorder() {
        setBorderValues(width, horizontalRadius, verticalRadius);
    }
}
