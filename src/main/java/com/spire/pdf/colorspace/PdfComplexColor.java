/*
 * Ties a color to the color space passed to its constructor.
 */
package com.spire.pdf.colorspace;

public abstract class PdfComplexColor {
    public PdfComplexColor(PdfColorSpaces colorSpace) {
        this.colorSpace = colorSpace;
    }
    public PdfColorSpaces colorSpace;

    public PdfColorSpaces getColorSpace() {
        return this.colorSpace;
    }
}
