/*
 * Implements IContentPrepareHelper with empty prepareData and destroy bodies, so using it requests
 * no content and holds no state to release.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;

import java.util.List;

/**
 * 空实现类
 * 
 */
public class EmptyContentPrepareHelper implements IContentPrepareHelper {
	@Override
	public void prepareData(int position, List<AbsReadable> readableList,
	        AbsReadable nextReadable) {

	}

	@Override
	public void destroy() {

	}
}
