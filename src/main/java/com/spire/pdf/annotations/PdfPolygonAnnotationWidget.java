package com.spire.pdf.annotations;

import com.spire.doc.packages.AnnotationWidgetBase;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.CrossTable;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.TypeCaster;

public class PdfPolygonAnnotationWidget extends AnnotationWidgetBase {

    private PdfDictionary dictionary;
    private CrossTable parent;

    /**
     * Initializes new instance of <see cref="PdfPolygonAnnotationWidget" />.
     * @param dictionary Dictionary for the widget.
     * @param crossTable Cross-table for the widget.
     */
    @ConstructorMarker
    public PdfPolygonAnnotationWidget(PdfDictionary dictionary, CrossTable crossTable) {
        super(dictionary, crossTable);
        this.dictionary = dictionary;
        this.parent = crossTable;
    }

    private PdfPolygonIntent parseIntent() {
        if (getDictionary().containsKey("")) {
            String value = TypeCaster.cast(getDictionary().get(""), PdfName.class).getValue();
            if (value != null) {
                for (PdfPolygonIntent intent : PdfPolygonIntent.values()) {
                    if (value.equals(intent.getName())) {
                        return intent;
                    }
                }
            }
        }
        return PdfPolygonIntent.None;
    }

    /**
     * Sets intent of the annotation.
     * @param value PdfPolygonIntent element.
     */
    @ConstructorMarker
    public void setIntent(PdfPolygonIntent value) {
        getDictionary().setProperty("", new PdfName(value.getName()));
        getDictionary().markModified();
    }

    /**
     * Gets intent of the annotation.
     * @return PdfPolygonIntent element.
     */
    @ConstructorMarker
    public PdfPolygonIntent getIntent() {
        return parseIntent();
    }
}
