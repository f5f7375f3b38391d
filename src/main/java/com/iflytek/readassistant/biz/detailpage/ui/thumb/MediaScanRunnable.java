/*
 * Deferred task that asks the system media scanner to index one saved file, using the context held
 * by the save target that posted it.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

class MediaScanRunnable implements Runnable {

	final ThumbSaveTarget owner;
	final String dirPath;
	final String fileName;

	MediaScanRunnable(ThumbSaveTarget owner, String dirPath, String fileName) {
		this.owner = owner;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		ThumbFileUtil.scanMediaFile(owner.context, dirPath, fileName);
	}
}
