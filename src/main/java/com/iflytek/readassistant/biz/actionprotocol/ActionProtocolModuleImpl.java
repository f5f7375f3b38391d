/*
 * Route entry for protocol handling: both methods log and then pass straight to
 * ProtocolHandlerFactory. handleUri passes the raw uri; handleClipboardAction passes the clipboard
 * action with an empty param map.
 */
package com.iflytek.readassistant.biz.actionprotocol;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolConstant;
import com.iflytek.readassistant.route.actionprotocol.ActionProtocolRoute;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

/**
 * 协议处理模块实现类：协议uri和剪贴板动作交给协议处理类工厂处理
 */
public class ActionProtocolModuleImpl implements ActionProtocolRoute {

	private static final String TAG = "ActionProtocolModuleImpl";

	@Override
	public void handleUri(String uri) {
		SdkLog.debug(TAG, "handleUri() uri = " + uri);
		ProtocolHandlerFactory.handleUrl(uri);
	}

	@Override
	public void handleClipboardAction() {
		SdkLog.debug(TAG, "handleClipboardAction()");
		// A fresh empty map is passed instead of null.
		ProtocolHandlerFactory.handle(ProtocolConstant.ACTION_CLIPBOARD, new HashMap<String, String>());
	}
}
