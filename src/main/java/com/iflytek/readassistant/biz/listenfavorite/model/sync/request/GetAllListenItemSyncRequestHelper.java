/*
 * Fetches the whole favourite listen list from the server: categories, articles, the relations
 * between them, and a version number. setListener stores the listener and starts the request right
 * away. sendRequest first checks the uid through JudgeRequiredParamsHelper, and GetAllUidCallback
 * then calls buildGetAllRequest. On success, GetAllResponseParser turns each proto array into an
 * entity list and passes the lists to the listener itself. On failure, ResultForwardCallback sends
 * the error to the listener's onIdResult. Both the parser and the forward callback read the shared
 * listener field when the response arrives, not when the request is sent.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetAllListenItemResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.readassistant.route.common.entities.ListenRelation;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有收藏列表信息拉取
 */
public class GetAllListenItemSyncRequestHelper {
	
	private static final String TAG = "GetAllListenItemSyncRequestHelper";
	
	/**
	 * 拉取所有收藏列表信息回调接口
	 */
	public interface GetAllListenItemSyncListener {
		
		/**
		 * 所有收藏列表数据加载完成时回调
		 * 
		 * @param categoryList ListenCategory 列表
		 * @param itemList ListenItem 列表
		 * @param relationList ListenRelation 列表
		 * @param version 版本号
		 */
		void onListsLoaded(List<ListenCategory> categoryList,
				List<ListenArticle> itemList, List<ListenRelation> relationList,
				long version);
		
		/**
		 * In the code shown, only ResultForwardCallback.onError calls this, passing the request id
		 * and the error code.
		 */
		void onIdResult(long id, String errorCode);
	}
	
	/**
	 * Package-visible so ResultForwardCallback can read it. Replacing it while a request is in
	 * flight sends that request's result to the new listener.
	 */
	GetAllListenItemSyncListener listener;
	
	/**
	 * 设置拉取所有收藏列表信息回调接口
	 * 注：通过此方法进行调用
	 * @param listener
	 */
	public void setListener(final GetAllListenItemSyncListener listener) {
		this.listener = listener;
		// Each call sends a new request, so calling setListener twice starts two fetches, and both
		// report to the last listener set.
		sendRequest(new ResultForwardCallback(this));
	}
	

	/**
	 * A non-static inner class, so parseResult can reach the outer listener field.
	 */
	private class GetAllResponseParser extends PbResultHandler<GetAllListenItemResponseProto.GetAllListenItemResponse, String> {

		public GetAllResponseParser(ResultCallback2<String> callback) {
			super(callback);
		}

		@Override
		protected String parseResult(GetAllListenItemResponseProto.GetAllListenItemResponse protoResult) {
			// parse categories, items and relations
			List<ListenCategory> categoryList = new ArrayList<ListenCategory>();
			// A null array gives an empty list rather than null, so the listener always receives
			// three non-null lists.
			if (protoResult.categorys != null) {
				for (final CommonResponseProto.ListenCategory info : protoResult.categorys) {
					ListenCategory category = ProtoEntityParseUtils.parseFrom(info);
					categoryList.add(category);
				}
			}
			
			List<ListenArticle> itemList = new ArrayList<ListenArticle>();
			if (protoResult.items != null) {
				for (final CommonResponseProto.ListenItem info : protoResult.items) {
					ListenArticle item = ProtoEntityParseUtils.parseFrom(info);
					itemList.add(item);
				}
			}
			
			List<ListenRelation> relationList = new ArrayList<ListenRelation>();
			if (protoResult.relations != null) {
				for (final CommonResponseProto.ListenRelation info : protoResult.relations) {
					ListenRelation relation = ProtoEntityParseUtils.parseFrom(info);
					relationList.add(relation);
				}
			}

			// The lists reach the listener here, before the handler's own callback gets the return
			// value.
			if (listener != null) {
				listener.onListsLoaded(categoryList, itemList, relationList, protoResult.version);
			}
			// This value goes to the ResultCallback2 given to the handler; ResultForwardCallback's
			// onResult ignores it.
			return protoResult.base.retCode;
		}
	}

	public void sendRequest(ResultCallback2<String> callback2) {
		SdkLog.debug(TAG, "sendRequest()");
		// The request is only built if the uid check succeeds. Otherwise GetAllUidCallback reports
		// the error with id -1.
		JudgeRequiredParamsHelper.judgeUid(new GetAllUidCallback(this, callback2));
	}

	/**
	 * Package-visible so GetAllUidCallback can call it. Returns the id from execute(), and results
	 * are delivered on the main thread.
	 */
	final long buildGetAllRequest(ResultCallback2<String> callback2) {
		PbRequestFactory factory = new PbRequestFactory();
		// No field of the request is set, unlike the event requests, which put a version into it.
		ContentProtos.Request protoParams = new ContentProtos.Request();
		return RequestBuilder.newProtoRequest(GetAllListenItemResponseProto.GetAllListenItemResponse.class, factory)
				.withCommand("8008")
				.withVersion("1.0")
				.withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new GetAllResponseParser(callback2))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/listenfolder")
				.withParams(protoParams)
				.withBase(BaseParams.Builder.newBuilder().toRequest(factory)).execute();
	}

}
