package com.spire.pdf.general;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.Stream;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.EmbeddedFile;
import com.spire.doc.packages.PdfString;
import com.spire.ms.System.DateTime;

import java.io.InputStream;
import java.util.Date;

public class PdfEmbeddedFileSpecification extends PdfFileSpecificationBase {

	private String description;
	private EmbeddedFile embeddedFile;
	private PdfDictionary fileSpecDictionary;

	/**
	 * Initializes a new instance of the PdfEmbeddedFileSpecification class.
	 */
	public PdfEmbeddedFileSpecification(String fileName) {
		super(fileName);
		description = "";
		embeddedFile = null;
		embeddedFile = new EmbeddedFile(fileName);
		setDescription(fileName);
	}

	/**
	 * Initializes a new instance of the PdfEmbeddedFileSpecification class.
	 */
	public PdfEmbeddedFileSpecification(String fileName, byte[] data) 
    {
        super(fileName);
        description = "";
        embeddedFile = null;
        if (data == null)
            throw new NullPointerException("data");
        embeddedFile = new EmbeddedFile(fileName, data);
        setDescription(fileName);
    }

	/**
	 * Initializes a new instance of the PdfEmbeddedFileSpecification class.
	 * 
	 * @throws Exception
	 */
	public PdfEmbeddedFileSpecification(String fileName, Stream stream)
			throws Exception {
		super(fileName);
		description = "";
		embeddedFile = null;
		if (stream == null)
			throw new NullPointerException("stream");
		embeddedFile = new EmbeddedFile(fileName, stream);
		setDescription(fileName);
	}

	/**
	 * Initializes a new instance of the PdfEmbeddedFileSpecification class.
	 * 
	 * @throws Exception
	 */
	public PdfEmbeddedFileSpecification(String fileName, InputStream stream)
			throws Exception {
		this(fileName, Stream.fromInputStream(stream));
	}

	private DateTime getModificationDateTime() {
		return embeddedFile.getParams().getModificationDate();
	}

	private void setModificationDateTime(DateTime value) {
		embeddedFile.getParams().setModificationDate(value);
	}

	private void setCreationDateTime(DateTime value) {
		embeddedFile.getParams().setCreationDate(value);
	}

	private DateTime getCreationDateTime() {
		return embeddedFile.getParams().getCreationDate();
	}

	/**
	 * Gets the creation date.
	 */
	public Date getCreationDate() {
		return DateTime.toJava(getCreationDateTime());
	}

	public byte[] getData() {
		return embeddedFile.getData();
	}

	/**
	 * Gets the description.
	 */
	public String getDescription() {
		return description;
	}

	@Override
	public String getFileName() {
		return embeddedFile.getFileName();
	}

	/**
	 * Gets the type of the MIME.
	 */
	public String getMimeType() {
		return embeddedFile.getMimeType();
	}

	/**
	 * Gets the modification date.
	 */
	public Date getModificationDate() {
		return DateTime.toJava(getModificationDateTime());
	}

	/**
	 * Sets the creation date.
	 * 
	 * @param value
	 */
	public void setCreationDate(Date value) {
		setCreationDateTime(DateTime.fromJava(value));
	}

	public void setData(byte[] value) {
		embeddedFile.setData(value);
	}

	/**
	 * Sets the description.
	 * 
	 * @param value
	 */
	public void setDescription(String value) {
		if (!StringUtil.areEqual(description, value)) {
			description = value;
			getDictionary().setString("Desc", description);
		}
	}

	@Override
	public void setFileName(String value) {
		embeddedFile.setFileName(value);
	}

	/**
	 * Sets the type of the MIME.
	 * 
	 * @param value
	 */
	public void setMimeType(String value) {
		embeddedFile.setMimeType(value);
	}

	/**
	 * Sets the modification date.
	 * 
	 * @param value
	 */
	public void setModificationDate(Date value) {
		setModificationDateTime(DateTime.fromJava(value));
	}

	/**
	 * Initializes this instance.
	 */
	@Override
	public void initialize() {
		super.initialize();
		fileSpecDictionary = new PdfDictionary();
		getDictionary().setProperty("", fileSpecDictionary);
	}

	@Override
	public void buildEmbeddedFileEntry() {
		fileSpecDictionary.setReference("", new PdfReferenceHolder(embeddedFile));
		PdfString entry = new PdfString(getFileName(), "Auto");
		getDictionary().setProperty("", entry);
		getDictionary().setProperty("", entry);
	}

}
