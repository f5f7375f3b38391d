/*
 * Holds a document's view settings: zoom type, zoom percent, view type and three display flags.
 * The constructor starts with no zoom type, print layout and 100 percent. writeXml emits only the
 * values that differ from those defaults. readXml applies only the attributes that are present,
 * and it sends ZoomPercent through setZoomPercent's range check. The display flags are held in
 * memory only and are not part of either method.
 */
package com.spire.doc.formatting;

import com.spire.doc.Document;
import com.spire.doc.DocumentViewType;
import com.spire.doc.ZoomType;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.StringDecoder;

public class ViewSetup extends DocumentSerializable {
    /**
     * Zoom percent used at construction; writeXml leaves it out when the value is unchanged.
     */
    public static final int DEF_ZOOMING = 100;
    private ZoomType zoomType;
    private int zoomPercent;
    private DocumentViewType documentViewType;

    private boolean displayBackground = false;
    private boolean displayBoundaries = false;
    private boolean showGridLines = false;

    public ViewSetup(IDocument doc) {
        super((Document) doc, null);
        zoomType = ZoomType.None;
        documentViewType = DocumentViewType.Print_Layout;
        zoomPercent = DEF_ZOOMING;
    }

    /// <summary>
    /// Gets the type of the document view.
    /// </summary>
    /// <value>The type of the document view.</value>
    public DocumentViewType getDocumentViewType() {
        return documentViewType;
    }

    /// <summary>
    /// Gets as percent of document's actual size.
    /// </summary>
    /// <value>Percent of document's actual size.</value>
    public int getZoomPercent() {
        return zoomPercent;
    }

    /// <summary>
    /// Gets zoom type.
    /// </summary>
    /// <value>The zoom type.</value>
    public ZoomType getZoomType() {
        return zoomType;
    }

    public void setDocumentViewType(DocumentViewType value) {
        documentViewType = value;
    }

    /// Sets percent of screen order to rendering the document's page.
    public void setZoomPercent(int value) {
        // Zero is treated as the default 100. Any other value must lie in 10 to 500 inclusive: 10
        // and 500 are kept, while 9 or 501 throw IllegalArgumentException and leave the old value
        // in place.
        if (value == 0)
            value = 100;
        if ((value < 10) || (value > 500))
            throw new IllegalArgumentException(StringDecoder.decode(""));
        else
            zoomPercent = value;
    }

    /**
     * Sets the type of the zoom.
     * @param value The zoom type.
     */
    public void setZoomType(ZoomType value) {
        zoomType = value;
    }

    @Override
    public void writeXml(IXDLSAttributeWriter xwriter) {
        super.writeXml(xwriter);
        if (getZoomPercent() != DEF_ZOOMING)
            xwriter.writeValue("ZoomPercent", getZoomPercent());
        // Enum names are written with their underscores removed.
        if (getZoomType() != ZoomType.None)
            xwriter.writeValue("ZoomType", getZoomType().getName().replace("_", ""));
        if (getDocumentViewType() != DocumentViewType.Print_Layout)
            xwriter.writeValue("ViewType", getDocumentViewType().getName().replace("_", ""));
    }

    public ViewSetup cloneFor(Document doc) {
        // Clones this object, then makes the given document the owner of the copy.
        ViewSetup result = (ViewSetup) cloneObject();
        result.setOwner((Document) doc);
        return result;
    }

    public boolean getDisplayBoundaries() {
        return displayBoundaries;
    }

    public boolean getDisplayBackground() {
        return displayBackground;
    }

    public void setDisplayBoundaries(boolean val) {
        displayBoundaries = val;
    }

    public void setShowGridLines(boolean val) {
        showGridLines = val;
    }

    public boolean isShowGridLines() {
        return showGridLines;
    }

    @Override
    public void readXml(IXDLSAttributeReader xreader) {
        super.readXml(xreader);
        if (xreader.hasAttribute("ZoomPercent")) {
            // Goes through the setter, so an out-of-range value read from the file throws instead
            // of being stored.
            setZoomPercent(xreader.readInt("ZoomPercent"));
        }
        if (xreader.hasAttribute("ZoomType")) {
            setZoomType(ZoomType.fromValue(xreader.readEnum("ZoomType", ZoomType.class)));
        }
        if (xreader.hasAttribute("ViewType")) {
            setDocumentViewType(DocumentViewType.fromValue(xreader.readEnum("ViewType", DocumentViewType.class)));
        }
    }

    public void setDisplayBackground(boolean val) {
        displayBackground = val;
    }

}
