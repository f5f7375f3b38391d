/*
 * Fluent helper: set a font size on a text view, then apply it.
 */
package com.iflytek.ys.common.fontchange;

public interface IFontViewHelper {

    public IFontViewHelper setFontSize(int fontSize);


    public void applyFont();
}
