/*
 * Sends a protobuf query asking the business server for update info on a list of local books.
 * sendRequest rejects a null or empty list with error code 300006, then asks
 * JudgeRequiredParamsHelper to check the uid. BookUpdateActionCallback calls requestBookUpdate
 * only when that check succeeds. requestBookUpdate maps each DocumentFolder to a
 * ContentProtos.Book and posts them as command 9002 to the /book endpoint. The response handler
 * turns the returned book sites into BookSiteInfo objects for the caller's callback.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.BookSiteInfo;
import com.iflytek.readassistant.biz.novel.entity.DocumentFolder;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.pb.nano.QueryBookUpdateResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper used to query book update
 */
public class QueryBookUpdateRequestHelper {
	private static final String TAG = "QueryBookUpdateRequestHelper";

	/**
	 * Queries the update info of the given books
	 * 
	 * @param bookList
	 *            the books to query
	 */
	public void sendRequest(final List<DocumentFolder> bookList,
			final ResultCallback<List<BookSiteInfo>> callback) {
		SdkLog.debug(TAG, "sendRequest()| reqBookList= " + bookList);

		// judge the params required
		if (CollectionUtils.isEmpty(bookList)) {
			// if item lists is empty
			CallbackHelper.notifyError(callback,
					"300006", "", -1L);
			return;
		}

		// Nothing is sent here; the request waits on the uid check, and errors from that check go
		// to the same callback.
		JudgeRequiredParamsHelper
				.judgeUid(new BookUpdateActionCallback(this, bookList, callback));
	}

	/**
	 * Send the request
	 */
	final long requestBookUpdate(List<DocumentFolder> bookList,
			ResultCallback<List<BookSiteInfo>> callback) {

		List<ContentProtos.Book> reqItemList = new ArrayList<ContentProtos.Book>();
		for (DocumentFolder book : bookList) {
			ContentProtos.Book tbook = new ContentProtos.Book();
			// The folder name becomes bookId and the folder path becomes siteId, so callers must
			// keep those values in these fields.
			tbook.bookId = book.getName();
			tbook.siteId = book.getPath();
			reqItemList.add(tbook);
		}
		// Copying into an array sized to the list gives the proto one entry per book, in input
		// order.
		ContentProtos.Book[] reqBook = new ContentProtos.Book[reqItemList.size()];
		reqItemList.toArray(reqBook);

		ContentProtos.Request bookUpdateReq = new ContentProtos.Request();
		bookUpdateReq.reqBook = reqBook;

		Class<QueryBookUpdateResponseProto.QueryBookUpdateResponse> clazz = QueryBookUpdateResponseProto.QueryBookUpdateResponse.class;
		PbRequestFactory factory = new PbRequestFactory();
		// Results arrive on the main thread with encryption enabled, and the base params are built
		// with the same factory as the request.
		return RequestBuilder.newProtoRequest(clazz, factory)
				.withCommand("9002")
				.withVersion("1.0")
				.withResultOnMainThread(true).withEncryptEnabled(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new BookUpdateResponseCallback(callback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/book")
				.withParams(bookUpdateReq)
				.withBase(BaseParams.Builder.newBuilder().toRequest(factory))
				.execute();
	}

	private static class BookUpdateResponseCallback
			extends PbResultHandler<QueryBookUpdateResponseProto.QueryBookUpdateResponse, List<BookSiteInfo>> {

		BookUpdateResponseCallback(ResultCallback<List<BookSiteInfo>> callback) {
			super(callback);
		}

		@Override
		protected List<BookSiteInfo> parseResult(QueryBookUpdateResponseProto.QueryBookUpdateResponse response) {
			// Only the bookSites field of the response is read.
			return ProtoEntityParser.parseBookSiteInfoList(response.bookSites);
		}
	}

}
