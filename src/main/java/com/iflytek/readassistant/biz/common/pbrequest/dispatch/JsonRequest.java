/*
 * Builds the JSON body for command-based requests. prepareParam places the caller's JSONObject
 * under request.param, next to the subclass's cmd and a base object of device and app identifiers,
 * giving {"request":{"cmd":..,"base":{..},"param":{..}}}. Unlike BaseRequest, sid, userid and sno
 * are always sent empty here.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.utils.common.ToStringUtil;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

/**
 * @Description: 创建基于Json的Request基类
 */
public abstract class JsonRequest extends com.iflytek.readassistant.biz.common.request.codec.JsonRequest {

    @Override
    protected Object prepareParam(Object param) {
        // A parameter that is not a JSONObject throws ClassCastException before the try block, so
        // it is not caught below.
        JSONObject inputParams = (JSONObject) param;
        JSONObject resultParams = new JSONObject();
        // Any exception while filling the objects is only logged. If it happens before the final
        // put, the caller receives an empty JSONObject rather than a partial request.
        try {
            JSONObject paramBase = new JSONObject();
            // 放入base信息
            paramBase.put("aid", "YOUR_APP_ID");
            paramBase.put("imsi", ToStringUtil.toSafeString(EnvironmentInfo.getPhoneId()));
            paramBase.put("imei", ToStringUtil.toSafeString(EnvironmentInfo.getImei()));
            paramBase.put("caller", "");
            paramBase.put("osid", ToStringUtil.toSafeString(EnvironmentInfo.getOsName()));
            paramBase.put("ua", ToStringUtil.toSafeString(EnvironmentInfo.getDeviceSummary()));
            paramBase.put("sid", "");
            paramBase.put("ap", ToStringUtil.toSafeString(EnvironmentInfo.getNetworkType().toString()));
            paramBase.put("uid", ToStringUtil.toSafeString(UidManager.getInstance().getUid()));
            paramBase.put("userid", "");
            paramBase.put("df", ToStringUtil.toSafeString("77010010"));
            paramBase.put("version", EnvironmentInfo.getVersionName());
            paramBase.put("lg", "");
            paramBase.put("sno", "");
            paramBase.put("appsign", "");

            JSONObject newParam = new JSONObject();
            newParam.put("cmd", getCmd());
            newParam.put("base", paramBase);
            // A null parameter leaves the param key out entirely, whereas BaseRequest adds an
            // empty param element.
            if (inputParams != null) {
                newParam.put("param", inputParams);
            }
            resultParams.put("request", newParam);
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.error(getTag(), "", e);
            }
        }
        return resultParams;
    }

    protected abstract String getCmd();
}
