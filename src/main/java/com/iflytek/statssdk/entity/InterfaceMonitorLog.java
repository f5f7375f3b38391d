/*
 * Records one network request through public fields: phase timestamps, addresses, error details
 * and payload sizes. toMap and toJson flatten the same fields to short keys, the same strings as
 * in LogKeys, and derive phase durations from the timestamps. toMap yields strings and fills apn
 * from StatsConfig; toJson yields JSON numbers. Both add version and df from the current
 * StatsConfig rather than the appVersion field. Parcel transfer carries 22 fields in a fixed
 * order, while Java serialization covers every field.
 */
package com.iflytek.statssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.statssdk.request.StatsConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InterfaceMonitorLog
  implements Parcelable, Serializable
{
  /**
   * Changing this makes instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = 4177748718710283776L;
  /**
   * Timestamps here are the request phase boundaries; 0 means unset and suppresses every key that
   * depends on it.
   */
  public long startRequest;
  public long dnsEndTime = 0L;
  public long connectEndTime = 0L;
  public long endRequest;
  public long startResponse;
  public long endResponse;
  public String logCount;
  public String namespace;
  public String apn;
  public String originIp;
  public String remoteIp;
  public String city;
  public String originUrl;
  public String errorCode;
  public String errorType;
  public String errorDesc;
  public String requestUrl;
  public String state;
  public String cmd;
  public String timeInfo;
  public String requestParams;
  public String responseData;
  public String deviceData;
  public String trigger;
  /**
   * Filled by RequestHelper while the request runs.
   */
  public String traceId;
  /**
   * This field and those below, like traceId, are not written by toMap, toJson or the parcel; only
   * Java serialization carries them.
   */
  public String appVersion;
  public String versionCode;
  public String retryCount;
  public String host;
  public String ip;
  public long dnsTime;
  public long connectTime;
  public long prepareTime;
  public long startTime;
  public long firstByteTime;
  public long stageTime;
  public long finishTime;
  public long responseTime;
  public String errorId;
  public String result;
  public String resultCode;
  public String errorMessage;
  public String responseContent;
  public String responseLength;
  
  public Map<String, String> toMap()
  {
    Map<String, String> ret = new HashMap();
    // Each optional string key is added only when its field is non-empty.
    if (!TextUtils.isEmpty(this.state)) {
      ret.put("state", this.state);
    }
    if (!TextUtils.isEmpty(this.errorCode)) {
      ret.put("ec", this.errorCode);
    }
    // An error type of "0" is treated like empty and left out.
    if ((!TextUtils.isEmpty(this.errorType)) && (!"0".equals(this.errorType))) {
      ret.put("etp", this.errorType);
    }
    if (!TextUtils.isEmpty(this.errorDesc)) {
      ret.put("ed", this.errorDesc);
    }
    if (!TextUtils.isEmpty(this.cmd)) {
      ret.put("cmd", this.cmd);
    }
    if (!TextUtils.isEmpty(this.timeInfo)) {
      ret.put("ti", this.timeInfo);
    }
    if (!TextUtils.isEmpty(this.requestParams)) {
      ret.put("reqs", this.requestParams);
    }
    if (!TextUtils.isEmpty(this.responseData)) {
      ret.put("ress", this.responseData);
    }
    // Raw timestamps are written only when set.
    if (this.startRequest != 0L) {
      ret.put("sreq", String.valueOf(this.startRequest));
    }
    if (this.endRequest != 0L) {
      ret.put("ereq", String.valueOf(this.endRequest));
    }
    if (this.startResponse != 0L) {
      ret.put("sres", String.valueOf(this.startResponse));
    }
    if (this.endResponse != 0L) {
      ret.put("eres", String.valueOf(this.endResponse));
    }
    // Phase durations need both ends set and in order; e.g. startRequest 1000 and dnsEndTime 1030
    // give dnst "30". The chain is startRequest, dnsEndTime, connectEndTime, endRequest,
    // startResponse, endResponse.
    if ((this.dnsEndTime > this.startRequest) && (this.startRequest > 0L)) {
      ret.put("dnst", String.valueOf(this.dnsEndTime - this.startRequest));
    }
    // With dnsEndTime 0, cnnt is skipped, but sdt can still be measured from connectEndTime.
    if ((this.connectEndTime > this.dnsEndTime) && (this.dnsEndTime > 0L)) {
      ret.put("cnnt", String.valueOf(this.connectEndTime - this.dnsEndTime));
    }
    // sdt runs from connect end to request end, wtt from request end to response start, rcvt from
    // response start to response end.
    if ((this.endRequest > this.connectEndTime) && (this.connectEndTime > 0L)) {
      ret.put("sdt", String.valueOf(this.endRequest - this.connectEndTime));
    }
    if ((this.startResponse > this.endRequest) && (this.endRequest > 0L)) {
      ret.put("wtt", String.valueOf(this.startResponse - this.endRequest));
    }
    if ((this.endResponse > this.startResponse) && (this.startResponse > 0L)) {
      ret.put("rcvt", String.valueOf(this.endResponse - this.startResponse));
    }
    // Total time checks only that both ends are set, not their order, so it can be negative.
    if ((this.endResponse != 0L) && (this.startRequest != 0L)) {
      ret.put("ttt", String.valueOf(this.endResponse - this.startRequest));
    }
    // The fallback is written back into the field, so toMap changes this object and a later toJson
    // or parcel sees the filled apn.
    if (TextUtils.isEmpty(this.apn)) {
      this.apn = StatsConfig.getInstance().getApn();
    }
    // apn is always present, even if still empty or null.
    ret.put("apn", this.apn);
    if (!TextUtils.isEmpty(this.namespace)) {
      ret.put("ns", this.namespace);
    }
    if (!TextUtils.isEmpty(this.originIp)) {
      ret.put("oip", this.originIp);
    }
    if (!TextUtils.isEmpty(this.remoteIp)) {
      ret.put("rip", this.remoteIp);
    }
    if (!TextUtils.isEmpty(this.city)) {
      ret.put("cty", this.city);
    }
    if (!TextUtils.isEmpty(this.originUrl)) {
      ret.put("ourl", this.originUrl);
    }
    if (!TextUtils.isEmpty(this.requestUrl)) {
      ret.put("rurl", this.requestUrl);
    }
    if (!TextUtils.isEmpty(this.deviceData)) {
      ret.put("ddata", this.deviceData);
    }
    if (!TextUtils.isEmpty(this.trigger)) {
      ret.put("trigger", this.trigger);
    }
    if (!TextUtils.isEmpty(this.logCount)) {
      ret.put("logCnt", this.logCount);
    }
    // Read from the config at call time, not from this log's own appVersion.
    ret.put("version", StatsConfig.getInstance().getVersion());
    ret.put("df", StatsConfig.getInstance().getChannel());
    return ret;
  }
  
  public String toJson()
  {
    JSONObject ret = new JSONObject();
    try
    {
      if (!TextUtils.isEmpty(this.state)) {
        ret.put("state", this.state);
      }
      if (!TextUtils.isEmpty(this.errorCode)) {
        ret.put("ec", this.errorCode);
      }
      if ((!TextUtils.isEmpty(this.errorType)) && (!"0".equals(this.errorType))) {
        ret.put("etp", this.errorType);
      }
      if (!TextUtils.isEmpty(this.errorDesc)) {
        ret.put("ed", this.errorDesc);
      }
      if (!TextUtils.isEmpty(this.cmd)) {
        ret.put("cmd", this.cmd);
      }
      if (!TextUtils.isEmpty(this.timeInfo)) {
        ret.put("ti", this.timeInfo);
      }
      if (!TextUtils.isEmpty(this.requestParams)) {
        ret.put("reqs", this.requestParams);
      }
      if (!TextUtils.isEmpty(this.responseData)) {
        ret.put("ress", this.responseData);
      }
      // Same rules as toMap, but timestamps and durations go in as JSON numbers.
      if (this.startRequest != 0L) {
        ret.put("sreq", this.startRequest);
      }
      if (this.endRequest != 0L) {
        ret.put("ereq", this.endRequest);
      }
      if (this.startResponse != 0L) {
        ret.put("sres", this.startResponse);
      }
      if (this.endResponse != 0L) {
        ret.put("eres", this.endResponse);
      }
      if ((this.dnsEndTime > this.startRequest) && (this.startRequest > 0L)) {
        ret.put("dnst", this.dnsEndTime - this.startRequest);
      }
      if ((this.connectEndTime > this.dnsEndTime) && (this.dnsEndTime > 0L)) {
        ret.put("cnnt", this.connectEndTime - this.dnsEndTime);
      }
      if ((this.endRequest > this.connectEndTime) && (this.connectEndTime > 0L)) {
        ret.put("sdt", this.endRequest - this.connectEndTime);
      }
      if ((this.startResponse > this.endRequest) && (this.endRequest > 0L)) {
        ret.put("wtt", this.startResponse - this.endRequest);
      }
      if ((this.endResponse > this.startResponse) && (this.startResponse > 0L)) {
        ret.put("rcvt", this.endResponse - this.startResponse);
      }
      if ((this.endResponse != 0L) && (this.startRequest != 0L)) {
        ret.put("ttt", this.endResponse - this.startRequest);
      }
      // Unlike toMap there is no StatsConfig fallback, so apn is omitted when empty.
      if (!TextUtils.isEmpty(this.apn)) {
        ret.put("apn", this.apn);
      }
      if (!TextUtils.isEmpty(this.namespace)) {
        ret.put("ns", this.namespace);
      }
      if (!TextUtils.isEmpty(this.originIp)) {
        ret.put("oip", this.originIp);
      }
      if (!TextUtils.isEmpty(this.remoteIp)) {
        ret.put("rip", this.remoteIp);
      }
      if (!TextUtils.isEmpty(this.city)) {
        ret.put("cty", this.city);
      }
      if (!TextUtils.isEmpty(this.originUrl)) {
        ret.put("ourl", this.originUrl);
      }
      if (!TextUtils.isEmpty(this.requestUrl)) {
        ret.put("rurl", this.requestUrl);
      }
      if (!TextUtils.isEmpty(this.deviceData)) {
        ret.put("ddata", this.deviceData);
      }
      if (!TextUtils.isEmpty(this.trigger)) {
        ret.put("trigger", this.trigger);
      }
      if (!TextUtils.isEmpty(this.logCount)) {
        ret.put("logCnt", this.logCount);
      }
      ret.put("version", StatsConfig.getInstance().getVersion());
      ret.put("df", StatsConfig.getInstance().getChannel());
      return ret.toString();
    }
    catch (JSONException e) {}
    // A JSON error returns null instead of a partial object.
    return null;
  }
  
  public int describeContents()
  {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }
  
  public void writeToParcel(Parcel out, int flags)
  {
    // Write order must match the read order in the Parcel constructor exactly; a new field goes at
    // the same position in both.
    out.writeString(this.apn);
    out.writeString(this.state);
    out.writeString(this.errorCode);
    out.writeString(this.errorType);
    out.writeString(this.errorDesc);
    out.writeString(this.cmd);
    out.writeString(this.timeInfo);
    out.writeString(this.requestParams);
    out.writeString(this.responseData);
    out.writeLong(this.startRequest);
    out.writeLong(this.dnsEndTime);
    out.writeLong(this.connectEndTime);
    out.writeLong(this.endRequest);
    out.writeLong(this.startResponse);
    out.writeLong(this.endResponse);
    out.writeString(this.namespace);
    out.writeString(this.originIp);
    out.writeString(this.remoteIp);
    out.writeString(this.city);
    out.writeString(this.originUrl);
    out.writeString(this.requestUrl);
    out.writeString(this.deviceData);
  }
  
  /**
   * Android finds this field by the name CREATOR to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<InterfaceMonitorLog> CREATOR = new InterfaceMonitorLogCreator();
  
  /**
   * Fields outside the parcel, such as trigger, logCount and traceId, come back null or 0.
   */
  public InterfaceMonitorLog(Parcel in)
  {
    this.apn = in.readString();
    this.state = in.readString();
    this.errorCode = in.readString();
    this.errorType = in.readString();
    this.errorDesc = in.readString();
    this.cmd = in.readString();
    this.timeInfo = in.readString();
    this.requestParams = in.readString();
    this.responseData = in.readString();
    this.startRequest = in.readLong();
    this.dnsEndTime = in.readLong();
    this.connectEndTime = in.readLong();
    this.endRequest = in.readLong();
    this.startResponse = in.readLong();
    this.endResponse = in.readLong();
    this.namespace = in.readString();
    this.originIp = in.readString();
    this.remoteIp = in.readString();
    this.city = in.readString();
    this.originUrl = in.readString();
    this.requestUrl = in.readString();
    this.deviceData = in.readString();
  }
  
  /**
   * Used when building a log field by field; dnsEndTime and connectEndTime start at 0.
   */
  public InterfaceMonitorLog() {}
}
