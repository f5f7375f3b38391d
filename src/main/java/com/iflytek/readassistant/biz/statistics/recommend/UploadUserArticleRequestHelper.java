/*
 * Uploads one user article to the business server. sendRequest first lets
 * JudgeRequiredParamsHelper confirm the required parameters, and on success calls sendRealRequest.
 * sendRealRequest packs the article into a protobuf custom parameter and starts an encrypted
 * request. The response goes through UploadUserArticleResultParser, which turns the returned
 * article into an ArticleInfo for the caller's listener. Failures before the request is sent reach
 * the same listener through ResultEventSender.notifyError.
 */
package com.iflytek.readassistant.biz.statistics.recommend;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadUserArticleResponseProto;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 上传用户文章请求管理类
 */
public class UploadUserArticleRequestHelper {
	// tag
	private static final String TAG = "UploadUserArticleRequestHelper";

	// 内容类型
	public static final String TYPE_USER_EDIT = "3";
	/**
	 * Type values written to the request's custom parameter: the URL type is chosen when the
	 * article has a content URL, and the user-edit type otherwise.
	 */
	public static final String TYPE_URL = "1";

	public UploadUserArticleRequestHelper() {
	}

	/**
	 * 发送上传用户文章请求
	 */
	public void sendRequest(final ArticleInfo info,
			final IResultListener<ArticleInfo> listener) {
		Logging.d(TAG, "sendRequest()| articleInfo= " + info);
		// A null article is rejected here with a fixed error code before any required-parameter
		// check runs, so the listener still hears back.
		if (info == null) {
			ResultEventSender.notifyError(listener,
					"300006", "", -1);
			return;
		}

		// The real request is only sent from sendActionRequest; if the parameter check fails, its
		// error code and message are forwarded unchanged to the listener.
		JudgeRequiredParamsHelper
				.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
					@Override
					public void sendActionRequest() {
						Logging.d(TAG, "sendActionRequest() | uid success");
						sendRealRequest(info, listener);
					}

					@Override
					public void onError(String errorCode, String errorMsg) {
						Logging.e(TAG, "onError() | errorCode=" + errorCode
								+ " errorMsg=" + errorMsg);
						ResultEventSender.notifyError(listener, errorCode,
								errorMsg, -1);
					}
				});
	}

	/**
	 * 真实的请求。<br>
	 */
	/* package */long sendRealRequest(ArticleInfo articleInfo,
			IResultListener<ArticleInfo> listener) {
		// 生成自定义参数对象
		RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
		// 生成用户编辑文章对象
		RequestProto.ReqArticle reqArticle = new RequestProto.ReqArticle();
		// With a null article the custom parameter is sent with neither a type nor a ReqArticle.
		if (null != articleInfo) {
			String articleId = articleInfo.getArticleId();
			if (!StringUtils.isEmpty(articleId)) {
				reqArticle.articleId = articleId;
			}
			if (!StringUtils.isEmpty(articleInfo.getTitle())) {
				reqArticle.title = articleInfo.getTitle();
			}

			String url = articleInfo.getContentUrl();
			// 设置content url
			if (!StringUtils.isEmpty(url)) {
				reqArticle.contentUrl = url;
			}
			// The URL decides the type. Example: an empty URL with content "abc" gives type "3",
			// content "abc" and hasServerContent true. A non-empty URL gives type "1" with empty
			// content and hasServerContent false, so edited text is not sent alongside a URL.
			if (StringUtils.isEmpty(url)) {
				param.type = TYPE_USER_EDIT;
				// 编辑内容不为空
				if (!StringUtils.isEmpty(articleInfo.getContent())) {
					reqArticle.content = articleInfo.getContent();
					reqArticle.hasServerContent = true;
				}
			} else {
				param.type = TYPE_URL;
				reqArticle.content = "";
				reqArticle.hasServerContent = false;
			}

			param.reqArticle = reqArticle;
		}

		PBAbility ability = new PBAbility();
		// Results are delivered on the main thread, and the value returned is whatever start()
		// returns for this request.
		return SimpleRequestCreator
				.newProtoRequest(
						UploadUserArticleResponseProto.UploadUserArticleResponse.class,
						ability)
				// 设置请求command码
				.cmd("2008")
				// 协议版本
				.protocolVersion("1.0")
				// 是否加密
				.encrypt(true)
				// 是否在主线程回调结果
				.deliverResultOnMainThread(true)
				// 指定request的tag
				.tag("Business_ProtobufRequest")
				// 监听结果的回调
				.listen(new UploadUserArticleResultParser(listener))
				// 设置请求的url
				.url(CustomConfig.getBusinessUrl() + "/user")
				// 自定义参数
				.customParam(param)
				// 设置基础参数, 包括客户端的版本等信息. 详见{@link BaseRequestParam}
				.baseParam(
						BaseRequestParam.Builder.newBuilder().buildPb(
								ability)).start();
	}

	/**
	 * 上传用户文章结果解析器
	 */
	private static class UploadUserArticleResultParser
			extends
			PBRequestResultHandler<UploadUserArticleResponseProto.UploadUserArticleResponse, ArticleInfo> {
		public UploadUserArticleResultParser(
				IResultListener<ArticleInfo> listener) {
			super(listener);
		}

		/**
		 * Only the article field of the response is used; it is converted to the ArticleInfo type
		 * that the listener is declared for.
		 */
		@Override
		protected ArticleInfo parseFrom(
				UploadUserArticleResponseProto.UploadUserArticleResponse obj) {
			return ProtoEntityParseUtils.parseArticleInfo(obj.article);
		}
	}

}
