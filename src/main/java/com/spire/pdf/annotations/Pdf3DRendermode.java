/*
 * Holds the render settings for 3D artwork (style, crease angle, front and back colors, opacity)
 * and writes them into a PDF dictionary typed 3DRenderMode. The constructor attaches a handler
 * bound to this instance, and invokeHandleEvent routes that handler to handleEvent, which calls
 * buildDictionary. The setters only store fields, so the dictionary reflects them only after
 * buildDictionary has run.
 */
package com.spire.pdf.annotations;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.EventArgs;
import com.spire.doc.packages.Pdf3DRendermodeHandler;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.interfacess.IPdfWrapper;

public class Pdf3DRendermode implements IPdfWrapper {

    /**
     * Created with the object so that initialize, called from either constructor, can attach the
     * handler and Type entry; getDictionary and getElement both return this same instance.
     */
    private PdfDictionary dictionary = new PdfDictionary();

    public PdfDictionary getDictionary() {
        return dictionary;
    }

    private Pdf3DRenderStyle renderStyle;

    /**
     * Gets the render style.
     *
     */
    public Pdf3DRenderStyle getRenderStyle() {
        return renderStyle;
    }

    private float crease;

    /**
     * Gets the crease angle.
     *
     */
    public float getCrease() {
        return crease;
    }

    public void setCrease(float value) {
        crease = value;
    }

    private PdfRGBColor frontColor;

    /**
     * Get the front color.
     *
     */
    public PdfRGBColor getFrontColor() {
        return frontColor;
    }

    public void setFrontColor(PdfRGBColor fc) {
        frontColor = fc;
    }


    private PdfRGBColor backColor;

    /**
     * Gets the back color.
     *
     */
    public PdfRGBColor getBackColor() {
        return backColor;
    }

    /**
     * Sets the back color.
     *
     * @param value the value for the back color.
     */

    public void setBackColor(PdfRGBColor value) {
        backColor = value;
    }

    private float opacity;

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opc) {
        opacity = opc;
    }

    public void setRenderStyle(Pdf3DRenderStyle renderStyle) {
        this.renderStyle = renderStyle;
    }

    @Override
    @ConstructorMarker
    @Deprecated
    public PdfPrimitive getElement() {
        return dictionary;
    }

    public void initialize() {
        dictionary.eventHandlers.add(new Pdf3DRendermodeHandler(this));
        // Only the fixed Type entry is set here; Subtype, colors, crease and opacity are written
        // later by buildDictionary.
        dictionary.setProperty("Type", new PdfName("3DRenderMode"));
    }

    private void handleEvent(Object sender, EventArgs e) {
        buildDictionary();
    }

    /**
     * Forwards the event to the given instance.
     */
    public static void invokeHandleEvent(Pdf3DRendermode rendermode, Object sender, EventArgs e) {
        // Static bridge that lets the handler, which only holds this instance, reach the private
        // handleEvent.
        rendermode.handleEvent(sender, e);
    }

    public void buildDictionary() {
        // renderStyle must be set before this runs, because its name is read to form the Subtype.
        getDictionary().setItem("Subtype", new PdfName(renderStyle.getName()));
        // A color becomes a four-entry DeviceRGB array: the color space name, then red, green and
        // blue each scaled from 0–255 to 0–1. For example, R=255, G=128, B=0 gives [DeviceRGB 1.0
        // 0.502 0.0]; the & 0xFF keeps the low 8 bits, so a component read as the signed byte -1
        // counts as 255.
        if (frontColor != null) {
            PdfArray list = new PdfArray();
            list.insert(0, new PdfName("DeviceRGB"));
            list.insert(1, new PdfNumber((frontColor.getR() & 0xFF) / 255.0f));
            list.insert(2, new PdfNumber((frontColor.getG() & 0xFF) / 255.0f));
            list.insert(3, new PdfNumber((frontColor.getB() & 0xFF) / 255.0f));
            getDictionary().setItem("", new PdfArray(list));
        }
        // The back color uses the same conversion and is skipped when unset.
        if (backColor != null) {
            PdfArray list = new PdfArray();
            list.insert(0, new PdfName("DeviceRGB"));
            list.insert(1, new PdfNumber((backColor.getR() & 0xFF) / 255.0f));
            list.insert(2, new PdfNumber((backColor.getG() & 0xFF) / 255.0f));
            list.insert(3, new PdfNumber((backColor.getB() & 0xFF) / 255.0f));
            getDictionary().setItem("", new PdfArray(list));
        }
        // Crease and opacity are written on every build, as 0 when never set, since float fields
        // default to zero.
        getDictionary().setProperty("", new PdfNumber(crease));
        getDictionary().setProperty("", new PdfNumber(opacity));
    }

    /**
     * Initializes a new instance of the {@link Pdf3DRendermode} class with style.
     *
     * @param style The style of rendering.
     */
    public Pdf3DRendermode(Pdf3DRenderStyle style) {
        this();
        // this() has already run initialize, so this style reaches the dictionary only at the next
        // buildDictionary.
        renderStyle = style;
    }

    /**
     * Initializes a new instance of the {@link Pdf3DRendermode} class.
     */
    public Pdf3DRendermode() {
        initialize();
    }
}
