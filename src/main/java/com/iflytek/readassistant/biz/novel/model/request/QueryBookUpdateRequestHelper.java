/*
 * Asks the business server for update information about a list of books and hands back a list of
 * BookSiteInfo. sendRequest rejects an empty list, then waits for JudgeRequiredParamsHelper before
 * sendRealRequest converts each book to its protobuf form and starts the request.
 * QueryBookUpdateResultParser maps the response's bookSites into the listener's result type. The
 * structure matches the catalogue request helper apart from the command and the payload.
 */
package com.iflytek.readassistant.biz.novel.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.BookSiteInfo;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.novel.model.chapter.entities.ReqBook;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.QueryBookUpdateResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询书籍列表更新帮助类
 */
public class QueryBookUpdateRequestHelper {
	private static final String TAG = "QueryBookUpdateRequestHelper";

	/**
	 * 发送请求
	 * 
	 * @param listener
	 *            请求回调结果监听器
	 */
	public void sendRequest(final List<ReqBook> reqBookList,
							final IResultListener<List<BookSiteInfo>> listener) {
		Logging.d(TAG, "sendRequest()| reqBookList= " + reqBookList);
		// An empty list fails at once with error code "300006" and an empty message, so no
		// parameter check or network call takes place.
		if (ArrayUtils.isEmpty(reqBookList)) {
			ResultEventSender.notifyError(listener, "300006", "", -1L);
			return;
		}

		// sendRealRequest runs only after the helper reports success. An onError from the helper
		// is forwarded to the listener with its own code and message.
		JudgeRequiredParamsHelper
				.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

					@Override
					public void sendActionRequest() {
						Logging.d(TAG, "sendActionRequest() | uid success");
						sendRealRequest(reqBookList, listener);
					}

					@Override
					public void onError(String errorCode, String errorMsg) {
						Logging.e(TAG, "onError() | errorCode=" + errorCode
								+ " errorMsg=" + errorMsg);
						ResultEventSender.notifyError(listener, errorCode, errorMsg,
								-1L);
					}

				});
	}

	/**
	 * Copies bookId and siteId from each ReqBook into a RequestProto.ReqBook and keeps the input
	 * order. For example, a list of three books becomes a three-element reqBook array in the same
	 * order.
	 */
	final long sendRealRequest(final List<ReqBook> reqBookList,
			IResultListener<List<BookSiteInfo>> listener) {

		List<RequestProto.ReqBook> reqBooks = new ArrayList<>();
		for (ReqBook book : reqBookList) {
			RequestProto.ReqBook reqBook = new RequestProto.ReqBook();
			reqBook.bookId = book.getBookId();
			reqBook.siteId = book.getSiteId();
			reqBooks.add(reqBook);
		}
		// The array is sized exactly to the list, so toArray fills it in place and its return
		// value is not needed.
		RequestProto.ReqBook[] reqBooksArr = new RequestProto.ReqBook[reqBooks
				.size()];
		reqBooks.toArray(reqBooksArr);

		RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
		customizedParam.reqBook = reqBooksArr;
		// 请求与基础参数共用同一个 PBAbility
		PBAbility ability = new PBAbility();

		// Same settings as the catalogue request but with command "9002". Returns the long value
		// that start() gives back.
		return SimpleRequestCreator
				.newProtoRequest(
						QueryBookUpdateResponseProto.QueryBookUpdateResponse.class,
						ability)
				.cmd("9002")
				.protocolVersion("1.0").encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest")
				.listen(new QueryBookUpdateResultParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/book")
				.customParam(customizedParam)
				.baseParam(
						BaseRequestParam.Builder.newBuilder().buildPb(
								ability)).start();
	}

	private static class QueryBookUpdateResultParser
			extends
			PBRequestResultHandler<QueryBookUpdateResponseProto.QueryBookUpdateResponse, List<BookSiteInfo>> {
		QueryBookUpdateResultParser(IResultListener<List<BookSiteInfo>> listener) {
			super(listener);
		}

		@Override
		protected List<BookSiteInfo> parseFrom(
				QueryBookUpdateResponseProto.QueryBookUpdateResponse responseProto) {
			// Only the bookSites field of the response is converted; ProtoEntityParser builds the
			// list.
			return ProtoEntityParser
					.parseBookSiteInfoList(responseProto.bookSites);
		}
	}

}
