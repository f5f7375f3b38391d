/*
 * Picks a BookInfo implementation from the text after the path's last dot, compared
 * case-insensitively: txt, epub, mobi and pdf each map to their own extractor, and anything else
 * to EmptyExtractor. isSupported applies the same suffix test without building anything.
 */
package com.iflytek.readassistant.biz.novel.extract;

import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.content.pdf.PdfContentExtractor;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 电子书的内容解析工厂
 * 
 * 
 */
public class ExtractorFactory {
	public static final String TXT_SUFFIX = "txt";
	public static final String EPUB_SUFFIX = "epub";
	public static final String MOBI_SUFFIX = "mobi";
	public static final String PDF_SUFFIX = "pdf";

	/**
	 * 创建实例
	 * 
	 * @param path
	 *            电子书的路径
	 * @return 实例
	 */
	public static BookInfo create(String path) {
		// Constructors can throw; EpubExtractor, for one, rejects a missing file with
		// IllegalArgumentException.
		String suffix = getSuffix(path);
		if (StringUtils2.isEmpty(suffix)) {
			return new EmptyExtractor();
		}
		
		if (suffix.equalsIgnoreCase(TXT_SUFFIX)) {
			return new TxtContentExtractor(path);
		} else if (suffix.equalsIgnoreCase(EPUB_SUFFIX)) {
			return new EpubExtractor(path);
		} else if (suffix.equalsIgnoreCase(MOBI_SUFFIX)) {
			return new MobiContentExtractor(path);
		} else if (suffix.equalsIgnoreCase(PDF_SUFFIX)) {
			return new PdfContentExtractor(path);
		}
		
		return new EmptyExtractor();
	}

	/**
	 * 验证电子书的格式是否支持
	 * @param path 电子书的路径
	 * @return
	 */
	public static boolean isSupported(String path) {
		String suffix = getSuffix(path);
		if (StringUtils2.isEmpty(suffix)) {
			return false;
		}
		
		if (suffix.equalsIgnoreCase(TXT_SUFFIX)) {
			return true;
		} else if (suffix.equalsIgnoreCase(EPUB_SUFFIX)) {
			return true;
		} else if (suffix.equalsIgnoreCase(MOBI_SUFFIX)) {
			return true;
		} else if (suffix.equalsIgnoreCase(PDF_SUFFIX)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 'Book.EPUB' gives 'EPUB'; a path without a dot gives the whole path back, because
	 * lastIndexOf returns -1 and substring(0) is the full string, which then matches no suffix.
	 */
	private static String getSuffix(String path) {
		return StringUtils2.isEmpty(path) ? null : path
					.substring(path.lastIndexOf(".") + 1);
	}
}
