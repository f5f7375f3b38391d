/*
 * Base for the XML account requests. Subclasses add their own fields to the shared params element
 * and then call performRequest, which makes sure a uid is cached before sending. When
 * ObjectRequest wraps the params, addCommonParams appends cmd and a base element of device, config
 * and session fields. Request bytes are encrypted with Crypto and response bytes decrypted, and
 * the URL template receives the subclass service code and a timestamp. Each instance keeps one
 * params element, so fields added by one send remain for the next.
 */
package com.iflytek.drip.passport.sdk.request;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.util.UserSession;
import com.iflytek.drip.passport.sdk.util2.SettingsHolder;
import com.iflytek.drip.passport.sdk.util2.UidCacheManager;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.net.request.ObjectRequest;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.crypto.Crypto;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseRequest extends ObjectRequest {
    /**
     * Holds the request-specific fields gathered by addParam; RequestUidCallback reads this and
     * url directly, so both stay package-visible.
     */
    XmlElement params = new XmlElement("param");
    /**
     * buildUrl fills {0} with the service code and {1} with the timestamp; for example, service
     * code "107" gives c=107 and t set to 14 timestamp digits.
     */
    String url = "https://auth.service.example/inputpass/account?v=2.0&c={0}&t={1}";

    @Override
    protected Object wrapParam(Object originParam) throws Exception {
        // ObjectRequest puts the param element under a "request" root; the common fields go beside it.
        return addCommonParams((XmlDocument) super.wrapParam(originParam));
    }

    protected void addParam(String name, String value) {
        putField(params, name, value);
    }

    protected void performRequest() {
        // the server needs a uid, so fetch one first if none is cached
        if (TextUtils.isEmpty(UidCacheManager.getInstance().getUid())) {
            SdkLog.debug(getTag(), "performRequest() uid is empty, request it");
            // The callback starts this same request whether or not the uid lookup succeeds, so the
            // send goes ahead either way.
            UidCacheManager.getInstance().requestUid(new RequestUidCallback(this));
        } else {
            // The tag's hash code serves as the request id, so every request of one subclass uses
            // the same id.
            startRequest(getTag().hashCode(), url, params);
        }
    }

    protected XmlDocument addCommonParams(XmlDocument xmlDoc) {
        XmlElement root = xmlDoc.getRoot();
        // cmd sits beside the param element and carries the subclass's command name.
        root.addChild("cmd").setValue(getCmd());
        XmlElement baseParam = new XmlElement("base");
        putField(baseParam, "aid", AccountPlatform.getConfig().getAid());
        putField(baseParam, "imsi", StringUtils.nullToEmpty(EnvironmentInfo.getPhoneId()));
        putField(baseParam, "imei", StringUtils.nullToEmpty(EnvironmentInfo.getImei()));
        putField(baseParam, "caller", "");
        // osid is fixed to "Android" here, whereas BaseParam reads the OS name from the
        // environment.
        putField(baseParam, "osid", "Android");
        putField(baseParam, "ua", StringUtils.nullToEmpty(EnvironmentInfo.getDeviceSummary()));
        // sid takes the session's user id, while userid below takes the session's user name.
        putField(baseParam, "sid", UserSession.getInstance().getUserId());
        putField(baseParam, "ap", StringUtils.nullToEmpty(EnvironmentInfo.getNetworkType().toString()));
        putField(baseParam, "uid", StringUtils.nullToEmpty(UidCacheManager.getInstance().getUid()));
        putField(baseParam, "userid", UserSession.getInstance().getUserName());
        putField(baseParam, "df", AccountPlatform.getConfig().getDownloadId());
        putField(baseParam, "version", EnvironmentInfo.getVersionName());
        putField(baseParam, "lg", "");
        // send the stored sequence number and advance it for the next request
        if (SettingsHolder.getSettings().contains("sno")) {
            int sno = SettingsHolder.getSettings().getInt("sno");
            // For example, a stored 5 is sent as "5" and 6 is stored; when nothing is stored the
            // field is sent empty and no counter is created.
            putField(baseParam, "sno", sno + "");
            SettingsHolder.getSettings().putInt("sno", sno + 1);
        } else {
            putField(baseParam, "sno", "");
        }
        putField(baseParam, "appsign", "");
        root.addChildElement(baseParam);
        return xmlDoc;
    }

    protected abstract String getServiceCode();

    protected abstract String getCmd();

    @Override
    protected byte[] processRequestBytes(byte[] content) throws Exception {
        // Encrypts the serialized body before it goes out; postprocessBytes undoes this on the
        // response.
        return Crypto.encrypt(content);
    }

    @Override
    protected byte[] postprocessBytes(byte[] content) {
        return Crypto.decrypt(content);
    }

    @Override
    protected String buildUrl(String url, byte[] requestBytes, HttpRequest request) throws Exception {
        return MessageFormat.format(url, getServiceCode(), getTimestamp());
    }

    private String getTimestamp() {
        // Yields 14 digits from year to second in the device's default time zone; Locale.CHINA
        // only fixes the formatting symbols.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return format.format(new Date());
    }
}
