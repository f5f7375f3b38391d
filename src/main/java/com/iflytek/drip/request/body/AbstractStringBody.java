/*
 * Sends a string as a body by encoding it with the given encoding each time its length or bytes
 * are needed. The encoding is also stored as the ContentBody's charset.
 */
package com.iflytek.drip.request.body;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A text body, sent as the bytes of the string in its encoding.
 */
public abstract class AbstractStringBody extends ContentBody {
	protected String string;
	protected String encoding;

	public AbstractStringBody(String string, String mimeType, String encoding) {
		this.string = string;
		this.encoding = encoding;
		this.mimeType = mimeType;
		this.charset = encoding;
	}

	private byte[] getBytes() throws UnsupportedEncodingException {
		return string == null ? new byte[0] : string.getBytes(encoding);
	}

	@Override
	public long getContentLength() {
		try {
			return getBytes().length;
		} catch (UnsupportedEncodingException e) {
			// An unknown encoding makes the length 0 here, while writeTo lets the same exception
			// propagate.
			return 0;
		}
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		outstream.write(getBytes());
		outstream.flush();
	}
}
