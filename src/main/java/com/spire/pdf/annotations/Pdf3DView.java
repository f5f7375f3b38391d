package com.spire.pdf.annotations;

import com.spire.doc.packages.BoundingBox;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.EventArgs;
import com.spire.doc.packages.MatrixStrings;
import com.spire.doc.packages.Pdf3DNodeList;
import com.spire.doc.packages.Pdf3DObjectList;
import com.spire.doc.packages.Pdf3DViewHandler;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.ViewStrings;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 * Represents that the view of the 3D artwork.
 */

public class Pdf3DView implements IPdfWrapper {

    private PdfDictionary dictionary = new PdfDictionary();
    private boolean enabled;
    private BoundingBox boundingBox;

    /**
     * Gets the bounding box.
     *
     * @return The {@link BoundingBox} the value of bounding box.
     */
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox value) {
        boundingBox = value;
    }

    private Pdf3DBackground background;

    /**
     * Gets the background.
     *
     * @return The {@link Pdf3DBackground}  the value of background.
     */
    public Pdf3DBackground getBackground() {
        return background;
    }

    /**
     * Sets the background.
     *
     * @param value The value of the background.
     */
    public void setBackground(Pdf3DBackground value) {
        background = value;
    }

    private Pdf3DRendermode renderMode;

    /**
     * Gets the render mode.
     *
     * @return The {@link Pdf3DRendermode} the value of render mode.
     */
    public Pdf3DRendermode getRenderMode() {
        return renderMode;
    }

    /**
     * Sets the render mode.
     *
     * @param value The {@link Pdf3DRendermode} the value of render mode.
     */
    public void setRenderMode(Pdf3DRendermode value) {
        renderMode = value;
    }


    private String internalName;

    /**
     * Gets the internal name of the view.
     *
     * @return The internally stored name
     */
    public String getInternalName() {
        return internalName;
    }

    /**
     * Sets the internal name of the view.
     *
     * @param value The given name
     */
    public void setInternalName(String value) {
        internalName = value;
    }

    private float[] matrix;

    /**
     * Gets the matrix as an array of real numbers.
     *
     * @return The matrix values.
     */
    public float[] getMatrix() {
        return matrix;
    }

    /**
     * Sets the matrix as an array of 12 real numbers.
     *
     * @param value The given matrix to set. If the given array length is less than 12, an IllegalArgumentException is thrown.
     */
    public void setMatrix(float[] value) {
        matrix = value;
        if (value != null && value.length < 12)
            throw new IllegalArgumentException(MatrixStrings.decode(""));
    }

    private Pdf3DLighting lightingScheme;

    /**
     * Gets the lighting scheme.
     *
     * @return The {@link Pdf3DLighting} the value of the lighting scheme.
     */
    public Pdf3DLighting getLightingScheme() {
        return lightingScheme;
    }

    /**
     * Sets the lighting scheme.
     *
     * @param value The given value of {@link Pdf3DLighting}.
     */
    public void setLightingScheme(Pdf3DLighting value) {
        lightingScheme = value;
    }

    /**
     * Gets the scale.
     *
     * @return The value of scale
     */
    public float getScale() {
        return scale;
    }

    /**
     * Sets the scale. It is only written when greater than zero.
     *
     * @param value The required value of the scale.
     */
    public void setScale(float value) {
        scale = value;
    }

    private float scale;

    /**
     * Gets the name of the view.
     *
     * @return string The {@link String}  the value of name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the view.
     *
     * @param value The given value of  {@link String}.
     */
    public void setName(String value) {
        name = value;
    }

    private String name;

    /**
     * Gets a list of objects collected by the view.
     *
     */
    public Pdf3DObjectList getObjects() {
        return objects;
    }

    private Pdf3DObjectList objects;

    /**
     * Gets the list of nodes.
     *
     * @return The value of the nodes.
     */
    public Pdf3DNodeList getNodes() {
        return nodes;
    }

    private Pdf3DNodeList nodes;

    /**
     * Gets the name of a 3D node.
     *
     * @return The value of the name of a 3D node.
     */
    public String getViewNodeName() {
        return viewNodeName;
    }

    /**
     * Sets the name of a 3D node.
     *
     * @param value The required name of the 3D node.
     */
    public void setViewNodeName(String value) {
        viewNodeName = value;
    }

    private String viewNodeName;

    public Pdf3DView() {
        initialize();
        nodes = new Pdf3DNodeList();
        objects = new Pdf3DObjectList();
    }

    @Override
    @ConstructorMarker
    @Deprecated
    public PdfPrimitive getElement() {
        return dictionary;
    }

    public PdfDictionary getDictionary() {
        return dictionary;
    }

    private void handleEvent(Object sender, EventArgs e) {
        buildDictionary();
    }

    /**
     * Forwards the event to the given instance.
     */
    public static void invokeHandleEvent(Pdf3DView view, Object sender, EventArgs e) {
        view.handleEvent(sender, e);
    }

    public void initialize() {
        dictionary.eventHandlers.add(new Pdf3DViewHandler(this));
        getDictionary().setItem("Type", new PdfName("3DView"));
    }

    public void buildDictionary() {
        boolean allowString = name != null && name.length() > 0;
        if (allowString) {
            getDictionary().setItem("", new PdfString(name, "Auto"));
        }
        if (internalName != null && internalName.length() > 0) {
            getDictionary().setItem("", new PdfString(internalName, "Auto"));
        }
        if (viewNodeName != null && viewNodeName.length() > 0) {
            getDictionary().setItem("", new PdfName(""));
            getDictionary().setItem("U3DPath", new PdfName(internalName));
        } else {
            if (matrix == null)
                throw new NullPointerException(ViewStrings.decode(""));
            getDictionary().setItem("", new PdfName(""));
            PdfArray array = new PdfArray();
            for (int i = 0; i < matrix.length; i++) {
                array.insert(i, new PdfNumber(matrix[i]));
            }
            getDictionary().setProperty("", new PdfArray(array));
        }
        if (scale > 0) {
            getDictionary().setProperty("", new PdfNumber(scale));
        }
        if (boundingBox != null)
            getDictionary().setItem("", new PdfReferenceHolder(boundingBox));
        if (background != null)
            getDictionary().setItem("", new PdfReferenceHolder(background));
        if (renderMode != null)
            getDictionary().setItem("", new PdfReferenceHolder(renderMode));
        if (lightingScheme != null)
            getDictionary().setItem("", new PdfReferenceHolder(lightingScheme));
        if (objects != null && objects.size() > 0) {
            PdfArray obj = new PdfArray();
            for (int i = 0; i < objects.size(); i++) {
                obj.insert(i, new PdfReferenceHolder(objects.get(i)));
            }
            getDictionary().setProperty("", new PdfArray(obj));
        }
        if (nodes != null && nodes.size() > 0) {
            PdfArray node = new PdfArray();
            for (int i = 0; i < nodes.size(); i++) {
                node.insert(i, new PdfReferenceHolder(nodes.get(i)));
            }
            getDictionary().setProperty("", new PdfArray(node));
        }
        getDictionary().setProperty("", new PdfBoolean(enabled));
    }

    /**
     * Gets a value indicating whether [enabled].
     *
     * @return <c>true</c> if [enabled]; otherwise, <c>false</c>.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Sets a value indicating whether [enabled].
     *
     * @param value <c>true</c> if [enabled]; otherwise, <c>false</c>.
     */
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
