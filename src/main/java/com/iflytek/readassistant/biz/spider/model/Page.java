/*
 * Holds the result of fetching one Request: raw body text, status code, content type and url, plus
 * lazily parsed HTML, named extracted fields as lists of ResultField, and follow-up requests.
 * getHtml builds its PageDocument from rawText only on the first call and resolves relative links
 * against the request url, so setRawText and setRequest must come before it. Target requests are
 * added under a lock so several threads can add them.
 */
package com.iflytek.readassistant.biz.spider.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Document;

import com.iflytek.readassistant.biz.resolve.utils.UrlUtils;

public class Page {

    public static final String SPIDER_CONTENT_TYPE_JSON = "application/json";
    public static final String SPIDER_CONTENT_TYPE_XML = "text/xml";

    private Request request;
    private String contentType;
    private String url;

    private Document document;
    private PageDocument html;

    private String rawText;

    private int statusCode;
    private boolean needCycleRetry;
    private List<Request> targetRequests = new ArrayList<>();

    /**
     * Starts true, so a page counts as valid until something calls setValid(false).
     */
    private boolean valid = true;

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    @Override
    public String toString() {
        return "Page [request=" + request + ", fields=" + fields + ", contentType=" + contentType + ", html=" + html + ", rawText=" + rawText
                + ", statusCode=" + statusCode + ", needCycleRetry=" + needCycleRetry + ", targetRequests=" + targetRequests + "]";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Keyed by field name. addField replaces any list already under that key rather than appending
     * to it.
     */
    private Map<String, List<ResultField>> fields = new HashMap<String, List<ResultField>>();

    public void addField(String key, List<ResultField> list) {
        fields.put(key, list);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * The first call fixes relative hrefs in rawText against request.getUrl() and parses the
     * result, which needs request to be set. Later calls return the cached PageDocument even if
     * rawText has changed, unless setHtml replaces it.
     */
    public PageDocument getHtml() {
        if (html == null) {
            html = new PageDocument(UrlUtils.fixAllRelativeHrefs(rawText, request.getUrl()));
        }
        return html;
    }

    public void setHtml(PageDocument html) {
        this.html = html;
    }

    public void addTargetRequest(Request urlStr) {
        // Locks on the list itself so that adds from several threads do not corrupt it.
        synchronized (targetRequests) {
            targetRequests.add(urlStr);
        }
    }

    public Request getRequest() {
        return request;
    }

    public void setNeedCycleRetry(boolean needCycleRetry) {
        this.needCycleRetry = needCycleRetry;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getRawText() {
        return rawText;
    }

    /**
     * Returns this so that further setup can be chained onto the call.
     */
    public Page setRawText(String rawText) {
        this.rawText = rawText;
        return this;
    }

    public Map<String, List<ResultField>> getFields() {
        return fields;
    }

}
