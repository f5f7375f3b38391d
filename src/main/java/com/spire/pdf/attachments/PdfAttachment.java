package com.spire.pdf.attachments;

import com.spire.doc.packages.Stream;
import com.spire.doc.packages.PdfArray;
import com.spire.pdf.general.PdfEmbeddedFileSpecification;

import java.io.InputStream;

/**
 Represents the attachment data for an attachment.
 */
public class PdfAttachment extends PdfEmbeddedFileSpecification {
    private PdfArray namesArray;

    public PdfArray getNamesArray() {
        return this.namesArray;
    }

    public void setNamesArray(PdfArray value) {
        this.namesArray = value;
    }

    /**
     Initializes a new instance of the PdfAttachment class
     @param fileName
     Name of the attached file
     */
    public PdfAttachment(String fileName){
        super(fileName);
        this.namesArray = new PdfArray();
    }

    /**
     Initializes a new instance of the PdfAttachment class
     @param fileName
     Name of the attached file
     @param data
     File data as a byte array
     */
    public PdfAttachment(String fileName,byte data[]){
        super(fileName, data);
        this.namesArray = new PdfArray();
    }

    public PdfAttachment(String fileName,Stream stream) throws Exception {
        super(fileName, stream);
        this.namesArray = new PdfArray();
    }

    public PdfAttachment(String fileName,InputStream stream) throws Exception {
        this(fileName, Stream.fromInputStream(stream));
    }
}
