/*
 * Represents one drawing layer of a page, backed by a content stream. The canvas is built lazily
 * by getGraphics: it saves the graphics state, writes an optional tag marker, applies the page-box
 * transform and rotation, then clips or sets margins. When the stream's restore listener runs
 * onRestoreState, the saved state is restored and graphicsDirty is set, so the next getGraphics
 * runs initializeCanvas again. Layers with independent false can turn their stream bytes into
 * contents and write the contents text back as Unicode bytes.
 */
package com.spire.pdf;

import android.util.SizeF;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ContentBuilder;
import com.spire.doc.packages.ContentStream;
import com.spire.doc.packages.Encodings;
import com.spire.doc.packages.LayerMessages;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfContents;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PdfValues;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.RestoreHandler;
import com.spire.doc.packages.CanvasHolder;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.doc.packages.StreamMessages;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfColorSpace;
import com.spire.pdf.graphics.PdfGraphicsState;
import com.spire.pdf.graphics.PdfMargins;
import com.spire.pdf.interfacess.IPdfWrapper;
import com.spire.pdf.widget.PdfDocumentWidget;

import java.util.Objects;

public class PdfPageLayer implements IPdfWrapper {
    /**
     * Starts as RGB; initializeCanvas replaces it with the document's colour space when the page
     * is a PdfNewPage whose section belongs to a collection.
     */
    private PdfColorSpace colorSpace;
    /**
     * Set only by setContents; applyContents writes nothing until it is true.
     */
    private boolean contentsSet;
    /**
     * True makes initializeCanvas clip to the section bounds; false makes it set section margins
     * instead.
     */
    private boolean foreground;
    private PdfPageBase page;
    private String tag;
    private boolean visible;
    public boolean hidden;
    /**
     * Defaults to true; createContents, applyContents and isEmpty act only when it is false.
     */
    public boolean independent;
    private PdfContents contents;
    private ContentStream stream;
    private PdfCanvas canvas;
    /**
     * Set after a restore so the next getGraphics rebuilds the canvas state.
     */
    private boolean graphicsDirty;
    /**
     * State saved before the tag and transforms are written; onRestoreState restores it once and
     * clears it.
     */
    private PdfGraphicsState savedState;
    private PdfPageLayerCollection layers;
    private String layerName;

    public PdfPageLayer(PdfPageBase page) {
        this.colorSpace = PdfColorSpace.RGB;
        this.contentsSet = false;
        this.visible = true;
        this.hidden = false;
        this.independent = true;
        this.contents = null;
        if (page == null) {
            throw new NullPointerException("page");
        } else {
            this.page = page;
            this.foreground = true;
            this.stream = new ContentStream();
        }
    }

    /**
     * Leaves foreground at its default of false, unlike the page-only constructor, which sets it
     * to true.
     */
    public PdfPageLayer(PdfPageBase page, ContentStream stream) {
        this.colorSpace = PdfColorSpace.RGB;
        this.contentsSet = false;
        this.visible = true;
        this.hidden = false;
        this.independent = true;
        this.contents = null;
        if (page == null) {
            throw new NullPointerException("page");
        } else if (stream == null) {
            throw new NullPointerException("stream");
        } else {
            this.page = page;
            this.stream = stream;
        }
    }

    public PdfPageLayer(PdfPageBase page, boolean foreground) {
        // Chains to the page-only constructor, which creates a new stream, then overrides
        // foreground.
        this(page);
        this.foreground = foreground;
    }

    private void initializeCanvas(PdfPageBase page) {
        final PdfNewPage newPage = TypeCaster.cast(page, PdfNewPage.class);
        PdfPageWidget widgetPage = TypeCaster.cast(page, PdfPageWidget.class);
        this.graphicsDirty = false;
        // The canvas and the restore listener are created only once; later calls after a restore
        // skip straight to saving state and reapplying transforms.
        if (this.canvas == null) {
            CanvasHolder holder = new CanvasHolder(this, Objects.requireNonNull(new PdfCanvas()));
            PdfArray boundsArray = TypeCaster.cast(page.getDictionary().getObject("CropBox", "Parent"), PdfArray.class);
            if (boundsArray == null) {
                TypeCaster.cast(page.getDictionary().getObject("MediaBox", "Parent"), PdfArray.class);
            }

            // With no CropBox array, all four bounds are 0, none is negative, and the page size is
            // used.
            float boundsX0 = boundsArray != null ? PdfValues.toNumber(boundsArray.get(0)).getValue() : 0.0F;
            float boundsY0 = boundsArray != null ? PdfValues.toNumber(boundsArray.get(1)).getValue() : 0.0F;
            float boundsX1 = boundsArray != null ? PdfValues.toNumber(boundsArray.get(2)).getValue() : 0.0F;
            float boundsY1 = boundsArray != null ? PdfValues.toNumber(boundsArray.get(3)).getValue() : 0.0F;
            // Use the box size only for negative bounds that match the page size.
            if (!(boundsX0 < 0.0F) && !(boundsY0 < 0.0F) && !(boundsX1 < 0.0F) && !(boundsY1 < 0.0F) || Math.floor(Math.abs(boundsY0)) != Math.floor(PageDimensions.of(page.getSize()).getHeight()) || Math.floor(Math.abs(boundsX1)) != Math.floor(PageDimensions.of(page.getSize()).getWidth())) {
                this.canvas = new PdfCanvas(page.getSize(), holder, this.stream);
            } else {
                PdfRectangle bounds = new PdfRectangle(Math.min(boundsX0, boundsX1), Math.min(boundsY0, boundsY1), Math.max(boundsX0, boundsX1), Math.max(boundsY0, boundsY1));
                this.canvas = new PdfCanvas(new SizeF((int) bounds.getWidth(), (int) bounds.getHeight()), holder, this.stream);
            }

            if (newPage != null) {
                PdfSectionCollection sections = newPage.getSection().getSectionCollection();
                if (sections != null) {
                    // The canvas and the layer both take the document's colour space.
                    this.canvas.setColorSpace(sections.getDocument().getColorSpace());
                    this.setColorspace(sections.getDocument().getColorSpace());
                }
            }

            this.stream.restoreListeners.add(new RestoreHandler(this));
        }

        // Saved before the tag and transforms are written, so restoring this state undoes them.
        this.savedState = this.canvas.save();
        // The condition tests the tag, but the marker written is built around the layer name in
        // the default encoding.
        if (!StringUtil.isEmpty(this.tag)) {
            byte[] tagArray = Encodings.getDefault().getBytes(StreamMessages.decode("") + this.getLayerName() + LayerMessages.decode(""));
            this.stream.write(tagArray);
        }

        this.applyPageTransform(this.canvas);
        // Counter the page's rotation on the page canvas.
        if (page.getDictionary().containsKey("Rotate")) {
            PdfObject pdfObject = page.getDictionary().get("Rotate");
            if (pdfObject != null && pdfObject instanceof PdfReference) {
                PdfNumber pdfNumber = TypeCaster.cast(TypeCaster.cast(pdfObject, PdfReference.class).getTarget(), PdfNumber.class);
                if (pdfNumber != null) {
                    if (pdfNumber.getValue() == 90.0F) {
                        page.getCanvas().translate(0.0F, PageDimensions.of(page.getSize()).getHeight());
                        page.getCanvas().rotateTransform(-90.0F);
                    } else if (pdfNumber.getValue() == 180.0F) {
                        page.getCanvas().translate(PageDimensions.of(page.getSize()).getWidth(), PageDimensions.of(page.getSize()).getHeight());
                        page.getCanvas().rotateTransform(-180.0F);
                    } else if (pdfNumber.getValue() == 270.0F) {
                        page.getCanvas().translate(PageDimensions.of(page.getSize()).getWidth(), 0.0F);
                        page.getCanvas().rotateTransform(-270.0F);
                    }
                }
            }
        }

        if (newPage != null) {
            PdfRectangle sectionBounds = PdfRectangle.fromArray(newPage.getSection().getBounds(newPage, true));
            PdfMargins pageMargins = newPage.getSection().getPageSettings().getMargins();
            if (this.foreground) {
                // A foreground layer is clipped only when both content-size coordinates are
                // non-negative.
                if (page.getContentSize().getX() >= 0.0F && page.getContentSize().getY() >= 0.0F) {
                    this.canvas.clipTo(PdfRectangle.copyOf(sectionBounds));
                }
            } else {
                this.canvas.setMargins(sectionBounds.getX(), sectionBounds.getY(), pageMargins.getLeft(), pageMargins.getTop(), pageMargins.getRight(), pageMargins.getBottom());
            }
        }

        this.canvas.registerLayer(this);
    }

    private void onRestoreState(Object sender, SaveEventArgs args) {
        // The end marker is written only for a PdfDocumentWidget document with a non-empty layer
        // name.
        if (this.page.getDocument() instanceof PdfDocumentWidget && this.layerName != null && !"".equals(this.layerName)) {
            this.stream.writeText(LayerMessages.decode(""));
        }

        if (this.savedState != null) {
            this.getGraphics().restore(this.savedState);
            this.savedState = null;
        }

        this.graphicsDirty = true;
    }

    public static void invokeOnRestoreState(PdfPageLayer layer, Object sender, SaveEventArgs args) {
        layer.onRestoreState(sender, args);
    }

    public PdfColorSpace getColorspace() {
        return this.colorSpace;
    }

    public PdfCanvas getGraphics() {
        // Rebuilds when there is no canvas yet or a restore has marked it dirty.
        if (this.canvas == null || this.graphicsDirty) {
            this.initializeCanvas(this.getPage());
        }

        return this.canvas;
    }

    public PdfPageLayerCollection getLayers() {
        if (this.layers == null) {
            this.layers = new PdfPageLayerCollection(this.getPage());
        }

        // Each call sets the collection's visible flag to true.
        this.layers.visible = true;
        return this.layers;
    }

    public PdfPageBase getPage() {
        return this.page;
    }

    public void setColorspace(PdfColorSpace value) {
        this.colorSpace = value;
    }

    public void createContents() {
        if (!this.independent) {
            // Only dependent layers parse the current stream bytes into contents.
            this.contents = new ContentBuilder(this.stream.getBytes()).build();
        }

    }

    @Override
    @ConstructorMarker
    @Deprecated
    public PdfObject getPdfObject() {
        // Returns the content stream itself as this layer's PDF object.
        return this.stream;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public void restoreGraphicsState() {
        if (this.savedState != null) {
            // Passes null sender and args, which onRestoreState never reads.
            this.onRestoreState(null, null);
        }

    }

    public String getLayerName() {
        return this.layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public PdfContents getContents() {
        return this.contents;
    }

    public void setContents(PdfContents value) {
        this.contents = value;
        this.contentsSet = true;
        // Writes the new contents into the stream at once.
        this.applyContents();
    }

    public void applyContents() {
        // Replaces the stream bytes with the contents text encoded as Unicode, but skips contents
        // whose size is zero.
        if (this.contentsSet && !this.independent && !this.isEmpty()) {
            String text = this.contents.getText();
            this.stream.setBytes(Encodings.getUnicode().getBytes(text));
        }

    }

    public boolean isEmpty() {
        // Always false for independent layers; true only when contents exist with size zero.
        return !this.independent && this.contents != null && this.contents.size() == 0;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public PdfPageLayer duplicate() {
        // The copy shares the page but gets a fresh empty stream, foreground true, an empty tag
        // and no layer name.
        PdfPageLayer newLayer = new PdfPageLayer(this.page);
        newLayer.setTag("");
        return newLayer;
    }

    public void applyPageTransform(PdfCanvas canvas) {
        PdfPageBase page = this.page;
        page.getDictionary();
        // Reads the box's lower-left x and y and its top y from MediaBox, and a CropBox overrides
        // all three when present.
        PdfArray mediaBoxArray = TypeCaster.cast(page.getDictionary().getObject("MediaBox", "Parent"), PdfArray.class);
        float boundsX1 = PdfValues.toNumber(mediaBoxArray.get(0)).getValue();
        float boundsY1 = PdfValues.toNumber(mediaBoxArray.get(1)).getValue();
        PdfValues.toNumber(mediaBoxArray.get(2)).getValue();
        float boundsY2 = PdfValues.toNumber(mediaBoxArray.get(3)).getValue();
        PdfArray cropBoxArray = TypeCaster.cast(page.getDictionary().getObject("CropBox", "Parent"), PdfArray.class);
        if (cropBoxArray != null) {
            boundsX1 = PdfValues.toNumber(cropBoxArray.get(0)).getValue();
            boundsY1 = PdfValues.toNumber(cropBoxArray.get(1)).getValue();
            PdfValues.toNumber(cropBoxArray.get(2)).getValue();
            boundsY2 = PdfValues.toNumber(cropBoxArray.get(3)).getValue();
        }

        canvas.getTextWriter().write(StreamMessages.decode(""));
        // The first translation moves to the box origin with y converted; the second moves by the
        // box height. For a box (0, 0, 612, 792) it translates to (0, convertY(0)) and then by (0,
        // convertY(792)).
        canvas.translate(boundsX1, PdfCanvas.convertY(boundsY1));
        canvas.translate(0.0F, PdfCanvas.convertY(Math.abs(boundsY2 - boundsY1)));
    }

    public void resetCanvas(PdfPageBase page) {
        // Does nothing before the canvas exists.
        if (this.canvas != null) {
            final PdfNewPage newPage = TypeCaster.cast(page, PdfNewPage.class);
            PdfPageWidget widgetPage = TypeCaster.cast(page, PdfPageWidget.class);
            // Restores the previous state and saves a new one, then repeats the tag, page
            // transform and clip or margin steps of initializeCanvas without the rotation handling
            // or listener registration.
            this.canvas.restore();
            this.savedState = this.canvas.save();
            if (!StringUtil.isEmpty(this.tag)) {
                byte[] tagArray = Encodings.getDefault().getBytes(StreamMessages.decode("") + this.getLayerName() + LayerMessages.decode(""));
                this.stream.write(tagArray);
            }

            this.applyPageTransform(this.canvas);
            if (newPage != null) {
                PdfRectangle sectionBounds = PdfRectangle.fromArray(newPage.getSection().getBounds(newPage, true));
                PdfMargins pageMargins = newPage.getSection().getPageSettings().getMargins();
                if (this.foreground) {
                    if (page.getContentSize().getX() >= 0.0F && page.getContentSize().getY() >= 0.0F) {
                        this.canvas.clipTo(PdfRectangle.copyOf(sectionBounds));
                    }
                } else {
                    this.canvas.setMargins(sectionBounds.getX(), sectionBounds.getY(), pageMargins.getLeft(), pageMargins.getTop(), pageMargins.getRight(), pageMargins.getBottom());
                }
            }

        }
    }
}
