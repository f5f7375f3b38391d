/*
 * Fetches the article cards for one day-listen entry. sendRequest rejects an empty id at once with
 * error 300006. Otherwise it waits for JudgeRequiredParamsHelper before calling sendRealRequest.
 * sendRealRequest builds a CustomizedParam holding the id and the requested image template sizes
 * and sends command 1020 to /article. GetDayListenArticleResultParser converts the returned cards,
 * which reach the listener on the main thread. Errors from either stage reach the same listener
 * through notifyError.
 */
package com.iflytek.readassistant.biz.column.model.daylisten;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetDayListenArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class GetDayListenArticleRequesHelper {
	
	private static final String TAG = "GetDayListenArticleRequesHelper";

	public void sendRequest(final String dayListenId, final List<ImageTemplate> templateList, final IResultListener<List<CardsInfo>> listener) {
		Logging.d(TAG, "sendRequest()| dayListenId= " + dayListenId);
		
		// A null or empty id never reaches the network; the listener gets "300006" with an empty
		// description.
		if(StringUtils.isEmpty(dayListenId)){
			// 没有对应的id
			ResultEventSender.notifyError(listener, "300006", "", -1L);
			return;
		}

		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest(){

			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				// The captured id, templates and listener are used only after the required
				// parameters are confirmed.
				sendRealRequest(dayListenId, templateList, listener);
			}

			@Override
			public void onError(String errorId, String errorDesc) {
				Logging.e(TAG, "onError() | errorCode=" + errorId
						+ " errorMsg=" + errorDesc);
				// Errors from the parameter check are passed to the listener unchanged, with the
				// same -1L value used for the missing-id case.
				ResultEventSender.notifyError(listener, errorId, errorDesc,
						-1L);
			}
		});
	}

	/**
	 * Returns the value from start(); sendRequest ignores it.
	 */
	final long sendRealRequest(final String dayListenId, final List<ImageTemplate> templateList, final IResultListener<List<CardsInfo>> listener) {
		//设置customized参数
		RequestProto.CustomizedParam customized = new RequestProto.CustomizedParam();
		customized.dayListenId = dayListenId;
		ArrayList<RequestProto.Template> templates = new ArrayList<RequestProto.Template>();
		// templateList must not be null, since the loop iterates it directly. An empty list sends
		// zero templates.
		for(ImageTemplate imageTemplate : templateList){
			RequestProto.Template template = new RequestProto.Template();
			template.template = imageTemplate.getTemplateId();
			template.height = imageTemplate.getTemplateHeight();
			template.width = imageTemplate.getTemplateWidth();
			templates.add(template);
		}
		// The array is sized to the list and keeps its order, so two ImageTemplates give a
		// two-element array in the same sequence.
		customized.templates = templates.toArray(new RequestProto.Template[templates.size()]);

		PBAbility ability = new PBAbility();
		return SimpleRequestCreator
				.newProtoRequest(GetDayListenArticleResponseProto.GetDayListenArticleResponse.class,
						ability)
				.cmd("1020")
				.protocolVersion("1.0")
				.encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest").listen(new GetDayListenArticleResultParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/article").customParam(customized).baseParam(BaseRequestParam.Builder.newBuilder()
						.buildPb(ability))// customParam中protobuf格式的参数，若没有，可不添加
				.start();
	}

	/**
	 * 返回结果解析的示例ResultParser，可直接用，也可定制
	 */
	private static class GetDayListenArticleResultParser extends
			PBRequestResultHandler<GetDayListenArticleResponseProto.GetDayListenArticleResponse, List<CardsInfo>> {

		public GetDayListenArticleResultParser(
				IResultListener<List<CardsInfo>> listenerToNotify) {
			super(listenerToNotify);
		}

		@Override
		protected List<CardsInfo> parseFrom(GetDayListenArticleResponseProto.GetDayListenArticleResponse response) {
			// Only response.cards is converted; PBRequestResultHandler delivers the resulting
			// list.
			return ProtoEntityParseUtils.parseCardsInfoList(response.cards);
		}

	}

}
