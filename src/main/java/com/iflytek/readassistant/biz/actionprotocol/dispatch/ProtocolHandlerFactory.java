package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.handler.BroadcastHandler;
import com.iflytek.readassistant.biz.actionprotocol.handler.BrowseHandler;
import com.iflytek.readassistant.biz.actionprotocol.handler.ClipboardHandler;
import com.iflytek.readassistant.biz.actionprotocol.handler.JumpHandler;
import com.iflytek.readassistant.biz.actionprotocol.handler.ViewDetailHandler;
import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolConstant;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 协议处理类工厂：根据协议中的action选择具体的协议处理类
 */
public class ProtocolHandlerFactory {

    private static final String TAG = "ProtocolHandlerFactory";

    /**
     * 根据传入的action处理协议，选择相应的协议处理类进行处理
     *
     * @return true 处理成功， false 处理失败
     */
    public static boolean handle2(String action, Map<String, String> paramMap) {
        SdkLog.debug(TAG, "handle() action = " + action + ", paramMap = " + paramMap);
        if (TextUtils.isEmpty(action)) {
            SdkLog.debug(TAG, "handle but action is empty");
            return false;
        }
        ProtocolHandler handler = getProtocolHandler(action);
        if (null == handler) {
            SdkLog.debug(TAG, "handle but can not find handler");
            return false;
        }
        return handler.handle(paramMap);
    }

    /**
     * 解析形如"scheme://action?key=value"的协议地址，交给相应的协议处理器处理。
     * 协议头不是ra_uri_scheme时不处理
     *
     * @return true 处理成功， false 处理失败
     */
    public static boolean handleUrl(String url) {
        SdkLog.debug(TAG, "handleUrl() url = " + url);
        try {
            Uri uri = Uri.parse(url);
            if (ReadAssistantApp.getAppContext().getString(R.string.ra_uri_scheme)
                    .equals(uri.getScheme())) {
                String action = uri.getHost();
                Map<String, String> paramMap = new HashMap<String, String>();
                Set<String> queryParams = uri.getQueryParameterNames();
                if (queryParams != null) {
                    for (String param : queryParams) {
                        paramMap.put(param, uri.getQueryParameter(param));
                    }
                }
                return handle2(action, paramMap);
            }
        } catch (Exception e) {// 防止传过来的uri不合法
            SdkLog.debugWithThrowable(TAG, "handleUrl()", e);
        }
        return false;
    }

    /**
     * A new handler is created on every call. Matching is exact, and an unknown action gives null.
     */
    private static ProtocolHandler getProtocolHandler(String action) {
        if (ProtocolConstant.ACTION_CLIPBOARD.equals(action)) {
            return new ClipboardHandler();
        } else if (ProtocolConstant.ACTION_JUMP.equals(action)) {
            return new JumpHandler();
        } else if (ProtocolConstant.ACTION_BROADCAST.equals(action)) {
            return new BroadcastHandler();
        } else if (ProtocolConstant.ACTION_VIEW_DETAIL.equals(action)) {
            return new ViewDetailHandler();
        } else if (ProtocolConstant.ACTION_BROWSE.equals(action)) {
            return new BrowseHandler();
        }
        return null;
    }
}
