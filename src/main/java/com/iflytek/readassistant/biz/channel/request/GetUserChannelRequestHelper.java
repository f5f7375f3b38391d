/*
 * Fetches the user's channels from the server in two steps. requestChannels first checks for a
 * user id through JudgeRequiredParamsHelper, and only when that succeeds does
 * GetUserChannelUidCallback call sendUserChannelRequest. The response becomes a Pair whose first
 * list holds the user's channels and second the recChannels, delivered on the main thread to the
 * caller's callback.
 */
package com.iflytek.readassistant.biz.channel.request;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserChannelResponseProto;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户频道信息请求协助类
 */
public class GetUserChannelRequestHelper {
	private static final String TAG = "GetUserChannelRequestHelper";

	/**
	 * 获取用户频道信息
	 */
	public void requestChannels(String type, ResultCallback2<Pair<List<Channel>, List<Channel>>> resultCallback) {
		// An empty or null type falls back to "1".
		if(TextUtils.isEmpty(type)){
			type = "1";
		}
		SdkLog.debug(TAG, "sendRequest() type = " + type);
		JudgeRequiredParamsHelper.judgeUid(new GetUserChannelUidCallback(this, type, resultCallback));
	}

	/**
	 * Package-private so the uid callback can send the request; returns whatever execute returns,
	 * which that callback ignores.
	 */
	final long sendUserChannelRequest(String type, ResultCallback2<Pair<List<Channel>, List<Channel>>> resultCallback) {
		ContentProtos.Request reqContent = new ContentProtos.Request();
		reqContent.type = type;

		PbRequestFactory factory = new PbRequestFactory();
		// Command 2004, version 1.0, encrypted, posted to the business URL plus "/user", with the
		// result delivered on the main thread.
		return RequestBuilder.newProtoRequest(GetUserChannelResponseProto.GetUserChannelResponse.class, factory)
				.withCommand("2004")
				.withVersion("1.0")
				.withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new GetUserChannelResponseHandler(resultCallback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/user")
				.withParams(reqContent)
				.withBase(BaseParams.Builder.newBuilder().toRequest(factory))
				.execute();
	}

	private static class GetUserChannelResponseHandler extends PbResultHandler<GetUserChannelResponseProto.GetUserChannelResponse, Pair<List<Channel>, List<Channel>>> {

		public GetUserChannelResponseHandler(ResultCallback2<Pair<List<Channel>, List<Channel>>> callback) {
			super(callback);
		}

		@Override
		protected Pair<List<Channel>, List<Channel>> parseResult(GetUserChannelResponseProto.GetUserChannelResponse data) {
			// Both arrays go through the same conversion, so neither list is null even when the
			// server sends none.
			return new Pair<>(toChannelList(data.channels), toChannelList(data.recChannels));
		}

		private static List<Channel> toChannelList(CommonResponseProto.ChannelInfo[] channelEntries) {
			List<Channel> rtList = new ArrayList<Channel>();

			// Entries that parse to null are skipped, so a list may be shorter than its array; a
			// null or empty array gives an empty list.
			if (!CollectionUtils.isEmpty(channelEntries)) {
				for (CommonResponseProto.ChannelInfo channelEntry : channelEntries) {
					Channel channelEntity = ProtoEntityParseUtils.parseFrom(channelEntry);
					if (channelEntity != null) {
						rtList.add(channelEntity);
					}
				}
			}
			return rtList;
		}
	}
}
