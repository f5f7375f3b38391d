/*
 * Wraps a PDF document information dictionary and exposes its title, author, subject, keywords,
 * creator, producer, creation and modification dates, and custom string entries. Each string
 * getter reads its dictionary entry and records the value in a cache field. Each of the six string
 * setters compares the new value with that cache, returns early for an empty value under PDF/A-1b
 * thread conformance, stamps ModDate, writes the dictionary, and then creates or updates the XMP
 * object held in the catalog's "Metadata" entry. A custom key is any key not in the standard key
 * list, compared case-insensitively.
 */
package com.spire.pdf;

import com.spire.doc.packages.MessageStrings;
import com.spire.doc.packages.PdfCatalog;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.NameStrings;
import com.spire.doc.packages.PdfMetadataRef;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.DictionaryBase;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfString;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.DateTime;
import com.spire.pdf.interfacess.IPdfWrapper;
import com.spire.pdf.widget.PdfDocumentWidget;
import com.spire.pdf.xmp.XmpMetadata;

import java.util.Date;
import java.util.Iterator;

public class PdfDocumentInformation implements IPdfWrapper {
    //
    // Constants
    //

    private static final String standardKeyList = ",title,author,subject,keywords,creator,producer,creationdate,moddate,trap,";
    /**
     * unescapeName splits names on this character, and the pieces after it are decoded.
     */
    private static final char escapeMarker = '\u2182';

    //
    // Other data members
    //

    private XmpMetadata xmpMetadata;
    /**
     * Each cache field holds the last value read by its getter or written by its setter, and its
     * setter skips all work when the new value equals it.
     */
    private String cachedSubject;
    private String cachedAuthor;
    private String cachedCreator;
    private String cachedKeywords;
    private String cachedProducer;
    private String cachedTitle;
    /**
     * Both constructors set this to the current time. readCreationDate then overwrites it with the
     * dictionary value, which may be null.
     */
    private DateTime creationDate;
    /**
     * Holds the last value written by setModDate or read by getModDate, so setModDate can skip
     * rewriting an unchanged date.
     */
    private DateTime modDate;
    /**
     * escapeName escapes every character found in specialChars, and the first character of a name
     * if it appears in leadingChars. Both constructors set the two fields empty.
     */
    private String specialChars;
    private String leadingChars;
    private PdfDictionary infoDict;
    private PdfCatalog document;

    //
    // Private methods
    //

    private DateTime readCreationDate() {
        // Caches the stored date, even a null one, but returns the current UTC time when the entry
        // is absent, so callers never receive null.
        DateTime date = infoDict.getDate("CreationDate");
        creationDate = date;
        return date == null ? DateTime.getUtcNow() : date;
    }

    private void updateCreationDate(DateTime creationDate) {
        // Setting the same date again is a no-op and does not move ModDate.
        if (DateTime.equals(this.creationDate, creationDate))
            return;

        // ModDate is stamped with local time before the new creation date is written.
        setModDate(DateTime.getNow());

        this.creationDate = creationDate;
        infoDict.setItem("CreationDate", DateTime.toJava(creationDate));
    }

    private String escapeChar(char c) {
        // Appends the character code in base 16 to a decoded prefix; for example, a space (32)
        // contributes "20".
        return MessageStrings.decode("") + DateUtils.toRadixString(c, 16);
    }

    //
    // Constructors
    //

    public PdfDocumentInformation(PdfCatalog document) {
        creationDate = DateTime.getNow();
        specialChars = "";
        leadingChars = "";

        if (document == null) {
            throw new NullPointerException(MessageStrings.decode(""));
        }

        // A new, empty dictionary is created here. A CreationDate entry is written into it only
        // when the thread is not in PDF/A-1b conformance.
        infoDict = new PdfDictionary();

        //从线程狀態中獲取線程是否是Pdf/A-1b，进而处理元数据的创建时间
        if (PdfNewDocument.getThreadConformance() != PdfConformanceLevel.Pdf_A_1_B) {
            infoDict.setItem("CreationDate", DateTime.toJava(creationDate));
        }

        this.document = document;
    }

    /**
     * Wraps an existing dictionary without writing CreationDate, so the stored entries stay as
     * they are until a setter changes them.
     */
    public PdfDocumentInformation(PdfDictionary infoDict, PdfCatalog document) {
        creationDate = DateTime.getNow();
        specialChars = "";
        leadingChars = "";

        if (infoDict == null) {
            throw new NullPointerException(NameStrings.decode(""));
        }
        if (document == null) {
            throw new NullPointerException(MessageStrings.decode(""));
        }

        this.infoDict = infoDict;
        this.document = document;
    }

    //
    // IPdfWrapper
    //

    @Override
    public DictionaryBase getInternalDictionary() {
        return infoDict;
    }

    //
    // Properties
    //

    public PdfDictionary getDictionary() {
        return infoDict;
    }

    public String getAuthor() {
        // When the entry is missing or the cast yields null, the method returns an empty string
        // and resets the cache to empty. The same pattern is used by every string getter.
        PdfString str = (PdfString) TypeCaster.cast(infoDict.getItem("Author"), PdfString.class);
        if (str == null) {
            cachedAuthor = "";
            return "";
        }
        cachedAuthor = str.getValue();
        return cachedAuthor;
    }

    public Date getCreationDate() {
        // Without a stored entry, each call returns the current time, so two calls can return
        // different values.
        return DateTime.toJava(readCreationDate());
    }

    public String getCreator() {
        PdfString str = (PdfString) TypeCaster.cast(infoDict.getItem("Creator"), PdfString.class);
        if (str == null) {
            cachedCreator = "";
            return "";
        }
        cachedCreator = str.getValue();
        return cachedCreator;
    }

    /**
     * Returns an empty string for a null or empty name, for a standard key, or for a value that is
     * not a string. "Title" lowercases to ",title,", which is found, so it is refused. The
     * standard check ignores case, but the dictionary lookup uses the name exactly as given.
     */
    public String getCustomerDefined(String name) {
        String value = "";
        if (name != null && !"".equals(name)) {
            String escapeName = name.toLowerCase();
            boolean escape = standardKeyList.indexOf(new StringBuilder().insert(0, ",").append(escapeName).append(",").toString()) < 0;
            if (escape && infoDict.containsKey(name)) {
                PdfString str = (PdfString) TypeCaster.cast(infoDict.getItem(name), PdfString.class);
                if (str != null) {
                    value = str.getValue();
                }
            }
        }
        return value;
    }

    //获取唯一标识元数据的xmpmetadata，提供设置元数据的操作
    public XmpMetadata getMetaData() {
        // Goes through loadMetaData, so reading the metadata may create an XMP object and attach
        // it to the catalog.
        XmpMetadata metadata = loadMetaData();
        return metadata;
    }

    public String getKeywords() {
        PdfString str = (PdfString) TypeCaster.cast(infoDict.getItem("Keywords"), PdfString.class);
        if (str == null) {
            cachedKeywords = "";
            return "";
        }
        cachedKeywords = str.getValue();
        return cachedKeywords;
    }

    public DateTime getModDate() {
        // Like readCreationDate, this caches the stored value but falls back to the current UTC
        // time.
        DateTime date = infoDict.getDate("ModDate");
        modDate = date;
        return date == null ? DateTime.getUtcNow() : date;
    }

    public String getProducer() {
        PdfString str = (PdfString) TypeCaster.cast(infoDict.getItem("Producer"), PdfString.class);
        if (str == null) {
            cachedProducer = "";
            return "";
        }
        cachedProducer = str.getValue();
        return cachedProducer;
    }

    public String getSubject() {
        PdfString str = (PdfString) TypeCaster.cast(infoDict.getItem("Subject"), PdfString.class);
        if (str == null) {
            cachedSubject = "";
            return "";
        }
        cachedSubject = str.getValue();
        return cachedSubject;
    }

    public String getTitle() {
        PdfString str = (PdfString) TypeCaster.cast(infoDict.getItem("Title"), PdfString.class);
        if (str == null) {
            cachedTitle = "";
            return "";
        }
        cachedTitle = str.getValue();
        return cachedTitle;
    }

    //
    // Public methods
    //



    public void removeCustomerDefined(String key) {
        // A standard key is never removed. Under PDF/A-1b, a new XMP object replaces the catalog's
        // Metadata entry even when nothing was removed.
        if (key != null && !"".equals(key)) {
            String escapeName = key.toLowerCase();
            boolean escape = standardKeyList.indexOf(new StringBuilder().insert(0, ",").append(escapeName).append(",").toString()) < 0;
            if (escape) {
                infoDict.remove(key);
            }
            if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {

                xmpMetadata = new XmpMetadata(this);

                document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

            }
        }
    }

    public void setAuthor(String value) {
        if (value != null && !StringUtil.equals(cachedAuthor, value)) {
            //设置作者属性时，空串的处理
            if (StringUtil.equals(value, "")&& PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {
                return;
            }
                // The modification stamp is written before the author, so ModDate changes only
                // when the author actually changes.
                setModDate(DateTime.getNow());

                cachedAuthor = value;
                infoDict.setString("Author", value);

                infoDict.touch();

                // loadMetaData fetches or creates and attaches the XMP object. The author is
                // copied into it only when the value stored there differs.
                if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B || loadMetaData() != null) {
                    if (loadMetaData() == null) {
                        //设置元数据字典
                        xmpMetadata = new XmpMetadata(this);

                        document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

                    } else if (!StringUtil.equals(xmpMetadata.getAuthor(), value)) {
                        xmpMetadata.setAuthor(value);
                    }
                }

        }
    }

    public void setCreationDate(Date value) {
        updateCreationDate(DateTime.fromJava(value));
    }

    public void setCreator(String value) {
        if (value != null && !StringUtil.equals(cachedCreator, value)) {
            //设置创建者属性时，空串的处理
            if (StringUtil.equals(value, "")&& PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {
                return;
            }
            setModDate(DateTime.getNow());

            cachedCreator = value;
            infoDict.setString("Creator", value);

            infoDict.touch();

            if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B || loadMetaData() != null) {
                if (loadMetaData() == null) {

                    xmpMetadata = new XmpMetadata(this);

                    document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

                } else if (!StringUtil.equals(xmpMetadata.getCreator(), value)) {
                    xmpMetadata.setCreator(value);
                }
            }

        }
    }

    /**
     * Acts only when thread conformance is None and both key and value are non-empty. It returns
     * true only when the key is non-standard and was written to the dictionary. Unlike the other
     * setters, it does not stamp ModDate.
     */
    public boolean setCustomerDefined(String key, String value) {
        boolean result = false;
        if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.None && key != null && !"".equals(key) && value != null && !"".equals(value)) {
            String escapeName = key.toLowerCase();
            if (standardKeyList.indexOf(new StringBuilder().insert(0, ",").append(escapeName).append(",").toString()) < 0) {
                result = true;
                infoDict.setString(key, value);
            }

                // This XMP step runs even for a standard key. When no XMP object is held yet, one
                // is created and attached without the custom value being set on it directly;
                // otherwise the value is stored under the escaped name if it differs.
                if (xmpMetadata == null) {
                    xmpMetadata = new XmpMetadata(this);
                    document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

                } else {
                    String name = escapeName(key, value);
                    if (!StringUtil.equals(xmpMetadata.getCustomProperty(name), value)) {
                        xmpMetadata.setCustomProperty(name, value);
                    }
                }

        }
        return result;
    }

    public void setKeywords(String value){
        if( value != null && !StringUtil.equals(value, cachedKeywords)) {
            //设置关键字时，处理value==“”的几种情况
            if (StringUtil.equals(value, "")&& PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {
                return;
            }

            setModDate(DateTime.getNow());
            cachedKeywords = value;
            infoDict.setString("Keywords", value);

            infoDict.touch();
            // Reads the xmpMetadata field directly instead of calling loadMetaData. Outside
            // PDF/A-1b, keywords reach XMP only after an XMP object has already been loaded or
            // created.
            if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B || xmpMetadata != null) {
                if (xmpMetadata == null) {

                    xmpMetadata = new XmpMetadata(this);

                    document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

                } else if (!StringUtil.equals(xmpMetadata.getKeywords(), value)) {
                    xmpMetadata.setKeywords(value);
                }


            }
        }
    }



    public void setModificationDate(Date value) {
        // Converts the Java date and goes through setModDate, which skips an unchanged value.
        setModDate(DateTime.fromJava(value));
    }

    public void setProducer(String value) {
        if (value != null && !StringUtil.equals(cachedProducer, value)) {
            //设置生成者属性时，空串的处理
            if (StringUtil.equals(value, "")&& PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {
                return;
            }
            setModDate(DateTime.getNow());

            cachedProducer = value;
            infoDict.setString("Producer", value);

            infoDict.touch();

            if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B || loadMetaData() != null) {
                if (loadMetaData() == null) {

                    xmpMetadata = new XmpMetadata(this);

                    document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

                } else if (!StringUtil.equals(xmpMetadata.getProducer(), value)) {
                    xmpMetadata.setProducer(value);
                }
            }

        }
    }

    public void setSubject(String value) {
        if (value != null && !StringUtil.equals(cachedSubject, value)) {
            //设置主题属性时，空串的处理
            if (StringUtil.equals(value, "")&& PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {
                return;
            }
            setModDate(DateTime.getNow());

            cachedSubject = value;
            infoDict.setString("Subject", value);

            infoDict.touch();

            if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B || loadMetaData() != null) {
                if (loadMetaData() == null) {

                    xmpMetadata = new XmpMetadata(this);

                    document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

                } else if (!StringUtil.equals(xmpMetadata.getSubject(), value)) {
                    xmpMetadata.setSubject(value);
                }
            }

        }
    }

    public void setTitle(String value) {
        if (value != null && !StringUtil.equals(cachedTitle, value)) {
            //设置标题属性时，空串的处理
            if (StringUtil.equals(value, "")&& PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B) {
                return;
            }
            setModDate(DateTime.getNow());

            cachedTitle = value;
            infoDict.setString("Title", value);

            infoDict.touch();

            if (PdfNewDocument.getThreadConformance() == PdfConformanceLevel.Pdf_A_1_B|| loadMetaData() != null) {
                if (loadMetaData() == null) {

                    xmpMetadata = new XmpMetadata(this);

                    document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

                } else if (!StringUtil.equals(xmpMetadata.getTitle(), value)) {
                    xmpMetadata.setTitle(value);
                }
            }

        }
    }

    //other methods

    public XmpMetadata loadMetaData() {
        // The result is cached in the field, so the catalog is consulted only on the first call.
        // The owner given to the XMP object is the widget's information object when the catalog
        // has a widget, and this wrapper otherwise.
        if (this.xmpMetadata == null) {
            PdfDocumentWidget widget = document.getWidget();
            PdfDocumentInformation owner = this;

            if (widget != null) {
                owner = widget.getDocumentInformation();
            }

            //获取文件元数据时，如果没有则创建，有则直接返回
            if (this.document.getMetadata() == null) {

                xmpMetadata = new XmpMetadata(owner);

                document.setEntry("Metadata", new PdfMetadataRef(xmpMetadata));

            } else {

                // An XMP object already in the catalog is reused, and its owner is repointed to
                // the chosen owner.
                this.xmpMetadata = this.document.getMetadata();
                this.xmpMetadata.owner = owner;
            }
        }
        return this.xmpMetadata;
    }

    public String unescapeName(String val) {
        // A name without the marker is returned unchanged. A null name throws here.
        if (!val.contains(Character.toString(escapeMarker))) {
            return val;
        }
        String[] subs = StringUtil.split(val, escapeMarker);
        // The text before the first marker is kept as it is. The pieces are joined without the
        // markers.
        String result =  subs[0];
        for (int i = 1; i < subs.length; i++) {
            if (subs[i].indexOf(NameStrings.decode("")) == 0) {
                // For a piece starting with the decoded prefix, characters 2 and 3 are read as
                // base-16: a piece whose characters 2 and 3 are "41" becomes 'A' followed by the
                // piece from index 4 on. A matching piece shorter than four characters throws
                // StringIndexOutOfBoundsException.
                int code = DateUtils.parseRadix(subs[i].substring(2, 4), 16);
                result = StringUtil.concat(result,(char)code + subs[i].substring(4, (subs[i].length() - 4) + 4));

            } else {
                result = StringUtil.concat(result, new StringBuilder().insert(0, "").append(subs[i]).toString());
            }
        }
        return result;
    }

    public void applyPdfXDefaults() {
        // Writes the PDF/X-1a:2001 conformance string and Trapped set to the name False.
        getDictionary().setEntry("GTS_PDFXConformance", new PdfString("PDF/X-1a:2001", "Auto"));
        getDictionary().setEntry("Trapped", new PdfName("False"));

        getDictionary().setEntry("", new PdfString(NameStrings.decode(""), "Auto"));

        // ModDate is stamped directly, because entries written through setEntry do not stamp it.
        setModDate(DateTime.getNow());

        // Calling getTitle refreshes the title cache, so setTitle compares against the stored
        // value. A title is supplied only when none is stored.
        if (StringUtil.equals(getTitle(), "")) {
            setTitle(MessageStrings.decode(""));
        }

    }

    public void setModDate(DateTime value) {
        // Writes only when the value differs from the last one written or read. getModDate can set
        // the cache to null, and the next write then goes through.
        if (!DateTime.equals(modDate, value)) {
            modDate = value;
            infoDict.setItem("ModDate", DateTime.toJava(value));
        }
    }

    public Dictionary getCustomProperties(){
        Dictionary nameMap = new Dictionary();
        // Walks every dictionary key and keeps the non-standard keys whose values are strings,
        // mapping each escaped name to its value.
        Iterator iter = infoDict.getKeyCollection().getKeys().iterator();
        while (iter.hasNext() ) {
            PdfName key = (PdfName) iter.next();
            String nameLow = key.getName().toLowerCase();
            String scratch = ","+ nameLow +",";
            boolean stadard = standardKeyList.indexOf(scratch)>=0;
            if (!stadard && infoDict.getValue(key) instanceof PdfString) {
                String name = key.getName();
                String value = ((PdfString) TypeCaster.cast(infoDict.getValue(key),PdfString.class)).getValue();
                String escapeName = escapeName(name,value);
                nameMap.set_Item(escapeName,value);
            }
        }
        return nameMap;
    }


    public String escapeName(String val,String value) {
        // With a null value, the name is returned unchanged. An empty name with a non-null value
        // throws from charAt(0) before the length check.
        if (value != null) {
            boolean lastSpecial = leadingChars.indexOf(val.charAt(0)) >= 0;
            if (val.length() > 0) {
                String s = "";
                for (int i = 0; i < val.length(); i++) {
                    char c = val.charAt(i);
                    // A character is escaped when it appears in specialChars, or when it is the
                    // first character and appears in leadingChars. lastSpecial is cleared after
                    // the first escape, so the leading rule applies once. With both sets empty, as
                    // the constructors leave them, no character is escaped.
                    if (specialChars.indexOf(c) != -1 || lastSpecial) {
                        s = StringUtil.concat(s, escapeChar(c));
                        lastSpecial = false;
                    } else {
                        s = StringUtil.appendChar(s, c);
                    }
                }
                val = s.replace(NameStrings.decode(""), MessageStrings.decode(""));
            }
        }
        return val;

    }
}
