/*
 * Supplies the common client fields sent with protobuf requests. Each getter returns its own field
 * when that is non-empty and otherwise reads a live value from the device environment, the account
 * configuration, the uid cache or the user session. Builder makes a fresh instance and hands it,
 * with a requester, to BaseParamHelper, which calls every getter once to fill a CommonParams
 * builder. Values therefore reflect device and session state at the moment execute runs. Most
 * fallbacks pass through nullToEmpty, so those callers get "" rather than null.
 */
package com.iflytek.drip.passport.sdk.baseparam;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.util.UserSession;
import com.iflytek.drip.passport.sdk.util2.UidCacheManager;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.protocol.request.Requester;
import com.iflytek.ys.core.utils.common.SignatureUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.CpuUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.device.MacAddressUtils;

public class BaseParam {
    /**
     * Override values: whenever one is non-empty, it wins over the matching live lookup in its
     * getter.
     */
    private String imsi;
    private String imei;
    private String osid;
    private String ua;
    private String ap;
    private String uid;
    private String df;
    private String userId;
    private String appid;
    private String clientVer;
    private String androidId;
    private String cpu;
    private String mac;
    private String cellId;
    private String density;
    private String accountResourceId;
    private String sno;
    private String pkgName;
    private String pkgSign;

    public String getPkgName(){
        if(!StringUtils.isEmpty(pkgName)){
            return pkgName;
        }
        return StringUtils.nullToEmpty(AccountPlatform.context.getPackageName());
    }
    public String getPkgSign(){
        if(!StringUtils.isEmpty(pkgSign)){
            return pkgSign;
        }
        return StringUtils.nullToEmpty(SignatureUtils.getSignature(AccountPlatform.context));

    }

    public String getImsi(){
        if(!StringUtils.isEmpty(imsi)){
            return imsi;
        }
        return StringUtils.nullToEmpty(EnvironmentInfo.getPhoneId());
    }

    public String getImei(){
        if(!StringUtils.isEmpty(imei)){
            return imei;
        }
        return StringUtils.nullToEmpty(EnvironmentInfo.getImei());
    }

    public String getOsid(){
        if(!StringUtils.isEmpty(osid)){
            return osid;
        }
        return StringUtils.nullToEmpty(EnvironmentInfo.getOsName());

    }

    public String getUa(){
        if(!StringUtils.isEmpty(ua)){
            return ua;
        }
        return StringUtils.nullToEmpty(EnvironmentInfo.getDeviceSummary());

    }

    public String getAp(){
        if(!StringUtils.isEmpty(ap)){
            return ap;
        }
        return StringUtils.nullToEmpty(EnvironmentInfo.getNetworkType().toString());

    }

    public String getDf(){
        if(!StringUtils.isEmpty(df)){
            return df;
        }
        return StringUtils.nullToEmpty(AccountPlatform.getConfig().getDownloadId());

    }

    public String getClientVer(){
        if(!StringUtils.isEmpty(clientVer)){
            return clientVer;
        }
        return EnvironmentInfo.getVersionName();

    }

    public String getAndroidId(){
        if(!StringUtils.isEmpty(androidId)){
            return androidId;
        }
        return StringUtils.nullToEmpty(EnvironmentInfo.getAndroidId());
    }

    public String getCpu(){
        if(!StringUtils.isEmpty(cpu)){
            return cpu;
        }
        return StringUtils.nullToEmpty(CpuUtils.getSerial());
    }

    public String getMac(){
        if(!StringUtils.isEmpty(mac)){
            return mac;
        }
        return StringUtils.nullToEmpty(MacAddressUtils.getMacAddress());
    }

    public String getCellId(){
        if(!StringUtils.isEmpty(cellId)){
            return cellId;
        }
        return StringUtils.nullToEmpty(EnvironmentInfo.getLocation());
    }

    public String getDensity(){
        if(!StringUtils.isEmpty(density)){
            return density;
        }
        // String.valueOf turns the numeric density into its decimal text before it is sent.
        return StringUtils.nullToEmpty(String.valueOf(EnvironmentInfo.getDensity()));
    }

    public String getUid() {
        if(!StringUtils.isEmpty(uid)) return uid;
        // Falls back to the uid held by the UidCacheManager singleton, the same cache BaseRequest
        // checks before sending; unlike most getters, this result is not wrapped by nullToEmpty.
        return UidCacheManager.getInstance().getUid();
    }

    public String getUserId() {
        // Has no live fallback, so an unset userId is sent as "", whereas getAccountId falls back
        // to the session's user name.
        if (!StringUtils.isEmpty(userId)) return userId;
        return "";
    }

    public String getAccountId() {
        // Checks the userId field, since there is no separate accountId field, so a set userId
        // fills both the "userId" and the "accountId" keys.
        if(!StringUtils.isEmpty(userId))  return userId;
        // Any exception from the session lookup yields "", so building the parameters carries on.
        try {
            return	UserSession.getInstance().getUserName();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAccountResourceId(){
        if(!StringUtils.isEmpty(accountResourceId)) return accountResourceId;
        try {
            // As in getAccountId, a failing session lookup yields "" for the avatar instead of
            // aborting.
            return	UserSession.getInstance().getAvatar();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppid(){
        if(!StringUtils.isEmpty(appid))  return appid;
        // The same config aid that BaseRequest sends as "aid" in its XML base element.
        return AccountPlatform.getConfig().getAid();
    }

    public String getSno(){
       if(!StringUtils.isEmpty(sno)){
           return  sno;
       }
        // cache the configured serial number for later calls
        sno= AccountPlatform.getConfig().getExtraDebugUrl();
      return AccountPlatform.getConfig().getExtraDebugUrl();
    }

    public  String getToken(){
       // Has no override field, so the token always comes straight from the current user session.
       return UserSession.getInstance().getToken();
    }

    public  String getOaid(){
        // Read afresh from the environment's extra info on each call and sent under the "oaid"
        // key.
        return EnvironmentInfo.getExtraInfo();
    }


    /**
     * create() yields a builder wrapped around a fresh BaseParam, and execute turns that instance
     * into CommonParams.
     */
    public static class Builder{
        private BaseParam param;

        private Builder() {
           param = new BaseParam();
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Fills the requester's CommonParams through BaseParamHelper and returns the message built
         * by get(); every call re-reads all getters.
         */
        public ContentProtos.CommonParams execute(Requester<ContentProtos.CommonParams, ContentProtos.Request> protoRequest){
            return BaseParamHelper.createRequest(param,protoRequest).get();
        }

    }
}
