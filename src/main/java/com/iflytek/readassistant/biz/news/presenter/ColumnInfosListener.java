/*
 * Stores the result of a column-list request in the shared column cache, but only when the list is
 * not empty. Errors are only logged, and cancellation does nothing.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.column.request.ColumnsCacheHelper;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ColumnInfosListener implements ResultCallback2<List<ColumnInfo>> {
	final RecommendFragmentPresenter presenter;
	
	ColumnInfosListener(RecommendFragmentPresenter recommendFragmentPresenter){
		presenter = recommendFragmentPresenter;
	}
	
	@Override
	public void onResult(List<ColumnInfo> result, long msgNo) {
		 SdkLog.debug("RecommendFragmentPresenter", "ColumnInfosRequestListener | onResult()" + result);

         // An empty or null result does not clear the cache, so the columns cached before stay in
         // place.
         if (!CollectionUtils.isEmpty(result)) {
             ColumnsCacheHelper.getInstance().setColumns(result);
         }
	}

	@Override
	public void onError(String errMsg, String copyWriter, long e) {
		SdkLog.debug("RecommendFragmentPresenter", "ColumnInfosRequestListener | onError() " + errMsg);
	}

	@Override
	public void onCancel(long msgNo) {

	}
}
