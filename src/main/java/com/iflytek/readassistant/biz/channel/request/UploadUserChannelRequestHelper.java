/*
 * Uploads the user's channel list in two steps. uploadChannels first checks for a user id through
 * JudgeRequiredParamsHelper, and UploadUserChannelUidCallback calls sendUploadRequest only when
 * that check succeeds. Each ChannelRequestInfo is converted to a protocol-buffer ChannelInfo, and
 * the response's result code is handed to the caller's callback on the main thread.
 */
package com.iflytek.readassistant.biz.channel.request;

import com.iflytek.readassistant.biz.channel.converter.ChannelEntityConverter;
import com.iflytek.readassistant.biz.channel.model.ChannelRequestInfo;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadUserChannelResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传用户频道信息请求协助类
 */
public class UploadUserChannelRequestHelper {
	private static final String TAG = "UploadUserChannelRequestHelper";

	/**
	 * 发送上传用户频道信息请求
	 *
	 * @param reqChannelInfoList 上传频道实体
	 * @param resultCallback 结果回调
	 */
	public void uploadChannels(List<ChannelRequestInfo> reqChannelInfoList, ResultCallback2<String> resultCallback) {
		SdkLog.debug(TAG, "sendRequest() reqChannelInfoList = " + reqChannelInfoList);
		JudgeRequiredParamsHelper.judgeUid(
				new UploadUserChannelUidCallback(this, reqChannelInfoList, resultCallback));
	}

	/**
	 * Package-private so the uid callback can send the request; returns whatever execute returns.
	 */
	final long sendUploadRequest(List<ChannelRequestInfo> reqChannelInfoList,
								 ResultCallback2<String> resultCallback) {
		// 频道请求信息
		ContentProtos.Request reqContent = new ContentProtos.Request();
		// 频道信息数组
		List<ContentProtos.ChannelInfo> requestChannelInfoArray = new ArrayList<>();
		// A null or empty list still sends a request, with an empty channel array.
		if(!CollectionUtils.isEmpty(reqChannelInfoList)) {
			for(ChannelRequestInfo requestInfo : reqChannelInfoList) {
				ContentProtos.ChannelInfo channelInfo = ChannelEntityConverter.toUploadChannelInfo(requestInfo);
				// Items the converter rejects, either null or with an empty id, are dropped
				// instead of failing the upload.
				if(channelInfo != null) {
					requestChannelInfoArray.add(channelInfo);
				}
			}
		}
		// Example: three items, one with an empty id, produce a two-element array.
		reqContent.reqChannelInfo = requestChannelInfoArray.toArray(new ContentProtos.ChannelInfo[0]);
		
		PbRequestFactory factory = new PbRequestFactory();
		// Same endpoint as the channel fetch, but with command 2006.
		return RequestBuilder.newProtoRequest(UploadUserChannelResponseProto.UploadUserChannelResponse.class, factory)
				.withCommand("2006")
				.withVersion("1.0")
				.withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new UploadChannelResponseHandler(resultCallback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/user")
				.withParams(reqContent)
				.withBase(BaseParams.Builder.newBuilder().toRequest(factory))
				.execute();
	}

	private static class UploadChannelResponseHandler extends PbResultHandler<UploadUserChannelResponseProto.UploadUserChannelResponse, String> {

		public UploadChannelResponseHandler(ResultCallback2<String> callback) {
			super(callback);
		}

		@Override
		protected String parseResult(UploadUserChannelResponseProto.UploadUserChannelResponse resp) {
			// Only the base retCode string reaches the callback; the rest of the response is not
			// read.
			return resp.base.retCode;
		}
	}
}
