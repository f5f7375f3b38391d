package com.iflytek.readassistant.route.actionprotocol;

/**
 * 协议处理模块对外接口：处理协议uri和剪贴板动作
 */
public interface ActionProtocolRoute {
	/**
	 * 处理协议uri
	 *
	 * @param uri 协议uri
	 */
	void handleUri(String uri);

	/**
	 * 处理剪贴板动作
	 */
	void handleClipboardAction();

}
