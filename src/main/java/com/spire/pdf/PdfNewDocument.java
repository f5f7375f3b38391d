/*
 * Builds a new PDF document in memory and writes it out. The constructor wires an object
 * collection, catalog, page tree and section collection together, and lazy getters add the form,
 * attachments, bookmarks and wrapper on first use. The conformance level is kept per thread in a
 * shared static table guarded by one lock, so a level set on one thread is not seen by another.
 * Applying a PDF/A or PDF/X-1a level also forces the file version and cross-reference format.
 * saveToStream prepares the document, guarantees a page, strips optional content and custom
 * properties under PDF/A, writes page labels, initializes security, fires progress and the saved
 * event, then resets the thread's level. importFormFields merges another document's form resources
 * and fields into this document's form.
 */
package com.spire.pdf;

import com.spire.doc.packages.PdfPageTree;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfObjectCollection;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfWriter;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfStream;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.ProgressHandler;
import com.spire.doc.packages.ConformanceUtil;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.doc.packages.TextTable;
import com.spire.doc.packages.ProgressEventArgs;
import com.spire.doc.packages.PdfCatalog;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.TextPool;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.DocumentWrapper;
import com.spire.doc.packages.StreamUtil;
import com.spire.doc.packages.PdfString;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.DateTime;
import com.spire.pdf.attachments.PdfAttachmentCollection;
import com.spire.pdf.bookmarks.PdfBookmarkCollection;
import com.spire.pdf.fields.PdfField;
import com.spire.pdf.fields.PdfForm;
import com.spire.pdf.graphics.PdfColorSpace;
import com.spire.pdf.graphics.PdfFont;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfFontFamily;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;

public class PdfNewDocument extends PdfDocumentBase implements Cloneable {
    /**
     * Static, so strict mode is shared by every document in the process.
     */
    private static boolean strictMode = false;
    /**
     * Off by default; enablePageLabels turns it on, and writePageLabels does nothing while it is
     * false.
     */
    private boolean pageLabelsEnabled = false;
    private boolean initialized = false;
    private PdfAttachmentCollection attachments;
    public PdfArray objectList = new PdfArray();
    public int idCounter;
    public int pageCounter = 0;
    public int objectCounter = 0;
    public int fontCounter = 0;
    public int imageCounter = 0;
    public PdfArray fontList = new PdfArray();
    public PdfArray xObjectList = new PdfArray();
    public PdfArray annotationList = new PdfArray();
    public PdfArray contentList = new PdfArray();

    private PdfBookmarkCollection bookmarks;
    /**
     * Created lazily by getDefaultFont and then shared by all instances.
     */
    private static PdfFontBase defaultFont = null;

    /**
     * Keys are the current thread id as a decimal string, so each thread reads and writes only its
     * own level.
     */
    private static Hashtable<String, PdfConformanceLevel> conformanceLevels = new Hashtable<String, PdfConformanceLevel>();
    /**
     * One monitor guards both the conformance table and the default font.
     */
    private final static Object lock = new Object();
    private ProgressHandler progressListener;
    private PdfColorSpace colorSpace;
    /**
     * Static, so prepareForSave on one document sets it for all documents; closeDocument clears
     * it.
     */
    public static boolean saving;
    private DocumentWrapper wrapper;

/// <summary>
/// Initializing PdfDocument Instance.
/// </summary>
/// <param name="level">'conformance' level.</param>
    public PdfNewDocument(PdfConformanceLevel level)
    {
        // Runs the default constructor first so the catalog, page tree and sections exist before
        // the conformance level changes the file structure.
        this();
        applyConformance(level);
    }

    /// <summary>
    /// Set 'conformance' level of document
    /// </summary>
    public static void setConformanceLevel(PdfConformanceLevel value)
    {

        // The table is recreated if null before writing; a later call on the same thread
        // overwrites the earlier level.
        synchronized(lock)
        {
            if (conformanceLevels == null)
                conformanceLevels = new Hashtable<String, PdfConformanceLevel>();
            // The key is the thread id cast to int and formatted as text, e.g. id 12 gives "12".
            String key = Integer.toString((int)Thread.currentThread().getId());
            conformanceLevels.put(key, value);
        }
    }

/// <summary>
/// Clear conformance level.
/// </summary>
    public static void clearConformanceLevel()
    {
        synchronized(lock)
        {
            String key = Integer.toString((int)Thread.currentThread().getId());
            if(conformanceLevels.containsKey(key))
                conformanceLevels.remove(key);
        }
    }

    public static boolean isStrictMode()
    {
        return PdfNewDocument.strictMode;
    }

    /**
     * A thread with no entry gets None stored and returned, so the first read also creates the
     * entry. Hashtable rejects null values, so this never returns null.
     */
    public static PdfConformanceLevel getThreadConformance()
    {
        synchronized(lock)
        {
            if (conformanceLevels == null)
                conformanceLevels = new Hashtable<String, PdfConformanceLevel>();
            String key = Integer.toString((int)Thread.currentThread().getId());
            if (!conformanceLevels.containsKey(key))
            {
	            PdfConformanceLevel level = PdfConformanceLevel.None;
	            conformanceLevels.put(key, level);
	        }
	        return conformanceLevels.get(key);
        }
    }

    private void resetSections()
    {
        getSections().refreshSections();
    }

/// <summary>
/// Ensures that the document contains at least one page.
/// </summary>
    private void ensureOnePage()
    {
        // saveToStream calls this so that an empty document is written with one page added.
        if (getPages().getCount() == 0)
        {
            getPages().add();
        }
    }

/// <summary>
/// Adds PDFA Output Intent
/// </summary>
    private void addOutputIntent()
    {
        // Builds one OutputIntent dictionary and links a new stream to it as DestOutputProfile
        // through an indirect reference; the catalog's OutputIntents is then replaced by a
        // one-element array.
        PdfDictionary dicri = new PdfDictionary();
        dicri.setItem("Info",new PdfString(TextPool.decode(""),"Auto"));
        dicri.setItem("",new PdfName(""));
        dicri.setItem("OutputConditionIdentifier",new PdfString(TextTable.decode(""),"Auto"));
        dicri.setItem("Type",new PdfName("OutputIntent"));
        PdfStream ms = new PdfStream();
        dicri.setItem("DestOutputProfile", new PdfReferenceHolder(ms));
        PdfArray intents = new PdfArray();
        intents.add(dicri);
        getRootDictionary().setItem("OutputIntents",intents);
    }

/// <summary>
/// Writes labels of the page.
/// </summary>
    private void writePageLabels()
    {
        // Any existing PageLabels dictionary is reused, but its Nums array is replaced, so earlier
        // label ranges are dropped.
        if (pageLabelsEnabled)
        {
            PdfDictionary pageLabels = TypeCaster.asType(getRootDictionary().getItem("PageLabels"), PdfDictionary.class);
            if (pageLabels == null)
            {
                pageLabels = new PdfDictionary();
                getRootDictionary().setItem("PageLabels",pageLabels);
            }
            // Nums alternates a start page index and a label; with sections of 3 and 2 pages it
            // becomes [0, label1, 3, label2].
            PdfArray nums = new PdfArray();
            pageLabels.setItem("Nums", nums);
            int count = 0;
			for (PdfSection sec : getSections())
            {
                IPdfWrapper label = sec.getPageNumber();
				// A section without its own page number gets a default PdfPageNumber label.
				if(label == null)
				{
                    label = new PdfPageNumber();
				}				
                nums.add(new PdfNumber(count));
                nums.add(label.getElement());
                // The running count makes each entry start at the first page of its section.
                count += sec.getCount();
            }
        }
    }

    /// <summary>
    /// Gets default PDF font.
    /// </summary>
    public static PdfFontBase getDefaultFont()
    {

        // Creating the font under the lock means concurrent first callers share one Helvetica 8pt
        // instance.
        synchronized(lock)
        {
            if (defaultFont == null)
                defaultFont = new PdfFont(PdfFontFamily.Helvetica, 8);

        }
        return defaultFont;
    }

    /// <summary>
    /// Sets strict mode.
    /// <param name="value">Specify if strict mode is used.</param>
    /// </summary>
    public static void setStrictMode(boolean value)
    {
        PdfNewDocument.strictMode = value;
    }

    private void refreshSections()
    {
        getSections().finishSections();
    }

/// <summary>
/// Add 'conformance' to Document.
/// </summary>
/// <param name="value">'conformance level' </param>
    private void applyConformance(PdfConformanceLevel value)
    {
        // The level is stored for the calling thread, not for this instance, so getConformance on
        // another thread will not see it.
        setConformanceLevel(value);
        // For PDF/A the table is set before the version, and setVersion then derives the
        // cross-reference type from 1.4, so that rule decides the final type. For PDF/X-1a the
        // version is set first, so the table wins. Other levels leave the version and colour space
        // unchanged.
        if (ConformanceUtil.isPdfA(value))
        {
            super.getFileStructure().setCrossReferenceType(PdfCrossReferenceType.Cross_Reference_Table);
            super.getFileStructure().setVersion(PdfVersion.Version_1_4);
        }
        else if (value == PdfConformanceLevel.Pdf_X_1_A_2001)
        {
            super.getFileStructure().setVersion(PdfVersion.Version_1_3);
            super.getFileStructure().setCrossReferenceType(PdfCrossReferenceType.Cross_Reference_Table);
            // PDF/X-1a also switches the document colour space to CMYK.
            colorSpace = PdfColorSpace.CMYK;
        }
    }


    public PdfNewDocument() {
        PdfObjectCollection objects = new PdfObjectCollection();
        setObjects(objects);


        // The catalog gets a back-reference to this document before it is registered.
        this.catalog = new PdfCatalog();
        catalog.setDocument(this);
        setCatalog(catalog);

        // The page tree is registered as an indirect object and given the section collection.
        PdfPageTree pages = new PdfPageTree();
        setPageTree(pages);
        objects.add(pages);

        sections = new PdfSectionCollection(this);
        pages.setSections(sections);
    }

    @Override
    public PdfForm _getForm() {
        return ensureForm();
    }

    @Override
    public PdfAttachmentCollection getAttachments() {
        // Created once and registered as the catalog's embedded files on first access.
        if(attachments == null) {
            attachments = new PdfAttachmentCollection();
            getRootDictionary().getNames().setEmbeddedFiles(attachments);
        }
        return attachments;
    }


    @Override
    public PdfBookmarkCollection getBookmarks() {
        // On first access the catalog's Outlines points to the collection by reference;
        // saveToStream removes Outlines again if the collection is still empty.
        if (null == bookmarks) {
            bookmarks = new PdfBookmarkCollection(catalog);
            getRootDictionary().setItem("Outlines", new PdfReferenceHolder(bookmarks));
        }
        return bookmarks;
    }

    /// <summary>
    /// Gets 'colorspace' level.
    /// </summary>
    @Override
    public PdfColorSpace getColorSpace()
    {
        // Any value other than RGB, CMYK or grayscale, including an unset null, reads as RGB.
        return (colorSpace == PdfColorSpace.RGB || colorSpace == PdfColorSpace.CMYK || colorSpace == PdfColorSpace.Gray_Scale)?colorSpace:PdfColorSpace.RGB;
    }

    @Override
    public PdfConformanceLevel getConformance() {
        // Reads the per-thread table, so the result depends on the calling thread rather than on
        // this instance.
        return getThreadConformance();
    }

    @Override
    public void save(OutputStream stream) {
        // The whole file is written to an in-memory buffer first and then copied to the caller's
        // stream.
        DataStream ms = new ByteStream();
        saveToStream(ms);
        StreamUtil.copyTo(ms, stream);
        ms.close();
    }

    /// <summary>
    /// Sets 'colorspace' level.
    /// <param name="value">'colorspace 'level.</param>
    /// </summary>
    @Override
    public void setColorSpace(PdfColorSpace value)
    {
        // Unsupported colour spaces are coerced to RGB rather than rejected.
        if(value == PdfColorSpace.RGB ||
                value == PdfColorSpace.CMYK ||
                value == PdfColorSpace.Gray_Scale)
        {
            this.colorSpace = value;
        }
        else
        {
            this.colorSpace = PdfColorSpace.RGB;
        }
    }

    /// <summary>
    /// Sets 'conformance' level.
    /// </summary>
    @Override
    public void setConformance(PdfConformanceLevel value) {
        applyConformance(value);
    }

    /// <summary>
    /// Not supported for this document.
    /// </summary>
    @Override
    public void setPageLabel(PdfPageNumber value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void closeDocument(boolean disposing)
    {
        // After the base close, the thread's level is set to None and then removed entirely. The
        // static saving flag is also cleared, which affects every document.
        super.closeDocument(disposing);
        setConformanceLevel(PdfConformanceLevel.None);

        attachments = null;
        formCache = null;
        sections = null;
        pageCache = null;
        bookmarks = null;
        pageLabelsEnabled = false;
        initialized = false;
        clearConformanceLevel();
        saving = false;
    }

    @Override
    public Object copy() {
        // Copying is refused with an exception when an encryptor is set.
        if (getSecurity().getEncryptor() != null)
           throw new IllegalArgumentException(TextTable.decode(""));
        return cloneDocument();
    }


    public Object cloneDocument() {
        try {
            // The checked CloneNotSupportedException is rethrown wrapped in IllegalStateException.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /// <summary>
/// Creates the form lazily.
/// </summary>
    public PdfForm ensureForm()
    {
        // The form is created once, with NeedAppearances set both on the object and in its
        // dictionary, so that viewers regenerate field appearances.
        if (getRootDictionary().getForm() == null)
        {
            getRootDictionary().setForm(new PdfForm());
        	getRootDictionary().getForm().setNeedAppearances(true);
        	getRootDictionary().getForm().getDictionary().setProperty("NeedAppearances", new PdfBoolean(true));
        }
        return getRootDictionary().getForm();
    }

    public PdfPageBase importPage(int index, PdfDocumentBase document, PdfPageBase sourcePage, List importingFormFields) throws Exception {
        // Delegates to the page collection at the given index; importPages passes -1 as the index.
        return getPages().importPage(index, document, sourcePage, importingFormFields);
    }

    public DocumentWrapper getWrapper() {
        // Created on first use and reused afterwards.
        if(wrapper == null)
            wrapper = new DocumentWrapper(this);
        return wrapper;
    }

    @Override
    public boolean verifySignature(String password) { throw new UnsupportedOperationException(); }

    @Override
    public PdfPageNumber getPageLabel() { return null; }

    @Override
    public PdfPageBase importPages(PdfDocumentBase document, PdfPageBase sourcePage, List importingFormFields) {
        return getPages().importPage(-1, document, sourcePage, importingFormFields);
    }

    @Override
    public void saveToStream(DataStream stream) {
        // A null stream fails before any document state is touched.
        if (null == stream)
            throw new NullPointerException("stream");
        // Preparation runs only once; the modification date below is stamped on every save.
        if (!isPrepared())
            prepare();
        (getDocumentInformation()).setModificationDate(DateTime.getNow());

        // A page is guaranteed before the PDF/A clean-up and before the writer is created.
        ensureOnePage();
        if(ConformanceUtil.isPdfA(getConformance()))
        {
            // Only level A-1a adds MarkInfo with Marked set to true.
            if(getConformance() == PdfConformanceLevel.Pdf_A_1_A)
            {
                PdfDictionary markInfo = new PdfDictionary();
                markInfo.setItem("Marked",new PdfBoolean(true));
                getRootDictionary().setItem("MarkInfo",markInfo);
            }
            // Optional content and custom properties are removed.
            if (getRootDictionary().containsKey("OCProperties"))
                getRootDictionary().remove("OCProperties");
            Iterator iterator = getDocumentInformation().getCustomProperties().iterator();
            while (iterator.hasNext())
            {
                KeyValuePair format = (KeyValuePair) iterator.next();
                getDocumentInformation().removeCustomerDefined((String) format.getKey());
            }

        }

        // The writer exists before security initialization and the saved event, so both can use
        // it.
        PdfWriter writer = new PdfWriter(stream);
        writer.setDocument(this);

        PdfBookmarkCollection b = this.bookmarks;
        // Outlines is dropped only when bookmarks were requested but left empty; if bookmarks were
        // never requested, the root is left untouched.
        if ((null != b) && (b.getCount() < 1))
            getRootDictionary().remove("Outlines");

        writePageLabels();


        getSecurity().initialize(writer);
        // Progress reports total of total, e.g. 5 pages gives (5, 5), to signal completion.
        if (null != progressListener) {
            int total = getPages().getCount();
            fireProgress(new ProgressEventArgs(total, total));
        }
        // Saved handlers run before the writer closes. The thread's level is then reset to None,
        // so a second save on the same thread skips the PDF/A steps unless the level is set again.
        onSaved(new SaveEventArgs(writer));
        setConformanceLevel(PdfConformanceLevel.None);
        writer.close();


    }

/// <summary>
/// Enable writing page labels.
/// </summary>
    public void enablePageLabels()
    {
        pageLabelsEnabled = true;
    }

/// <summary>
/// Notifies the progress listener.
/// </summary>
    public void fireProgress(ProgressEventArgs value)
    {
        // Without a listener, events are dropped silently.
        if (progressListener != null )
            progressListener.invoke(this, value);
    }

    @Override
    public boolean isEncrypted()
    {
        return initialized;
    }
/// <summary>
/// Notify progress listener about new page.
/// </summary>
/// <param name="value">value to add</param>
    public void reportPageAdded(PdfNewPage value)
    {
        if (progressListener != null)
        {
            // Reports the page's index against the current count, e.g. the third of five pages
            // gives (2, 5).
            int page = getPages().indexOf(value);
            int max = getPages().getCount();
            fireProgress(new ProgressEventArgs(page, max));
        }
    }

/// <summary>
/// Marks that saving has started.
/// </summary>
    public void prepareForSave()
    {
        // Sets the static flag shared by every document, then calls the setSaving hook, which does
        // nothing in this class.
        saving = true;
        setSaving(true);
    }

    public void setSaving(boolean value){}

    /// <summary>
    /// Imports form fields.
    /// </summary>
    /// <param name="importingFormFields">Page fields.</param>
    @Override
    public void importFormFields(PdfDocumentBase document, PdfPageBase page, List<PdfField> importingFormFields) {
        // The resource merge runs only when the source catalog has an AcroForm; the fields passed
        // in are imported regardless.
        if(document.getRootDictionary().containsKey("AcroForm")) {
            PdfDictionary formDict =TypeCaster.asType(PdfCatalog.dereference(document.getRootDictionary().getItem("AcroForm")),PdfDictionary.class);
            if(formDict!=null)
            {

                // The looked-up resource entry can be a direct dictionary holding fonts, handled
                // first, or an indirect reference, handled by the else-if branch.
                if(formDict.containsKey("") )
                {
                    PdfDictionary dr = TypeCaster.asType(formDict.getItem(""), PdfDictionary.class);

                    if(dr != null && dr.containsKey("Font"))
                    {
                        PdfDictionary lists = TypeCaster.asType(dr.getItem("Font"), PdfDictionary.class);

                        // Fonts may be a direct dictionary or a reference holder that is resolved
                        // to one.
                        Dictionary<PdfName, PdfPrimitive> list = (lists == null
                                ? TypeCaster.asType(TypeCaster.asType(dr.getItem("Font"), PdfReferenceHolder.class).getObject(), PdfDictionary.class)
                                : lists).getItems();
                        if(ensureForm().getDictionary() !=null )
                        {
                            if(ensureForm().getDictionary().containsKey("")) {
                                // Source fonts are added only under names the target lacks, so
                                // existing fonts win; e.g. merging source F1 and F2 into a target
                                // with F1 adds only F2.
                                PdfDictionary drl = TypeCaster.asType(PdfCatalog.dereference(TypeCaster.asType(ensureForm().getDictionary().getItem(""), PdfDictionary.class).getItem("Font")),  PdfDictionary.class);
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    KeyValuePair entry = (KeyValuePair) iterator.next();
                                    if(!((Dictionary) drl.getItems()).containsKey(entry.getKey()))
                                        ((Dictionary) drl.getItems()).addItem(entry.getKey(), entry.getValue());
                                }

                                drl.setModified();
                            }
                            else {
                                // When the target form has no such entry, the source resource
                                // dictionary itself is attached.
                                ensureForm().getDictionary().setProperty("", dr);
                                ensureForm().getDictionary().setModified();
                            }
                        }
                    }
                    else if(formDict.getItem("") instanceof PdfReferenceHolder)
                    {
                        PdfDictionary dr1 = TypeCaster.asType(PdfCatalog.dereference(formDict.getItem("")), PdfDictionary.class);
                        if(dr1!=null && dr1.containsKey("Font")) {
                            Dictionary<PdfName, PdfPrimitive> list = TypeCaster.asType(dr1.getItem("Font"),  PdfDictionary.class).getItems();

                            if (ensureForm().getDictionary() != null) {

                                // Same merge as the direct case, applied to the resolved
                                // dictionary.
                                if (ensureForm().getDictionary().containsKey("")) {
                                    PdfDictionary drl = TypeCaster.asType(TypeCaster.asType(ensureForm().getDictionary().getItem(""), PdfDictionary.class).getItem("Font"), PdfDictionary.class);
                                    Iterator iterator = list.iterator();
                                    while (iterator.hasNext()) {
                                        KeyValuePair entry = (KeyValuePair) iterator.next();
                                        if (!((Dictionary) drl.getItems()).containsKey(entry.getKey()))
                                            ((Dictionary) drl.getItems()).addItem(entry.getKey(), entry.getValue());
                                    }

                                    drl.setModified();
                                } else {
                                    ensureForm().getDictionary().setProperty("", dr1);
                                    ensureForm().getDictionary().setModified();
                                }
                            }
                        }
                    }
                }
                // Field and form options are copied from the source form, but NeedAppearances is
                // only ever turned on by an import, never off.
                ensureForm().setFieldOptions(document._getForm().getFieldOptions());
                if (document._getForm().getNeedAppearances()) {
                    PdfForm form = ensureForm() ;
                    form.setNeedAppearances(document._getForm().getNeedAppearances());
                }

                ensureForm().setFormOptions(document._getForm().getFormOptions()) ;
            }
        }
        for (int i = 0, list2Count = importingFormFields.size(); i < list2Count; i++) {
            PdfField cloneFormField = importingFormFields.get_Item(i);
            // The looked-up key is removed from each field's dictionary before the field is
            // imported into this form for the given page.
            if(cloneFormField.getDictionary().containsKey(""))
                cloneFormField.getDictionary().remove("");
            ensureForm().getFields().importField(cloneFormField, page);
        }
    }
}
