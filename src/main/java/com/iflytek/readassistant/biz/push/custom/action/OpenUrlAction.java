/*
 * Shows a notice that opens a given URL. Notice data must supply url besides the base title, while
 * shareTitle and shareSubTitle are optional. notice() builds a browse URL from these and posts it
 * with the original message.
 */
package com.iflytek.readassistant.biz.push.custom.action;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolHelper;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;

import org.json.JSONObject;

/**
 * OpenUrl策略
 */
public class OpenUrlAction extends BaseNoticeAction {
	
	private String mUrl;
	
	private String mShareTitle;
	
	private String mShareSubTitle;
	

	@Override
	public void resolveNoticeData(JSONObject noticeData) {
		super.resolveNoticeData(noticeData);
		if(noticeData == null) {
			return;
		}
		mUrl = noticeData.optString("url");
		// The share fields may be empty strings; only url is validated.
		mShareTitle = noticeData.optString("shareTitle");
		mShareSubTitle = noticeData.optString("shareSubTitle");
		if(TextUtils.isEmpty(mUrl)) {
			throw new IllegalArgumentException("mUrl is empty");
		}
	}

	@Override
	public void notice() {
		// The share title and subtitle are embedded as activity business data inside the browse
		// URL, which is then serialized with the original message.
		String url = ProtocolHelper.generateBrowseUrl(null, mUrl,
				ProtocolHelper.generateActivityBusinessData(false, null, mShareTitle, mShareSubTitle, null),
				"notification", null);
		NoticeItem item = new NoticeItem();
		item.setTitle(mTitle);
		item.setContent(mContent);
		item.setSerializedBusinessData(PushHelper.generateBusinessData(url, mOriginMessage));
		DefaultNoticeShowHelper.getInstance().show(item);
	}

}
