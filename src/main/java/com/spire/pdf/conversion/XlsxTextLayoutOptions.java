/*
 * Holds two boolean settings for text layout, both true by default. The two-argument constructor
 * sets both at once, and the accessors store and return the values without checks.
 */
package com.spire.pdf.conversion;

public class XlsxTextLayoutOptions extends XlsxOptions {
    private boolean mergeAdjacentText;
    private boolean detectParagraphs;

    public XlsxTextLayoutOptions() {
        mergeAdjacentText = true;
        detectParagraphs = true;
    }

    public void setDetectParagraphs(boolean value) {
        detectParagraphs = value;
    }

    public boolean getDetectParagraphs() {
        return detectParagraphs;
    }

    public boolean getMergeAdjacentText() {
        return mergeAdjacentText;
    }

    public void setMergeAdjacentText(boolean value) {
        mergeAdjacentText = value;
    }

    public XlsxTextLayoutOptions(boolean mergeAdjacentText, boolean detectParagraphs) {
        this.mergeAdjacentText = mergeAdjacentText;
        this.detectParagraphs = detectParagraphs;
    }
}
