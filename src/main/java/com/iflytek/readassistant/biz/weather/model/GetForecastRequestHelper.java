/*
 * Requests the weather forecast for a code and type. sendRequest drops empty input, then lets
 * JudgeRequiredParamsHelper decide whether the request may go ahead; on its go-ahead,
 * sendRealRequest builds an encrypted protobuf request, and GetForecastResponseParser turns the
 * reply's Forecast messages into ForecastInfo objects for the listener. A failure at the parameter
 * stage is passed to the listener through ResultEventSender.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetForecastResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取天气预报请求接口
 *
 * @ClassName: GetForecastRequestHelper
 */
public class GetForecastRequestHelper {
	private static final String TAG = "GetForecastRequestHelper";
    /**
     * Value a caller may pass as the type argument.
     */
    public static final String TYPE_FORECAST_AMAP = "1";

	public void sendRequest(final String code, final String type,
			final IResultListener<List<ForecastInfo>> listener) {
		Logging.d(TAG, "sendRequest()");
		// Empty code or type ends the call with only a log line, and the listener is never called.
		if(StringUtils.isEmpty(code) || StringUtils.isEmpty(type)){
			Logging.d(TAG, "sendRequest() | code or type is null");
			return;
		}

		// The real request is deferred until the helper calls sendActionRequest; if it calls
		// onError instead, no forecast request is sent.
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				sendRealRequest(code, type, listener);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
				// The helper's error code and message are passed on unchanged, with -1L as the
				// last argument.
				ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
			}
		});
	}

	/**
	 * Returns whatever start() returns, and sets each field on CustomizedParam only when it is
	 * non-empty.
	 */
	final long sendRealRequest(String code, String type, IResultListener<List<ForecastInfo>> listener) {
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        if(!StringUtils.isEmpty(code)){
            customizedParam.code = code;
        }
        if(!StringUtils.isEmpty(type)){
            customizedParam.type = type;
        }
        // The same PBAbility instance goes to both the request creator and the base parameter
        // builder.
        PBAbility ability = new PBAbility();
		// The listener gets its result on the main thread, and requests go to the business URL
		// with "/user" appended.
		return SimpleRequestCreator.newProtoRequest(GetForecastResponseProto.GetForecastResponse.class,
                ability)
                .cmd("2009")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetForecastResponseParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/user")
                .customParam(customizedParam)      // pb请求参数
            	.baseParam(BaseRequestParam.Builder.newBuilder()
                        .buildPb(ability))
                .start();
	}

	private static class GetForecastResponseParser
			extends PBRequestResultHandler<GetForecastResponseProto.GetForecastResponse, List<ForecastInfo>> {

		/**
		 * The base handler is given the listener and calls parseFrom with the decoded response.
		 */
		public GetForecastResponseParser(IResultListener<List<ForecastInfo>> listener) {
			super(listener);
		}

		@Override
		protected List<ForecastInfo> parseFrom(GetForecastResponseProto.GetForecastResponse response) {
			return parseForecastInfoList(response.forecasts);
		}

		private static List<ForecastInfo> parseForecastInfoList(CommonResponseProto.Forecast[] forecasts) {
			// A null forecasts array gives a null result, while an empty array gives an empty
			// list.
			if (forecasts == null) {
				return null;
			}
			
			List<ForecastInfo> forecastInfoList = new ArrayList<>();
			
			for (CommonResponseProto.Forecast forecast : forecasts) {
				 ForecastInfo info = parseForecastInfo(forecast);
				 // Null entries are skipped, so the list can be shorter than the array.
				 if (info != null) {
					 forecastInfoList.add(info);
				 }
			}
			return forecastInfoList;
		}
		
		private static ForecastInfo parseForecastInfo(CommonResponseProto.Forecast forecast) {
			if (forecast == null) {
				return null;
			}
			
			ForecastInfo info = new ForecastInfo();
			info.setDate(forecast.date);
			info.setWeather(forecast.weather);
			info.setHighestTemp(forecast.highestTemp);
			info.setLowestTemp(forecast.lowestTemp);
			info.setWind(forecast.wind);
			info.setPower(forecast.power);
			info.setRealTimePower(forecast.realTimePower);
			info.setTemperature(forecast.temperature);
			info.setHumidity(forecast.humidity);
			info.setCity(forecast.city);
			info.setDesc(forecast.desc);
			info.setUpdateTime(forecast.updateTime);
			// Every scalar field is copied one to one; only the image goes through
			// ProtoEntityParseUtils.
			info.setImageData(ProtoEntityParseUtils.parseImageData(forecast.image));
			
			return info;
		}
	}
}
