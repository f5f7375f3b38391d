/*
 * No-op implementation of all three IChapterResolveListener callbacks, so subclasses override only
 * what they need.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.interfaces;

public class IChapterResolveListenerAdapter implements IChapterResolveListener {

	@Override
	public void onStartChapterResolved() {		
	}

	@Override
	public void onChapterResolved() {		
	}

	@Override
	public void onError(String errorSubType, String errorDesc) {		
	}

}
