/*
 * Picks a content extractor for a file from the text after its last dot, compared without regard
 * to case. getExtractor and canHandler check the same four extensions in the same way, so a type
 * added to one must also be added to the other. Any file they don't match gets an extractor that
 * returns nothing.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.extractor;

import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.content.pdf.PdfContentExtractor;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 章节提取工厂
 */
public class ChapterExtractorFactory {
	public static final String EXTENSION_TXT = "txt";
	public static final String EXTENSION_EPUB = "epub";
	public static final String EXTENSION_MOBI = "mobi";
	public static final String EXTENSION_PDF = "pdf";
	
	/**
	 * For example, "Book.TXT" gives the extension "TXT", which matches EXTENSION_TXT and yields a
	 * TxtContentExtractor. An empty or null name, or an unknown extension, gets an
	 * EmptyContentExtractor instead of null.
	 */
	public static IContentExtractor getExtractor(String file) {
		String extension = getExtension(file);

		if (StringUtils.isEmpty(extension)) {
			return new EmptyContentExtractor();
		}

		if (extension.equalsIgnoreCase(EXTENSION_TXT)) {
			return new TxtContentExtractor(file);
		}
		if (extension.equalsIgnoreCase(EXTENSION_EPUB)) {
			return new EpubContentExtractor(file);
		}
		if (extension.equalsIgnoreCase(EXTENSION_MOBI)) {
			return new MobiContentExtractor(file);
		}
		if (extension.equalsIgnoreCase(EXTENSION_PDF)) {
			return new PdfContentExtractor(file);
		}

		return new EmptyContentExtractor();
	}

	/**
	 * Returns true exactly when getExtractor would give something other than an
	 * EmptyContentExtractor.
	 */
	public static boolean canHandler(String file) {
		String extension = getExtension(file);

		if (StringUtils.isEmpty(extension)) {
			return false;
		}

		if (extension.equalsIgnoreCase(EXTENSION_TXT)) {
			return true;
		}
		if (extension.equalsIgnoreCase(EXTENSION_EPUB)) {
			return true;
		}
		if (extension.equalsIgnoreCase(EXTENSION_MOBI)) {
			return true;
		}
		if (extension.equalsIgnoreCase(EXTENSION_PDF)) {
			return true;
		}

		return false;
	}

	private static String getExtension(String file) {
		if (StringUtils.isEmpty(file)) {
			return null;
		}

		// With no dot, lastIndexOf gives -1, so the whole name ("readme") comes back and matches
		// nothing. A trailing dot ("book.") gives an empty string, which the callers treat as
		// unsupported.
		return file.substring(file.lastIndexOf(".") + 1);
	}
}
