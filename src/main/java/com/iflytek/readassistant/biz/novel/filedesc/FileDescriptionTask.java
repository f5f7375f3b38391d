/*
 * Runs description extraction for a batch of novel items, one after another, on whatever thread
 * executes it.
 */
package com.iflytek.readassistant.biz.novel.filedesc;

import com.iflytek.readassistant.route.common.entities.NovelItem;

final class FileDescriptionTask implements Runnable {

	final NovelItem[] items;
	
	FileDescriptionTask(NovelItem[] items) {
		this.items = items;
	}
	
	@Override
	public void run() {
		for (NovelItem item : this.items){
			FileDescriptionHelper.extractDescription(item);
		}
	}
}
