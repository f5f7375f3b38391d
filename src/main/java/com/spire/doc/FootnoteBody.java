package com.spire.doc;

/**
 * Represents the content of footnote separator.
 */
public class FootnoteBody {

    private Document document;
    private Body separator;
    private Body continuationSeparator;
    private Body continuationNotice;

    /**
     * Initializes a new instance of the <see cref=" FootnoteBody "/> class.
     * @param document Document instance.
     */
    public FootnoteBody(Document document){
        this.document =document;
    }

    /**
     * Creates a deep copy of the current FootnoteBody object.
     */
    public FootnoteBody deepClone(){
        return new FootnoteBody(this);
    }

    /**
     * Gets the continuation notice content of a footnote separator.
     */
    public Body getContinuationNotice() {
        if (continuationNotice == null)
            continuationNotice = new Body(this.document,null);

        return continuationNotice;
    }

    /**
     * Gets the footnote continuation separator content.
     */
    public Body getContinuationSeparator(){

        if (continuationSeparator != null && (continuationSeparator.getChildObjects().getCount() != 0 || document.isLoading || document.isImporting)){
            return continuationSeparator;
        }
        continuationSeparator = new Body(this.document,null);
        continuationSeparator.addParagraph().appendText(Character.toString((char) 0x04))
                .getCharacterFormat().setIsSpecialChar(true);
        return continuationSeparator;
    }

    /**
     * Gets the footnote separator content.
     */
    public Body getSeparator(){

        if (separator != null && (separator.getChildObjects().getCount() != 0 || document.isLoading || document.isImporting)){
            return separator;
        }
        separator = new Body(this.document,null);
        separator.addParagraph().appendText(Character.toString((char) 0x03))
                .getCharacterFormat().setIsSpecialChar(true);
        return separator;
    }

    /**
     * Sets the footnote separator's continuation notice.
     */
    public void setContinuationNotice(Body continuationNotice){
        this.continuationNotice = continuationNotice;
        if (continuationNotice != null){
            continuationNotice.initParent(document,null);
        }
    }

    /**
     * Sets the content of footnote continuation-separator.
     */
    public void setContinuationSeparator(Body continuationSeparator){
        this.continuationSeparator = continuationSeparator;
        if (continuationSeparator != null){
            continuationSeparator.initParent(document,null);
        }
    }

    /**
     * Sets the footnote separator content.
     */
    public void setSeparator(Body separator){
        this.separator = separator;
        if (separator != null){
            separator.initParent(document,null);
        }
    }

    /**
     * Sets the document object which the current footnoteBody object belongs to.
     */
    public void setDocument(Document document){
        this.document = document;
        if (separator != null){
            separator.initParent(document,null);
        }
        if (continuationSeparator != null){
            continuationSeparator.initParent(document,null);
        }
        if (continuationNotice != null){
            continuationNotice.initParent(document,null);
        }
    }

    @com.spire.doc.packages.ConstructorMarker
    public FootnoteBody(FootnoteBody body) {
        this.separator = com.spire.doc.packages.TypeCaster.tryCast(body.getSeparator().deepClone(), Body.class);
        this.continuationSeparator = com.spire.doc.packages.TypeCaster.tryCast(body.getContinuationSeparator().deepClone(), Body.class);
        this.continuationNotice = com.spire.doc.packages.TypeCaster.tryCast(body.getContinuationNotice().deepClone(), Body.class);
    }
}
