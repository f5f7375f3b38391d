/*
 * Reads the fields that every shown action shares: title (required), text (defaults to a fixed
 * prompt when empty) and largeIcon. Subclasses call super.resolveNoticeData before reading their
 * own keys, so its checks run first.
 */
package com.iflytek.readassistant.biz.push.custom.action;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.push.custom.task.AbsExtraTask;
import com.iflytek.readassistant.biz.push.task.DownloadPicTask;

import java.util.List;

import org.json.JSONObject;

/**
 * 可设置标题、通知内容和大图的基础策略，本身无extraTask
 */
public abstract class BaseNoticeAction extends AbsNoticeAction {
	
	protected String mTitle;
	
	protected String mContent;
	
	protected String mLargeIconUrl;
	
	protected DownloadPicTask mDownloadLargeIconTask;

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		mContent = content;
	}

	@CallSuper
	@Override
	public void resolveNoticeData(JSONObject noticeData) {
		if(noticeData == null) {
			return;
		}
		// optString yields an empty string for absent keys, so the emptiness checks below also
		// catch missing fields.
		mTitle = noticeData.optString("title");
		mContent = noticeData.optString("text");
		mLargeIconUrl = noticeData.optString("largeIcon");
		mDownloadLargeIconTask = new DownloadPicTask(this, mLargeIconUrl);
		mDownloadLargeIconTask.setCanIgnore(true);
		if (TextUtils.isEmpty(mTitle)) {
			throw new IllegalArgumentException("mTitle is empty");
		}
		if (TextUtils.isEmpty(mContent)) {
			// An empty text is replaced rather than rejected, unlike the title.
			mContent = "点击详情";
		}
	}
	
	@Override
	public List<AbsExtraTask> getExtraTaskList() {
		return null;
	}
}
