/*
 * Declares the operations a PDF text box form field offers: its flags (flatten, read-only,
 * visible, export), name and mapping name, page, colors, border, tool tip, default and current
 * text, and editing options such as multiline, password, spacing, maximum length, scrolling and
 * spell checking. Most properties have both a getter and a setter. The visible flag, name, page
 * and actions can only be read, and the border color and font can only be set.
 */
package com.spire.pdf.widget;

import com.spire.pdf.PdfPageBase;
import com.spire.pdf.actions.PdfFieldActions;
import com.spire.pdf.fields.PdfBorderStyle;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfRGBColor;

public interface IPdfTextBoxField {
    boolean getFlatten();

    boolean getReadOnly();

    boolean getVisible();

    boolean getExport();

    String getName();

    String getMappingName();

    PdfPageBase getPage();

    PdfRGBColor getBackColor();

    PdfRGBColor getForeColor();

    void setBackColor(PdfRGBColor value);

    PdfBorderStyle getBorderStyle();

    float getBorderWidth();

    void setBorderWidth(float value);

    void setBorderColor(PdfRGBColor value);

    void setBorderStyle(PdfBorderStyle value);

    String getToolTip();

    void setToolTip(String value);

    String getDefaultValue();

    void setDefaultValue(String value);

    String getText();

    void setText(String value);

    boolean getMultiline();

    void setMultiline(boolean value);

    boolean getPassword();

    void setPassword(boolean value);

    boolean getInsertSpaces();

    void setInsertSpaces(boolean value);

    int getMaxLength();

    void setMaxLength(int value);

    boolean getScrollable();

    void setScrollable(boolean value);

    boolean getSpellCheck();

    void setSpellCheck(boolean value);

    PdfFieldActions getActions();

    void setFlatten(boolean value);

    void setReadOnly(boolean value);

    void setExport(boolean value);

    void setFont(PdfFontBase value);

    void setForeColor(PdfRGBColor value);

    void setMappingName(String value);

}
