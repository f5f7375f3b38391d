/*
 * Wraps a PDF collection dictionary whose Folders entry points at a root PdfFolder, and passes
 * file additions and clearing on to that root. Instances come from create, which builds a new
 * dictionary and root folder, or from createFromDictionary, which adopts an existing dictionary
 * and reads the root from it. Before the dictionary is written, save refreshes the Folders
 * reference, and getElement calls save so callers get the current state.
 */
package com.spire.pdf.collections;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.CollectionSaveHandler;
import com.spire.doc.packages.PdfObjectResolver;
import com.spire.doc.packages.InternalApi;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCast;
import com.spire.doc.packages.LoadedCollectionSaveHandler;
import com.spire.pdf.attachments.PdfAttachmentCollection;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.io.InputStream;

/**
 Represents Pdf attachment collection.
 */
public class PdfCollection implements IPdfWrapper {
    private static final String EMPTY = "";

    /**
     Gets the root folder.
     */
    private PdfFolder folders = null;
    /**
     * Returns the root folder; the file and clear methods below delegate to it, so they act on the
     * top level of the tree.
     */
    public PdfFolder getFolders() {
        return folders;
    }

    public void addFile(String file) {
        getFolders().addFile(file);
    }

    public void addFile(String key, InputStream stream) throws Exception {
        getFolders().addFile(key, stream);
    }

    /**
     Removes all attachment files and folders from the collection.
     */
    public void clear() throws Exception {
        getFolders().clear();
    }

    /**
     Storage.
     */
    private PdfObjectResolver resolver;
    private PdfDictionary dictionary;
    private PdfAttachmentCollection attachments;
    /**
     <internal>Gets the Collection as the PDF object.</internal>

     <value>The element.</value>
     */
    @Override
    @InternalApi
    @Deprecated
    public PdfPrimitive getElement() {
        // Saving first means the returned dictionary carries a current Folders reference rather
        // than the one from an earlier save.
        save();
        return dictionary;
    }

    private PdfDictionary createDictionary() {
        dictionary = new PdfDictionary();
        return dictionary;
    }

    @InternalApi
    private PdfCollection(PdfAttachmentCollection host, PdfObjectResolver resolver) {
        dictionary = createDictionary();
        this.attachments = host;
        this.resolver = resolver;
        this.folders = new PdfFolder(EMPTY, host, resolver);
        // Attaches a handler holding this collection to the dictionary's begin-save handlers;
        // dispatchUpdate is the static route from such callers into save.
        dictionary.getBeginSaveHandlers().add(new CollectionSaveHandler(this));
    }

    public static PdfCollection create(PdfAttachmentCollection host, PdfObjectResolver resolver) {
        return new PdfCollection(host, resolver);
    }

    private PdfCollection(PdfDictionary collection, PdfAttachmentCollection host, PdfObjectResolver resolver) {
        this.dictionary = collection;
        this.attachments = host;
        this.resolver = resolver;
        // Loading runs before the handler is attached, so the root folder is read from the
        // dictionary before any save can ask for it.
        load();
        dictionary.getBeginSaveHandlers().add(new LoadedCollectionSaveHandler(this));
    }

    public static PdfCollection createFromDictionary(PdfDictionary collection, PdfAttachmentCollection host, PdfObjectResolver resolver) {
        return new PdfCollection(collection, host, resolver);
    }

    /**
     Reads the root folder from the dictionary.
     */
    public void load() {
        // Only a present Folders entry is read; it is resolved because it may be an indirect
        // reference, and the resolved dictionary is loaded as the root PdfFolder together with its
        // subtree.
        if (dictionary.containsKey("Folders")) {
            folders = new PdfFolder(TypeCast.cast(
                    resolver.resolve(
                            dictionary.get("Folders")), PdfDictionary.class), attachments, resolver);
        }
    }

    /**
     Writes the root folder into the dictionary.
     */
    public void save()
    {
        // The entry is written when it already existed or the root now has subfolders, so a new
        // collection without subfolders gets no Folders key. The folder's getElement saves the
        // folder before it is wrapped in a reference.
        if (dictionary.containsKey("Folders") || getFolders().hasSubfolders()) {
            dictionary.setProperty("Folders", new PdfReferenceHolder(TypeCast.cast(getFolders(), IPdfWrapper.class).getElement()));
        }
    }

    /**
     * Static entry point that forwards a save event to the given collection, which then rewrites
     * its Folders entry.
     */
    public static void dispatchUpdate(PdfCollection pdfCollection, Object sender, SaveEventArgs args) {
        pdfCollection.onUpdate(sender, args);
    }

    private void onUpdate(Object sender, SaveEventArgs args) {
        save();
    }

}
