/*
 * Holds one crawl request as a mutable, serializable bean: the URL plus scheduling data such as
 * layer, queue, retries, priority and fetch time, outgoing links and a free-form string map of
 * extras. Identity rests on the URL alone, so sets and maps keyed by requests merge entries that
 * differ only in other fields. Most members are plain getters and setters; only the extras
 * accessors add logic, tolerating a map that was set to null.
 */
package com.iflytek.readassistant.biz.resolve.entity;

import com.iflytek.readassistant.biz.resolve.utils.Experimental;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 一个完整的网络请求
 */
public class Request implements Serializable {

	/**
	 * Fixed so serialized requests stay readable after compatible class changes; altering it makes
	 * earlier stored forms fail to deserialize.
	 */
	private static final long serialVersionUID = 2062192774891352043L;

	public static final String STATUS_CODE = "statusCode";

	public static final String PROXY = "proxy";

	public static final String CYCLE_TRIED_TIMES = "_cycle_tried_times";

	/**
	 * 网络请求的url
	 */
	private String url;

	/**
	 * Kept apart from url and left out of equals, hashCode and toString.
	 */
	private String orig_url;

	private int layer;      //层次

	private String queueName;

	private String ctype;

	private long sourceId;

	private int status;

	private int retryTime;

	private boolean isFinalLayer;

	private long nextFetchTime;

	private int score;

	private int type;

	private int updateInterval;

	/**
	 * Starts empty; getOutLinks hands back this live list, so callers append to it in place, and
	 * setOutLinks may replace it with any list or null.
	 */
	private List<String> outLinks = new LinkedList<>();

	/**
	 * 请求方式
	 */
	private String method;
	/**
	 * 是否采用selenium方式
	 */
	private boolean selenium;
	private int outLinkNumber;
	private int agroup;

	private String fromUrl;
	/**
	 * 是否是列表页
	 */
	private boolean isListPage;

	/**
	 * Stamped when the object is built; Java deserialization does not rerun this initializer, so a
	 * restored request keeps its stored time.
	 */
	private long createTime = System.currentTimeMillis();//创建时间

	private boolean needCallBack = false;

	private int scheduleTimeType;

	private String rangeTime = null;

	/**
	 * 附加参数
	 */
	private Map<String, String> extras = new HashMap<>();
	/**
	 * 当前Request对象的优先级
	 */
	private long priority;

	/**
	 * Fills only the four given fields; the rest keep zero, false, null or the initializers above.
	 */
	public Request(String url, long sourceId, String ctype, String queueName){
		this.url = url;
		this.ctype = ctype;
		this.sourceId = sourceId;
		this.queueName = queueName;
	}

	public Request() {
	}

	public String getRangeTime() {
		return rangeTime;
	}

	public void setRangeTime(String rangeTime) {
		this.rangeTime = rangeTime;
	}

	public int getOutLinkNumber() {
		return outLinkNumber;
	}

	public void setOutLinkNumber(int outLinkNumber) {
		this.outLinkNumber = outLinkNumber;
	}

	public int getScheduleTimeType() {
		return scheduleTimeType;
	}

	public void setScheduleTimeType(int scheduleTimeType) {
		this.scheduleTimeType = scheduleTimeType;
	}

	public boolean isNeedCallBack() {
		return needCallBack;
	}

	public void setNeedCallBack(boolean needCallBack) {
		this.needCallBack = needCallBack;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public boolean isFinalLayer() {
		return isFinalLayer;
	}

	public void setFinalLayer(boolean isFinalLayer) {
		this.isFinalLayer = isFinalLayer;
	}

	/**
	 * 当前Request对象的优先级
	 * @return priority
	 */
	public long getPriority() {
		return priority;
	}

	/**
	 * 当前Request对象的优先级
	 * 
	 * @param priority
	 */
	@Experimental
	public void setPriority(long priority) {
		this.priority = priority;
	}

	/**
	 * @param key
	 * @return
	 */
	public String getExtra(String key) {
		// A null map reads as an absent key, so the result is null either way.
		if (extras == null) {
			return null;
		}
		return extras.get(key);
	}

	/**
	 * @param key
	 * @param value
	 */
	public void putExtra(String key, String value) {
		// Recreates the map when it was set to null, so a put after setExtras(null) still
		// succeeds.
		if (extras == null) {
			extras = new HashMap<>();
		}
		extras.put(key, value);
	}

	public String getUrl() {
		return url;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Request request = (Request) o;
		// Compares url alone; url must be non-null on this side, because it is dereferenced.
		if (!url.equals(request.url)) return false;
		return true;
	}

	public Map<String, String> getExtras() {
		return extras;
	}

	@Override
	public int hashCode() {
		// Agrees with equals by hashing url only, so url must be set before a request goes into a
		// hash-based collection, and changing url afterwards leaves it in the wrong bucket.
		return url.hashCode();
	}

	public void setExtras(Map<String, String> extras) {
		// Stores the given reference itself; null is accepted.
		this.extras = extras;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 获取请求方式
	 * 
	 * @return method
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * 设置请求方式
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public boolean isSelenium() {
		return selenium;
	}

	public void setSelenium(boolean selenium) {
		this.selenium = selenium;
	}

	@Override
	public String toString() {
		// Leaves out orig_url, isListPage, needCallBack, scheduleTimeType, rangeTime and
		// outLinkNumber.
		return "Request{" +
				"url='" + url + '\'' +
				", layer=" + layer +
				", queueName='" + queueName + '\'' +
				", ctype='" + ctype + '\'' +
				", sourceId=" + sourceId +
				", status=" + status +
				", retryTime=" + retryTime +
				", isFinalLayer=" + isFinalLayer +
				", nextFetchTime=" + nextFetchTime +
				", score=" + score +
				", type=" + type +
				", updateInterval=" + updateInterval +
				", outLinks=" + outLinks +
				", method='" + method + '\'' +
				", selenium=" + selenium +
				", agroup=" + agroup +
				", fromUrl='" + fromUrl + '\'' +
				", createTime=" + createTime +
				", extras=" + extras +
				", priority=" + priority +
				'}';
	}

	/**
	 * @return agroup
	 */
	public int getAgroup() {
		return agroup;
	}

	/**
	 * @param agroup
	 */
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

	public boolean isListPage() {
		return isListPage;
	}

	/**
	 * Same effect as setListPage; both write isListPage.
	 */
	public void setIsListPage(boolean isListPage) {
		this.isListPage = isListPage;
	}

	public void setListPage(boolean isListPage) {
		this.isListPage = isListPage;
	}

	public String getOrig_url() {
		return orig_url;
	}

	public void setOrig_url(String orig_url) {
		this.orig_url = orig_url;
	}
}
