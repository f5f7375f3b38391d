/*
 * Holds the identity, device and account values sent with each request. Any value set through
 * Builder overrides a lookup made at call time. Each getter returns its stored value when that
 * value is non-empty; otherwise it asks the device environment, the app context, the account
 * module or a manager singleton, so most values are not fixed until a conversion reads them.
 * Builder fills one private instance, and its to* and buildPb methods pass it to BaseParamFactory,
 * which calls the getters needed for the chosen format.
 */
package com.iflytek.readassistant.dependency.base.common;

import com.iflytek.readassistant.dependency.features.AppContextHolder;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.token.TokenManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.account.AccountRoute;
import com.iflytek.ys.common.util.MacAddress;
import com.iflytek.ys.core.protocol.request.Requester;
import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;
import com.iflytek.ys.core.util.system.CpuUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.utils.common.SignatureUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.xml.XmlElement;

import org.json.JSONObject;

public class BaseParams {

    private String channel;
    private String appId;
    private String version;
    private String imei;
    private String imsi;
    private String uid;
    private String ap;
    private String ua;
    private String androidId;
    private String cpu;
    private String mac;
    private String cellId;
    private String osid;
    private String df;
    private String density;
    private String caller;
    private String sid;
    private String userId;
    private String lg;
    private String sno;
    private String appSign;
    private String uuid;
    private String accountResourceId;
    private String pkgName;
    private String pkgSign;
    private String token;

    /**
     * Private, so Builder is the only way to create an instance.
     */
    private BaseParams() {
    }

    public String getPkgName() {
        // Builder has no setter for pkgName, pkgSign or token, so those three getters always use
        // their fallback. Here the fallback reads the package name from the app context on every
        // call, so AppContextHolder must already hold a context.
        if (!StringUtils2.isEmpty(pkgName)) return pkgName;
        return StringUtils2.normalize(AppContextHolder.getContext().getPackageName());
    }

    public String getPkgSign() {
        if (!StringUtils2.isEmpty(pkgSign)) return pkgSign;
        return StringUtils2.normalize(SignatureUtils.getSignature(AppContextHolder.getContext()));
    }

    public String getImsi() {
        if (!StringUtils2.isEmpty(imsi)) return imsi;
        // Like most fallbacks here, the environment value passes through StringUtils2.normalize
        // before it is returned; the stored override is returned exactly as set.
        return StringUtils2.normalize(EnvironmentInfo.getPhoneId());
    }

    public String getImei() {
        if (!StringUtils2.isEmpty(imei)) return imei;
        return StringUtils2.normalize(EnvironmentInfo.getImei());
    }

    public String getOsid() {
        if (!StringUtils2.isEmpty(osid)) return osid;
        return StringUtils2.normalize(EnvironmentInfo.getOsName());
    }

    public String getUa() {
        if (!StringUtils2.isEmpty(ua)) return ua;
        return StringUtils2.normalize(EnvironmentInfo.getDeviceSummary());
    }

    public String getAp() {
        if (!StringUtils2.isEmpty(ap)) return ap;
        return StringUtils2.normalize(EnvironmentInfo.getNetworkType().toString());
    }

    public String getDf() {
        if (!StringUtils2.isEmpty(df)) return df;
        // When df is empty, the fixed literal is returned, normalized like the device lookups.
        return StringUtils2.normalize("77010010");
    }

    public String getVersion() {
        if (!StringUtils2.isEmpty(version)) return version;
        // The fallback here is returned without normalize, as are the fallbacks of getUuid,
        // getUid, getToken and getSno.
        return EnvironmentInfo.getVersionName();
    }

    public String getUuid() {
        if (!StringUtils2.isEmpty(uuid)) return uuid;
        return EnvironmentInfo.getCustomIdentifier();
    }

    public String getAndroidId() {
        if (!StringUtils2.isEmpty(androidId)) return androidId;
        return StringUtils2.normalize(EnvironmentInfo.getAndroidId());
    }

    public String getCpu() {
        if (!StringUtils2.isEmpty(cpu)) return cpu;
        return StringUtils2.normalize(CpuUtils.getSerial());
    }

    public String getMac() {
        if (!StringUtils2.isEmpty(mac)) return mac;
        return StringUtils2.normalize(MacAddress.getMacAddress(AppContextHolder.getContext()));
    }

    public String getCellId() {
        if (!StringUtils2.isEmpty(cellId)) return cellId;
        return StringUtils2.normalize(EnvironmentInfo.getLocation());
    }

    public String getDensity() {
        if (!StringUtils2.isEmpty(density)) return density;
        // The environment density is turned into text with String.valueOf before it is normalized.
        return StringUtils2.normalize(String.valueOf(EnvironmentInfo.getDensity()));
    }

    public String getChannel() {
        if (!StringUtils2.isEmpty(channel)) return channel;
        return "";
    }

    public String getUid() {
        if (!StringUtils2.isEmpty(uid)) return uid;
        // The value comes from the UidManager singleton each time uid was not set.
        return UidManager.getInstance().getUid();
    }

    public String getToken() {
        if (!StringUtils2.isEmpty(token)) return token;
        return TokenManager.getInstance().getToken();
    }

    public String getUserId() {
        if (!StringUtils2.isEmpty(userId)) return userId;
        // No fallback: an unset user id stays empty. getAccountId is the getter that falls back to
        // the logged-in account.
        return "";
    }

    // A set user id takes the place of the logged-in account id
    public String getAccountId() {
        if (!StringUtils2.isEmpty(userId)) {
            return userId;
        } else {
            // Any exception from the account module lookup gives "", including one caused by a
            // null user info. A missing account therefore yields an empty accountId and does not
            // fail the whole parameter build.
            try {
                return ModuleFactory.getModule(AccountRoute.class)
                        .getUserInfo().getUserId();
            } catch (Exception e) {
                return "";
            }
        }
    }

    public String getAccountResourceId() {
        if (!StringUtils2.isEmpty(accountResourceId)) return accountResourceId;
        // Same guarded lookup as getAccountId, but reading the user's resource id.
        try {
            return ModuleFactory.getModule(AccountRoute.class)
                    .getUserInfo().getResourceId();
        } catch (Exception e) {
            return "";
        }
    }

    public String getSid() {
        if (!StringUtils2.isEmpty(sid)) return sid;
        // The session id falls back to the account's getSId, guarded the same way, so a missing
        // account sends an empty sid.
        try {
            return ModuleFactory.getModule(AccountRoute.class).getUserInfo().getSId();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppId() {
        if (!StringUtils2.isEmpty(appId)) return appId;
        // When no app id was set, this literal is returned as it stands.
        return "YOUR_APP_ID";
    }

    // The caller is always reported empty, even when one was set
    public String getCaller() {
        // The isEmpty result is discarded, so a caller set through Builder never changes the
        // output.
        StringUtils2.isEmpty(caller);
        return "";
    }

    public String getSno() {
        if (!StringUtils2.isEmpty(sno)) return sno;
        // Unlike the other getters, this one writes the fetched serial back into the field. Later
        // calls and conversions from the same builder then reuse it. An empty result fails the
        // isEmpty check on the next call, so the token manager is asked again.
        sno = TokenManager.getInstance().getSn();
        return sno;
    }

    public String getOaid() {
        // This matches the oaid that BaseParamFactory sends, because both read
        // EnvironmentInfo.getExtraInfo directly.
        return EnvironmentInfo.getExtraInfo();
    }

    public String getLg() {
        if (!StringUtils2.isEmpty(lg)) return lg;
        return "";
    }

    public String getAppSign() {
        if (!StringUtils2.isEmpty(appSign)) return appSign;
        return "";
    }


    /**
     * Every setter writes into the same BaseParams instance, and conversions read that instance
     * without copying it. A builder can be converted many times, and a setter called after a
     * conversion affects only later conversions.
     */
    public static class Builder {
        private BaseParams baseParams;

        private Builder() {
            this.baseParams = new BaseParams();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setChannel(String channel) {
            baseParams.channel = channel;
            return this;
        }

        public Builder setAppId(String appId) {
            baseParams.appId = appId;
            return this;
        }

        public Builder setVersion(String version) {
            baseParams.version = version;
            return this;
        }

        public Builder setImei(String imei) {
            baseParams.imei = imei;
            return this;
        }

        public Builder setImsi(String imsi) {
            baseParams.imsi = imsi;
            return this;
        }

        public Builder setUid(String uid) {
            baseParams.uid = uid;
            return this;
        }

        public Builder setAp(String ap) {
            baseParams.ap = ap;
            return this;
        }

        public Builder setUa(String ua) {
            baseParams.ua = ua;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            baseParams.androidId = androidId;
            return this;
        }

        public Builder setCpu(String cpu) {
            baseParams.cpu = cpu;
            return this;
        }

        public Builder setMac(String mac) {
            baseParams.mac = mac;
            return this;
        }

        public Builder setCellId(String cellId) {
            baseParams.cellId = cellId;
            return this;
        }

        public Builder setOsid(String osid) {
            baseParams.osid = osid;
            return this;
        }

        public Builder setDf(String df) {
            baseParams.df = df;
            return this;
        }

        public Builder setDensity(String density) {
            baseParams.density = density;
            return this;
        }


        public Builder setCaller(String caller) {
            baseParams.caller = caller;
            return this;
        }

        public Builder setSid(String sid) {
            baseParams.sid = sid;
            return this;
        }

        public Builder setUserId(String userId) {
            baseParams.userId = userId;
            return this;
        }

        public Builder setLg(String lg) {
            baseParams.lg = lg;
            return this;
        }

        public Builder setSno(String sno) {
            baseParams.sno = sno;
            return this;
        }

        public Builder setAppSign(String appSign) {
            baseParams.appSign = appSign;
            return this;
        }

        public Builder setUuid(String uuid) {
            baseParams.uuid = uuid;
            return this;
        }

        public Builder setAccountResourceId(String accountResourceId) {
            baseParams.accountResourceId = accountResourceId;
            return this;
        }

        public JSONObject toJson() {
            // Each call runs the getters again, so fallback values can differ between two calls.
            return BaseParamFactory.buildBaseParams(baseParams).get();
        }

        public XmlElement toCommonRequest() {
            // Produces the device-oriented XML set, which includes mac, cpu, android id, cell id
            // and uuid.
            return BaseParamFactory.buildDeviceParams(baseParams).get();
        }

        public ContentProtos.CommonParams toRequest(Requester<ContentProtos.CommonParams, ContentProtos.Request> requester) {
            // Uses the full auth set, which includes account, package, token, sno and oaid values;
            // the shorter buildAuthParams set is not reachable from Builder.
            return BaseParamFactory.buildFullAuthParams(baseParams, requester).get();
        }

        /**
         * Fills the base request that the ability creates, by field name, with the full auth set
         * plus the sid.
         */
        public <T> T buildPb(IPBAbility<T, ?> ability) {
            return BaseParamFactory.buildPbParams(baseParams, ability).build();
        }

    }


}
