/*
 * Event data carrying the PdfNewPage that was added; the page is set once in the constructor and
 * read through getPage.
 */
package com.spire.pdf;

import com.spire.doc.packages.EventArgsBase;

public class PageAddedEventArgs extends EventArgsBase {
    private PdfNewPage page;
    private PageAddedEventArgs(){}
    public PdfNewPage getPage(){
        return this.page;
    }
    public PageAddedEventArgs(PdfNewPage page) {
        this.page = page;
    }
}
