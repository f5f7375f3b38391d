/*
 * Serializable description of one URL to crawl. It carries scheduling data (layer, depth,
 * priority, next fetch time, retries, score, queue name, timeout), source and origin details, and
 * a map of string extras. Equality and hashing use only the url, so two requests for the same url
 * with different settings count as duplicates in sets and maps. createTime is stamped at
 * construction; other fields keep Java defaults unless the four-argument constructor or the
 * setters fill them.
 */
package com.iflytek.readassistant.biz.spider.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.iflytek.readassistant.biz.spider.marker.Marker;

public class Request implements Serializable {

    /**
     * Fixed serial version id, so serialized requests stay readable after compatible class
     * changes. Changing the id makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 2062192774891352043L;

    public static final String CYCLE_TRIED_TIMES = "_cycle_tried_times";
    public static final String STATUS_CODE = "statusCode";
    public static final String PROXY = "proxy";
    private String url;
    private String ctype;
    private long sourceId;
    private int status;
    private int retryTime;
    private boolean finalLayer;
    private int layer;
    private long nextFetchTime;
    private int score;
    private int type;
    private int updateInterval;
    /**
     * Starts as an empty linked list. The getter returns it directly, so callers can add links in
     * place.
     */
    private List<String> outLinks = new LinkedList<String>();
    private String method;
    private boolean selenium;
    private int agroup;
    private String fromUrl;
    private boolean flagged;

    private String contentType;

    private int depth;

    /**
     * Created empty here. setExtras can replace it, even with null, and getExtra and putExtra both
     * cope with that.
     */
    private Map<String, String> extras = new HashMap<String, String>();

    private long priority;

    /**
     * Milliseconds since the epoch at construction, set even through the no-argument constructor.
     */
    private long createTime = System.currentTimeMillis();

    private String queueName;

    private int timeout;

    private boolean dirty = false;

    private String redirectUrl = null;

    public Request() {
    }

    /**
     * Sets only url, sourceId, ctype and queueName. Every other field keeps its default, such as 0
     * for layer and null for method.
     */
    public Request(String url, long sourceId, String ctype, String queueName) {
        this.url = url;
        this.ctype = ctype;
        this.sourceId = sourceId;
        this.queueName = queueName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getFinalLayer() {
        return finalLayer;
    }

    public void setFinalLayer(boolean finalLayer) {
        this.finalLayer = finalLayer;
    }

    public long getPriority() {
        return priority;
    }

    @Marker
    public void setPriority(long priority) {
        this.priority = priority;
    }

    /**
     * Returns null both when the key is absent and when extras itself is null, so a null result
     * cannot tell the two apart.
     */
    public String getExtra(String key) {
        if (extras == null) {
            return null;
        }
        return extras.get(key);
    }

    /**
     * Recreates the map when extras is null, so a put after setExtras(null) still works. A value
     * already under the key is overwritten.
     */
    public void putExtra(String key, String value) {
        if (extras == null) {
            extras = new HashMap<String, String>();
        }
        extras.put(key, value);
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Request request = (Request) o;

        // Compares only url and ignores every other field. This object's url must be non-null, or
        // a NullPointerException is thrown.
        if (!url.equals(request.url)) {
            return false;
        }

        return true;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only url. Changing url through setUrl while the request sits
        // in a hash-based set or map leaves it under the old hash, so lookups then miss it.
        return url.hashCode();
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getLayer() {
        return layer;
    }

    /**
     * Writes the layer field, not the separate depth field, whatever the parameter is called.
     */
    public void setLayer(int depth) {
        this.layer = depth;
    }

    public boolean getSelenium() {
        return selenium;
    }

    public void setSelenium(boolean selenium) {
        this.selenium = selenium;
    }

    @Override
    public String toString() {
        // Lists the crawl and scheduling fields. contentType, depth, timeout, dirty, redirectUrl
        // and flagged are left out.
        return "Request{" + "url='" + url + '\'' + ", layer=" + layer + ", queueName='"
                + queueName + '\'' + ", ctype='" + ctype + '\'' + ", sourceId=" + sourceId
                + ", status=" + status + ", retryTime=" + retryTime + ", isFinalLayer=" + finalLayer
                + ", nextFetchTime=" + nextFetchTime + ", score=" + score + ", type=" + type
                + ", updateInterval=" + updateInterval + ", outLinks=" + outLinks + ", method='"
                + method + '\'' + ", selenium=" + selenium + ", agroup=" + agroup + ", fromUrl='"
                + fromUrl + '\'' + ", createTime=" + createTime + ", extras=" + extras
                + ", priority=" + priority + '}';
    }

    public int getAgroup() {
        return agroup;
    }

    public void setAgroup(int agroup) {
        this.agroup = agroup;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public long getNextFetchTime() {
        return nextFetchTime;
    }

    public void setNextFetchTime(long nextFetchTime) {
        this.nextFetchTime = nextFetchTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public void setUpdateInterval(int updateInterval) {
        this.updateInterval = updateInterval;
    }

    public List<String> getOutLinks() {
        return outLinks;
    }

    public void setOutLinks(List<String> outLinks) {
        this.outLinks = outLinks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public boolean getFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Same effect as setFlagged; both write the flagged field.
     */
    public void setFlagged2(boolean flagged) {
        this.flagged = flagged;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

}
