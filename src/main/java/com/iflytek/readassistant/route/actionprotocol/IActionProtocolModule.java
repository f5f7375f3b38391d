package com.iflytek.readassistant.route.actionprotocol;

/**
 * 协议action处理模块
 */
public interface IActionProtocolModule {

	/**
	 * 处理协议，解析动作
	 * @param uri 协议
	 */
	void handleUri(String uri);
	
	/**
	 *  处理剪贴板action
	 */
	void handleClipboardAction();
	
}
