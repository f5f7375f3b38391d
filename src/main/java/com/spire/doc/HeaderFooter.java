package com.spire.doc;

import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.HeaderFooterType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.WatermarkType;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.ShapeObject;
import com.spire.doc.fields.TextBox;

import java.util.Iterator;

/**
 * Represents the header or footer object for the document section.
 */
public class HeaderFooter extends Body  {

    private HeaderFooterType type = HeaderFooterType.Header_Even;
    private boolean linkToPrevious;
    private WatermarkBase watermark;
    private boolean forceVisible;

    /**
     * Initializes a new instance of the <see cref=" HeaderFooter "/> class.
     *
     * @param section The document section.
     * @param type The header/footer type.
     */
    @com.spire.doc.packages.ConstructorMarker
    public HeaderFooter (Section section, HeaderFooterType type){
        super(section);
        this.type = type;
        this.linkToPrevious = true;

    }

    /**
     * Computes whether this header/footer is linked to the previous section.
     */
    private boolean computeLinkToPrevious() {

        Section section = (com.spire.doc.Section) com.spire.doc.packages.TypeCaster.tryCast(this.getParent(), Section.class);
        if (section == null) return false;
        int sectionIndex = section.getIndexInParent();
        if(sectionIndex == 0) {
            this.linkToPrevious = false;
        } else if(sectionIndex > 0) {
            if(this.getRegions().getCount() > 0) {
                this.linkToPrevious = false;
            } else {
                this.linkToPrevious = true;
            }
        }

        return this.linkToPrevious;
    }

    /**
     * Finds the previous section.
     */
    private Section findPreviousSection() {

        Section previousSeciton = (com.spire.doc.Section) com.spire.doc.packages.TypeCaster.tryCast(
                com.spire.doc.packages.TypeCaster.tryCast(getParent(), Section.class).getPreviousSibling(), Section.class);

        while (previousSeciton != null) {
            if (!previousSeciton.getHeadersFooters().getLinkToPrevious()) {
                break;
            }
            previousSeciton = com.spire.doc.packages.TypeCaster.tryCast(previousSeciton.getPreviousSibling(), Section.class);
        }

        return previousSeciton;
    }

    private boolean isPictureOnly(HeaderFooter headerFooter){
        Iterator paragraphItem = headerFooter.getParagraphs().iterator();
        while (paragraphItem.hasNext()){
            Paragraph Paragraph = (Paragraph)paragraphItem.next();
            Iterator item = Paragraph.getItems().iterator();
            while (item.hasNext()) {
                Object entryObj = item.next();
                if (entryObj instanceof DocPicture || entryObj instanceof TextBox) {
                    ((ParagraphBase) entryObj).isLinkedItem = true;
                }
                else if (entryObj instanceof ShapeObject) {
                    return false;
                }

            }
        }

        return true;
    }
    /**
     * Applies the link to previous.
     *
     * @param linkToPrevioius the link to previous whether set to true.
     */
    private void applyLinkToPrevious(boolean linkToPrevioius) {

        if (linkToPrevioius) {
            this.getChildObjects().clear();
            com.spire.doc.packages.TypeCaster.tryCast(getParent(), Section.class).getHeadersFooters()
                    .setHeaderFooter(this.type, new HeaderFooter(com.spire.doc.packages.TypeCaster.tryCast(this.getParent(), Section.class),this.type));
        } else {
            Section previousSection = this.findPreviousSection();
            if (previousSection != null) {
                Iterator headerFooterItem = previousSection.getHeadersFooters().iterator();
                while (headerFooterItem.hasNext()){

                    HeaderFooter headerFooter = (HeaderFooter) headerFooterItem.next();
                    if(this.type == headerFooter.type){

                        if(isPictureOnly(headerFooter)){
                            headerFooter.regions.copyTo(this.regions);
                        }
                    }
                }
            }
        }

        this.linkToPrevious = linkToPrevioius;
    }

    @Override
    public void close() {
        super.close();
        if (watermark != null) {
            watermark.close();
            watermark = null;
        }
    }

    /**
     * Gets the type of this {@link IDocumentObject}.
     */
    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Header_Footer;
    }

    /**
     * Gets a value indicating current footer if uses the same headers or footers to
     * the previous footer.
     *
     * True: The same headers or footer; false: No.
     */
    public boolean getLinkToPrevious() {
        return computeLinkToPrevious();
    }

    public void setLinkToPrevious(boolean value) {
        applyLinkToPrevious(value);
    }

    /**
     * Sets this header/footer type.
     */
    public void setType(HeaderFooterType value) {
        this.type = value;
    }

    public void setWatermark(WatermarkBase watermarkBase){
          this.watermark = watermarkBase;
    }

    /**
     * Gets watermark belongs to specify header/footer.
     *
     * @return  The watermark instance.
     */
    public WatermarkBase getWatermark(){
        if (getType2() == HeaderFooterType.Header_Even || getType2() == HeaderFooterType.Header_Odd
                || getType2() == HeaderFooterType.Header_First_Page) {
            WatermarkBase watermark = this.watermark;
            return watermark == null ? this.getDocument().watermark : watermark;
        }
        return null;
    }

    /**
     * Gets the force-visible flag of this header or footer.
     */
    public boolean isForceVisible() {
        return forceVisible;
    }

    /**
     * Gets the value indicates whether the specify header or footer has visible watermark.
     *
     * @return True: has visible watermark; otherwise false.
     */
    public boolean hasWatermark(){
        boolean flag = this.getWatermark() != null;
        if (flag )
        {
            flag = this.getWatermark().getType() != WatermarkType.No_Watermark;
        }
        return flag;
    }

    public void setForceVisible(boolean value) {
        forceVisible = value;
    }
    /**
     * Gets this header/footer type.
     */
    public HeaderFooterType getType2() {
        return this.type;
    }

    /**
     * Gets whether this is a header (even, odd or first page).
     */
    public boolean isHeaderType() {
        return getType2() == HeaderFooterType.Header_Even || getType2() == HeaderFooterType.Header_First_Page || getType2() == HeaderFooterType.Header_Odd;
    }
    public boolean shouldRenderAsLinked() {
        Section section = com.spire.doc.packages.TypeCaster.tryCast(getParent(), Section.class);
        if(forceVisible) return true;
        return section != null
                && !section.getHeadersFooters().getEvenHeader().isForceVisible()
                && !section.getHeadersFooters().getOddHeader().isForceVisible()
                && !section.getHeadersFooters().getFirstPageHeader().isForceVisible();
    }
}
