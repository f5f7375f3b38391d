/*
 * Provides a page for a newly built document whose dictionary is marked as a Page and hooked to
 * before-save and save handlers created with this page. The before-save path (arrangeLayers)
 * removes the first and last layers under the same section hasLayer checks that addLayers uses to
 * insert them, so the two undo each other. The save path adds those layers, may register the page
 * with its section, writes conformance-dependent boxes and transition entries, and then fires an
 * event. Size and content size come from the section's page settings, and the annotation
 * collection is created on first request.
 */
package com.spire.pdf;

import android.support.annotation.RequiresApi;
import android.util.SizeF;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.ErrorMessages;
import com.spire.doc.packages.ExceptionMessages;
import com.spire.doc.packages.PdfException;
import com.spire.doc.packages.PdfKeys;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfPageAttributes;
import com.spire.doc.packages.PdfEvent;
import com.spire.doc.packages.PdfPoint;
import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.doc.packages.SaveHandler;
import com.spire.doc.packages.BeforeSaveHandler;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.annotations.PdfAnnotationCollection;
import com.spire.pdf.interfacess.IPdfWrapper;

public class PdfNewPage extends PdfPageBase {
    /**
     * Null until getAnnotations first runs, which creates it and links it into the dictionary
     * under Annots.
     */
    private PdfAnnotationCollection annotationCollection;
    /**
     * Set by markDeferred and cleared by clearDeferred; while true, each onSave passes this page
     * to the section's addNewPage.
     */
    private boolean layoutDeferred;

    public void markDeferred() {
        layoutDeferred = true;
    }

    public void clearDeferred() {
        layoutDeferred = false;
    }

    public PdfNewPage() {
        super(new PdfDictionary());
        this.annotationCollection = null;
        // Runs after super has stored the fresh dictionary, because initialize writes Type and the
        // save handlers into it.
        this.initialize();
    }

    public PdfNewPage(PdfPageAttributes data) {
        super(new PdfDictionary(), data);
        this.annotationCollection = null;
        this.initialize();
    }

    private void initialize() {
        this.getDictionary().put("Type", new PdfName("Page"));
        this.getDictionary().beforeSaveHandlers.add(new BeforeSaveHandler(this));
        this.getDictionary().saveHandlers.add(new SaveHandler(this));
    }

    /**
     * Does nothing unless the event source's document casts to PdfNewDocument.
     */
    private void onBeforeSave(Object sender, SaveEventArgs args) {
        PdfNewDocument doc = TypeCaster.cast(args.getSource().getDocument(), PdfNewDocument.class);
        if (doc != null) {
            this.arrangeLayers(doc);
        }

    }

    /**
     * Static bridges to the private handlers, so code outside the class can run them for a given
     * page.
     */
    public static void invokeOnSave(PdfNewPage page, Object sender, SaveEventArgs args) {
        page.onSave(sender, args);
    }

    public static void invokeOnBeforeSave(PdfNewPage page, Object sender, SaveEventArgs args) {
        page.onBeforeSave(sender, args);
    }

    private void arrangeLayers(PdfNewDocument doc) {
        if (doc == null) {
            throw new NullPointerException(ErrorMessages.decode(""));
        } else {
            // Both flags are read before any removal, so the end check still sees the original
            // layer list.
            boolean startFlag = this.getSection().hasLayer(doc, this, false);
            boolean endFlag = this.getSection().hasLayer(doc, this, true);
            if (startFlag) {
                this.getPageLayers().removeLayerAt(0);
            }

            if (endFlag) {
                // The count is read after the first removal. With layers [S, A, E] and both flags
                // true, removing index 0 leaves [A, E], and count - 1 = 1 then removes E, leaving
                // [A].
                this.getPageLayers().removeLayerAt(this.getPageLayers().getCount() - 1);
            }

        }
    }

    /**
     * When the source document is not a PdfNewDocument, every step but the final event is skipped.
     */
    private void onSave(Object sender, SaveEventArgs args) {
        PdfNewDocument doc = TypeCaster.cast(args.getSource().getDocument(), PdfNewDocument.class);
        if (doc != null) {
            this.addLayers(doc);
            if (this.layoutDeferred) {
                this.getSection().addNewPage(this);
            }

            // For PDF/X-1:2001, MediaBox and TrimBox both span from the origin to the section page
            // size.
            if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_X_1_A_2001) {
                this.getDictionary().put("MediaBox", PdfArray.fromRectangle(new PdfRectangle(PdfPoint.origin(), this.createMediaBox())));
                this.getDictionary().put("TrimBox", PdfArray.fromRectangle(new PdfRectangle(PdfPoint.origin(), this.createMediaBox())));
            }

            if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_A) {
                // StructParents holds this page's index in the document's page list.
                this.getDictionary().put("StructParents", new PdfNumber(doc.getPages().indexOf(this)));
            }

            PdfPageTransition transition = this.getSection().getPageTransition();
            if (transition != null) {
                this.getDictionary().putValue("", new PdfNumber(transition.getPageDuration()));
                this.getDictionary().putValue("Trans", TypeCaster.cast(transition, IPdfWrapper.class).getPdfObject());
            }
        }

        // Fires whether or not the document cast succeeded.
        this.fireEvent(new PdfEvent());
    }

    @RequiresApi(
            api = 21
    )
    private PageDimensions createMediaBox() {
        return PageDimensions.of(this.getSection().getPageSettings().getSize());
    }

    public PdfAnnotationCollection getAnnotations() {
        if (this.annotationCollection == null) {
            this.annotationCollection = new PdfAnnotationCollection(this);
            this.getDictionary().put("Annots", this.annotationCollection.getPdfObject());
        }

        return this.annotationCollection;
    }

    @Override
    @RequiresApi(
            api = 21
    )
    public SizeF getSize() {
        return PageDimensions.toSizeF(this.createMediaBox());
    }

    @Override
    public void setSection(PdfSection value) {
        // If a section is already set, an exception is created, caught and its stack trace
        // printed, and the section and Parent reference are still replaced.
        if (this.section != null) {
            try {
                throw new PdfException(ExceptionMessages.decode(""));
            } catch (PdfException e) {
                e.printStackTrace();
            }
        }

        this.section = value;
        this.getDictionary().put("Parent", new PdfReference(value));
    }

    @Override
    public PdfPoint getContentSize() {
        return PdfPoint.fromSize(this.getSection().getPageSettings().getPageSize());
    }

    public void addLayers(PdfNewDocument doc) {
        // Unlike arrangeLayers, a null document returns quietly here.
        if (doc == null) {
            return;
        }
        if (this.getSection().hasLayer(doc, this, false)) {
            // Both added layers are built with foreground false, so their canvases take section
            // margins rather than a clip. The start layer goes to index 0 and the end layer to the
            // end.
            PdfPageLayer startLayer = new PdfPageLayer(this, false);
            this.getPageLayers().insertLayerAt(0, startLayer);
            this.getSection().attachLayer(this, startLayer, doc, false);
        }
        if (this.getSection().hasLayer(doc, this, true)) {
            PdfPageLayer endLayer = new PdfPageLayer(this, false);
            this.getPageLayers().appendLayer(endLayer);
            this.getSection().attachLayer(this, endLayer, doc, true);
        }
    }

    public void setMediaBox(PdfRectangle param) {
        // Replaces any existing MediaBox entry.
        this.getDictionary().put(PdfKeys.MEDIA_BOX, PdfArray.fromRectangle(param));
    }
}
