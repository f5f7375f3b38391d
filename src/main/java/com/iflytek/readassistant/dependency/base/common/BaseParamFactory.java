/*
 * Turns one BaseParams into the common request parameters in four wire forms: a JSON object, an
 * XML element, a protobuf CommonParams made through a requester, and a nano base request made from
 * an ability. Each method chains put or setParam calls that read the BaseParams getters at that
 * moment, so any value not set on the builder is looked up right then. The key names differ by
 * form for the same getter. For example, getAppId goes out as aid in JSON and XML but as appid in
 * the protobuf forms, and getVersion goes out as version or as clientVer. BaseParams.Builder's to*
 * and buildPb methods call into this class.
 */
package com.iflytek.readassistant.dependency.base.common;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.param.ParamBuilder;
import com.iflytek.ys.core.param.ParamBuilders;
import com.iflytek.ys.core.protocol.request.Requester;
import com.iflytek.ys.core.request.baseparam.AbsBaseParamBuilder;
import com.iflytek.ys.core.request.baseparam.BaseParamCreator;
import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.xml.XmlElement;

import org.json.JSONObject;

class BaseParamFactory {
    private static final String TAG = "BaseParamFactory";

    /**
     * The userid key carries getUserId, which stays empty unless a user id was set; it does not
     * carry the logged-in account id. The caller key is always empty because getCaller returns "".
     * Only this JSON form sends lg and appsign.
     */
    static ParamBuilder<JSONObject> buildBaseParams(BaseParams baseParams) {
        return ParamBuilders.newJsonBuilder().put("imsi", baseParams.getImsi())
                .put("imei", baseParams.getImei())
                .put("osid", baseParams.getOsid()).put("ua", baseParams.getUa())
                .put("ap", baseParams.getAp()).put("uid", baseParams.getUid())
                .put("df", baseParams.getDf()).put("aid", baseParams.getAppId())
                .put("caller", baseParams.getCaller()).put("sid", baseParams.getSid())
                .put("userid", baseParams.getUserId()).put("version", baseParams.getVersion())
                .put("lg", baseParams.getLg()).put("sno", baseParams.getSno()).put("appsign", baseParams.getAppSign());
    }

    /**
     * Unlike the JSON form, the XML form adds the hardware keys mac, cpu, androidid, cellid and
     * uuid. It leaves out userid, lg, sno and appsign. It keeps the same short key names as the
     * JSON form.
     */
    static ParamBuilder<XmlElement> buildDeviceParams(BaseParams baseParams) {
        return ParamBuilders.newXmlBuilder().put("imsi", baseParams.getImsi())
                .put("imei", baseParams.getImei())
                .put("osid", baseParams.getOsid()).put("ua", baseParams.getUa())
                .put("ap", baseParams.getAp()).put("uid", baseParams.getUid())
                .put("df", baseParams.getDf()).put("aid", baseParams.getAppId())
                .put("caller", baseParams.getCaller())
                .put("version", baseParams.getVersion())
                .put("mac", baseParams.getMac())
                .put("cpu", baseParams.getCpu()).
                        put("androidid", baseParams.getAndroidId()).
                        put("cellid", baseParams.getCellId()).
                        put("uuid", baseParams.getUuid()).
                        put("sid", baseParams.getSid());
    }

    /**
     * Sends the device set with camelCase protobuf keys through the requester's builder. It
     * carries no sid, account, package, token or sno fields; buildFullAuthParams is the superset
     * of this set.
     */
    public static ParamBuilder<ContentProtos.CommonParams> buildAuthParams(BaseParams baseParams, Requester<ContentProtos.CommonParams, ContentProtos.Request> requester) {
        return ParamBuilders.newPbBuilder(requester)
                .put("imsi", baseParams.getImsi()).put("imei", baseParams.getImei()).put("osid", baseParams.getOsid()).put("ua", baseParams.getUa())
                .put("ap", baseParams.getAp()).put("uid", baseParams.getUid())
                .put("df", baseParams.getDf()).put("userId", baseParams.getUserId()).put("appid", baseParams.getAppId())
                .put("clientVer", baseParams.getVersion()).put("androidId", baseParams.getAndroidId()).put("cpu", baseParams.getCpu()).put("mac", baseParams.getMac()).put("cellId", baseParams.getCellId())
                .put("density", baseParams.getDensity());
    }

    /**
     * Used by Builder.toRequest. It adds account and app identity to the auth set: accountId is
     * the set user id or else the logged-in user's id, followed by the resource id, package name
     * and signature, token and sno.
     */
    public static ParamBuilder<ContentProtos.CommonParams> buildFullAuthParams(BaseParams baseParams, Requester<ContentProtos.CommonParams, ContentProtos.Request> requester) {
        // The oaid value comes straight from EnvironmentInfo and not from a BaseParams field, so
        // the builder cannot override it. getSno may store the fetched serial on baseParams, so
        // later conversions from the same builder reuse that serial.
        return ParamBuilders.newNanoPbBuilder(requester)
                .put("imsi", baseParams.getImsi()).put("imei", baseParams.getImei()).put("osid", baseParams.getOsid()).put("ua", baseParams.getUa())
                .put("ap", baseParams.getAp()).put("uid", baseParams.getUid())
                .put("df", baseParams.getDf()).put("userId", baseParams.getUserId()).put("appid", baseParams.getAppId())
                .put("clientVer", baseParams.getVersion()).put("androidId", baseParams.getAndroidId()).put("cpu", baseParams.getCpu())
                .put("mac", baseParams.getMac()).put("cellId", baseParams.getCellId())
                .put("density", baseParams.getDensity())
                .put("accountId", baseParams.getAccountId())
                .put("accountResourceId", baseParams.getAccountResourceId())
                .put("pkgName", baseParams.getPkgName())
                .put("pkgSign", baseParams.getPkgSign())
                .put("token", baseParams.getToken())
                .put("sno", baseParams.getSno())
                .put("oaid", EnvironmentInfo.getExtraInfo());
    }

    /**
     * Same keys as buildFullAuthParams plus the sid, set by field name on the nano base request
     * that the ability creates.
     */
    static <T> AbsBaseParamBuilder<T> buildPbParams(BaseParams baseParams, IPBAbility<T, ?> ability) {
        return BaseParamCreator.newNanoPbBaseBuilder(ability)
                .setParam("imsi", baseParams.getImsi()).setParam("imei", baseParams.getImei()).setParam("osid", baseParams.getOsid()).setParam("ua", baseParams.getUa())
                .setParam("ap", baseParams.getAp()).setParam("uid", baseParams.getUid())
                .setParam("df", baseParams.getDf()).setParam("userId", baseParams.getUserId()).setParam("appid", baseParams.getAppId())
                .setParam("clientVer", baseParams.getVersion()).setParam("androidId", baseParams.getAndroidId()).setParam("cpu", baseParams.getCpu())
                .setParam("mac", baseParams.getMac()).setParam("cellId", baseParams.getCellId())
                .setParam("density", baseParams.getDensity())
                .setParam("sid", baseParams.getSid())
                .setParam("accountId", baseParams.getAccountId())
                .setParam("accountResourceId", baseParams.getAccountResourceId())
                .setParam("pkgName", baseParams.getPkgName())
                .setParam("pkgSign", baseParams.getPkgSign())
                .setParam("token", baseParams.getToken())
                .setParam("sno", baseParams.getSno())
                .setParam("oaid", EnvironmentInfo.getExtraInfo());
    }
}
