package com.iflytek.drip.driphttpsdk.request.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of a POST; its content type goes into the Content-Type header.
 */
public abstract class RequestBody {
    protected String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public abstract void writeTo(OutputStream outputStream) throws IOException;
}
