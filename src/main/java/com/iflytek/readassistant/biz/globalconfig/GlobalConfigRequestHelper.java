/*
 * Sends the global configuration request in two steps. requestGlobalConfig first confirms the uid
 * through JudgeRequiredParamsHelper, and GlobalConfigRequestCallback then calls sendActionRequest.
 * That builds an encrypted protobuf request with command "3005" and version "1.0" to the business
 * URL plus "/cfg". GlobalConfigParseCallback turns the response params into a GlobalConfigInfo
 * list delivered to the caller on the main thread.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetGlobalConfigResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：请求全局配置信息
 */
public class GlobalConfigRequestHelper {
	private static final String TAG = "GetGlobalConfigRequestHelper";

	/**
	 * 发起请求
	 */
	public void requestGlobalConfig(ResultCallback2<List<GlobalConfigInfo>> callback) {
		SdkLog.debug(TAG, "sendRequest()");
		// 先确认uid，成功后再发送请求
		JudgeRequiredParamsHelper.judgeUid(new GlobalConfigRequestCallback(this, callback));
	}

	/**
	 * 继续请求
	 */
	final long sendActionRequest(ResultCallback2<List<GlobalConfigInfo>> callback) {
		// 构造请求参数
		PbRequestFactory requestFactory = new PbRequestFactory();
		// The body carries no fields of its own; the shared fields come from the base params built
		// with the same factory.
		ContentProtos.Request request = new ContentProtos.Request();
		// Returns the id from execute. Results come back on the main thread, which is why
		// GlobalConfigHelper posts the save to a background handler.
		return RequestBuilder.newProtoRequest(GetGlobalConfigResponseProto.GetGlobalConfigResponse.class, requestFactory)
						.withCommand("3005")
						.withVersion("1.0")
						.withEncryptEnabled(true)
						.withResultOnMainThread(true)
						// 设置请求名称
						.withName("Business_ProtobufRequest")
						// 设置数据解析
						.withResultHandler(new GlobalConfigParseCallback(callback))
						.withUrl(BusinessUrlConfig.getBusinessUrl() + "/cfg")
						// 请求参数
						.withParams(request)
						.withBase(BaseParams.Builder.newBuilder()
						.toRequest(requestFactory))
						.execute();
	}

	/**
	 * 全局配置请求数据解析类
	 */
	private class GlobalConfigParseCallback extends PbResultHandler<GetGlobalConfigResponseProto.GetGlobalConfigResponse, List<GlobalConfigInfo>> {
		/**
		 * The caller's callback goes to PbResultHandler, which receives what parseResult returns.
		 */
		public GlobalConfigParseCallback(ResultCallback2<List<GlobalConfigInfo>> successCallback) {
			super(successCallback);
		}

		@Override
		protected List<GlobalConfigInfo> parseResult(GetGlobalConfigResponseProto.GetGlobalConfigResponse protoResult) {

			// An empty params array gives an empty list, not null. Entries keep server order and
			// duplicates are kept. When saved, a later duplicate overwrites an earlier one.
			List<GlobalConfigInfo> globalConfigInfoList = new ArrayList<>();
			// Each proto entry becomes one GlobalConfigInfo with its param and value copied
			// unchanged.
			for (int i = 0; i < protoResult.params.length; i++) {
				GlobalConfigInfo globalConfigInfo = new GlobalConfigInfo();
				String param = protoResult.params[i].param;
				String value = protoResult.params[i].value;
				SdkLog.debug(TAG, "onResponse()| param = " + param + " , value = " + value);

				globalConfigInfo.setParam(param);
				globalConfigInfo.setValue(value);
				globalConfigInfoList.add(globalConfigInfo);
			}
			return globalConfigInfoList;
		}
	}

}
