/*
 * Records a reading position as page index, offset within that page, page length and total page
 * count. It converts these to and from JSON, and getProgressRatio turns them into a fraction of
 * the whole.
 */
package com.iflytek.readassistant.route.common.entities.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.json.JsonModel;

/**
 * 阅读进度
 * 
 */
public class ReadProgress implements JsonModel, Serializable {
	
	private static final String KEY_CURRENT_PAGE_INDEX = "current_page_index";
	private static final String KEY_OFFSET_IN_PAGE = "offset_in_page";
	private static final String KEY_CURRENT_PAGE_LENGTH = "current_page_length";
	private static final String KEY_TOTAL_PAGE_COUNT = "total_page_count";
	
	/**
	 * Numbered from 0, as shown by getProgressRatio treating pages before it as fully read.
	 */
	private int pageIndex;							//当前页序号
	private int offsetInPage;						//页面内偏移量
	private int currentPageLength;					//当前页长度
	private int totalPageCount;						//总页数
	
	/**
	 * Has no empty check, so an empty or malformed string throws JSONException.
	 */
	@Override
	public void fromJsonString(String jsonString) throws JSONException {
		fromJsonObject(new JSONObject(jsonString));
	}
	
	@Override
	public void fromJsonObject(JSONObject jsonObject) throws JSONException {
		if(null == jsonObject) {
			return;
		}
		// Missing keys leave the matching field at 0.
		this.setPageIndex(jsonObject.optInt(KEY_CURRENT_PAGE_INDEX));
		this.setOffsetInPage(jsonObject.optInt(KEY_OFFSET_IN_PAGE));
		this.setCurrentPageLength(jsonObject.optInt(KEY_CURRENT_PAGE_LENGTH));
		this.setTotalPageCount(jsonObject.optInt(KEY_TOTAL_PAGE_COUNT));
	}
	
	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(KEY_CURRENT_PAGE_INDEX, pageIndex);
		jsonObject.put(KEY_OFFSET_IN_PAGE, offsetInPage);
		jsonObject.put(KEY_CURRENT_PAGE_LENGTH, currentPageLength);
		jsonObject.put(KEY_TOTAL_PAGE_COUNT, totalPageCount);
		return jsonObject;
	}
	
	@Override
	public String toJsonString() throws JSONException {
		// Calls toString directly on the result, since toJsonObject always returns a new object.
		return this.toJsonObject().toString();
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getOffsetInPage() {
		return offsetInPage;
	}

	public void setOffsetInPage(int offsetInPage) {
		this.offsetInPage = offsetInPage;
	}

	public int getTotalPageCount() {
		return totalPageCount;
	}

	public void setTotalPageCount(int totalPageCount) {
		this.totalPageCount = totalPageCount;
	}

	public int getCurrentPageLength() {
		return currentPageLength;
	}

	public void setCurrentPageLength(int currentPageLength) {
		this.currentPageLength = currentPageLength;
	}
	
	/**
	 * Assumes every page has the current page's length. The ratio is (pageIndex × length + offset)
	 * / (total × length). Example: page 2, offset 50, length 100 and 5 pages gives 250 / 500 =
	 * 0.5.
	 */
	public double getProgressRatio() {
		// Returns 0.0 instead of dividing by zero when there are no pages or the page length is 0.
		if(0 == totalPageCount || 0 == currentPageLength){
			return 0.0;
		}
		double totalLength = totalPageCount * currentPageLength;
		double currLength = pageIndex * currentPageLength + offsetInPage;
		return currLength * 1.0 / totalLength;
	}
	

	@Override
	public String toString() {
		// Lists the four progress fields.
		return "BroadcastProgressInfo{" +
				"mCurrentPageIndex=" + pageIndex +
				", mOffsetInPage=" + offsetInPage +
				", mCurrentPageLength=" + currentPageLength +
				", mTotalPageCount=" + totalPageCount +
				'}';
	}
}
