/*
 * Records how far playback has got in one document, as page index, offset within that page, that
 * page's length and the page count. It writes these to JSON and reads them back under fixed keys,
 * and calculateReadPercent turns the four numbers into the fraction already read.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储单条文档的播报进度信息
 * 
 */
public class BroadcastProgressInfo implements IJsonSerializable, Serializable {
	private static final String KEY_CURRENT_PAGE_INDEX = "current_page_index";

	private static final String KEY_OFFSET_IN_PAGE = "offset_in_page";

    private static final String KEY_CURRENT_PAGE_LENGTH = "current_page_length";

    private static final String KEY_TOTAL_PAGE_COUNT = "total_page_count";

    private int mCurrentPageIndex;

    private int mOffsetInPage;

    // 该页的文字总长度
    private int mCurrentPageLength;

    // 总页数
    private int mTotalPageCount;

	@Override
	public void parseJson(String jsonString) throws JSONException {
		// Empty or malformed input makes the JSONObject constructor throw JSONException before any
		// field changes.
		JSONObject object = new JSONObject(jsonString);
		parseJson(object);
	}

	@Override
	public void parseJson(JSONObject object) throws JSONException {
		if (null == object) {
			return;
		}
		// optInt yields 0 for a missing or non-numeric key, so absent fields are reset to 0 rather
		// than keeping earlier values.
		setCurrentPageIndex(object.optInt(KEY_CURRENT_PAGE_INDEX));
		setOffsetInPage(object.optInt(KEY_OFFSET_IN_PAGE));
        setCurrentPageLength(object.optInt(KEY_CURRENT_PAGE_LENGTH));
        setTotalPageCount(object.optInt(KEY_TOTAL_PAGE_COUNT));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject object = new JSONObject();
		object.put(KEY_CURRENT_PAGE_INDEX, mCurrentPageIndex);
		object.put(KEY_OFFSET_IN_PAGE, mOffsetInPage);
        object.put(KEY_CURRENT_PAGE_LENGTH, mCurrentPageLength);
        object.put(KEY_TOTAL_PAGE_COUNT, mTotalPageCount);
		return object;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject object = toJsonObject();
		return object.toString();
	}

	public int getCurrentPageIndex() {
		return mCurrentPageIndex;
	}

	public void setCurrentPageIndex(int currentPageIndex) {
		this.mCurrentPageIndex = currentPageIndex;
	}

	public int getOffsetInPage() {
		return mOffsetInPage;
	}

	public void setOffsetInPage(int offsetInPage) {
		this.mOffsetInPage = offsetInPage;
	}

    public int getTotalPageCount() {
        return mTotalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.mTotalPageCount = totalPageCount;
    }

    public int getCurrentPageLength() {
        return mCurrentPageLength;
    }

    public void setCurrentPageLength(int currentPageLength) {
        this.mCurrentPageLength = currentPageLength;
    }

	/**
	 * <p>根据当前播报进度计算当前阅读百分比</p>
	 * @return 阅读比例
	 */
	public double calculateReadPercent() {
		// Guards the division below: with no pages or an empty page the result is 0.
		if (mTotalPageCount == 0 || mCurrentPageLength == 0) {
			return 0;
		}
		// Every page is taken to be as long as the current one. Example: index 2, length 1000,
		// offset 500 and 5 pages give read 2500 of total 5000, which is 0.5.
		int read = mCurrentPageIndex * mCurrentPageLength + mOffsetInPage;
		int total = mTotalPageCount * mCurrentPageLength;
		// Multiplying by 1.0 makes the division floating point; integer division would give 0 for
		// anything short of the whole document.
		return read * 1.0 / total;
	}

	@Override
	public String toString() {
		return "BroadcastProgressInfo{" +
			"mCurrentPageIndex=" + mCurrentPageIndex +
			", mOffsetInPage=" + mOffsetInPage +
			", mCurrentPageLength=" + mCurrentPageLength +
			", mTotalPageCount=" + mTotalPageCount +
			'}';
	}
}
