/*
 * Pulls the server's listen events for a given version. sendRequest checks the uid through
 * JudgeRequiredParamsHelper, and GetListenEventUidCallback then calls buildRequest with the same
 * version and callback. buildRequest puts the version into a proto request and sends it. The
 * stateless ListenEventResponseParser turns each returned event into a ListenEventInfo and gives
 * the list to the callback on the main thread.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetListenEventResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取收听事件同步信息
 *
 */
public class GetListenEventSyncRequestHelper {
	
	private static final String TAG = "GetListenEventSyncRequestHelper";
	
	public void sendRequest(long version, ResultCallback2<List<ListenEventInfo>> callback2) {
		SdkLog.debug(TAG, "sendRequest() version = " + version);
		// The version is captured in the uid callback, so the request uses the value passed here,
		// even if the caller's state changes during the check.
		JudgeRequiredParamsHelper.judgeUid(new GetListenEventUidCallback(this, version, callback2));
	}

	/**
	 * Package-visible for GetListenEventUidCallback, which ignores the returned request id.
	 */
	final long buildRequest(long version,
                      ResultCallback2<List<ListenEventInfo>> callback2) {
		ContentProtos.Request protoParams = new ContentProtos.Request();
		// version is the only request field set; it is sent exactly as the caller passed it.
		protoParams.version = version;
		PbRequestFactory factory = new PbRequestFactory();
		return RequestBuilder.newProtoRequest(GetListenEventResponseProto.GetListenEventResponse.class, factory)
				.withCommand("8011")
				.withVersion("1.0")
				.withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new ListenEventResponseParser(callback2))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/listenfolder")
				.withParams(protoParams)
				.withBase(BaseParams.Builder.newBuilder().toRequest(factory)).execute();

	}

	/**
	 * GetListenEvent 消息回复解析
	 *
	 */
	private static class ListenEventResponseParser
			extends PbResultHandler<GetListenEventResponseProto.GetListenEventResponse, List<ListenEventInfo>> {

		/**
		 * Static, because parsing needs no outer state.
		 */
		public ListenEventResponseParser(ResultCallback2<List<ListenEventInfo>> callback) {
			super(callback);
		}

		@Override
		protected List<ListenEventInfo> parseResult(GetListenEventResponseProto.GetListenEventResponse proto) {
			List<ListenEventInfo> listenEventList = new ArrayList<>();
			CommonResponseProto.ListenEventInfo[] events = proto.events;
			// A null or empty events array gives an empty list, never null.
			if (!CollectionUtils.isEmpty(events)) {
				for (final CommonResponseProto.ListenEventInfo event : events) {
					ListenEventInfo info = ListenEventInfo.fromMessage(event);
					// Events that fromMessage cannot convert are dropped. For example, 3 events
					// with one null conversion give a list of 2.
					if (info != null) {
						listenEventList.add(info);
					}
				}
			}

			return listenEventList;
		}
	}

}
