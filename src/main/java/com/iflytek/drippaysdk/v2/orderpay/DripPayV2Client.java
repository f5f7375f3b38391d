/*
 * Builds request URLs from a base URL and an order number, then sends them through OsspRequest
 * with a 15000 timeout. requestOrderInfo calls the prepayInfo path unsigned. requestPrePayInfo
 * picks a path by PayWay and sends it signed. Both wrap the caller's listener in newRespWrapper,
 * which parses the JSON envelope and passes on only its data field or an error message.
 */
package com.iflytek.drippaysdk.v2.orderpay;

import android.util.Log;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.network.OsspRequest;
import com.iflytek.drippaysdk.network.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DripPayV2Client {

	private static final String TAG = "DripPayV2Client";
	private static final String DATA = "data";
	private static final String MSG = "msg";
	private static final String CODE = "code";
	private String baseUrl;
	private int connectTimeout = 15000;
	
	
	/**
	 * Each call creates a new OsspRequest bound to the callback, and both callers pass null
	 * params.
	 */
	private void doRequest(String url, boolean sign, JSONObject params, ResponseListener cb) {
		OsspRequest req = new OsspRequest(connectTimeout, cb);
		req.request(url, params, sign);
	}
	
	/**
	 * Only five PayWay values map to a path; any other returns null. For example, alipay with
	 * order number A1 gives baseUrl + "/alipay/prepay/alipay_app/A1".
	 */
	private String getPrePayUrl(PayWay payWay, OrderInfo orderInfo) {
		String url = null;
		
		if (payWay.equals(PayWay.alipay)) {
			url = baseUrl + "/alipay/prepay/alipay_app/" + orderInfo.getOrderNo();
		}
		else if (payWay.equals(PayWay.wxpay)) {
			url = baseUrl + "/wechat/prepay/weixin_app/" + orderInfo.getOrderNo();
		}
		else if (payWay.equals(PayWay.alipay_js)) {
			url = baseUrl + "/ylsw/prepay/app_alipay/" + orderInfo.getOrderNo();
		}
		else if (payWay.equals(PayWay.wxpay_js)) {
			url = baseUrl + "/ylsw/prepay/app_wxpay/" + orderInfo.getOrderNo();
		}
		else if (payWay.equals(PayWay.unionpay)) {
			url = baseUrl + "/ylsw/prepay/app_unionpay/" + orderInfo.getOrderNo();
		}
		
		return url;
	}
	
	/**
	 * Expects a body with code, msg and data. A code other than 200 reports msg as an error, and
	 * 200 with data passes data on as a string. A 200 with no data is an error, and so is
	 * unparsable JSON. With a null callback, every outcome is dropped.
	 */
	private ResponseListener newRespWrapper(ResponseListener callback) {
		return new ResponseListener() {
			
			@Override
			public void onResponse(OsspRequest request, String content) {
				JSONObject jdata;
				try {
					jdata = new JSONObject(content);
					// getInt throws JSONException when code is missing or not numeric, so such a
					// body ends in the format-error branch.
					int rcode = jdata.getInt(CODE);
					if (rcode != 200) {
						if (callback != null) {
							// On this path the request is passed as null; the missing-data and
							// parse-error paths pass the real request.
							callback.onErrorResponse(null, "请求失败:" + jdata.getString(MSG));
						}
					}
					else {
						if (jdata.has(DATA)) {
							if (callback != null) {
								String data = jdata.getString(DATA);
								callback.onResponse(request, data);
							}
						}
						else {
							if (callback != null) {
								// For example, code 200 with no data field gives the message
								// "响应信息为空(200)".
								callback.onErrorResponse(request, "响应信息为空("+rcode+")");
							}
						}
					}
				}
				catch (JSONException e) {
					if (callback != null) {
						callback.onErrorResponse(request, "响应数据格式不正确");
					}
				}
				
				 
			}
			
			@Override
			public void onErrorResponse(OsspRequest request, String msg) {
				if (callback != null) {
					callback.onErrorResponse(null, msg);
				}
			};
		};
	}

	/**
	 * 构造函数
	 * @param baseUrl 接口Base URL
	 */
	public DripPayV2Client(String baseUrl) {
		super();
		this.baseUrl = baseUrl;
	}
	
	public void requestOrderInfo(OrderInfo orderInfo, 
			ResponseListener listener) {
		String url = baseUrl + "/prepayInfo/" + orderInfo.getOrderNo();
		doRequest(url, false, null, newRespWrapper(listener));
	}
	
	/**
	 * 主动获取各方式的预支付信息
	 */
	public void requestPrePayInfo(PayWay payWay, OrderInfo orderInfo, 
			ResponseListener listener) {
		
		// 获取服务端接口地址
		String url = getPrePayUrl(payWay, orderInfo);
		
		// An unsupported channel is logged and reported to the listener at once, and no request is
		// sent.
		if (url == null) {
			Log.e(TAG, "不支持的支付渠道");
			if (listener != null) {
				listener.onErrorResponse(null, "不支持的支付渠道");
			}
			
			return;
		}
		
		doRequest(url, true, null, newRespWrapper(listener));
	}
}
