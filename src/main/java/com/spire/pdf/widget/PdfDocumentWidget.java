package com.spire.pdf.widget;

import com.spire.doc.packages.Strings;
import com.spire.doc.packages.DocumentCatalog;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.ObjectStore;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfWriter;
import com.spire.doc.packages.TokenReader;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfStream;
import com.spire.doc.packages.CryptoStream;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.SaveOperation;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.Messages;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.PdfDocumentReader;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.PdfException;
import com.spire.doc.packages.XrefLoader;
import com.spire.doc.packages.XrefEntry;
import com.spire.doc.packages.XrefStreamHandler;
import com.spire.doc.packages.XmlNode;
import com.spire.doc.packages.SignatureHelper;
import com.spire.doc.packages.PageLabelList;
import com.spire.doc.packages.ObjectType;
import com.spire.doc.packages.FormHelper;
import com.spire.doc.packages.PdfIOException;
import com.spire.doc.packages.PdfStreamData;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.FileSource;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.DateTime;
import com.spire.ms.System.Xml.XmlAttribute;
import com.spire.pdf.PdfConformanceLevel;
import com.spire.pdf.PdfDocumentBase;
import com.spire.pdf.PdfDocumentInformation;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageNumber;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.PdfSectionCollection;
import com.spire.pdf.PdfVersion;
import com.spire.pdf.attachments.PdfAttachmentCollection;
import com.spire.pdf.bookmarks.PdfBookmarkCollection;
import com.spire.pdf.fields.PdfField;
import com.spire.pdf.fields.PdfForm;
import com.spire.pdf.graphics.PdfColorSpace;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PdfDocumentWidget extends PdfDocumentBase {

    /**
     * The private static pdf version table, which is used to match the PDF version.
     */
    private static final BulletFontMatcher versionTable = new BulletFontMatcher(Messages.get(""), Strings.get(""),
            Messages.get(""), Strings.get(""), Messages.get(""),
            Strings.get(""), Messages.get(""), Strings.get(""));


    /**
     * The private pdf form field.
     */
    private PdfFormWidget form;

    /**
     * The private pdf page.
     */
    private PdfPageNumber pageLabel;

    /**
     * The private pdf bookmark collection.
     */
    private PdfBookmarkCollection bookmarks;

    /**
     * The private document stream.
     */
    private PdfStream stream;

    /**
     * The private form helper.
     */
    private FormHelper helper;

    /**
     * The private document information.
     */
    private PdfDocumentInformation documentInfo;

    /**
     * The private page label range array.
     */
    private PageLabelList pageLabelRanges;

    /**
     * The private document password.
     */
    private String password;

    /**
     * The private document is encrypted.
     */
    private boolean encrypted;

    /**
     * The private is disposed.
     */
    private boolean disposed;

    /**
     * The private pdf color space.
     */
    private PdfColorSpace colorSpace;

    /**
     * The private pdf is written.
     */
    public boolean written = false;

    /**
     * Tracks whether the field dictionaries of the pages have been scanned.
     */
    private boolean pageFieldsScanned = false;

    /**
     * The private pdf buffer byte stream.
     */
    private ByteStream buffer = new ByteStream();

    /**
     * The private pdf attachment collection.
     */
    private PdfAttachmentCollection attachments = null;

    /**
     * The private pdf page label changed.
     */
    private boolean pageLabelsChanged = false;

    /**
     * The private pdf need appearances.
     */
    private boolean needAppearances = false;

    /**
     * The private document pdfa standard.
     */
    private PdfConformanceLevel conformance = PdfConformanceLevel.None;

    /**
     * Whether an AcroForm is created when the document has none.
     */
    private boolean acroFormRequested = false;

    /**
     * The private bool own stream.
     */
    private boolean ownsStream;

    /**
     * The private password used to open the document.
     */
    private String openPassword;

    /**
     * The private document file path.
     */
    private String filePath;

    public PdfDocumentWidget(String filePath) {
        this(openFileStream(filePath), true);
        ownsStream = true;
        this.filePath = filePath;
    }

    /**
     * Find a signature field or the next signature field.
     *
     * @param f    PdfFormWidget.
     * @param name String.
     * @return Pdf signature field.
     */
    private PdfSignatureFieldWidget findSignatureFieldOrNext(PdfFormWidget f, String name) {
        PdfSignatureFieldWidget signatureField = null;
        for (int i = 0; i < f.getFieldsWidget().getCount(); i++) {
            signatureField = TypeCaster.cast(f.getFieldsWidget().get(i), PdfSignatureFieldWidget.class);
            if (signatureField != null) {
                PdfDictionary fieldRef = signatureField.getDictionary3();
                if ((fieldRef != null && fieldRef.get("") != null && StringUtil.equals(TypeCaster.cast(fieldRef.get(""), PdfString.class).getValue(), name))
                        || (signatureField.getSignature() != null && signatureField.getSignature().getSignatureName().equals(name))) {
                    if (i == f.getFieldsWidget().getCount() - 1) {
                        return signatureField;
                    } else {
                        return TypeCaster.cast(f.getFieldsWidget().get(i + 1), PdfSignatureFieldWidget.class);
                    }
                }
            }
        }
        return signatureField;
    }

    /**
     * Read tagged pdf flag.
     */
    private void readTaggedPdfFlag() {
        PdfDictionary markInfoDict = TypeCaster.cast(getReader().getRoot().get("MarkInfo"),
                PdfDictionary.class);
        if (markInfoDict != null && markInfoDict.containsKey("Marked")) {
            PdfBoolean markedObject = TypeCaster.cast(markInfoDict.get("Marked"), PdfBoolean.class);
            getFileStructure().setTaggedPdf(markedObject.getValue());
        }
    }

    /**
     * Collect form fields that are on the pages but not linked from the AcroForm fields.
     */
    private void collectPageFormFields() {
        PdfFormWidget tempForm = new PdfFormWidget(getReader());
        if (!PdfPageBase.skipFieldScan) {
            ArrayList<PdfPageBase> pageList = getPages().getPageList();
            for (int i = 0; i < pageList.size(); i++) {
                if (pageList.get(i) instanceof PdfPageWidget) {
                    List<PdfDictionary> fieldDicts = (List<PdfDictionary>) TypeCaster.cast(pageList.get(i), PdfPageWidget.class).getFieldDictionaries();
                    for (PdfDictionary fieldDict : fieldDicts) {
                        PdfField pf = tempForm.getFieldsWidget().createFieldFromDictionary(fieldDict);
                        if (pf != null) {
                            if (form == null) {
                                form = new PdfFormWidget(getReader());
                                getTrailer().register(form);
                            }
                            form.getFieldDicts().add(fieldDict);
                            form.getFieldsWidget().addFormField(pf);
                        }
                    }
                }
            }
        }
    }

    /**
     * Write document.
     *
     * @param writer PdfWriter.
     */
    private void writeDocument(PdfWriter writer) {
        writer.setDocument(this);
        // If a new page label is set, then update the page label entry of the catalog.
        if (pageLabelsChanged) {
            updatePageLabels();
        }
        getReader().writeTo(writer);
        saveWith(new SaveOperation(writer));
    }

    /**
     * Reads bytes from the underlying stream at a specified position without modifying
     * the current stream position.
     *
     * @param buffer The buffer to store read data.
     * @param requestedPosition The position in the stream to start reading from.
     * @param offset The byte index in {@code buffer} where the first byte will be written.
     * @param requestedLength The number of bytes to read.
     * @return The number of bytes actually read.
     */
    private int readAt(byte[] buffer, int requestedPosition, int offset, int requestedLength) {
        long oldStreamPos = stream.position();
        stream.seek(requestedPosition, 0);
        int bytesReaded = stream.read(buffer, offset, requestedLength);
        stream.seek(oldStreamPos, 0);
        return bytesReaded;
    }

    /**
     * Initializes document metadata and components.
     *
     * @param file The seekable stream representing the PDF file.
     */
    private void initialize(PdfStream file) {
        if (!file.canRead() || !file.canSeek()) {
            throw new IllegalArgumentException(Messages.get(""));
        }
        stream = file;
        setStore(new ObjectStore());
        sections = new PdfSectionCollection(this);
        PdfDocumentReader tempReader = new PdfDocumentReader(file, this);
        boolean reloadXref = tempReader.getReader().type == ObjectType.XrefStream
                || tempReader.getReader().type == ObjectType.HybridXref
                || tempReader.getReader().type == ObjectType.ObjectStream
                || tempReader.getReader().type == ObjectType.DamagedXref;
        if (reloadXref) {
            // Reset the xref table and reload its entries through the xref stream handler.
            tempReader.getReader().getXrefTable().reset();
            tempReader.getReader().setXrefHandler(
                    new XrefStreamHandler(tempReader.getReader(), tempReader.getReader().getXrefTable(), tempReader));
            HashMap<Long, XrefEntry> offsets = new XrefLoader(stream, tempReader.getReader()).loadXref();
            tempReader.getReader().loadXref(offsets, tempReader);
        }
        setReader(tempReader);
        String[] temp = new String[]{openPassword};
        encrypted = getSecurity().decrypt(temp);
        openPassword = temp[0];
        setCatalog(createCatalog());
        syncFileStructure();
        readTaggedPdfFlag();
        if (getTrailer().containsKey(Strings.get(""))) {
            PdfObject structTreeObj = getTrailer().get(Messages.get(""));
            if (structTreeObj instanceof PdfBoolean
                    && TypeCaster.cast(structTreeObj, PdfBoolean.class).getValue()) {
                noOp();
            }
        }
    }

    /**
     * Opens a file stream for the given path.
     * @param filePath Full path to the PDF file.
     * @return Stream containing the file.
     */
    private static PdfStream openFileStream(String filePath) {
        if (filePath == null) {
            throw new PdfException(Strings.get(""));
        }
        if (!TempFileDeleter.exists(filePath)) {
            throw new PdfException(Messages.get(""));
        }
        FileSource fileSource = new FileSource(filePath);
        return fileSource.open(3, 1, 1);
    }


    /**
     * Detects the PDF version by reading the file header and trailer.
     * Defaults to PdfVersion.Version_1_5.
     * @param isInitialize  Whether it's the initialization detection.
     * @return Detected PdfVersion.
     */
    private PdfVersion detectVersion(boolean isInitialize) {
        PdfVersion version = PdfVersion.Version_1_5;
        TokenReader reader = new TokenReader(stream);
        reader.seek(0L);
        String signatureLine = reader.readLine();
        String secondVersion = "";
        // Find version in trailer.
        if (getTrailer() != null && getTrailer().containsKey("Version")) {
            PdfObject trailerVertion = PdfDocumentReader.resolve(getTrailer().get("Version"));
            secondVersion = Strings.get("") + TypeCaster.cast(trailerVertion, PdfName.class).getValue();
        }
        if (signatureLine.startsWith("%")) {
            String firstVersion = reader.readLine();
            if (firstVersion != null) {
                String checkVersion;
                if (StringUtil.equals(secondVersion, "")
                        || StringUtil.indexOf(firstVersion, secondVersion) >= 0) {
                    checkVersion = firstVersion;
                } else {
                    checkVersion = secondVersion;
                }
                switch (versionTable.match(checkVersion)) {
                    case 0:
                        return PdfVersion.Version_1_0;
                    case 1:
                        return PdfVersion.Version_1_1;
                    case 2:
                        version = PdfVersion.Version_1_2;
                        if (isInitialize) {
                            getFileStructure().setIncrementalUpdate(false);
                        } else {
                            return version;
                        }
                        break;
                    case 3:
                        return PdfVersion.Version_1_3;
                    case 4:
                        return PdfVersion.Version_1_4;
                    case 5:
                        return PdfVersion.Version_1_5;
                    case 6:
                        return PdfVersion.Version_1_6;
                    case 7:
                        version = PdfVersion.Version_1_7;
                        break;
                }
            }
        }
        return version;
    }

    /**
     * Converts byte array to PdfStream.
     *
     * @param file Byte array representing the PDF file.
     * @return PdfStream instance.
     */
    private static PdfStream bytesToStream(byte[] file) {
        if (file == null) {
            throw new PdfException("file");
        }
        return new ByteStream(file);
    }

    /**
     * Find a signature field by name.
     *
     * @param f    PdfFormWidget.
     * @param name String.
     * @return Pdf signature field.
     */
    private PdfSignatureFieldWidget findSignatureField(PdfFormWidget f, String name) {
        PdfSignatureFieldWidget signatureField = null;
        for (int i = 0; i < f.getFieldsWidget().getCount(); i++) {
            signatureField = TypeCaster.cast(f.getFieldsWidget().get(i), PdfSignatureFieldWidget.class);
            if (signatureField != null) {
                PdfDictionary fieldRef = signatureField.getDictionary3();
                if (signatureField.getSignature() != null && signatureField.getSignature().getSignatureName().equals(name)) {
                    return signatureField;
                }
                if (fieldRef != null && fieldRef.get("") != null && StringUtil.equals(TypeCaster.cast(fieldRef.get(""), PdfString.class).getValue(), name)) {
                    return signatureField;
                }
            }
        }
        return null;
    }

    /**
     * Sync file structure version.
     */
    private void syncFileStructure() {
        getFileStructure().setSyncing(true);
        getFileStructure().setVersion(detectVersion(true));

        getFileStructure().setSyncing(false);
    }

    /**
     * Get names dictionary.
     *
     * @return Document names dictionary.
     */
    private PdfDictionary getNamesDictionary() {
        return TypeCaster.cast(PdfDocumentReader.resolve(getTrailer().get("Names")),
                PdfDictionary.class);
    }

    /**
     * Read byte ranges.
     *
     * @param byteRangeArray PdfArray.
     * @return Data array.
     */
    private byte[] readByteRanges(PdfArray byteRangeArray) {
        long streamLength = stream.length();
        long total = 0;
        for (int i = 0; i < byteRangeArray.size() / 2; i++) {
            long start = TypeCaster.cast(byteRangeArray.get(i * 2), PdfNumber.class).getValue();
            long length = TypeCaster.cast(byteRangeArray.get(i * 2 + 1), PdfNumber.class).getValue();
            if (start < 0 || length < 0 || start + length > streamLength) {
                throw new IllegalArgumentException("ByteRange");
            }
            total += length;
            if (total > streamLength) {
                throw new IllegalArgumentException("ByteRange");
            }
        }
        int size = (int) total;
        byte[] newData = new byte[size];
        int newOffset = 0;
        for (int i = 0; i < byteRangeArray.size() / 2; i++) {
            int readOffset = TypeCaster.cast(byteRangeArray.get(i * 2), PdfNumber.class).getValue();
            int len = TypeCaster.cast(byteRangeArray.get(i * 2 + 1), PdfNumber.class).getValue();
            readAt(newData, readOffset, newOffset, len);
            newOffset = TypeCaster.cast(byteRangeArray.get(i * 2 + 1), PdfNumber.class).getValue();
        }
        return newData;
    }

    /**
     * Dispose document resources.
     *
     * @param disposing Whether to iterate all objects for disposal.
     */
    private void disposeInternal(boolean disposing) {
        if (!disposed) {
            disposed = true;
            if (ownsStream && stream != null) {
                stream.close();
                stream.dispose();
            }
            stream = null;
            form = null;
            pages = null;
            bookmarks = null;
        }
        super.closeDocument(true);
    }

    /**
     * Checks if AcroForm exists in catalog dictionary.
     *
     * @param catalogDict Catalog dictionary.
     */
    private void checkAcroForm(PdfDictionary catalogDict) {
        if (catalogDict.containsKey("AcroForm")) {
            if (catalogDict.get("AcroForm") instanceof PdfReference) {
                PdfDictionary acroFormDictionary = TypeCaster.cast(
                        PdfDocumentReader.resolve(catalogDict.get("AcroForm")),
                        PdfDictionary.class);
                if (acroFormDictionary != null && acroFormDictionary.containsKey("")) {
                    setNeedAppearancesFlag(true);
                }
            } else if (catalogDict.get("AcroForm") instanceof PdfDictionary) {
                PdfDictionary acroFormDictionary = TypeCaster.cast(catalogDict.get("AcroForm"),
                        PdfDictionary.class);
                if (acroFormDictionary.containsKey("")) {
                    setNeedAppearancesFlag(true);
                } else if (acroFormDictionary.containsKey("NeedAppearances")) {
                    setNeedAppearancesFlag(true);
                }
            }
        }
        if (!isNeedAppearances()) {
            if (catalogDict.containsKey("Acroform")) {
                if (catalogDict.get("Acroform") instanceof PdfReference) {
                    PdfDictionary acroFormDictionary = TypeCaster.cast(
                            PdfDocumentReader.resolve(catalogDict.get("Acroform")),
                            PdfDictionary.class);
                    if (acroFormDictionary != null && acroFormDictionary.containsKey("")) {
                        setNeedAppearancesFlag(true);
                        return;
                    }
                    if (acroFormDictionary != null
                            && acroFormDictionary.containsKey("NeedAppearances")) {
                        setNeedAppearancesFlag(true);
                        return;
                    }
                } else if (catalogDict.get("Acroform") instanceof PdfDictionary) {
                    PdfDictionary acroFormDictionary = TypeCaster.cast(catalogDict.get("Acroform"),
                            PdfDictionary.class);
                    if (acroFormDictionary.containsKey("")) {
                        setNeedAppearancesFlag(true);
                        return;
                    }
                    if (acroFormDictionary.containsKey("NeedAppearances")) {
                        setNeedAppearancesFlag(true);
                    }
                }
            }
        }
    }

    /**
     * Write full stream into another stream.
     *
     * @param writer PdfWriter.
     */
    private void writeFullStream(PdfWriter writer) {
        // Write full stream to save as is.
        final int bufferLength = (int) stream.length();
        byte[] documentbytes = new byte[bufferLength];
        stream.seek(0L);
        stream.read(documentbytes, 0, bufferLength);
        writer.write(documentbytes);
    }

    /**
     * Trims trailing null bytes from the end of the PDF stream.
     *
     * @param file The original PDF stream.
     * @return A new trimmed PdfStream instance.
     */
    private PdfStream trimTrailingZeros(PdfStream file) {
        final int bufferLength = (int) file.length();
        byte[] bytes = new byte[bufferLength];
        file.seek(0L);
        file.read(bytes, 0, bufferLength);
        int newLength = bufferLength - 1;
        while (bytes[newLength] == 0) {
            --newLength;
        }
        ++newLength;
        byte[] newBytes = new byte[newLength];
        System.arraycopy(bytes, 0, newBytes, 0, newLength);
        ByteStream resultStream = new ByteStream();
        resultStream.write(newBytes, 0, newLength);
        return resultStream;
    }

    /**
     * Return a form.
     */
    @Override
    public PdfForm _getForm() {
        if ((PdfFormWidget) TypeCaster.cast(getForm(), PdfFormWidget.class) == null){
            ensureAcroForm();
        }
        return getForm();
    }

    /**
     * Close file from IO resources.
     */
    @Override
    public void dispose() {
        disposeInternal(true);
    }

    /**
     * Returns document attachments collection.
     *
     * @return PdfAttachmentCollection.
     */
    @Override
    public PdfAttachmentCollection getAttachments() {
        if (attachments == null) {
            // check whether the attachments exist.
            PdfDictionary namesDic = this.getNamesDictionary();
            if (namesDic != null) {
                attachments = new PdfAttachmentCollection(namesDic, getReader());
                if (attachments != null) {
                    getTrailer().register(attachments);
                }
            } else {
                attachments = createAttachments();
            }
        }
        return attachments;
    }

    /**
     * Returns document bookmarks collection.
     *
     * @return PdfBookmarkCollection.
     */
    @Override
    public PdfBookmarkCollection getBookmarks() {
        if (getTrailer().containsKey("Outlines") && bookmarks == null) {
            PdfDictionary rootFied = TypeCaster.cast(
                    PdfDocumentReader.resolve(getTrailer().get("Outlines")), PdfDictionary.class);
            bookmarks = new PdfBookmarkCollection(rootFied, getReader());
            bookmarks.linkWidgets();
        } else if (bookmarks == null) {
            bookmarks = createBookmarks();
        }
        return bookmarks;
    }

    /**
     * Gets a setting that specifies the color space to be used as the blending color space for transparency.
     *
     * @return PdfColorSpace.
     */
    @Override
    public PdfColorSpace getColorSpace() {
        if (this.colorSpace == PdfColorSpace.RGB || this.colorSpace == PdfColorSpace.CMYK
                || this.colorSpace == PdfColorSpace.Gray_Scale) {
            return this.colorSpace;
        }
        return PdfColorSpace.RGB;
    }

    /**
     * Returns the result of the document analysis for the conformance level.
     *
     * @return PdfConformanceLevel.
     */
    @Override
    public PdfConformanceLevel getConformance() {
        if (conformance == PdfConformanceLevel.None) {
            com.spire.doc.packages.PdfArray array = TypeCaster.cast(PdfDocumentReader
                    .resolve(getTrailer().get("OutputIntents")), com.spire.doc.packages.PdfArray.class);
            boolean globalFlag = false;
            if (array != null) {
                PdfDictionary outputIntentDic;
                for (int i = 0; i < array.size(); i++) {
                    outputIntentDic = TypeCaster.cast(array.get(i), PdfDictionary.class);
                    if (outputIntentDic == null) {
                        if (TypeCaster.isInstance(array.get(i), PdfReference.class)) {
                            outputIntentDic = TypeCaster.cast(PdfDocumentReader.resolve(array.get(i)), PdfDictionary.class);
                        }
                    }
                    if (outputIntentDic != null) {
                        PdfName subTypeStr = (PdfName) outputIntentDic.get("");
                        if (subTypeStr.getValue().equals("")) {
                            conformance = PdfConformanceLevel.Pdf_A_1_B;
                            break;
                        }
                        if (subTypeStr.getValue().equals("")
                                && this.getDocumentInformation().getDictionary3().containsKey("GTS_PDFXConformance")
                                && "PDF/X-1a:2001".equals(((PdfString) this.getDocumentInformation().getDictionary3()
                                .get("GTS_PDFXConformance")).getValue())) {
                            conformance = PdfConformanceLevel.Pdf_X_1_A_2001;
                            break;
                        }
                    }
                }
            }
            if ((array == null | conformance == PdfConformanceLevel.Pdf_A_1_B) && this.getDocumentInformation() != null) {
                // Look for the PDF/A identification in the XMP metadata.
                String partName = Strings.get("");
                String conformanceName = Messages.get("");
                Iterator nodes = this.getDocumentInformation().getInternalDictionary().getXmlMetadata().getChildNodes().iterator();
                while (nodes.hasNext()) {
                    Iterator childNodes = ((XmlNode) nodes.next()).getChildNodes().iterator();
                    while (childNodes.hasNext()) {
                        XmlNode xmlNode = (XmlNode) childNodes.next();
                        XmlAttribute pdfaPart = xmlNode.getAttributes().getItem(partName);
                        XmlAttribute pdfaConformance = xmlNode.getAttributes().getItem(conformanceName);
                        if (pdfaPart != null && pdfaConformance != null && pdfaPart.getValue().equals("1")
                                && pdfaConformance.getValue().equals("")) {
                            this.conformance = PdfConformanceLevel.Pdf_A_1_B;
                            globalFlag = true;
                            break;
                        } else if (xmlNode.getInnerXml().contains("pdfaid")) {
                            if (xmlNode.get_Item(partName) != null && xmlNode.get_Item(partName).getInnerText().equals("1")
                                    && xmlNode.get_Item(conformanceName) != null && xmlNode.get_Item(conformanceName).getInnerText().equals("")) {
                                this.conformance = PdfConformanceLevel.Pdf_A_1_B;
                            } else if (xmlNode.get_Item(partName) != null && xmlNode.get_Item(partName).getInnerText().equals("1")
                                    && xmlNode.get_Item(conformanceName) != null && xmlNode.get_Item(conformanceName).getInnerText().equals("")) {
                                this.conformance = PdfConformanceLevel.Pdf_A_1_A;
                            } else if (xmlNode.get_Item(partName) != null && xmlNode.get_Item(partName).getInnerText().equals("2")
                                    && xmlNode.get_Item(conformanceName) != null && xmlNode.get_Item(conformanceName).getInnerText().equals("")) {
                                this.conformance = PdfConformanceLevel.Pdf_A_2_A;
                            } else if (xmlNode.get_Item(partName) != null && xmlNode.get_Item(partName).getInnerText().equals("2")
                                    && xmlNode.get_Item(conformanceName) != null && xmlNode.get_Item(conformanceName).getInnerText().equals("")) {
                                this.conformance = PdfConformanceLevel.Pdf_A_2_B;
                            } else if (xmlNode.get_Item(partName) != null && xmlNode.get_Item(partName).getInnerText().equals(Strings.get(""))
                                    && xmlNode.get_Item(conformanceName) != null && xmlNode.get_Item(conformanceName).getInnerText().equals("")) {
                                this.conformance = PdfConformanceLevel.Pdf_A_3_A;
                            } else if (xmlNode.get_Item(partName) != null && xmlNode.get_Item(partName).getInnerText().equals(Messages.get(""))
                                    && xmlNode.get_Item(conformanceName) != null && xmlNode.get_Item(conformanceName).getInnerText().equals("")) {
                                this.conformance = PdfConformanceLevel.Pdf_A_3_B;
                            } else {
                                continue;
                            }
                            globalFlag = true;
                            break;
                        }
                    }
                    if (globalFlag) {
                        break;
                    }
                }
                if (!globalFlag) {
                    this.conformance = PdfConformanceLevel.None;
                }
            }
        }
        return conformance;
    }

    /**
     * Return the information of document.
     */
    @Override
    public PdfDocumentInformation getDocumentInformation() {

        return super.getDocumentInformation();
    }

    /**
     * Gets the form.
     *
     * @return PdfForm.
     */

    public PdfForm getForm() {
        if (form == null) {
            PdfDictionary acroFormFieldDictionary = getAcroFormDictionary();
            if (acroFormFieldDictionary != null) {
                form = new PdfFormWidget(acroFormFieldDictionary, getReader());
                if (form != null) {
                    getTrailer().register(form);
                }
            } else if (isAcroFormRequested()) {
                form = new PdfFormWidget(getReader());
                getTrailer().putReference("AcroForm", new PdfReference(form));
                getTrailer().register(form);
                form.setNeedAppearances(true);
                form.getDictionary3().put("NeedAppearances", new PdfBoolean(true));
            }
            // Harvest form fields from pages if none were found via the AcroForm.
            if (form == null && !pageFieldsScanned) {
                pageFieldsScanned = true;
                collectPageFormFields();
            }
            if (acroFormFieldDictionary != null && form != null) {
                // Try to set boolean value from NeedAppearances
                if (acroFormFieldDictionary.containsKey("NeedAppearances")
                        && acroFormFieldDictionary.get("NeedAppearances") instanceof PdfBoolean) {
                    form.setNeedAppearancesFlag(TypeCaster.cast(acroFormFieldDictionary.get("NeedAppearances"),
                            PdfBoolean.class).getValue());
                } else {
                    form.setNeedAppearancesFlag(false);
                }
            }
        }
        return form;
    }

    /**
     * Returns the current page label.
     *
     * @return PdfPageLable.
     */
    @Override
    public PdfPageNumber getPageLabel() {

        return pageLabel;
    }

    /**
     * Sets a setting that specifies the color space to be used as the blending color space for transparency.
     */
    @Override
    public void setColorSpace(PdfColorSpace value) {
        if (value == PdfColorSpace.RGB || value == PdfColorSpace.CMYK || value == PdfColorSpace.Gray_Scale) {
            this.colorSpace = value;
        } else {
            this.colorSpace = PdfColorSpace.RGB;
        }
    }

    /**
     * Sets the PDF standard to which the document will be corresponded.
     */
    @Override
    public void setConformance(PdfConformanceLevel value) {
        this.conformance = value;
    }

    /**
     * Sets the page label.
     *
     * @param value PdfPagelabel.
     */
    @Override
    public void setPageLabel(PdfPageNumber value) {
        if (pageLabelRanges == null) {
            pageLabelRanges = new PageLabelList();
        }
        // If new page label is added then the catalog's page entry 'PageLabels' needs to updated.
        pageLabelsChanged = true;
        pageLabelRanges.add(value);
    }

    /**
     * Gets the signature data.
     *
     * @param name String.
     * @return Signature data.
     */
    public byte[] getSignedData(String name) {
        PdfDictionary signature = findSignatureDictionary(name);
        if (signature != null) {
            try {
                if (signature.get("Contents") instanceof PdfStreamData) {
                    return null;
                }
                SignatureHelper helper = SignatureHelper.create(signature);
                return helper.getData();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Gets the contents of signature.
     *
     * @param name String.
     * @return Signature content.
     */
    public byte[] getSignatureContents(String name) {
        PdfDictionary signature = findSignatureDictionary(name);
        if (signature != null) {
            try {
                return TypeCaster.cast(signature.get("Contents"), PdfString.class).getBytes();
            } catch (Exception e) {
                throw new IllegalArgumentException(StringUtil.format(Strings.get(""),
                        name));
            }
        }
        return null;
    }

    /**
     * Sets the flag, that AcroForm need appearance or not.
     */
    public void setNeedAppearancesFlag(boolean value) {
        needAppearances = value;
    }

    /**
     * Sets the document password.
     *
     * @param name The password.
     */
    public void openPassword(String name) {
        this.password = name;
    }

    /**
     * Check NeedAppearances flag.
     *
     * @return Stat of need appearances.
     */
    public boolean isNeedAppearances() {
        return needAppearances;
    }

    /**
     * Close document.
     *
     * @param completing true — freeze document.
     */
    @Override
    public void closeDocument(boolean completing) {
        //set value of sections to null.
        sections = null;
        super.closeDocument(completing);
        dispose();
    }

    /**
     * Create bookmarks.
     *
     * @return PdfBookmarkCollection.
     */
    public PdfBookmarkCollection createBookmarks() {
        bookmarks = new PdfBookmarkCollection(this.documentCore);
        getTrailer().putReference("Outlines", new PdfReference(bookmarks));
        return bookmarks;
    }

    /**
     * Gets signature dictionary.
     *
     * @param signatureName Signature name.
     * @return Signature dictionary.
     */
    public PdfDictionary findSignatureDictionary(String signatureName) {
        if (signatureName == null || "".equals(signatureName)) {
            throw new IllegalArgumentException(Messages.get(""));
        }
        PdfFormWidget f = (PdfFormWidget) getForm();
        if (f != null && (f.getFieldsWidget() == null || f.getFieldsWidget().getCount() == 0)) {
            throw new IllegalStateException(Strings.get(""));
        }
        PdfSignatureFieldWidget signatureField;
        PdfDictionary dict;
        for (int i = 0; i < f.getFieldsWidget().getCount(); i++) {
            signatureField = TypeCaster.cast(f.getFieldsWidget().get(i), PdfSignatureFieldWidget.class);
            if (signatureField != null) {
                dict = signatureField.getDictionary3();
                if (dict != null && dict.get("") != null && StringUtil.equals(TypeCaster.cast(dict.get(""), PdfString.class).getValue(), signatureName)) {
                    return TypeCaster.cast(PdfDocumentReader.resolve(dict.get("")), PdfDictionary.class);
                }
            }
        }
        return null;
    }

    /**
     * Performs a copy of Document.
     *
     * @return A cloned Document
     */
    public Object cloneDocument() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Get the password.
     *
     * @return Password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Creating a new attachments collection.
     *
     * @return Attachments collection
     */
    public PdfAttachmentCollection createAttachments() {
        attachments = new PdfAttachmentCollection();
        getTrailer().clear();
        getTrailer().getNamesArray().add(attachments);
        return attachments;
    }

    /**
     * Set whether AcroForm should be auto-created when the form is accessed.
     */
    public void setAcroFormRequested(boolean value) {
        acroFormRequested = value;
    }

    /**
     * Get form helper.
     *
     * @return Form helper.
     */
    public FormHelper getHelper() {
        if (helper == null) {
            helper = new FormHelper(this);
        }
        return helper;
    }

    /**
     * Create object model for the root node of the document.
     *
     * @return DocumentCatalog.
     */
    public DocumentCatalog createCatalog() {
        DocumentCatalog docCatalog = new DocumentCatalog(this, getReader().getRoot());
        getObjectMap().put(getReader().getRoot(), docCatalog);
        PdfDictionary catalogDict = TypeCaster.cast(docCatalog, PdfDictionary.class);
        if (catalogDict != null) {
            checkAcroForm(catalogDict);
        }
        return docCatalog;
    }

    /**
     * Ensures AcroForm.
     */
    public void ensureAcroForm() {
        if (form == null) {
            form = new PdfFormWidget(getReader());
            getTrailer().putReference("AcroForm", new PdfReference(form));
            getTrailer().register(form);
        }
    }

    /**
     * Verifies signature.
     *
     * @param name String.
     * @return Signature status.
     */
    @Override
    public boolean verifySignature(String name) {
        if (name == null || "".equals(name)) {
            throw new IllegalArgumentException(Strings.get(""));
        }
        PdfFormWidget f = (PdfFormWidget) getForm();
        if (f != null && (f.getFieldsWidget() == null || f.getFieldsWidget().getCount() == 0)) {
            throw new IllegalStateException(Messages.get(""));
        }
        PdfSignatureFieldWidget signatureField = findSignatureField(f, name);
        boolean result = false;
        if (signatureField == null) {
            throw new IllegalStateException(StringUtil.format(
                    Messages.get(""), name));
        }
        PdfDictionary signatureFieldRef = signatureField.getDictionary3();
        try {
            PdfDictionary sig = TypeCaster.cast(PdfDocumentReader.resolve(signatureFieldRef.get("")),
                    PdfDictionary.class);
            if (sig == null) {
                return false;
            }
            PdfArray byteRanges = TypeCaster.cast(sig.get("ByteRange"), PdfArray.class);
            byte[] signData = readByteRanges(byteRanges);
            SignatureHelper signatureHandler = SignatureHelper.create(sig);
            result = signatureHandler.verify(signData);
            if (result) {
                int documentLength = byteRanges.size() >= 2
                        ? TypeCaster.cast(byteRanges.get(byteRanges.size() - 2), PdfNumber.class).getValue()
                        + TypeCaster.cast(byteRanges.get(byteRanges.size() - 1), PdfNumber.class).getValue()
                        : 0;
                if (stream.length() != documentLength) {
                    result = false;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(StringUtil.format(
                    Strings.get(""), name));
        }
        return result;
    }

    /**
     * Imports pages from another document.
     *
     * @param doc        PdfDocument to import.
     * @param startPos   Page to import.
     * @param references Page references.
     * @return Imported page.
     */
    @Override
    public PdfPageBase importPages(PdfDocumentBase doc, PdfPageBase startPos, List<PdfArray> references) {
        return getPages().addPages(-1, doc, startPos, references);
    }

    /**
     * Updates page labels in catalog dictionary before save.
     */
    public void updatePageLabels() {
        PdfDictionary pageLabels = TypeCaster.cast(getTrailer().get("PageLabels"), PdfDictionary.class);
        if (pageLabels == null) {
            pageLabels = new PdfDictionary();
            getTrailer().put("PageLabels", pageLabels);
        }
        PdfArray labelArray = new PdfArray();
        pageLabels.put("Nums", labelArray);
        PdfObject obj = getTrailer().get("Pages");
        PdfDictionary pages = TypeCaster.cast(getReader().resolveObject(obj), PdfDictionary.class);
        PdfArray kids = TypeCaster.cast(pages.get("Kids"), PdfArray.class);
        for (int i = 0, count = 0; i < kids.size(); ++i) {
            IPdfWrapper pageLabelDictionary = (PdfPageNumber) TypeCaster.cast(pageLabelRanges.get(i), PdfPageNumber.class);
            if (pageLabelDictionary == null) {
                pageLabelDictionary = new PdfPageNumber();
            }
            labelArray.add(new PdfNumber(count));
            PdfReference child = TypeCaster.cast(kids.get(i), PdfReference.class);
            PdfArray treeKids =
                    TypeCaster.cast(TypeCaster.cast(getReader().resolveObject(child), PdfDictionary.class).get("Kids"),
                            PdfArray.class);
            count += treeKids.size();
            labelArray.add(pageLabelDictionary.getDictionary());
        }
    }

    /**
     * Save document to the given stream.
     *
     * @param outputStream Byte stream to which the document will be saved.
     */
    @Override
    public void save(PdfStream outputStream) {
        PdfWriter writer = new PdfWriter(outputStream);
        try {
            if (!isModified()) {
                prepareSave();
            }
            // Set document modification info.
            getDocumentInformation().setModDate(DateTime.getNow());
            if (getSecurity().getEncryptionKey() == encrypted && (!encrypted || !getSecurity().getEncryptionInfo().isReady())
                    && getFileStructure().getIncrementalUpdate() && detectVersion(false) == getFileStructure().getVersion()) {
                // Write full stream to save as is.
                writeFullStream(writer);
                written = true;
                writeDocument(writer);
            } else {
                PdfDocumentReader oldReader = getReader();
                // Create a new reader, which keeps old one xref table.
                setReader(new PdfDocumentReader(oldReader.size(), oldReader.getXrefTable()));
                getReader().setDocument(this);
                if (oldReader.getInfo() != null) {
                    Iterator iterator = oldReader.getInfo().getEntries().iterator();
                    while (iterator.hasNext()) {
                        KeyValuePair entry = (KeyValuePair) iterator.next();
                        if (entry.getKey() instanceof PdfName
                                && TypeCaster.cast(entry.getKey(), PdfName.class).getValue().toLowerCase().equals("info")) {
                            ((Dictionary) getReader().getInfo().getEntries()).addItem(entry.getKey(), entry.getValue());
                        }
                    }
                }
                try {
                    writeDocument(writer);
                } finally {
                    oldReader.getInfo().put("Size", new PdfNumber(documentCore.size));
                    oldReader.setSize(documentCore.size);
                    setReader(oldReader);
                }
            }

        } finally {
            writer.close();
        }
    }

    /**
     * Checks if the document has signatures.
     *
     * @return True if the document has certification signature, False — if the document does not have signatures or the document has approval signatures.
     */
    public boolean hasCertificationSignature() {
        PdfFormWidget f = (PdfFormWidget) getForm();
        if (f != null && (f.getFieldsWidget() == null || f.getFieldsWidget().getCount() == 0)) {
            throw new IllegalStateException(Strings.get(""));
        }
        // Find all signature elements.
        PdfSignatureFieldWidget signatureField;
        PdfDictionary signatureFieldRef;
        for (int i = 0; i < f.getFieldsWidget().getCount(); i++) {
            signatureField = TypeCaster.cast(f.getFieldsWidget().get(i), PdfSignatureFieldWidget.class);
            if (signatureField != null) {
                signatureFieldRef = signatureField.getDictionary3();
                if (signatureFieldRef.containsKey("Reference")) {
                    PdfArray referenceArray = TypeCaster.cast(
                            PdfDocumentReader.resolve(signatureFieldRef.get("Reference")), PdfArray.class);
                    for (PdfDictionary referenceDic : referenceArray) {
                        if (referenceDic.containsKey("TransformMethod") && ""
                                .equals(TypeCaster.cast(PdfDocumentReader.resolve(referenceDic.get("TransformMethod")),
                                        PdfString.class).getValue())) {
                            return true;
                        }
                    }
                }
            }
        }
        PdfDictionary sig = TypeCaster.cast(PdfDocumentReader.resolve(getTrailer().get("Perms")),
                PdfDictionary.class);
        if (sig != null && sig.containsKey("")) {
            return true;
        }
        return false;
    }

    /**
     * Checks if the signature has not been verified.
     *
     * @param signatureName The name of checked signature.
     * @return True if the signature has not been verified, False — if the signature has been verified.
     */
    public boolean isSignatureNotVerified(String signatureName) {

        return !verifySignature(signatureName);
    }

    /**
     * Save to current document stream.
     */
    @Override
    public void save() {
        stream.seek(0L);
        if (!stream.canWrite()) {
            throw new PdfIOException(Messages.get(""));
        }
        PdfWriter writer = new PdfWriter(stream);
        try {
            // Check if requires full save, then save to temp stream.
            if (getSecurity().getEncryptionKey() == encrypted && (!encrypted || !getSecurity().getEncryptionInfo().isReady())
                    && getFileStructure().getIncrementalUpdate() && stream.canWrite()) {
                writer.seek(0L);
                save(stream);
            } else {
                save(buffer);
                if (!StringUtil.isNullOrEmpty(filePath)) {
                    CryptoStream cryptoStream = new CryptoStream(filePath, 3, 2);
                    try {
                        final int bufferLength = (int) stream.length();
                        stream.seek(0L);
                        byte[] documentbytes = new byte[bufferLength];
                        stream.read(documentbytes, 0, bufferLength);
                        cryptoStream.write(documentbytes, 0, bufferLength);
                        cryptoStream.flush();
                    } finally {
                        cryptoStream.close();
                    }
                }
            }
        } finally {
            writer.close();
        }
    }

    /**
     * Return the document encrypted or not.
     */
    @Override
    public boolean isEncrypted() {

        return encrypted;
    }

    /**
     * Check if an AcroForm is created when the form is accessed.
     *
     * @return True if AcroForm creation was requested.
     */
    public boolean isAcroFormRequested() {

        return acroFormRequested;
    }

    /**
     * Set the fields for the document.
     */
    @Override
    public void setFields(PdfDocumentBase fields, PdfPageBase startPos, List<PdfField> references) {
        if (references.size() > 0) {
            // Ensure AcroForm exists before adding fields
            if (getForm() == null) {
                ensureAcroForm();
            }
        }
        int num = references.size();
        for (int i = 0; i < num; i++) {
            PdfField field = references.get_Item(i);
            int id = getForm().getFields().addFromPage(field, startPos);
            PdfDictionary fieldDict = getForm().getFields().get(id).getDictionary3();
            // Also register in AcroForm Fields if document has AcroForm.
            if (getTrailer().containsKey("AcroForm")) {
                PdfObject acroFormObj = getTrailer().get("AcroForm");
                if (acroFormObj instanceof PdfReference && TypeCaster.cast(acroFormObj, PdfReference.class).getTarget() != null) {
                    PdfObject acroFormDict = PdfDocumentReader.resolve(acroFormObj);
                    if (acroFormDict instanceof PdfDictionary) {
                        PdfDictionary acroForm = TypeCaster.cast(acroFormDict, PdfDictionary.class);
                        if (acroForm.containsKey("Fields")) {
                            PdfObject fieldsObj = acroForm.get("Fields");
                            if (fieldsObj instanceof PdfArray
                                    && !TypeCaster.cast(fieldsObj, PdfArray.class).contains(
                                    new PdfReference(TypeCaster.cast(fieldDict, PdfObject.class)))) {
                                TypeCaster.cast(fieldsObj, PdfArray.class).add(
                                        new PdfReference(TypeCaster.cast(fieldDict, PdfObject.class)));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes signature fields from document.
     */
    public void removeSignatureFields() {
        // Get all signatures information.
        PdfFormWidget f = (PdfFormWidget) getForm();
        if (f != null && (f.getFieldsWidget() == null || f.getFieldsWidget().getCount() == 0)) {
            throw new IllegalStateException(Messages.get(""));
        }
        // Looking for all signature fields.
        PdfSignatureFieldWidget signatureField;
        PdfDictionary signatureFieldRef;
        for (int i = 0; i < f.getFieldsWidget().getCount(); i++) {
            signatureField = TypeCaster.cast(f.getFieldsWidget().get(i), PdfSignatureFieldWidget.class);
            if (signatureField != null) {
                signatureFieldRef = signatureField.getDictionary3();
                if (signatureFieldRef.containsKey("Reference")) {
                    PdfArray referenceArray = TypeCaster.cast(
                            PdfDocumentReader.resolve(signatureFieldRef.get("Reference")), PdfArray.class);
                    for (PdfDictionary referenceDic : referenceArray) {
                        if (referenceDic.containsKey("TransformMethod") && ""
                                .equals(TypeCaster.cast(PdfDocumentReader.resolve(referenceDic.get("TransformMethod")),
                                        PdfString.class).getValue())) {
                            f.getFieldsWidget().remove(signatureField);
                        }
                    }
                }
            }
        }
        PdfDictionary sig = TypeCaster.cast(PdfDocumentReader.resolve(getTrailer().get("Perms")),
                PdfDictionary.class);
        if (sig.containsKey("")) {
            sig.remove("");
        }
    }

    /**
     * Inherited Clone() that defaults to shallow copy.
     *
     * @return A cloned document.
     */
    @Override
    public Object copy() {
        return cloneDocument();
    }

    /**
     * Gets document interactive form dictionary.
     *
     * @return Interactive form dictionary.
     */
    public PdfDictionary getAcroFormDictionary() {
        PdfDictionary catalog = getTrailer();
        PdfDictionary acroForm = TypeCaster.cast(PdfDocumentReader.resolve(catalog.get("AcroForm")),
                PdfDictionary.class);
        PdfArray fieldArray = new PdfArray();
        if (acroForm != null && acroForm.containsKey("Fields")) {
            fieldArray = TypeCaster.cast(acroForm.get("Fields"), PdfArray.class);
            if (fieldArray != null && fieldArray.size() == 0 && acroForm.getEntries().size() == 1) {
                // An AcroForm holding only an empty Fields array is removed.
                catalog.remove("AcroForm");
                return null;
            }
        }
        if (catalog.containsKey("Acroform") && fieldArray.size() == 0) {
            return TypeCaster.cast(PdfDocumentReader.resolve(catalog.get("Acroform")),
                    PdfDictionary.class);
        }
        return acroForm;
    }

    /**
     * Initializes a new instance of the PdfDocumentWidget class.
     *
     * @param filePath     Path to the PDF file.
     * @param openPassword User password.
     */
    public PdfDocumentWidget(String filePath, String openPassword) {
        this(openFileStream(filePath), openPassword);
        ownsStream = true;
        openPassword(openPassword);
        this.filePath = filePath;
    }

    /**
     * Initializes a new instance of the PdfDocument class with an array of byte.
     *
     * @param file Byte array representing the PDF file.
     */
    public PdfDocumentWidget(byte[] file) {
        this(bytesToStream(file), true);
        ownsStream = true;
    }

    public PdfDocumentWidget(byte[] file, String name) {
        this(bytesToStream(file), name);
        openPassword(name);
        ownsStream = true;
    }

    /**
     * Initializes a new instance of the PdfDocument class from a stream.
     *
     * @param stream The PDF stream to load.
     * @param disposeStream True — the given stream is disposed after it has been copied.
     */
    public PdfDocumentWidget(PdfStream stream, boolean disposeStream) {
        if (stream == null) {
            throw new NullPointerException("file");
        }

        if (stream.length() > 30000000L) {
            initialize(stream);
            return;
        }

        PdfStream file;
        try {
            file = trimTrailingZeros(stream);
        } finally {
            if (disposeStream) {
                stream.dispose();
            }
        }
        initialize(file);
    }

    /**
     * Initializes a new instance of the PdfDocumentWidget class with stream and password.
     *
     * @param stream        The PDF stream to load.
     * @param openPassword  User password.
     * @param disposeStream True — the given stream is disposed after it has been copied.
     */
    public PdfDocumentWidget(PdfStream stream, String openPassword, boolean disposeStream) {
        if (stream == null) {
            throw new NullPointerException("file");
        }
        PdfStream file = trimTrailingZeros(stream);
        if (disposeStream) {
            stream.dispose();
        }
        this.openPassword = openPassword;
        initialize(file);
    }

    /**
     * Initializes a new instance of the PdfDocumentWidget class.
     *
     * @param stream PdfStream.
     */
    public PdfDocumentWidget(PdfStream stream) {
        if (stream == null) {
            throw new NullPointerException("file");
        }
        initialize(trimTrailingZeros(stream));
        ownsStream = true;
    }

    /**
     * Initializes a new instance of the PdfDocument class with a password.
     *
     * @param file The file to open.
     * @param password  The user password.
     */
    public PdfDocumentWidget(PdfStream file, String password) {
        if (file == null) {
            throw new NullPointerException("file");
        }
        if (password == null) {
            throw new NullPointerException(Strings.get(""));
        }
        this.openPassword = password;
        initialize(trimTrailingZeros(file));
    }

    /**
     * Initializes a new instance of the PdfDocument.
     */
    public PdfDocumentWidget() {
        disposeInternal(false);
    }

    private void noOp() {
    }
}
