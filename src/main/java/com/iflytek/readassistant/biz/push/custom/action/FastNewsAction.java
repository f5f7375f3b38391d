/*
 * Handles a fast-news push, which needs articleId besides the base title; notice() does nothing
 * when the fast-news push setting is off. With the app in the background it posts a notice linking
 * to the fast_news page. In the foreground it fetches the article and shows it in a FastNewsDialog
 * on the top activity. While the splash activity is on top, it stores the article in
 * FastNewsSettingHelper's static fields instead.
 */
package com.iflytek.readassistant.biz.push.custom.action;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolHelper;
import com.iflytek.readassistant.biz.fastnews.helper.FastNewsSettingHelper;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsDialog;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.biz.subscribe.model.article.GetArticleDetailWithUrlParseRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

import org.json.JSONObject;

/**
 * 快讯策略
 */
public class FastNewsAction extends BaseNoticeAction {

	static final String TAG = "FastNewsAction";

	private String mArticleId;

	@Override
	public void resolveNoticeData(JSONObject noticeData) {
		super.resolveNoticeData(noticeData);
		if (noticeData == null) {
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
		if (!FastNewsSettingHelper.getPushSetting()) {
			return;
		}
		// The jump URL carries no article id, so the background notice leads to the fast_news page
		// rather than the article itself.
		String url = ProtocolHelper.generateJumpUrl("fast_news",
				null, "notification", null);
		if (!ActivityStack.getInstance().isAppForeground()) {
			NoticeItem item = new NoticeItem();
			item.setTitle(mTitle);
			item.setContent(mContent);
			item.setSerializedBusinessData(PushHelper.generateBusinessData(url,
					mOriginMessage));
			DefaultNoticeShowHelper.getInstance().show(item);
		} else {
			// The result arrives asynchronously, so the dialog decision uses whichever activity is
			// on top when it returns, not when the push arrived.
			GetArticleDetailWithUrlParseRequestHelper requestHelper = new GetArticleDetailWithUrlParseRequestHelper();
			// 应用在前台时请求文章详情，直接弹窗展示
			requestHelper.sendRequest("2", mArticleId,
					new IResultListener<List<ArticleInfo>>() {

						@Override
						public void onResult(List<ArticleInfo> articleInfoList,
								long requestId) {
							Logging.d(
									TAG,
									"onResult() | articleInfoList = "
											+ articleInfoList);
							if (ArrayUtils.isEmpty(articleInfoList)) {
								return;
							}
							// Only the first article of the result is used.
							ArticleInfo articleInfo = articleInfoList.get(0);
							if (articleInfo == null) {
								return;
							}
							// An article without content shows nothing, neither a dialog nor a
							// notice.
							if (!StringUtils.isEmpty(articleInfo.getContent())) {
								// isInstance is false for a null top activity, so that case falls
								// to the else branch and is then skipped by the null check.
								if (SplashActivity.class
										.isInstance(ActivityStack.getInstance()
												.getTopActivity())) {
									FastNewsSettingHelper.isShowPushDialogAfterSplash = true;
									FastNewsSettingHelper.articleInfo = articleInfo;
								} else {
									Activity activity = ActivityStack
											.getInstance().getTopActivity();
									if (activity != null) {
										new FastNewsDialog(activity, articleInfo)
												.show();
									}
								}
							}
						}

						@Override
						public void onError(String errType, String errMsg,
								long requestId) {
							// Errors and cancellation are only logged; no fallback notice is
							// posted.
							Logging.d(TAG, "onError() | errorCode = " + errType
									+ ", errorDesc = " + errMsg);
						}

						@Override
						public void onCancel(long requestId) {
							Logging.d(TAG, "onCancel() | requestId = "
									+ requestId);
						}
					});
		}
	}
}
