/*
 * Requests the current user's push tags from the business server in two steps. First,
 * requestUserTags has JudgeRequiredParamsHelper check that a uid is available, through a
 * UserIdRequestListener. Only when that listener reports success does it call sendUserTagRequest.
 * That request is encrypted, goes to the user endpoint, and UserTagCallback turns the returned
 * tags array into a list on the main thread.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserTagResponseProto;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 用于获取用户标签的助手类
 */
public class GetUserTagRequestHelper {

	private static final String TAG = "GetUserTagRequestHelper";
	
	/**
	 * 获取用户标签
	 * @param callback 结果回调接口
	 */
	public void requestUserTags(ResultCallback<List<String>> callback) {
		SdkLog.debug(TAG, "sendRequest()");
		UserIdRequestListener uidRequestListener = new UserIdRequestListener(this, callback);
		JudgeRequiredParamsHelper.judgeUid(uidRequestListener);
	}

	/**
	 * 调用用户标签请求接口
	 *
	 * @param callback 结果回调接口
	 */
	final long sendUserTagRequest(ResultCallback<List<String>> callback) {
		PbRequestFactory pbRequestFactory = new PbRequestFactory();
		// No fields are set, so the request body carries only its defaults.
		ContentProtos.Request request = new ContentProtos.Request();
		return RequestBuilder.newProtoRequest(GetUserTagResponseProto.GetUserTagResponse.class, pbRequestFactory)
				//设置command
				.withCommand("2010")
				//设置version
				.withVersion("1.0")
				//设置是否加密、是否在主线程回调
				.withEncryptEnabled(true).withResultOnMainThread(true)
				//设置名称
				.withName( "Business_ProtobufRequest")
				//设置回调
				.withResultHandler(new UserTagCallback(callback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/user")
				.withParams(request)
				.withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
				.execute();
	}
	
	/**
	 * 获取用户标签结果的回调<br>
	 * 将请求结果转化为简单数据类
	 */
	private static class UserTagCallback extends
			PbResultHandler<GetUserTagResponseProto.GetUserTagResponse, List<String>> {


		UserTagCallback(ResultCallback<List<String>> callback) {
			super(callback);
		}

		/**
		 * 解析响应。
		 */
		@Override
		protected List<String> parseResult(GetUserTagResponseProto.GetUserTagResponse response) {
			return CollectionUtils.newArrayList(response.tags);
		}
	}
}
