/*
 * Base for request bodies: subclasses report their size in bytes and write those bytes to a
 * stream, while the mime type and charset kept here describe the content. The setters return this,
 * so calls can be chained.
 */
package com.iflytek.drip.request.body;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ContentBody {

    protected String mimeType;
    protected String charset;
    
	public String getMimeType() {
		return mimeType;
	}

	public ContentBody setMimeType(String mimeType) {
		this.mimeType = mimeType;
		return this;
	}
	public String getCharset() {
		return charset;
	}
	public ContentBody setCharset(String charset) {
		this.charset = charset;
		return this;
	}

	/**
     * 获取contentEntity的大小
     * 
     * @return 内容大小，以byte count计
     */
    public abstract long getContentLength();
    
    public abstract void writeTo(final OutputStream outstream) throws IOException;
    
}
