/*
 * Wraps the caller's param object in the JSON envelope that CommonJsonRequest subclasses send:
 * {"request": {"cmd", "base", "param"}}. base holds app, device and uid fields, with several keys
 * sent as empty strings, and cmd comes from the subclass's getCmd.
 */
package com.iflytek.readassistant.biz.common.model.request.model;

import com.iflytek.readassistant.biz.common.model.request.model.abs.CommonJsonRequest;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import org.json.JSONObject;

/**
 * 简单Json请求项目的Json请求基类
 * 
 */
public abstract class ReadAssistantCommonJsonRequest extends CommonJsonRequest {

	/**
	 * 返回json格式的head和reqinfo
	 */
	@Override
	protected JSONObject packBaseParam(JSONObject paramJson) {

		JSONObject json = new JSONObject();
		// A JSONException stops filling part-way and returns whatever was added so far, often an
		// empty object; it is logged only when debug logging is on.
		try {
			// base_info
			JSONObject baseInfo = new JSONObject();
			baseInfo.put("aid", "YOUR_APP_ID");
			baseInfo.put("imsi",
					StringUtils.trimToEmpty(IflyEnviroment.getIMSI()));
			baseInfo.put("imei",
					StringUtils.trimToEmpty(IflyEnviroment.getIMEI()));
			baseInfo.put("caller", "");
			baseInfo.put("osid", StringUtils.trimToEmpty(IflyEnviroment
					.getOSId()));
			baseInfo.put(
					"ua",
					StringUtils.trimToEmpty(IflyEnviroment.getUserAgent()));
			baseInfo.put("sid", "");
			baseInfo.put("ap", StringUtils.trimToEmpty(IflyEnviroment
					.getApnType().toString()));
			baseInfo.put("uid", StringUtils.trimToEmpty(UidManager.getInstance()
					.getUid()));
			baseInfo.put("userid", "");
			baseInfo.put("df", StringUtils.trimToEmpty("77010004"));
			baseInfo.put("version", IflyEnviroment.getVersionName());
			baseInfo.put("lg", ""); // LBS信息
			baseInfo.put("sno", "");
			baseInfo.put("appsign", "");


			// req_info
			JSONObject reqinfo = new JSONObject();
			reqinfo.put("cmd", getCmd());

			// 生成request
			reqinfo.put("base", baseInfo);
			// param is left out entirely, not written as null, when the caller passes none.
			if (paramJson != null) {
				reqinfo.put("param", paramJson);
			}

			// 整个请求包
			json.put("request", reqinfo);
		} catch (Exception e) {
			if (Logging.isDebugLogging()) {
				Logging.e(getTag(), "", e);
			}
		}
		return json;
	}

	/**
	 * 获取Request的命令
	 */
	protected abstract String getCmd();
}
