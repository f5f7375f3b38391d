/*
 * Carries device and application identity strings and serializes them into one "key=value" string
 * joined by ";". Callers fill fields through the setters, in any order, then call parseAppInfo
 * once. Any field left null or empty is omitted from that string. The output order and keys are
 * fixed by parseAppInfo rather than by field order, and several keys differ from the field names:
 * the IMEI field is emitted as "deviceid", the download source as "df", the user agent as "ua" and
 * the MAC address as "mac".
 */
package com.iflytek.ys.common.speech.drip.core;

import com.iflytek.ys.core.util.common.StringUtils;

import java.io.Serializable;

/**
 * Implements Serializable, so renaming or retyping these fields changes the serialized form.
 */
public class DripAppInfo implements Serializable {
	private String mAppId;
	private String mImei;
	private String mImsi;
	private String mUserAgent;
	private String mCpu;
	private String mMacAddr;
	private String mUid;
	private String mDensity;
	private String mVersion;
	private String mDownloadFrom;
	private String mCaller;
	private String mCellId;
	private String mPos;
	private String mCity;
	private String mAndroidId;
	
	public String getAppId() {
		return mAppId;
	}
	public void setAppId(String mAppId) {
		this.mAppId = mAppId;
	}
	
	public String getImei() {
		return mImei;
	}
	public void setImei(String mImei) {
		this.mImei = mImei;
	}
	public String getImsi() {
		return mImsi;
	}
	public void setImsi(String mImsi) {
		this.mImsi = mImsi;
	}
	public String getUserAgent() {
		return mUserAgent;
	}
	public void setUserAgent(String mUserAgent) {
		this.mUserAgent = mUserAgent;
	}
	public String getCpu() {
		return mCpu;
	}
	public void setCpu(String cpu) {
		this.mCpu = cpu;
	}
	public String getMacAddr() {
		return mMacAddr;
	}
	public void setMacAddr(String mMacAddr) {
		this.mMacAddr = mMacAddr;
	}
	public String getUid() {
		return mUid;
	}
	public void setUid(String mUid) {
		this.mUid = mUid;
	}
	public String getDensity() {
		return mDensity;
	}
	public void setDensity(String mDensity) {
		this.mDensity = mDensity;
	}
	public String getVersion() {
		return mVersion;
	}
	public void setVersion(String mVersion) {
		this.mVersion = mVersion;
	}
	public String getDownloadFrom() {
		return mDownloadFrom;
	}
	public void setDownloadFrom(String mDownloadFrom) {
		this.mDownloadFrom = mDownloadFrom;
	}
	public String getCaller() {
		return mCaller;
	}
	public void setCaller(String mCaller) {
		this.mCaller = mCaller;
	}
	public String getCellId() {
		return mCellId;
	}
	public void setCellId(String mCellId) {
		this.mCellId = mCellId;
	}
	public String getPos() {
		return mPos;
	}
	public void setPos(String mPos) {
		this.mPos = mPos;
	}
	public String getCity() {
		return mCity;
	}
	public void setCity(String mCity) {
		this.mCity = mCity;
	}
	public String getAndroidId() {
		return mAndroidId;
	}
	public void setAndroidId(String mAndroidId) {
		this.mAndroidId = mAndroidId;
	}
	/**
	 * 将非空字段拼接为 key=value 形式，以 ";" 分隔
	 */
	public String parseAppInfo()
	{
		// Builds the result in this fixed key order: appid, androidid, uid, cellid, caller, city,
		// cpu, density, df, version, deviceid, imsi, pos, ua, mac.
		StringBuilder sb=new StringBuilder();
		if(!StringUtils.isEmpty(mAppId))
		{
			// appid is the only pair written without a leading ";". Every later pair prepends its
			// own separator, so with appId "a", uid "u" and nothing else set, the result is
			// "appid=a;uid=u".
			sb.append("appid");
			sb.append("=");
			sb.append(mAppId);
		}
		
		
		if(!StringUtils.isEmpty(mAndroidId))
		{
			sb.append(";");
			sb.append("androidid");
			sb.append("=");
			sb.append(mAndroidId);
		}
		
		
		if(!StringUtils.isEmpty(mUid))
		{
			sb.append(";");
			sb.append("uid");
			sb.append("=");
			sb.append(mUid);
		}
		
		
		if(!StringUtils.isEmpty(mCellId))
		{
			sb.append(";");
			sb.append("cellid");
			sb.append("=");
			sb.append(mCellId);
		}
		
		
		if(!StringUtils.isEmpty(mCaller))
		{
			sb.append(";");
			sb.append("caller");
			sb.append("=");
			sb.append(mCaller);
		}
		
		
		if(!StringUtils.isEmpty(mCity))
		{
			sb.append(";");
			sb.append("city");
			sb.append("=");
			sb.append(mCity);
		}
		
		
		if(!StringUtils.isEmpty(mCpu))
		{
			sb.append(";");
			sb.append("cpu");
			sb.append("=");
			sb.append(mCpu);
		}
		
		
		if(!StringUtils.isEmpty(mDensity))
		{
			sb.append(";");
			sb.append("density");
			sb.append("=");
			sb.append(mDensity);
		}
		
		
		if(!StringUtils.isEmpty(mDownloadFrom))
		{
			sb.append(";");
			sb.append("df");
			sb.append("=");
			sb.append(mDownloadFrom);
		}
		
		
		if(!StringUtils.isEmpty(mVersion))
		{
			sb.append(";");
			sb.append("version");
			sb.append("=");
			sb.append(mVersion);
		}
		
		
		// The IMEI value is written under the key "deviceid", not "imei".
		if(!StringUtils.isEmpty(mImei))
		{
			sb.append(";");
			sb.append("deviceid");
			sb.append("=");
			sb.append(mImei);
		}
		
		
		if(!StringUtils.isEmpty(mImsi))
		{
			sb.append(";");
			sb.append("imsi");
			sb.append("=");
			sb.append(mImsi);
		}
		
		if(!StringUtils.isEmpty(mPos))
		{
			sb.append(";");
			sb.append("pos");
			sb.append("=");
			sb.append(mPos);
		}
		
		if(!StringUtils.isEmpty(mUserAgent))
		{
			sb.append(";");
			sb.append("ua");
			sb.append("=");
			sb.append(mUserAgent);
		}
		
		if(!StringUtils.isEmpty(mMacAddr))
		{
			sb.append(";");
			sb.append("mac");
			sb.append("=");
			sb.append(mMacAddr);
		}
		
		// Values are appended verbatim. A value that itself contains ";" or "=" is not escaped and
		// ends up inside the joined string.
		return sb.toString();
	
	}
}
