package com.iflytek.drip.driphttpsdk.request.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A text body, sent as the bytes of the string in the charset; the charset is added to the
 * content type.
 */
public class StringBody extends RequestBody {
    protected String string;
    protected String charset;

    public StringBody(String string, String contentType, String charset) {
        this.string = string;
        this.charset = charset;
        this.contentType = charset == null ? contentType : contentType + "; charset=" + charset;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(string == null ? new byte[0] : string.getBytes(charset == null ? "UTF-8" : charset));
        outputStream.flush();
    }
}
