/*
 * Holds the outcome of one HTTP request as plain mutable fields: status code, header pairs, body
 * length, encoding and type, the parsed result of type T and a redirect counter. Each field is
 * written through its setter and read back through its getter, and no setter checks or copies what
 * it is given.
 */
package com.iflytek.drip.driphttpsdk.response;

import com.iflytek.drip.pair.NameValuePair;

import java.util.List;

/**
 * What came back for a request: status, headers, body metadata and the parsed result. It also
 * counts the redirects followed so far.
 */
public class Response<T> {
    private int code;
    private List<NameValuePair> headers;
    private long contentLength;
    private String contentEncoding;
    private String contentType;
    private T result;
    /**
     * Starts at 0 for a new Response and changes only through setRedirectTimes.
     */
    private int redirectTimes;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    public void setHeaders(List<NameValuePair> headers) {
        this.headers = headers;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public int getRedirectTimes() {
        return redirectTimes;
    }

    public void setRedirectTimes(int redirectTimes) {
        this.redirectTimes = redirectTimes;
    }

    @Override
    public String toString() {
        // The headers and the result are left out, so printing a response shows neither header
        // values nor body data.
        return "Response{code=" + code + ", contentType='" + contentType + "', contentLength=" + contentLength
                + ", redirectTimes=" + redirectTimes + "}";
    }
}
