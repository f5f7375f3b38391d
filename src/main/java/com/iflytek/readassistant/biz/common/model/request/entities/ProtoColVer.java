package com.iflytek.readassistant.biz.common.model.request.entities;

/**
 * protobuf协议版本
 */
public final class ProtoColVer {

	/**
	 * protobuf通讯协议版本
	 */
	public static final String PROTOBUF_VER = "1.0";
}
