/*
 * Fetches article details from the server by ID and hands them to an IResultListener as a list of
 * ArticleInfo. The three sendRequest overloads all end in the one that takes a type and an ID
 * list; the single-ID and ArticleInfo-list forms only build that list. That overload rejects an
 * empty type, then waits for JudgeRequiredParamsHelper's check before calling sendRealRequest.
 * sendRealRequest builds a protobuf request with command 1007, and GetArticleDetailResultParser
 * turns the response into the list. Failures before the network call reach the listener through
 * ResultEventSender with request id -1.
 */
package com.iflytek.readassistant.biz.subscribe.model.article;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetArticleDetailResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 从服务端获取文章详情
 *
 */
public class GetArticleDetailRequestHelper {
	private static final String TAG = "GetArticleDetailRequestHelper";

	/**
	 * 类型：文章
	 */
	public static final String TYPE_ARTICLE = "2";

	/**
	 * 发送请求，获取单篇文章详情
	 * 
	 * @param type
	 * @param articleId
	 * @param listener
	 */
	public void sendRequest(String type, String articleId,
							final IResultListener<List<ArticleInfo>> listener) {
		// A null articleId is added as is, giving a one-element list that holds null.
		List<String> articleIdList = new ArrayList<String>();
		articleIdList.add(articleId);

		sendRequest(type, articleIdList, listener);
	}

	/**
	 * 发送请求，获取文章列表的详情
	 * 
	 * @param type
	 * @param listener
	 * @param articleInfos
	 */
	public void sendRequest(String type, IResultListener<List<ArticleInfo>> listener,
			List<ArticleInfo> articleInfos) {
		List<String> articleIdList = new ArrayList<String>();
		// A null or empty articleInfos leaves the list empty, and the request is still sent with
		// no article IDs set.
		if (!ArrayUtils.isEmpty(articleInfos)) {
			for (ArticleInfo articleInfo : articleInfos) {
				// The IDs keep the order of articleInfos, one per entry, including any null IDs.
				articleIdList.add(articleInfo.getArticleId());
			}
		}

		sendRequest(type, articleIdList, listener);
	}

	/**
	 * 发送请求方法，获取详情
	 * 
	 * @param type
	 * @param articleIdList
	 * @param listener
	 */
	public void sendRequest(final String type, final List<String> articleIdList,
			final IResultListener<List<ArticleInfo>> listener) {
		Logging.d(TAG, "sendRequest()| type= " + type + " articleIdList = "
				+ articleIdList);
		// Only the type is checked here, so an empty ID list passes through. An empty type gets
		// error code 300006 with an empty message and request id -1, and no request is made.
		if (StringUtils.isEmpty(type)) {
			ResultEventSender.notifyError(listener, "300006", "", -1L);
			return;
		}
		// 判断是否已获得uid
		JudgeRequiredParamsHelper
				.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
					// Runs once the required parameters are available. On this path the real
					// request is built only after the check succeeds.
					@Override
					public void sendActionRequest() {
						Logging.d(TAG, "sendActionRequest() | uid success");
						sendRealRequest(type, articleIdList, listener);
					}

					// A failed check is passed on with its own code and message, and request id -1
					// because no detail request was started.
					@Override
					public void onError(String errorCode, String errorMsg) {
						Logging.e(TAG, "onError() | errorCode=" + errorCode
								+ " errorMsg=" + errorMsg);
						ResultEventSender.notifyError(listener, errorCode,
								errorMsg, -1L);
					}
				});
	}

	/**
	 * 获取文章详情，对应1007接口
	 *
	 * @param type
	 * @param articleIdList
	 * @param listener
	 * @return 请求id
	 */
	final long sendRealRequest(String type, List<String> articleIdList,
			IResultListener<List<ArticleInfo>> listener) {
		// The custom parameters carry the type and the IDs. For example, IDs [a, b] give
		// articleIds {a, b} and articleId a, while an empty list leaves both fields unset.
		RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
		customizedParam.type = type;

		if (!ArrayUtils.isEmpty(articleIdList)) {
			customizedParam.articleIds = articleIdList
					.toArray(new String[articleIdList.size()]);
			customizedParam.articleId = articleIdList.get(0);
		}

		// The same PBAbility instance goes both to the request creator and to the base parameter
		// builder.
		PBAbility ability = new PBAbility();
		// start() issues the request and returns its id at once. The result arrives later, on the
		// main thread, through GetArticleDetailResultParser.
		long requestId = SimpleRequestCreator
				.newProtoRequest(
						GetArticleDetailResponseProto.GetArticleDetailResponse.class,
						ability)
				.cmd("1007")
				.protocolVersion("1.0")
				.encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest")
				.listen(new GetArticleDetailResultParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/article")
				.customParam(customizedParam)
				.baseParam(
						BaseRequestParam.Builder.newBuilder().buildPb(
								ability)).start();
		return requestId;
	}

	/**
	 * 解析文章详情
	 *
	 */
	private static class GetArticleDetailResultParser extends
			PBRequestResultHandler<GetArticleDetailResponseProto.GetArticleDetailResponse, List<ArticleInfo>> {

		/**
		 * The listener is handed to PBRequestResultHandler, and parseFrom supplies the conversion
		 * from the response message to the caller's list type.
		 */
		GetArticleDetailResultParser(IResultListener<List<ArticleInfo>> listener) {
			super(listener);
		}

		@Override
		protected List<ArticleInfo> parseFrom(GetArticleDetailResponseProto.GetArticleDetailResponse pbResult) {
			// A null list from the parse utility is returned as null; any other list is returned
			// unchanged.
			List<ArticleInfo> articleList = ProtoEntityParseUtils.parseArticleList(pbResult.articles);
			if (articleList == null) {
				return null;
			}

			return articleList;
		}
	}

	/**
	 * 文章完整性判断，content不能为空
	 * 
	 * @param articleInfo
	 * @return
	 */
	private static boolean isLegal(ArticleInfo articleInfo) {
		// An article counts as complete only when it is non-null and its content is non-empty.
		if (articleInfo == null) {
			return false;
		}

		if (TextUtils.isEmpty(articleInfo.getContent())) {
			Logging.d(TAG, "isLegal()| title and content is empty");
			return false;
		}

		return true;
	}
}
