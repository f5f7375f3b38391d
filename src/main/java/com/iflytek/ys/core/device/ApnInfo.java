/*
 * Holds one APN configuration as a mutable bean: the access point name, proxy and port, login
 * credentials, server, MMS settings, type and the mcc/mnc pair. Values come in through the full
 * constructor or the setters and are read back unchanged through the getters, with no validation
 * anywhere.
 */
package com.iflytek.ys.core.device;

/**
 * 该类封装APN的基本信息bean,主要是apn,proxy,port.此外还有user,server,mmsc等信息
 */
public class ApnInfo {
	/**
	 * Every string may be null; mmsPort is kept as text while port is an int.
	 */
	private String apn,proxy,user,password,server,mmsc,mmsProxy,mmsPort,type,mcc,mnc;
	private int port;
	
	/**
	 * Builds an empty record, with all strings null and port set to -1.
	 */
	public ApnInfo(){
		this(null,null,-1,null,null,null,null,null,null,null,null,null);
	}
	/**
	 * Stores the arguments as given, in the order apn, proxy, port, user, password, server, mmsc,
	 * mmsProxy, mmsPort, type, mcc, mnc; passwd goes into the password field.
	 */
	public ApnInfo(String apn, String proxy, int port,String user,String passwd,
			String server,String mmsc,String mmsProxy,String mmsPort,String type,String mcc,String mnc) {
		this.apn = apn;
		this.proxy = proxy;
		this.port = port;
		this.user = user;
		password = passwd;
		this.server = server;
		this.mmsc = mmsc;
		this.mmsProxy = mmsProxy;
		this.mmsPort = mmsPort;
		this.type = type;
		this.mcc = mcc;
		this.mnc = mnc;
	}
	public String getApn() {
		return apn;
	}
	public void setApn(String apn) {
		this.apn = apn;
	}
	public String getProxy() {
		return proxy;
	}
	public void setProxy(String proxy) {
		this.proxy = proxy;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getMmsc() {
		return mmsc;
	}
	public void setMmsc(String mmsc) {
		this.mmsc = mmsc;
	}
	public String getMmsProxy() {
		return mmsProxy;
	}
	public void setMmsProxy(String mmsProxy) {
		this.mmsProxy = mmsProxy;
	}
	public String getMmsPort() {
		return mmsPort;
	}
	public void setMmsPort(String mmsPort) {
		this.mmsPort = mmsPort;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMcc() {
		return mcc;
	}
	public void setMcc(String mcc) {
		this.mcc = mcc;
	}
	public String getMnc() {
		return mnc;
	}
	public void setMnc(String mnc) {
		this.mnc = mnc;
	}
	
}
