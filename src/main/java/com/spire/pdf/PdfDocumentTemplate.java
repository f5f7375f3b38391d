/*
 * Holds document-wide page template elements for the top, bottom, left and right edges, with
 * optional even-page and odd-page variants, plus a stamp collection created on first use. Each
 * setter passes its element through applyTemplateType, which records the edge type on the element
 * and rejects an element that already has one. The resolve methods choose the even or odd variant
 * for a page, fall back to the general slot, and return null when the page does not accept that
 * kind of document template. isEvenPage supplies the parity from the page's 1-based position.
 */
package com.spire.pdf;

import com.spire.doc.packages.TemplateStrings;

public class PdfDocumentTemplate {

    /**
     * The general slots are used for a page whose even or odd variant is not set.
     */
    private PdfPageTemplateElement top;
    private PdfPageTemplateElement bottom;
    private PdfPageTemplateElement left;
    private PdfPageTemplateElement right;

    /**
     * The even and odd variants carry the same edge type as the general slot for that edge.
     */
    private PdfPageTemplateElement evenTop;
    private PdfPageTemplateElement evenBottom;
    private PdfPageTemplateElement evenLeft;
    private PdfPageTemplateElement evenRight;
    private PdfPageTemplateElement oddTop;
    private PdfPageTemplateElement oddBottom;
    private PdfPageTemplateElement oddLeft;
    private PdfPageTemplateElement oddRight;
    private PdfStampCollection stamps;

    /**
     * A null element passes through and clears the slot. An element whose type is not None throws
     * UnsupportedOperationException, so one element cannot be assigned twice, not even to the same
     * slot again.
     */
    private PdfPageTemplateElement applyTemplateType(PdfPageTemplateElement element, TemplateType type) {
        if (element == null)
            return element;
        if (element.getType() != TemplateType.None)
            throw new UnsupportedOperationException(TemplateStrings.decode(""));
        element.setType(type);
        return element;
    }

    //获取上模板元素
    public PdfPageTemplateElement getTop() {
        return top;
    }

    //设置上模板元素
    public void setTop(PdfPageTemplateElement value) {
        top = applyTemplateType(value, TemplateType.Top);
    }

    //获取下模板元素
    public PdfPageTemplateElement getBottom() {
        return bottom;
    }

    //设置下模板元素
    public void setBottom(PdfPageTemplateElement value) {
        bottom = applyTemplateType(value, TemplateType.Bottom);
    }

    //获取左模板元素
    public PdfPageTemplateElement getLeft() {
        return left;
    }

    //设置左模板元素
    public void setLeft(PdfPageTemplateElement value) {
        left = applyTemplateType(value, TemplateType.Left);
    }

    //获取右模板元素
    public PdfPageTemplateElement getRight() {
        return right;
    }

    //设置右模板元素
    public void setRight(PdfPageTemplateElement value) {
        right = applyTemplateType(value, TemplateType.Right);
    }

    //获取偶数页上模板元素
    public PdfPageTemplateElement getEvenTop() {
        return evenTop;
    }

    //设置偶数页上模板元素
    public void setEvenTop(PdfPageTemplateElement value) {
        evenTop = applyTemplateType(value, TemplateType.Top);
    }


    //获取偶数页下模板元素
    public PdfPageTemplateElement getEvenBottom() {
        return evenBottom;
    }

    //设置偶数页下模板元素
    public void setEvenBottom(PdfPageTemplateElement value) {
        evenBottom = applyTemplateType(value, TemplateType.Bottom);
    }


    //获取偶数页左模板元素
    public PdfPageTemplateElement getEvenLeft() {
        return evenLeft;
    }

    //设置偶数页左模板元素
    public void setEvenLeft(PdfPageTemplateElement value) {
        evenLeft = applyTemplateType(value, TemplateType.Left);
    }

    //获取偶数页右模板元素
    public PdfPageTemplateElement getEvenRight() {
        return evenRight;
    }

    //设置偶数页右模板元素
    public void setEvenRight(PdfPageTemplateElement value) {
        evenRight = applyTemplateType(value, TemplateType.Right);
    }

    //获取奇数页上模板元素
    public PdfPageTemplateElement getOddTop() {
        return oddTop;
    }

    //设置奇数页上模板元素

    public void setOddTop(PdfPageTemplateElement value) {
        oddTop = applyTemplateType(value, TemplateType.Top);
    }

    //获取奇数页下模板元素
    public PdfPageTemplateElement getOddBottom() {
        return oddBottom;
    }

    //设置奇数页下模板元素
    public void setOddBottom(PdfPageTemplateElement value) {
        oddBottom = applyTemplateType(value, TemplateType.Bottom);
    }

    //获取奇数页左模板元素
    public PdfPageTemplateElement getOddLeft() {
        return oddLeft;
    }

    //设置奇数页左模板元素
    public void setOddLeft(PdfPageTemplateElement value) {
        oddLeft = applyTemplateType(value, TemplateType.Left);
    }

    //获取奇数页右模板元素
    public PdfPageTemplateElement getOddRight() {
        return oddRight;
    }

    //设置奇数页右模板元素
    public void setOddRight(PdfPageTemplateElement value) {
        oddRight = applyTemplateType(value, TemplateType.Right);
    }

    //获取图章集合
    public PdfStampCollection getStamps() {
        // Created on first access, so this method never returns null.
        if (stamps == null) {
            stamps = new PdfStampCollection();
        }
        return stamps;
    }

    /**
     * For example, with even set, evenTop null and top set, the result is top. The result is null
     * when the page refuses document templates or top templates.
     */
    public PdfPageTemplateElement resolveTopTemplate(PdfPageBase page, boolean even) {
        if (page == null) {
            throw new NullPointerException("page");
        }
        PdfPageTemplateElement result = null;
        // Top uses getAllowContainTopDocTemplates, while the other edges use their allows methods.
        if (page.allowsDocTemplates() && page.getAllowContainTopDocTemplates()) {
            if (even)
                result = (getEvenTop() != null) ? getEvenTop() : getTop();
            else
                result = (getOddTop() != null) ? getOddTop() : getTop();
        }
        return result;
    }

    /**
     * Follows the same even or odd, then general, order as the top resolver, gated on bottom
     * templates.
     */
    public PdfPageTemplateElement resolveBottomTemplate(PdfPageBase page, boolean even) {
        if (page == null) {
            throw new NullPointerException("page");
        }
        PdfPageTemplateElement result = null;
        if (page.allowsDocTemplates() && page.allowsBottomTemplates()) {
            if (even)
                result = (getEvenBottom() != null) ? getEvenBottom() : getBottom();
            else
                result = (getOddBottom() != null) ? getOddBottom() : getBottom();
        }
        return result;
    }


    /**
     * Follows the same even or odd, then general, order, gated on left templates.
     */
    public PdfPageTemplateElement resolveLeftTemplate(PdfPageBase page, boolean even) {
        if (page == null) {
            throw new NullPointerException("page");
        }
        PdfPageTemplateElement result = null;
        if (page.allowsDocTemplates() && page.allowsLeftTemplates()) {
            if (even)
                result = (getEvenLeft() != null) ? getEvenLeft() : getLeft();
            else
                result = (getOddLeft() != null) ? getOddLeft() : getLeft();
        }
        return result;
    }

    /**
     * Follows the same even or odd, then general, order, gated on right templates.
     */
    public PdfPageTemplateElement resolveRightTemplate(PdfPageBase page, boolean even) {
        if (page == null) {
            throw new NullPointerException("page");
        }
        PdfPageTemplateElement result = null;
        if (page.allowsDocTemplates() && page.allowsRightTemplates()) {
            if (even)
                result = (getEvenRight() != null) ? getEvenRight() : getRight();
            else
                result = (getOddRight() != null) ? getOddRight() : getRight();
        }
        return result;
    }

    public boolean isEvenPage(PdfPageBase page) {

        if ((page == null))
            throw new NullPointerException("page");

        // A page inside a section is located in its section's document's page collection; any
        // other page is located in its own document's collection.
        PdfPageCollection pages = (page.isInSection() ? page.getSection().getDocument().getPages() : page.getDocument()
                .getPages());
        // Adding one makes the first page, at index 0, number 1 and therefore odd.
        int index = (pages.indexOf(page) + 1);
        return (index % 2) == 0;
    }

    public boolean hasAnyTemplate() {

        // Checks only the eight even and odd slots. A template with only the general top set
        // returns false.
        return ((((((((this.evenBottom != null) || (this.evenLeft != null)) || (this.evenRight != null)) || (this.evenTop != null)) || (this.oddBottom != null)) || (this.oddLeft != null)) || (this.oddRight != null)) || (this.oddTop != null));

    }
}
