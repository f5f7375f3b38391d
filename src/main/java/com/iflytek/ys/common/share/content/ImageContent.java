/*
 * Adds a local image path, which both adapters set as the file path of their image object.
 */
package com.iflytek.ys.common.share.content;

public class ImageContent extends AbsShareContent {

    public String getImagePath() {
		return mImagePath;
	}

	public void setImagePath(String imagePath) {
		this.mImagePath = imagePath;
	}
	
	@Override
	public String toString() {
		return super.toString() + ", image path = " + mImagePath;
	}

	private String mImagePath;
}
