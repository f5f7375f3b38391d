/*
 * Builds the XML request document for command-based requests. prepareParam takes the caller's
 * parameter document and wraps it in a request root. That root holds the subclass's command and a
 * base block of device, session and app identifiers, and the new document is returned to the
 * ObjectRequest codec. Subclasses supply only getCmd, whose value is written twice: once as the
 * top-level cmd element and once inside base.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

import com.iflytek.readassistant.biz.common.request.codec.ObjectRequest;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.utils.common.ToStringUtil;
import com.iflytek.ys.core.util.system.CpuUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * @Description: 创建Requet基类
 *
 */
public abstract class BaseRequest extends ObjectRequest {

    @Override
    protected Object prepareParam(Object param) throws Exception {
        // The parameter must be an XmlDocument or null; any other type throws ClassCastException
        // out of prepareParam.
        XmlDocument inputParams = (XmlDocument) param;
        XmlDocument xmlDoc = new XmlDocument();
        XmlElement root = xmlDoc.createRoot("request");

        // 放入cmd
        XmlElement cmdEle = root.addChild("cmd");
        cmdEle.setValue(getCmd());

        String sno ;
        String sid ;
        String accountId ;
        // accountId and sid come from the current user session. Each falls back to an empty string
        // when there is no user info or the field is null, so the base block always carries both
        // elements.
        if (UserSessionProvider.getUserSession().getUserInfo() != null
                && UserSessionProvider.getUserSession().getUserInfo().getResourceId() != null) {
            accountId = UserSessionProvider.getUserSession().getUserInfo().getResourceId();
        } else {
            accountId = "";
        }

        if (UserSessionProvider.getUserSession().getUserInfo() != null
                && UserSessionProvider.getUserSession().getUserInfo().getSId() != null) {
            sid = UserSessionProvider.getUserSession().getUserInfo().getSId();
        } else {
            sid = "";
        }

        // sno is read from stored settings only when the key exists; otherwise it is sent empty.
        // The + "" makes the stored value a String whatever its type.
        if(FlySettings.getSettings().contains("com.iflytek.readassistant.KEY_OSSP_BASE_SNO")){
            sno = FlySettings.getSettings().getValue("com.iflytek.readassistant.KEY_OSSP_BASE_SNO") + "";
        }else {
            sno = "";
        }

        String androidId = EnvironmentInfo.getAndroidId();

        // 放入base信息
        XmlElement baseEle = new XmlElement("base");
        // Most identifiers pass through ToStringUtil.toSafeString. sid, userid and sno already got
        // empty-string fallbacks above, while version, cpu, androidid, cellid, uuid and mac go to
        // putValue as returned.
        putValue(baseEle, "cmd", getCmd());
        putValue(baseEle, "aid", ToStringUtil.toSafeString("YOUR_APP_ID"));
        putValue(baseEle, "imsi", ToStringUtil.toSafeString(EnvironmentInfo.getPhoneId()));
        putValue(baseEle, "imei", ToStringUtil.toSafeString(EnvironmentInfo.getImei()));
        putValue(baseEle, "caller", ToStringUtil.toSafeString(""));
        putValue(baseEle, "osid", ToStringUtil.toSafeString(EnvironmentInfo.getOsName()));
        putValue(baseEle, "ua", ToStringUtil.toSafeString(EnvironmentInfo.getDeviceSummary()));
        putValue(baseEle, "sid", sid);
        putValue(baseEle, "ap", ToStringUtil.toSafeString(EnvironmentInfo.getNetworkType().toString()));
        putValue(baseEle, "uid", ToStringUtil.toSafeString(UidManager.getInstance().getUid()));
        putValue(baseEle, "userid", accountId);
        putValue(baseEle, "df", ToStringUtil.toSafeString("77010010"));
        putValue(baseEle, "version", EnvironmentInfo.getVersionName());
        putValue(baseEle, "lg", "");
        putValue(baseEle, "sno", sno);
        putValue(baseEle, "appsign", "");
        putValue(baseEle, "cpu", CpuUtils.getSerial());
        putValue(baseEle, "androidid", androidId);
        putValue(baseEle, "cellid", EnvironmentInfo.getLocation());
        putValue(baseEle, "uuid", EnvironmentInfo.getCustomIdentifier());
        putValue(baseEle, "mac", EnvironmentInfo.queryMacAddress());

        root.addChildElement(baseEle);

        // With no caller parameters an empty param element is still added, so the document has the
        // same shape either way. Otherwise the caller document's root element itself becomes the
        // last child of request.
        if (inputParams == null) {
            root.addChild("param");
        } else {
            root.addChildElement(inputParams.getRoot());
        }
        return xmlDoc;
    }

    /**
     * Command name written into both the cmd element and the base block; each subclass defines
     * one.
     */
    protected abstract String getCmd();
}
