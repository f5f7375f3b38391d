/*
 * Shows a system notice that opens an article's detail page. Notice data must carry articleId as
 * well as the base title. notice() builds a view-detail URL tagged notification and hands a
 * NoticeItem to DefaultNoticeShowHelper.
 */
package com.iflytek.readassistant.biz.push.custom.action;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolHelper;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONObject;

/**
 * 文章详情策略
 */
public class ArticleDetailAction extends BaseNoticeAction {
	
	private static final String TAG = "ArticleDetailAction";
	
	private String mArticleId;

	@Override
	public void resolveNoticeData(JSONObject noticeData) {
		// The base call validates the title first, so a missing title fails before articleId is
		// checked.
		super.resolveNoticeData(noticeData);
		if(noticeData == null) {
			return;
		}
		mArticleId = noticeData.optString("articleId");
		if (TextUtils.isEmpty(mArticleId)) {
			throw new IllegalArgumentException("mArticleId is empty");
		}
	}
	
	public String getArticleId() {
		return mArticleId;
	}

	@Override
	public void notice() {
		Logging.i(TAG, "start notice");
		String url = ProtocolHelper.generateViewDetailUrl(mArticleId, "notification", null);
		NoticeItem item = new NoticeItem();
		item.setTitle(mTitle);
		item.setContent(mContent);
		// The URL and the original push message are serialized together, so both can be recovered
		// from the item later.
		item.setSerializedBusinessData(PushHelper.generateBusinessData(url, mOriginMessage));
		DefaultNoticeShowHelper.getInstance().show(item);
		
	}

}
