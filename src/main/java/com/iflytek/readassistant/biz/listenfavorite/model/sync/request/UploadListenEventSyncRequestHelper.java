/*
 * Uploads local listen events with a version and returns the events the server sends back.
 * sendRequest rejects a null or empty list at once, then checks the uid;
 * UploadListenEventUidCallback calls buildRequest. buildRequest converts each ReqListenEventInfo
 * to a proto event, skipping those that convert to null, and sends them.
 * UploadListenEventResponseParser converts the returned events the same way
 * GetListenEventSyncRequestHelper does, dropping the ones that fail.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadListenEventResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传收听事件同步信息
 *
 */
public class UploadListenEventSyncRequestHelper {

	private static final String TAG = "UploadListenEventSyncRequestHelper";
	
	public void sendRequest(long version, List<ReqListenEventInfo> reqListenEventInfoList,
			ResultCallback2<List<ListenEventInfo>> callback2) {
		// Logs the whole list through its toString.
		SdkLog.debug(TAG, "sendRequest() version = " + version
				+ ", reqListenEventInfoList = " + reqListenEventInfoList);
		
		if (CollectionUtils.isEmpty(reqListenEventInfoList)) {
			// Reports error 300006 with an empty message and id -1; no uid check or request
			// happens.
			CallbackHelper.notifyError(callback2, "300006", "", -1L);
			return;
		}
		
		JudgeRequiredParamsHelper.judgeUid(
				new UploadListenEventUidCallback(this, version, reqListenEventInfoList, callback2));
	}

	/**
	 * Package-visible for UploadListenEventUidCallback, which ignores the returned id.
	 */
	final long buildRequest(final long version, final List<ReqListenEventInfo> reqListenEventInfoList,
			final ResultCallback2<List<ListenEventInfo>> callback2) {
		ContentProtos.Request protoParams = new ContentProtos.Request();
		protoParams.version = version;
		List<ContentProtos.ListenEvent> eventList = new ArrayList<>();
		// The list is the same object the caller passed. Changes made to it before the uid check
		// finishes reach the request.
		for (final ReqListenEventInfo eventInfo : reqListenEventInfoList) {
			ContentProtos.ListenEvent item = ReqListenEventInfo.toProtoEventInfo(eventInfo);
			// If every entry converts to null, the request is still sent with an empty array. For
			// example, 2 infos that both convert to null give reqListenEvents of length 0.
			if (item != null) {
				eventList.add(item);
			}
		}
		// The events keep their input order.
		protoParams.reqListenEvents = eventList.toArray(new ContentProtos.ListenEvent[0]);
		PbRequestFactory factory = new PbRequestFactory();

		return RequestBuilder.newProtoRequest(UploadListenEventResponseProto.UploadListenEventResponse.class, factory)
				.withCommand("8010")
				.withVersion("1.0")
				.withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new UploadListenEventResponseParser(callback2))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/listenfolder")
				.withParams(protoParams)
				.withBase(BaseParams.Builder.newBuilder().toRequest(factory)).execute();
	}

	/**
	 * UploadListenEvent 消息回复解析
	 *
	 */
	private static class UploadListenEventResponseParser
			extends PbResultHandler<UploadListenEventResponseProto.UploadListenEventResponse, List<ListenEventInfo>> {

		/**
		 * Static, because parsing needs no outer state.
		 */
		public UploadListenEventResponseParser(ResultCallback2<List<ListenEventInfo>> callback) {
			super(callback);
		}

		@Override
		protected List<ListenEventInfo> parseResult(UploadListenEventResponseProto.UploadListenEventResponse proto) {
			List<ListenEventInfo> listenEventList = new ArrayList<>();
			CommonResponseProto.ListenEventInfo[] events = proto.events;
			// A null or empty events array gives an empty list, never null.
			if (!CollectionUtils.isEmpty(events)) {
				for (final CommonResponseProto.ListenEventInfo event : events) {
					ListenEventInfo info = ListenEventInfo.fromMessage(event);
					// Events that fromMessage cannot convert are left out, so the list can be
					// shorter than the response.
					if (info != null) {
						listenEventList.add(info);
					}
				}
			}

			return listenEventList;
		}
	}
}
