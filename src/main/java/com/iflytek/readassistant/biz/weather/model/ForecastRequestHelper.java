/*
 * Fetches a forecast list for a city code in two steps: requestForecast checks its inputs and runs
 * the uid check, whose ForecastRequestCallback then calls sendProtobufRequest. That method builds
 * an encrypted protobuf request with the code and type, sends it with results delivered on the
 * main thread, and hands the response to ForecastResponseCallback. The handler turns each protobuf
 * Forecast into a ForecastInfo and passes the list to the caller's ResultCallback2.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetForecastResponseProto;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取天气预告
 * 
 *
 */
public class ForecastRequestHelper {
	private static final String TAG = "GetForecastRequestHelper";

	/**
	 * The type value the weather model passes when it requests a forecast.
	 */
	public static final String FORECAST_TYPE = "1";
	
	/**
	 * 请求天气列表
	 * 
	 * @param code
	 * @param type
	 * @param callback
	 */
	public void requestForecast(final String code, final String type,
                                final ResultCallback2<List<ForecastInfo>> callback) {
		SdkLog.debug(TAG, "sendRequest()");
		// An empty code or type returns here without calling the callback, so the caller gets
		// neither a result nor an error.
		if (StringUtils2.isEmpty(code)
				|| StringUtils2.isEmpty(type)) {
			SdkLog.debug(TAG, "sendRequest() | code or type is null");
			return;
		}

		// 判断uid，再发送请求
		JudgeRequiredParamsHelper.judgeUid(new ForecastRequestCallback(this, code, type, callback));
	}

	/**
	 * Package-private so ForecastRequestCallback can call it once the uid is confirmed; returns
	 * the value of execute for the built request.
	 */
	final long sendProtobufRequest(String code, String type,
							 ResultCallback2<List<ForecastInfo>> callback) {
		// 构造请求参数
		ContentProtos.Request requestBody = new ContentProtos.Request();
		// Fields are set only for non-empty values, leaving the request's defaults otherwise.
		if (!StringUtils2.isEmpty(code)) {
			requestBody.code = code;
		}
		if (!StringUtils2.isEmpty(type)) {
			requestBody.type = type;
		}

		// 请求配置参数
		PbRequestFactory requestFactory = new PbRequestFactory();

		// 生成用户请求
		return RequestBuilder.newProtoRequest(GetForecastResponseProto.GetForecastResponse.class, requestFactory)
				.withCommand("2009")
				.withVersion("1.0")
				.withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new ForecastResponseCallback(callback))
				.withUrl(BusinessUrlConfig.getBusinessUrl()+ "/user")
				.withParams(requestBody)
				.withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
				.execute();
	}

	/**
	 * 请求结果处理类
	 */
	private static class ForecastResponseCallback extends
			PbResultHandler<GetForecastResponseProto.GetForecastResponse, List<ForecastInfo>> {

		public ForecastResponseCallback(ResultCallback2<List<ForecastInfo>> callback) {
			super(callback);
		}
		
		@Override
		protected List<ForecastInfo> parseResult(GetForecastResponseProto.GetForecastResponse result) {
			return convertForecastList(result.forecasts);
		}
		
		/**
		 * 转换天气几个对象
		 * @param forecastItems
		 * @return
		 */
		private static List<ForecastInfo> convertForecastList(CommonResponseProto.Forecast[] forecastItems) {
			// A null array yields a null list, not an empty one; null entries are skipped and the
			// rest keep their server order, so three items with one null give a two-item list.
			List<ForecastInfo> forecastList = null;
			if (forecastItems != null) {
				forecastList = new ArrayList<ForecastInfo>();
				ForecastInfo forecast = null;
				for (CommonResponseProto.Forecast forecastItem : forecastItems) {
					// 取转换
					forecast = convertForecastItem(forecastItem);
					if (forecast != null) {
						forecastList.add(forecast);
					}
				}
			}
			return forecastList;
		}
		
		/**
		 * 转换对象模型
		 * @param forecastItem
		 * @return forecast
		 */
		private static ForecastInfo convertForecastItem(
				CommonResponseProto.Forecast forecastItem) {
			ForecastInfo forecast = null;
			// Copies each field one to one, with the image parsed by ProtoEntityParseUtils;
			// updateTime later drives cache expiry in WeatherInfoCache.
			if (forecastItem != null) {
				forecast = new ForecastInfo();
				
				forecast.setWeather(forecastItem.weather);
				forecast.setDate(forecastItem.date);
				forecast.setHighestTemp(forecastItem.highestTemp);
				forecast.setLowestTemp(forecastItem.lowestTemp);
				forecast.setWind(forecastItem.wind);
				forecast.setPower(forecastItem.power);
				forecast.setRealTimePower(forecastItem.realTimePower);
				forecast.setTemperature(forecastItem.temperature);
				forecast.setHumidity(forecastItem.humidity);
				forecast.setCity(forecastItem.city);
				forecast.setDesc(forecastItem.desc);
				forecast.setUpdateTime(forecastItem.updateTime);
				forecast.setImageData(ProtoEntityParseUtils.parseImageData(forecastItem.image));
			}
			return forecast;
		}

	}
}
