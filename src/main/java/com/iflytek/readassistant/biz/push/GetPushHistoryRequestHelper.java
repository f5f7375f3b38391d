/*
 * Fetches push message history from the business server as an encrypted protobuf request.
 * sendPushHistoryRequest validates the arguments and the uid, then builds a ContentProtos.Request
 * with the start time, count and optional template sizes. It sends this to the article endpoint,
 * and PushHistoryCallback converts the response into a PushMessageList delivered on the main
 * thread. Validation failures are reported through the callback with an error code, and no request
 * is sent.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.PushMessageList;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetPushMsgResponseProto;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于获取推送历史信息的助手类
 * 
 */
public class GetPushHistoryRequestHelper {

	private static final String TAG = "GetPushHistoryRequestHelper";
	
	/**
	 * 获取推送历史信息
	 * @param time 起始时间
	 * @param count 获取数量，需要大于0
	 * @param templates 期望接收的模板，为null则表示不指定模板
	 * @param callback 结果回调接口
	 */
	public void sendPushHistoryRequest(long time, int count,
                                       List<BannerSlot> templates, ResultCallback<PushMessageList> callback) {
		SdkLog.debug(TAG, "sendRequest()| count= " + count + " time= " + time);
		// A zero or negative count, or a negative time, is rejected before any network work. For
		// example, count 0 with time 1000 reports "300006" at once and returns.
		if (count <= 0 || time < 0) {
			CallbackHelper.notifyError(callback, "300006",
					"", -1);
			return;
		}
		// 判断用户uid是否已经获取，调用接口刷新uid
		if (StringUtils.isEmpty(UidManager.getInstance().getUid())) {
			UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
			CallbackHelper.notifyError(callback, "300004", "", -1);
			return;
		}
		// 构建请求对象
		ContentProtos.Request request = new ContentProtos.Request();
		request.count = count;
		request.time = time;
		List<ContentProtos.Template> tpls = new ArrayList<>();
		// A null template list leaves tpls empty, so the request always carries a non-null,
		// possibly empty template array.
		if (null != templates) {
			for (BannerSlot template : templates) {
				ContentProtos.Template item = new ContentProtos.Template();
				// Each BannerSlot becomes one Template with its id, height and width, keeping the
				// order of the slots.
				item.template = template.getTemplateId();
				item.height = template.getTemplateHeight();
				item.width = template.getTemplateWidth();
				tpls.add(item);
			}
		}
		request.templates = tpls.toArray(new ContentProtos.Template[tpls.size()]);
		// 发送获取推送历史请求
		Class<GetPushMsgResponseProto.GetPushMsgResponse> pbClass = GetPushMsgResponseProto.GetPushMsgResponse.class;
		// This one factory instance is handed both to the request builder and to the base params,
		// so both parts of the request are produced by the same factory.
		PbRequestFactory requestFactory = new PbRequestFactory();
		RequestBuilder.newProtoRequest(pbClass, requestFactory)
				//设置command
				.withCommand("1017")
				//设置version
				.withVersion("1.0")
				//设置是否加密、是否在主线程回调
				.withEncryptEnabled(true).withResultOnMainThread(true)
				//设置名称
				.withName( "Business_ProtobufRequest")
				//设置回调
				.withResultHandler(new PushHistoryCallback(callback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
				.withParams(request)
				.withBase(BaseParams.Builder.newBuilder()
				.toRequest(requestFactory))
				.execute();
	}
	
	/**
	 * 获取推送历史结果的回调<br>
	 * 将请求结果转化为简单数据类
	 */
	private static class PushHistoryCallback extends
			PbResultHandler<GetPushMsgResponseProto.GetPushMsgResponse, PushMessageList> {
		
		public PushHistoryCallback(
				ResultCallback<PushMessageList> callback) {
			super(callback);
		}

		@Override
		protected PushMessageList parseResult(GetPushMsgResponseProto.GetPushMsgResponse response) {
			// hasMore is passed through so the caller can decide whether to page further; items
			// are converted by ProtoEntityParser.
			PushMessageList result = new PushMessageList();
			result.setHasMore(response.hasMore);
			result.setMessages(ProtoEntityParser.parsePushMessageList(response.pushMsgs));
			return result;
		}
		
	}
}
