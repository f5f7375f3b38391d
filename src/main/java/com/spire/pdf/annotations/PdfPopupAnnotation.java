package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.RectangleF;
import com.spire.pdf.annotations.appearance.PdfAppearance;

/**
 * Represents data structures for popup annotation.
 */
public class PdfPopupAnnotation extends PdfAnnotation {

    private boolean open = false;
    private PdfPopupIcon icon = PdfPopupIcon.Note;
    private PdfAppearance appearance = null;

    /**
     * Initializes new instance of PdfPopupAnnotation.
     */
    public PdfPopupAnnotation() {
        super();
    }

    private PdfPopupAnnotation(RectangleF rc) {
        super(rc);
    }

    public PdfPopupAnnotation(RectF rc) {
        this(RectangleF.fromRectF(rc));
    }

    private PdfPopupAnnotation(RectangleF rc, String text) {
        this(rc);
        if (text == null) {
            throw new NullPointerException("text");
        }
        setText(text);
    }

    /**
     * Initializes new instance of PdfPopupAnnotation
     *
     * @param boundsF Boundaries of the annotation.
     * @param text Text of the annotation.
     */
    public PdfPopupAnnotation(RectF boundsF, String text) {
        this(RectangleF.fromRectF(boundsF), text);
    }

    /**
     * Gets skin appearance of annotation.
     *
     * @return Object of the PdfAppearance class.
     */
    public PdfAppearance getAppearance() throws Exception {
        if (appearance == null) {
            appearance = new PdfAppearance(this);
        }
        return appearance;
    }

    /**
     * Gets icon of the annotation.
     *
     * @return Object of the PdfPopupIcon class.
     */
    public PdfPopupIcon getIcon() {
        return icon;
    }

    /**
     * Gets open state of the annotation.
     *
     * @return true if open.
     */
    public boolean getOpen() {
        return open;
    }

    /**
     * Sets skin appearance of annotation.
     *
     * @param value PdfAppearance element to be set.
     */
    public void setAppearance(PdfAppearance value) {
        if (this.appearance != value) {
            this.appearance = value;
        }
    }

    /**
     * Sets icon of the annotation.
     *
     * @param value PdfPopupIcon element to be set.
     */
    public void setIcon(PdfPopupIcon value) {
        if (icon != value) {
            icon = value;
            getDictionary().setName("Name", icon.getName());
        }
    }

    /**
     * Sets open state of the annotation.
     *
     * @param isOpen If new state open.
     */
    public void setOpen(boolean isOpen) {
        if (open != isOpen) {
            open = isOpen;
            getDictionary().setBoolean("Open", open);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        getDictionary().setProperty("Subtype", new PdfName("Text"));
    }

    @Override
    public void save() {
        super.save();
        if (appearance != null) {
            if (appearance.getNormal() != null) {
                getDictionary().setElement("", appearance);
            }
        }
    }
}
