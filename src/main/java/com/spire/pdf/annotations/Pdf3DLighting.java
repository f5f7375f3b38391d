package com.spire.pdf.annotations;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.EventArgs;
import com.spire.doc.packages.Pdf3DLightingHandler;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.pdf.interfacess.IPdfWrapper;

public class Pdf3DLighting implements IPdfWrapper {

    @Override
    @ConstructorMarker
    @Deprecated
    public PdfPrimitive getElement() {
        return dictionary;
    }

    private PdfDictionary dictionary = new PdfDictionary();

    public PdfDictionary getDictionary() {
        return dictionary;
    }

    /**
     * Enumeration specifying type of lighting for 3D artwork.
     */
    private Pdf3DLightingStyle style;

    public Pdf3DLightingStyle getStyle() {
        return style;
    }

    public void setStyle(Pdf3DLightingStyle value) {
        style = value;
    }

    /**
     * Initializes a new instance of class.
     */
    public Pdf3DLighting() {
        initialize();
    }

    public void initialize() {
        dictionary.eventHandlers.add(new Pdf3DLightingHandler(this));
        dictionary.setProperty("Type", new PdfName("3DLightingScheme"));
    }

    private void handleEvent(Object sender, EventArgs e) {
        buildDictionary();
    }

    /**
     * Forwards the event to the given instance.
     */
    public static void invokeHandleEvent(Pdf3DLighting lighting, Object sender, EventArgs e) {
        lighting.handleEvent(sender, e);
    }

    public void buildDictionary() {
        getDictionary().setProperty("Subtype", new PdfName(style.getName()));
    }

    /**
     * Creates an instance of {@link Pdf3DLighting} with style.
     *
     * @param style the given lighting style
     */
    public Pdf3DLighting(Pdf3DLightingStyle style) {
        this();
        this.style = style;
    }
}
