/*
 * Holds the file-level output settings for a PDF document: target version, cross-reference format,
 * info mode, and the incremental-update and tagged flags. The constructor picks the version and
 * cross-reference format as a pair from a global compatibility switch. setVersion keeps that
 * pairing by deriving the cross-reference type from the version. Unless the version is fixed,
 * setVersion also rewrites an existing Version entry in the catalog of an attached widget
 * document, so setDocumentBase must be called first for that rewrite to happen.
 */
package com.spire.pdf;

import com.spire.doc.packages.FileInfoMode;
import com.spire.doc.packages.StringPool;
import com.spire.doc.packages.StringTable;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.RuntimeSettings;
import com.spire.pdf.widget.PdfDocumentWidget;

public class PdfFileInfo {
    private PdfDocumentBase documentBase;
    /**
     * When true, setVersion still changes the version and cross-reference type but leaves the
     * catalog's Version entry untouched.
     */
    private boolean versionFixed;
	private PdfVersion version;
	private PdfCrossReferenceType crossReferenceType;
	private FileInfoMode info;
    private boolean incrementalUpdate;
    private boolean taggedPdf;

	public PdfFileInfo()
	{
        this.versionFixed = false;
        // Compatibility mode pairs 1.4 with a classic cross-reference table; otherwise 1.5 is
        // paired with a cross-reference stream, since streams are a 1.5 feature.
        if(RuntimeSettings.getInstance().compatibilityMode) {
            this.version = PdfVersion.Version_1_4;
            this.crossReferenceType = PdfCrossReferenceType.Cross_Reference_Table;
        }
        else {
            this.version = PdfVersion.Version_1_5;
            this.crossReferenceType = PdfCrossReferenceType.Cross_Reference_Stream;
        }
        this.info = FileInfoMode.DEFAULT;
        this.incrementalUpdate = true;
        this.taggedPdf = false;
	}
    
    /**
     * Does nothing unless a document is attached and it is a PdfDocumentWidget.
     */
    private void updateVersionMetadata(PdfVersion version) {
        if (this.documentBase == null || !(this.documentBase instanceof PdfDocumentWidget)) {
            return;
        }

        String versionStr;
        // Any enum value not listed here falls back to an empty name.
        switch (version) {
            case Version_1_0:
                versionStr = "1.0";
                break;
            case Version_1_1:
                versionStr = "1.1";
                break;
            case Version_1_2:
                versionStr = "1.2";
                break;
            case Version_1_3:
                versionStr = "1.3";
                break;
            case Version_1_4:
                versionStr = StringPool.decode("");
                break;
            case Version_1_5:
                versionStr = StringTable.decode("");
                break;
            case Version_1_6:
                versionStr = StringPool.decode("");
                break;
            case Version_1_7:
                versionStr = StringTable.decode("");
                break;
            default:
                versionStr = "";
                break;
        }

        // The Version name is only replaced, never added, so a catalog without that key stays
        // without one.
        if (this.documentBase.getRootDictionary() != null &&
                this.documentBase.getRootDictionary().containsKey("Version")) {
            this.documentBase.getRootDictionary().setItem("Version", new PdfName(versionStr));
        }
    }

    private boolean isVersionFixed() {
        return this.versionFixed;
    }

    public PdfCrossReferenceType getCrossReferenceType() {
        return this.crossReferenceType;
    }
    
    public boolean getIncrementalUpdate() {
        return this.incrementalUpdate;
    }
    
    public boolean getTaggedPdf() {
    	return this.taggedPdf;
    }

    public PdfVersion getVersion() {
        return this.version;
    }

    public void setCrossReferenceType(PdfCrossReferenceType value) {
        this.crossReferenceType = value;
    }
    
    public void setDocumentBase(PdfDocumentBase value) {
        this.documentBase = value;
    }
    
    public void setIncrementalUpdate(boolean value) {
        this.incrementalUpdate = value;
    }
    
    public void setTaggedPdf(boolean value) {
        if (this.taggedPdf != value) {
            this.taggedPdf = value;

        }
    }
    
	/**
	 * The cross-reference type is overwritten on every call, so a setCrossReferenceType made
	 * earlier is lost; call it after setVersion to override the derived type.
	 */
	public void setVersion(PdfVersion value) {
        this.version = value;
        // The cutoff is on getValue(): a value of 4 gives a table, and 5 or more gives a stream.
        if (this.version.getValue() < 5) {
            this.crossReferenceType = PdfCrossReferenceType.Cross_Reference_Table;
        }
        else {
            this.crossReferenceType = PdfCrossReferenceType.Cross_Reference_Stream;
        }
        if (!isVersionFixed())
            updateVersionMetadata(value);

	}
	
	/**
	 * Set this before setVersion to keep the catalog's Version entry unchanged.
	 */
	public void setVersionFixed(boolean value) {
        this.versionFixed = value;
    }

    public FileInfoMode getInfo() {
        return this.info;
    }
    
    public void setInfo(FileInfoMode value) {
        this.info = value;
    }
}
