/*
 * Both DocumentListener callbacks do nothing, so passing this listener means section changes and
 * completion go unhandled.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.callback.DocumentListener;

import java.util.List;

/**
 * 空实现
 */
public class NoOpPrepareListener implements DocumentListener {

	@Override
	public void onSectionChanged(int from, List<Readable> removed,
			Readable appended) {
        
	}

	@Override
	public void onComplete() {
		
	}
}
