/*
 * Continues a book-update query after the uid check reports back. On success it hands the saved
 * book list and callback to the helper's request method. On failure it forwards the error code and
 * message to the caller's callback instead.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class BookUpdateActionCallback implements JudgeRequiredParamsHelper.Callback {

	final QueryBookUpdateRequestHelper helper;
	final List bookList;
	final ResultCallback callback;

	BookUpdateActionCallback(QueryBookUpdateRequestHelper helper,
			List bookList, ResultCallback callback) {
		this.helper = helper;
		this.bookList = bookList;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		SdkLog.debug("QueryBookUpdateRequestHelper",
				"sendActionRequest() | uid success");
		// The request id returned here is dropped, so results reach the caller only through
		// callback.
		helper.requestBookUpdate(bookList, callback);
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		SdkLog.error("QueryBookUpdateRequestHelper", "onError() | errorCode="
				+ errorCode + " errorMsg=" + errorMsg);
		CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
	}
}
