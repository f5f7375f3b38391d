/*
 * Shows the page number of a configured target page, not the page the field is drawn on. The
 * canvas passed to resolveText is ignored. The number comes from a page widget if one was set, and
 * otherwise from a new-document page. Both setters reject null, and the constructors start both
 * targets as null.
 */
package com.spire.pdf.automaticfields;

import android.graphics.RectF;

import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;

/**
 * Represents a destination page number auto field.
 */
public class PdfDestinationPageNumberField extends PdfPageNumberField {

    /**
     * Gets or sets a page instance.
     *
     * @return page.
     */
    public PdfNewPage getPage(){
        return page;
    }

    /**
     * Does not clear pageWidget, so once a widget has been set it still takes priority over any
     * page set later.
     */
    public void setPage(PdfNewPage value){
        if(value==null)
        {
            throw new NullPointerException("Page");
        }
        page=value;
    }

    public void setPageWidget(PdfPageWidget value){
        if(value==null)
        {
            throw new NullPointerException("Page");
        }
        pageWidget=value;
    }

    public PdfPageWidget getPageWidget(){
        return pageWidget;
    }
    /**
     * Initializes a new instance of the PdfDestinationPageNumberField class.
     */
    public PdfDestinationPageNumberField() {
        page = null;
        pageWidget=null;
    }

    /**
     * {@inheritDoc}
     *
     * @param font
     */
    public PdfDestinationPageNumberField(PdfFontBase font) {
        super(font);
        page = null;
        pageWidget=null;
    }

    /**
     * {@inheritDoc}
     *
     * @param font
     * @param brush
     */
    public PdfDestinationPageNumberField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
        page = null;
        pageWidget=null;
    }

    public PdfDestinationPageNumberField(PdfFontBase font,RectF bounds)
    {
        super(font,bounds);
        page = null;
        pageWidget=null;
    }

    @Override
    public String resolveText(PdfCanvas canvas) {
        // The widget target is checked first; the page is used only when no widget was set.
        if (pageWidget != null) {
            return getNumberFromWidget(pageWidget);
        }
        return getNumberFromPage(page);
    }

    private PdfPageWidget pageWidget;
    private PdfNewPage page;
}
