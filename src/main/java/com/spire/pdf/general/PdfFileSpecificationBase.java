/*
 * Serves as the base for PDF file specifications. It owns a dictionary typed Filespec and
 * registers a write handler on it, so writing the dictionary reaches buildEmbeddedFileEntry
 * through notifyWriteStatic and lets the subclass fill in its file entries at write time. The
 * constructor creates the dictionary, rejects a null file name and then calls initialize, which
 * subclasses may override to add entries after the base ones.
 */
package com.spire.pdf.general;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.WriteEventHandler;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.FileSpecResources;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.WriteEventArgs;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.FileNameResources;
import com.spire.pdf.interfacess.IPdfWrapper;

public abstract class PdfFileSpecificationBase implements IPdfWrapper {

	private PdfDictionary dictionary;

	public PdfDictionary getDictionary() {
		return dictionary;
	}

	public PdfFileSpecificationBase(String fileName) {
		// Created before initialize runs, because initialize and its overrides write into it. The
		// file name itself is not stored here.
		this.dictionary = new PdfDictionary();
		if (fileName == null)
            throw new NullPointerException(FileSpecResources.getString(""));
		initialize();

	}

	/**
	 * Initializes this instance.
	 */
	public void initialize() {
		dictionary.setProperty("Type", new PdfName("Filespec"));
		dictionary.writeHandlers.add(new WriteEventHandler(this));
	}

	public static void notifyWriteStatic(
			PdfFileSpecificationBase pdfFileSpecificationBase, Object object,
			WriteEventArgs args) {
		// Static bridge that lets the write handler reach the private notifyWrite on the given
		// instance.
		pdfFileSpecificationBase.notifyWrite(object, args);
	}

	private void notifyWrite(Object o, WriteEventArgs args) {
		buildEmbeddedFileEntry();
	}

	public String normalizeFileName(String fileName, boolean skipPrefix) {
		// Null names throw NullPointerException and empty names throw IllegalArgumentException.
		// The later substring(0, 2) also needs at least two characters after the replacements.
		if (fileName == null)
			throw new NullPointerException(FileNameResources.getString(""));
		if (fileName.length() == 0)
			throw new IllegalArgumentException(FileSpecResources.getString(""));
		String str = fileName.replace("", "").replace("", "");
		if ("".equals(str.substring(0, 2)))
			str = StringUtil.remove(str, 1, 1);
		if (!"".equals(str.substring(0, 1)) && !skipPrefix)
			str = new StringBuilder().insert(0, "").append(str).toString();
		return str;
	}

	public abstract void buildEmbeddedFileEntry();

	public abstract String getFileName();

	public abstract void setFileName(String paramString);

	@Override
	@ConstructorMarker
	@Deprecated
	public PdfPrimitive getElement() {
		return dictionary;
	}

}
