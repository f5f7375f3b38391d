/*
 * Fetches the quick-entry shortcut list as BannerInfo objects in two stages. sendRequest first
 * lets JudgeRequiredParamsHelper check the required parameters. Only when that succeeds does
 * sendRealRequest build and start an encrypted protobuf request whose result is delivered on the
 * main thread. GetShortcutResponseParser turns the response's banner array into BannerInfo
 * entries, and its base class hands them to the caller's listener. A failure in the parameter
 * stage goes to the same listener.
 */
package com.iflytek.readassistant.biz.homeindex.model;

import com.iflytek.readassistant.biz.abtest.AbTestHelper;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetShortcutResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取快捷方式、banner图网络请求帮助类
 * 
 *
 */
public class GetShortcutRequestHelper {

	private static final String TAG = "GetShortcutRequestHelper";
	
	/**
	 * 发送获取快捷方式、banner图请求
	 */
	public void sendRequest(final IResultListener<List<BannerInfo>> listener) {
		Logging.d(TAG, "sendRequest()");
		
		// The network request is sent only from sendActionRequest; a parameter error reaches the
		// listener without any request being made.
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				sendRealRequest(listener);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				Logging.e(TAG, "onError() | errorCode=" + errorCode
						+ " errorMsg=" + errorMsg);
				// No request exists at this point, so -1 is passed as the request id.
				ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
			}
		});

	}

	/**
	 * Returns the id that start() gives the request; sendRequest does not pass it on.
	 */
	final long sendRealRequest(final IResultListener<List<BannerInfo>> listener) {

		RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
		// The A/B test values are written into param here, before customParam attaches it to the
		// request.
		AbTestHelper.setCustomizedParam(param);

		// The same ability object goes to the request creator and to the base parameter builder.
		PBAbility ability = new PBAbility();
		return SimpleRequestCreator
				.newProtoRequest(GetShortcutResponseProto.GetShortcutResponse.class,
						ability)
				.cmd("1036")
				.protocolVersion("1.0").encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest")
				.listen(new GetShortcutResponseParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/article")
				.customParam(param)
				.baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
				.start();
	}

	/**
	 * 获取快捷方式、banner图请求结果解析器
	 */
	private static class GetShortcutResponseParser extends
			PBRequestResultHandler<GetShortcutResponseProto.GetShortcutResponse, List<BannerInfo>> {

		GetShortcutResponseParser(
				IResultListener<List<BannerInfo>> listener) {
			super(listener);
		}

		@Override
		protected List<BannerInfo> parseFrom(
				GetShortcutResponseProto.GetShortcutResponse pbResult) {
			// Only the banners field of the response is read.
			return parseBannerInfoList(pbResult.banners);
		}

		private static List<BannerInfo> parseBannerInfoList(CommonResponseProto.BannerInfo[] banners) {
			if (banners == null) {
				// A missing array yields null rather than an empty list, so the listener can
				// receive either; an empty array yields an empty list.
				return null;
			}
			List<BannerInfo> infos = new ArrayList<>();
			for (CommonResponseProto.BannerInfo info : banners) {
				BannerInfo parsedItem = parseBannerInfo(info);
				// Null entries are dropped; for example, an array of three with one null gives a
				// list of two.
				if (parsedItem != null) {
					infos.add(parsedItem);
				}
			}
			return infos;
		}

		private static BannerInfo parseBannerInfo(
				CommonResponseProto.BannerInfo info) {
			if (info == null) {
				return null;
			}

			BannerInfo result = new BannerInfo();
			result.setBannerId(info.bannerId);
			result.setName(info.name);
			result.setDesc(info.desc);
			// Image data and the action info are converted by ProtoEntityParseUtils; the other
			// fields are copied as they are.
			result.setImageDataList(ProtoEntityParseUtils
					.parseImageDataList(info.imgs));
			result.setActionInfo(ProtoEntityParseUtils.parseActionInfo(info.actionInfo));

			return result;
		}
	}
}
