/*
 * Wraps a jsoup Document and parses an HTML string when given one. If the parse throws, the
 * document is left null, so callers of getDocument must handle null.
 */
package com.iflytek.readassistant.biz.spider.model;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;

public class PageDocument  {

	private Document document;
	public static boolean clearCacheEnabled=true;
	private static volatile boolean cacheCleared;

	// Clears the base and extended escape-mode maps once, before the first parse
	private void clearCaches() {
		// EscapeMode constants are enum singletons, so clearing their maps affects all jsoup use
		// in the process. The static flag stops later parses from repeating the clear, and setting
		// clearCacheEnabled to false beforehand skips it.
		if(clearCacheEnabled&&!cacheCleared) {
			Entities.EscapeMode.base.getMap().clear();
			Entities.EscapeMode.extended.getMap().clear();
			cacheCleared=true;
		}
	}
	
	public PageDocument(String html) {
		try {
			clearCaches();
			document = Jsoup.parse(html);
		} catch (Exception e) {
			document = null;
		}
	}

	public PageDocument(Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}

}
