/*
 * Shows a notice that opens a column in its history view. resolveNoticeData requires columnId on
 * top of the base title. notice() builds a column URL with type COLUMN_TYPE_HISTORY and posts a
 * NoticeItem carrying that URL and the original message.
 */
package com.iflytek.readassistant.biz.push.custom.action;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolHelper;
import com.iflytek.readassistant.biz.actionprotocol.utils.ActionConstant;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;

import org.json.JSONObject;

/**
 * 历史专辑策略
 */
public class ColumnHistoryAction extends BaseNoticeAction {
	
	private String mColumnId;

	@Override
	public void resolveNoticeData(JSONObject noticeData) {
		super.resolveNoticeData(noticeData);
		// With null data the base returned early and so does this method, leaving columnId null
		// without throwing.
		if(noticeData == null) {
			return;
		}
		// Read after the base validation, so an empty title is reported before an empty columnId.
		mColumnId = noticeData.optString("columnId");
		if (TextUtils.isEmpty(mColumnId)) {
			throw new IllegalArgumentException("mColumnId is empty");
		}
	}


	@Override
	public void notice() {
		ColumnInfo columnInfo = new ColumnInfo();
		columnInfo.setColumnId(mColumnId);
		// This type constant is the only difference from ColumnRankAction, which uses the
		// article-set type.
		columnInfo.setType(ActionConstant.COLUMN_TYPE_HISTORY);
		String url = ProtocolHelper.generateColumnUrl(columnInfo, "notification", null);
		NoticeItem item = new NoticeItem();
		item.setTitle(mTitle);
		item.setContent(mContent);
		item.setSerializedBusinessData(PushHelper.generateBusinessData(url, mOriginMessage));
		DefaultNoticeShowHelper.getInstance().show(item);
		
	}

}
