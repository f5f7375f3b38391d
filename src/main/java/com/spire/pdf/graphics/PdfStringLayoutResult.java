/*
 * Carries the outcome of laying out a string: the laid-out lines, the line height, any text left
 * over that did not fit, and a PageDimensions measurer that getActualSize converts to a SizeF. All
 * fields are public and are filled in from outside.
 */
package com.spire.pdf.graphics;

import android.util.SizeF;

import com.spire.doc.packages.PageDimensions;

public class PdfStringLayoutResult {
    public LineInfo[] lines;
    public float lineHeight;
    public String remainder;
    public PageDimensions measurer = new PageDimensions();

    private PageDimensions getMeasurer() {
        return this.measurer;
    }

    public SizeF getActualSize() {
        return PageDimensions.toSizeF(this.getMeasurer());
    }

    public float getLineHeight() {
        return this.lineHeight;
    }

    public LineInfo[] getLines() {
        return lines;
    }

    public String getRemainder() {
        return this.remainder;
    }

    /**
     * A null array and an empty array both count as having no lines.
     */
    public boolean hasNoLines() {
        return this.lines == null || this.lines.length == 0;
    }

    /**
     * Returns 0 instead of throwing when lines is null.
     */
    public int getLineCount() {
        return !this.hasNoLines() ? this.lines.length : 0;
    }
}
