/*
 * An unchecked exception for content extraction failures that keeps the content type, the file and
 * the message in its own fields, each of which a setter can replace after the exception is built.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.entities;

public class ContentExtractorException extends RuntimeException {

	private String mContentType;
	private String mContentFile;
	private String mMessage;

	public ContentExtractorException(String contentType, String contentFile, String message){
		mContentType = contentType;
		mContentFile = contentFile;
		mMessage = message;
	}

	public String getContentType() {
		return mContentType;
	}

	public void setContentType(String contentType) {
		mContentType = contentType;
	}

	public String getContentFile() {
		return mContentFile;
	}

	public void setContentFile(String contentFile) {
		mContentFile = contentFile;
	}

	/**
	 * The superclass constructor gets no message, so this override is the only source of the text;
	 * it returns null when null was passed in.
	 */
	@Override
	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		mMessage = message;
	}
}
