/*
 * Fetches the background music list from the business server in two steps. requestBgMusic first
 * has the uid checked, and only after that succeeds does BgMusicRequestCallback call
 * executeRequest. executeRequest sends an encrypted protobuf request with command 1030 to the
 * article endpoint of the business URL. BgMusicResponseHandler then turns the response's music
 * entries into MusicInfo objects, which reach the callback on the main thread.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetBgMusicResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class GetBgMusicRequestHelper {
	private static final String TAG = "GetBgMusicRequestHelper";
	
	public void requestBgMusic(
			ResultCallback2<List<MusicInfo>> callback){
		SdkLog.debug(TAG, "sendRequest()");
		
		JudgeRequiredParamsHelper.judgeUid(new BgMusicRequestCallback(this, callback));
	}

	/**
	 * Package-visible so that BgMusicRequestCallback can call it, and that caller discards the
	 * returned value. One factory instance builds both the request and its base params.
	 */
	final long executeRequest(ResultCallback2<List<MusicInfo>> callback) {
		PbRequestFactory pbRequestFactory = new PbRequestFactory();

		// No fields are set on this request object before it is sent as the params.
		ContentProtos.Request request = new ContentProtos.Request();
		return RequestBuilder
				.newProtoRequest(GetBgMusicResponseProto.GetBgMusicResponse.class, pbRequestFactory)
				.withCommand("1030")
				.withVersion("1.0")
				.withEncryptEnabled(true).withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new BgMusicResponseHandler(callback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
				.withParams(request)
				.withBase(BaseParams.Builder.newBuilder().toRequest(
						pbRequestFactory))
				.execute();
	}
	
	private static class BgMusicResponseHandler 
		extends PbResultHandler<GetBgMusicResponseProto.GetBgMusicResponse, List<MusicInfo>> {
		
		public BgMusicResponseHandler(ResultCallback2<List<MusicInfo>> callback) {
			super(callback);
		}

		@Override
		protected List<MusicInfo> parseResult(GetBgMusicResponseProto.GetBgMusicResponse pbResponse) {

			// Only parsing happens here; PbResultHandler, given the callback in the constructor,
			// handles delivery.
			return ProtoEntityParseUtils.parseBgMusicInfoList(pbResponse.bgMusics);
		}
		
	}

}
