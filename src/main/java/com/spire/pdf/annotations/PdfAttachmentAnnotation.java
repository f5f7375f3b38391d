package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.ReferenceHolder;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.FileNameStrings;
import com.spire.doc.packages.AttachmentStrings;
import com.spire.pdf.general.PdfEmbeddedFileSpecification;

import java.io.InputStream;

/**
 * <summary> Represents a file attachment annotation. </summary>
 */
public class PdfAttachmentAnnotation extends PdfFileAnnotation {

    //region fields
    private PdfAttachmentIcon icon = PdfAttachmentIcon.Push_Pin;
    private PdfEmbeddedFileSpecification fileSpec = null;
    //endregion

    //region ctors
    /**
     * <summary> Initializes a new instance of the PdfAttachmentAnnotation
     * class.
     * </summary>
     * <param name="fileName">The path to the embedded file.</param>
     * <param name="bounds">A RectangleF that represents the annotation
     * rectangle, defining the location and size of the annotation on the
     * page in default user space units.</param>
     */
    private PdfAttachmentAnnotation(RectangleF bounds, String fileName) {
        super(bounds);

        if (fileName == null) {
            throw new NullPointerException(FileNameStrings.decode(""));
        }

        this.fileSpec = new PdfEmbeddedFileSpecification(fileName);
    }

    public PdfAttachmentAnnotation(RectF bounds, String fileName) {
        this(RectangleF.fromRectF(bounds), fileName);
    }

    /**
     * <summary> Initializes a new instance of the PdfAttachmentAnnotation
     * class.
     * </summary>
     * <param name="fileName">The path to the embedded file.</param>
     * <param name="bounds">A RectangleF that represents the annotation
     * rectangle, defining the location and size of the annotation on the
     * page in default user space units.</param>
     * <param name="data">The byte array of the embedded file.</param>
     */
    private PdfAttachmentAnnotation(RectangleF bounds, String fileName, byte[] data) {
        super(bounds);
        if (fileName == null) {
            throw new NullPointerException(AttachmentStrings.decode(""));
        }
        if (data == null) {
            throw new NullPointerException("data");
        }
        this.fileSpec = new PdfEmbeddedFileSpecification(fileName, data);
    }

    public PdfAttachmentAnnotation(RectF bounds, String fileName, byte[] data) {
        this(RectangleF.fromRectF(bounds), fileName, data);
    }

    /**
     * <summary> Initializes a new instance of the PdfAttachmentAnnotation
     * class.
     * </summary>
     * <param name="fileName">The path to the embedded file.</param>
     * <param name="bounds">A RectangleF that represents the annotation
     * rectangle, defining the location and size of the annotation on the
     * page in default user space units.</param>
     * <param name="stream">The stream of the embedded file.</param>
     */
    private PdfAttachmentAnnotation(RectangleF bounds, String fileName,
                                    DataStream stream) throws Exception {
        super(bounds);

        if (fileName == null) {
            throw new NullPointerException(FileNameStrings.decode(""));
        }
        if (stream == null) {
            throw new NullPointerException("stream");
        }
        this.fileSpec = new PdfEmbeddedFileSpecification(fileName, stream);
    }

    public PdfAttachmentAnnotation(RectF bounds, String fileName,
                                   InputStream stream) throws Exception {
        this(RectangleF.fromRectF(bounds), fileName,
                DataStream.fromInputStream(stream));
    }
    //endregion

    //region Properties
    /**
     * <summary> Gets or sets the path to the embedded file. </summary>
     */
    @Override
    public String getFileName() {
        return fileSpec.getFileName();
    }

    @Override
    public void setFileName(String value) {
        if (value == null) {
            throw new NullPointerException(FileNameStrings.decode(""));
        }
        if (value.length() == 0) {
            throw new IllegalArgumentException(AttachmentStrings.decode(""));
        }
        if (!StringUtil.isEqual(fileSpec.getFileName(), value)) {

            fileSpec.setFileName(value);
        }
    }

    /**
     * <summary> Gets or sets the icon used to represent the file
     * attachment annotation. </summary>
     */
    public PdfAttachmentIcon getIcon() {
        return icon;
    }

    public void setIcon(PdfAttachmentIcon value) {
        icon = value;
        this.getDictionary().setName("Name", this.icon.getName());
    }
    //endregion

    /**
     * Method used to initialize the PdfAttachment.
     */
    @Override
    public void initialize() {
        super.initialize();
        this.getDictionary().setProperty("Subtype", new PdfName("FileAttachment"));
    }

    /**
     * Build an embedded file entry in PdfAttachmentAnnotation dictionary.
     */
    @Override
    public void buildEmbeddedFileEntry() {
        super.buildEmbeddedFileEntry();

        this.getDictionary().setProperty("", new ReferenceHolder(fileSpec));
    }
}
