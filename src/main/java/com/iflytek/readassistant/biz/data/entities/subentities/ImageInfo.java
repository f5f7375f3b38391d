/*
 * Serializable holder pairing a document id with arrays of middle-size and large image data; the
 * getters and setters share the array itself rather than copying it.
 */
package com.iflytek.readassistant.biz.data.entities.subentities;

import com.iflytek.readassistant.route.common.entities.ImageData;

import java.io.Serializable;
import java.util.Arrays;

public final class ImageInfo implements Serializable {

	private String mDocId;
	private ImageData[] mMiddleImageData;
	private ImageData[] mLargeImageData;

	public String getDocId() {
		return mDocId;
	}

	public void setDocId(String docId) {
		mDocId = docId;
	}

	public ImageData[] getMiddleImageData() {
		return mMiddleImageData;
	}

	public void setMiddleImageData(ImageData[] middleImageData) {
		mMiddleImageData = middleImageData;
	}

	public ImageData[] getLargeImageData() {
		return mLargeImageData;
	}

	public void setLargeImageData(ImageData[] largeImageData) {
		mLargeImageData = largeImageData;
	}

	@Override
	public String toString() {
		// Arrays.toString lists each element, or prints null for a null array; the document id
		// appears under the label mHistoryId.
		return "ImageInfo{" +
				"mHistoryId='" + mDocId + '\'' +
				", mMiddleImageData=" + Arrays.toString(mMiddleImageData) +
				", mLargeImageData=" + Arrays.toString(mLargeImageData) +
				'\'' +
				'}';
	}
}
