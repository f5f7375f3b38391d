/*
 * Callbacks for chapter resolution: start, completion, and an error with subtype and description.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.interfaces;

public interface IChapterResolveListener {

	void onStartChapterResolved();
	
	void onChapterResolved();
	
	void onError(String errorSubType, String errorDesc);
}
