package com.iflytek.readassistant.biz.spider.model;

import org.b.c.f;
import org.b.c.j;
import org.b.c_2;

public class PageDocument  {

	private f document;
	/**
	 * Public and mutable; setting it false before the first parse skips the clearing.
	 */
	public static boolean clearCacheEnabled=true;
	/**
	 * Volatile so the flag set by one thread is seen by the others.
	 */
	private static volatile boolean cacheCleared;

	// Clears the base and extended escape-mode maps once, before the first parse
	private void clearCaches() {
		if(clearCacheEnabled&&!cacheCleared) {
			j.a_2.base.a().clear();
			j.a_2.extended.a().clear();
			cacheCleared=true;
		}
	}
	
	public PageDocument(String html) {
		try {
			clearCaches();
			document = c_2.a(html);
		} catch (Exception e) {
			document = null;
		}
	}

	public PageDocument(f document) {
		this.document = document;
	}

	public f getDocument() {
		return document;
	}

}
