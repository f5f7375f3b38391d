package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.DestinationStrings;
import com.spire.doc.packages.LinkStrings;
import com.spire.pdf.general.PdfDestination;

/**
 * <summary> Represents a document link annotation. </summary>
 */
public class PdfDocumentLinkAnnotation extends PdfLinkAnnotation {

    //region fields
    private PdfDestination destination = null;
    //endregion

    //region ctors
    /**
     * <summary> Initializes a new instance of the PdfDocumentLinkAnnotation
     * class.
     * </summary>
     * <param name="bounds">A RectangleF that represents the annotation
     * rectangle, defining the location and size of the annotation on the
     * page in default user space units.</param>
     */
    private PdfDocumentLinkAnnotation(RectangleF bounds) {
        super(RectangleF.copyOf(bounds));
    }

    public PdfDocumentLinkAnnotation(RectF bounds) {
        this(RectangleF.fromRectF(bounds));
    }
    //endregion

    //region Properties
    /**
     * <summary> Gets or sets the destination instance. </summary>
     */
    public PdfDestination getDestination() {
        return this.destination;
    }

    public void setDestination(PdfDestination value) {
        if (value == null) {
            throw new NullPointerException(LinkStrings.decode(""));
        }

        if (this.destination != value) {

            this.destination = value;
        }
    }
    //endregion

    //region Override
    /**
     * Writes the destination into the PdfDocumentLinkAnnotation dictionary.
     */
    @Override
    public void buildEmbeddedFileEntry() {
        super.buildEmbeddedFileEntry();

        // Only written once a destination has been set.
        if (destination != null) {
            this.getDictionary().setWrappedProperty("", this.destination);
        }
    }
    //endregion

    /**
     * <summary> Initializes a new instance of the PdfDocumentLinkAnnotation
     * class.
     * </summary>
     * <param name="bounds">A RectangleF that represents the annotation
     * rectangle, defining the location and size of the form field on the
     * page in default user space units.</param>
     * <param name="destination">The destination of the link
     * annotation.</param>
     */
    private PdfDocumentLinkAnnotation(RectangleF bounds,
                                      PdfDestination destination) {
        super(RectangleF.copyOf(bounds));

        if (destination == null) {
            throw new NullPointerException(DestinationStrings.decode(""));
        }
        setDestination(destination);
    }

    public PdfDocumentLinkAnnotation(RectF bounds, PdfDestination destination) {
        this(RectangleF.fromRectF(bounds), destination);
    }

}
