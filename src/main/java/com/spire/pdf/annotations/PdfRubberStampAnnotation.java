package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.StampNamePrefixText;
import com.spire.pdf.annotations.appearance.PdfAppearance;

/**
 * Represents data structures for rubber stamp annotation.
 */
public class PdfRubberStampAnnotation extends PdfAnnotation {


    private PdfRubberStampAnnotationIcon icon = PdfRubberStampAnnotationIcon.Draft;
    private PdfAppearance appearance = null;

    /**
     * Initializes new instance of PdfRubberStampAnnotation.
     */
    public PdfRubberStampAnnotation() {
        super();
    }

    private PdfRubberStampAnnotation(RectangleF rc) {
        super(rc);
    }

    public PdfRubberStampAnnotation(RectF rc) {
        this(RectangleF.fromRectF(rc));
    }

    private PdfRubberStampAnnotation(RectangleF rc, String text) {
        this(rc);
        if (text == null) {
            throw new NullPointerException("text");
        }
        setText(text);
    }

    public PdfRubberStampAnnotation(RectF boundsF, String text) {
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
     * Get icon of the annotation.
     *
     * @return Object of the PdfRubberStampAnnotationIcon class.
     */
    public PdfRubberStampAnnotationIcon getIcon() {
        return icon;
    }

    /**
     * Sets skin appearance of annotation.
     *
     * @param value PdfAppearance element to be set.
     */
    public void setAppearance(PdfAppearance value) {
        if (appearance != value) {
            appearance = value;
        }
    }

    /**
     * Sets icon of the annotation.
     *
     * @param value PdfRubberStampAnnotationIcon element to be set.
     */
    public void setIcon(PdfRubberStampAnnotationIcon value) {
        icon = value;
        if (icon == PdfRubberStampAnnotationIcon.Additional) {
            getDictionary().setName("Name", StampNamePrefixText.decode("") + Math.random() * 10000);
        } else {
            getDictionary().setName("Name", icon.getName());
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        getDictionary().setProperty("Subtype", new PdfName("Stamp"));

        getDictionary().setProperty("", new PdfNumber(4));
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
