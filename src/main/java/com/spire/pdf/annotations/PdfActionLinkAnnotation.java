package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.ActionStrings;
import com.spire.doc.packages.RectangleF;
import com.spire.pdf.actions.PdfAction;

/**
 * Represents a base class for link annotations with an action.
 */
public abstract class PdfActionLinkAnnotation extends PdfLinkAnnotation {

    private PdfAction action = null;


    /**
     * Initializes the PdfActionLinkAnnotation
     *
     * @param bounds original annotation bounds
     */
    private PdfActionLinkAnnotation(RectangleF bounds) {
        super(RectangleF.toRectF(bounds));
    }


    /**
     * Gets action item
     */

    public PdfAction getAction() {
        return action;
    }


    /**
     * sets action item
     *
     * @param value action item
     */

    public void setAction(PdfAction value) {
        if (value == null)
            throw new NullPointerException("Action");
        action = value;
    }

    public PdfActionLinkAnnotation(RectF bounds) {
        this(RectangleF.fromRectF(bounds));
    }


    /**
     * Initializes the PdfActionLinkAnnotation
     *
     * @param bounds original annotation bounds
     * @param action original annotation action
     */

    private PdfActionLinkAnnotation(RectangleF bounds, PdfAction action) {
        super(RectangleF.toRectF(bounds));
        if (action == null)
            throw new NullPointerException(ActionStrings.decode(""));
        this.action = action;
    }


    public PdfActionLinkAnnotation(RectF bounds, PdfAction action) {
        this(RectangleF.fromRectF(bounds), action);
    }
}
