package com.spire.pdf.annotations;

import android.util.SizeF;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.IndexStrings;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.RemoveAtStrings;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfCollection;
import com.spire.pdf.PdfConformanceLevel;
import com.spire.pdf.PdfNewDocument;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 * A collection for the annotations.
 */
public class PdfAnnotationCollection extends PdfCollection implements IPdfWrapper {
    @Override
    @ConstructorMarker
    @Deprecated
    public PdfPrimitive getElement() {
        return annotations;
    }

    private String alreadyAddedMessage = "This annotatation had been already added to page";
    private String notContainedMessage = "Annotation is not contained in collection.";


    private PdfArray annotations = new PdfArray();


    private PdfNewPage page;

    public PdfAnnotationCollection() {
    }

    /**
     * Initializes a new instance of the PdfAnnotationCollection class with contained page
     */
    public PdfAnnotationCollection(PdfNewPage page) {
        if (page == null)
            throw new NullPointerException("page");
        this.page = page;
    }

    /**
     * Adds annotation to the current page
     *
     * @param annotation the given PdfAnnotation
     * @return index
     */
    public int add(PdfAnnotation annotation) {
        if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_X_1_A_2001) {
            return -1;
        } else {
            if (annotation == null)
                throw new NullPointerException("annotation");
            if (annotation instanceof PdfTextMarkupAnnotation) {
                PdfTextMarkupAnnotation markup = TypeCaster.cast(annotation, PdfTextMarkupAnnotation.class);
                SizeF pageSize = page.getSize();
                markup.updateSize(new SizeF(pageSize.getWidth(), pageSize.getHeight()));
            }
            applyPrintFlag(annotation);
            return addInternal(annotation);
        }
    }

    /**
     * Clears collection
     */
    public void clear() {
        clearAll();
    }

    /**
     * Checks whether the annotation is contained in collection
     */
    public boolean contains(PdfAnnotation annotation) {
        if (annotation == null)
            throw new NullPointerException("annotation");
        return getList().contains(annotation);
    }

    /**
     * Returns the annotation at the specified index.
     */
    public PdfAnnotation get(int index) {
        if (index < 0 || index > getCount() - 1)
            throw new IllegalArgumentException(IndexStrings.decode(""));

        return (PdfAnnotation) getList().get_Item(index);

    }

    /**
     * @return the array of annotation references
     */
    public PdfArray getAnnotations() {
        return annotations;
    }


    /**
     * Searches for specified annotation and returns the zero-based index of the first occurrence
     * within current collection
     *
     * @param annotation annotation
     * @return zero-based index of found occurrence
     */
    public int indexOf(PdfAnnotation annotation) {
        if (annotation == null)
            throw new NullPointerException("annotation");
        return getList().indexOf(annotation);
    }

    // Remove annotation from collection


    public void remove(PdfAnnotation annotation) {
        if (annotation == null)
            throw new NullPointerException("annotation");
        removeInternal(annotation);
    }

    // Remove annotation at the specified index.


    public void removeAt(int index) {
        if (index < 0 || index > getCount() - 1)
            throw new IllegalArgumentException(RemoveAtStrings.decode(""));
        removeAnnotationAt(index);
    }

    /**
     * Inserts annotation inside collection without collection update
     *
     * @param annotation annotation
     */
    public void insert(int index, PdfAnnotation annotation) {
        insertInternal(index, annotation);
    }

    public void insertInternal(int index, PdfAnnotation annotation) {
        annotations.insert(index, new PdfReferenceHolder(annotation));
        getList().insertItem(index, annotation);
    }

    public void removeInternalAt(int index) {
        annotations.removeAt(index);
        getList().remove(index);

    }

    /**
     * Removes annotation from collection without collection update
     *
     * @param annotation annotation
     */


    public void removeInternal(PdfAnnotation annotation) {
        int index = getList().indexOf(annotation);
        annotations.removeAt(index);
        getList().removeItem(index);
    }

    /**
     * Adds annotation inside collection without collection update
     *
     * @param annotation annotation
     */

    public int addInternal(PdfAnnotation annotation) {
        if (page != null)
            annotation.setPage(page);
        if (page != null && annotation.getDictionary().containsKey("") &&
                !"".equals(annotation.getDictionary().get("") instanceof PdfName ?
                        TypeCaster.cast(annotation.getDictionary().get(""), PdfName.class).getValue() : ""))
            annotation.getDictionary().remove("");
        annotations.add(new PdfReferenceHolder(annotation));
        getList().add(annotation);
        return getList().size() - 1;
    }


    private int addAnnotation(PdfAnnotation annotation) {
        annotation.setPage(page);
        getList().addItem(annotation);
        int index = getList().size() - 1;
        annotations.add(new PdfReferenceHolder(annotation));
        return index;
    }


    // Internal remove annotation in the specified position


    private void removeAnnotationAt(int index) {
        removeInternalAt(index);
    }


    // Internal insert annotation in the specified position


    private void insertAnnotation(int index, PdfAnnotation annotation) {
        annotation.setPage(page);
        getList().insertItem(index, annotation);
        annotations.insert(index, new PdfReferenceHolder(annotation));

    }

    // Internal remove annotation

    private void removeAnnotation(PdfAnnotation annotation) {
        int index = getList().indexOf(annotation);
        annotation.setPage(null);
        getList().removeItem(annotation);
        annotations.removeAt(index);
    }

    /**
     * Sets the print flag on the annotation for PDF/A-1b documents
     */
    public void applyPrintFlag(PdfAnnotation annotation) {
        if (page.getDocument().getConformance().getValue() == PdfConformanceLevel.Pdf_A_1_B.getValue())
            annotation.getDictionary().setNumber("", PdfAnnotationFlags.Print.getValue());
    }

    public void clearAll() {
        annotations.clear();
        getList().clear();
    }
}
