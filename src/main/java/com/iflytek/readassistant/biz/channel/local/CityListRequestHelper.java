/*
 * Fetches the list of selectable cities from the business server. sendRequest first waits for the
 * uid check in JudgeRequiredParamsHelper, and CityListUidCallback then calls requestCityList. That
 * method sends protobuf command 2005 to the business URL plus "/user". The response is handled by
 * CityListCallback, which is built around the caller's callback and converts each ChannelInfo into
 * a Channel.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetCityListResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.ChannelInfo;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CityListRequestHelper {
	
	private static final String TAG = "GetCityListRequestHelper";
	
	/**
	 * Returns at once. The request goes out only after the uid check succeeds. A failed check
	 * reaches callback as an error with session id -1.
	 */
	public void sendRequest(ResultCallback2<List<Channel>> callback) {
		SdkLog.debug(TAG, "sendRequest()");
		JudgeRequiredParamsHelper.judgeUid(new CityListUidCallback(this, callback));
	}
	
	/**
	 * Package-private so CityListUidCallback can call it after the uid check. Returns whatever
	 * execute() on the request builder returns. No fields are set on the request body.
	 */
	final long requestCityList(ResultCallback2<List<Channel>> callback) {
		PbRequestFactory factory = new PbRequestFactory();
		/*开始构造pb请求*/
		ContentProtos.Request params = new ContentProtos.Request();
		
        // Results are delivered on the main thread, which lets CityListResultCallback update the
        // view directly.
        return RequestBuilder.newProtoRequest(GetCityListResponseProto.GetCityListResponse.class, factory)
                .withCommand("2005")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new CityListCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl()
                		+ "/user")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
	}
	
	/**
	 * 获取城市列表的Callback
	 * 
	 */
	private static class CityListCallback extends
			PbResultHandler<GetCityListResponseProto.GetCityListResponse, List<Channel>> {

		public CityListCallback(ResultCallback2<List<Channel>> callback) {
			super(callback);
		}

		@Override
		protected List<Channel> parseResult(
				GetCityListResponseProto.GetCityListResponse responseData) {
			List<Channel> tmpList = new ArrayList<Channel>();

			// A missing or empty channel array gives an empty list rather than null.
			// CityListResultCallback then reports it as error 300006.
			if (CollectionUtils.isEmpty(responseData.channels)) {
				return tmpList;
			}

			Channel channel;
			for (ChannelInfo info : responseData.channels) {
				channel = ProtoEntityParseUtils.parseFrom(info);
				// Entries that parse to null are dropped, so the list can be shorter than the
				// response. If every entry is dropped, the result is empty.
				if (channel != null) {
					tmpList.add(channel);
				}
			}

			return tmpList;
		}

	}
	
	
	
}
