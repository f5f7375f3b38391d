/*
 * Turns an internal-scheme URI into a handler call. handleUrl accepts the URI only when its scheme
 * equals the ra_uri_scheme string resource. It takes the host as the action and every query
 * parameter into a map, then passes both to handle. handle builds a fresh handler by matching the
 * action against five ProtocolConstant action names and returns that handler's result. Example:
 * <scheme>://jump?page=column&location=home gives action "jump" and map {page=column,
 * location=home}, which goes to JumpHandler. A wrong scheme, an empty or unknown action, or a
 * parse exception all yield false.
 */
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
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 协议处理类工厂，主要分为以下功能： 1.根据传入的action选择具体的协议处理类 {@link #handleUrl(String)}方法根据协议中的control区域控制命令找到相应的协议处理类
 */
public class ProtocolHandlerFactory {

    private static final String TAG = "ProtocolHandlerFactory";

    /**
     * 根据传入的action处理协议，选择相应的协议处理类进行处理
     *
     * @param action   action
     * @param paramMap param Map
     * @return true 处理成功， false 处理失败
     */
    public static boolean handle(String action, Map<String, String> paramMap) {
        Logging.d(TAG, "handle() action = " + action + ", paramMap = " + paramMap);
        if (TextUtils.isEmpty(action)) {
            Logging.i(TAG, "handle but action is empty");
            return false;
        }
        ProtocolHandler handler = getProtocolHandler(action);
        if (null == handler) {
            Logging.i(TAG, "handle but can not find handler");
            return false;
        }
        // Exceptions thrown by a handler escape this method, but handleUrl's catch turns them into
        // false when the call comes through a URI.
        return handler.handle(paramMap);
    }

    /**
     * 交给相应的协议处理器进行协议解析、处理
     *
     * @return true 处理成功， false 处理失败
     */
    public static boolean handleUrl(String url) {
        Logging.d(TAG, "handle() url = " + url);
        try {
            Uri uri = Uri.parse(url);
            // 协议判断
            if (ReadAssistantApp.getAppContext().getString(R.string.ra_uri_scheme)
                    .equals(uri.getScheme())) {
                // Matching is case-sensitive equals, so a host of "Jump" finds no handler.
                String action = uri.getHost();
                Map<String, String> paramMap = new HashMap<String, String>();
                Set<String> queryParams = uri.getQueryParameterNames();
                if (queryParams != null) {
                    for (String param : queryParams) {
                        // getQueryParameter returns the first value of a key, so a repeated key
                        // such as ?page=a&page=b stores only "a".
                        paramMap.put(param, uri.getQueryParameter(param));
                    }
                }
                return handle(action, paramMap);
            }
        } catch (Exception e) {// 防止传过来的uri不合法
            Logging.d(TAG, "handle()", e);
        }
        // Reached when the scheme differs or parsing throws.
        return false;
    }

    private static ProtocolHandler getProtocolHandler(String action) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        // A new handler is created on every call, so no state carries over between protocol
        // invocations. An action outside the five branches returns null.
        ProtocolHandler handler = null;
        // 剪切板的动作
        if (ProtocolConstant.ACTION_CLIPBOARD.equals(action)) {
            handler = new ClipboardHandler();
        } else if (ProtocolConstant.ACTION_JUMP.equals(action)) {
            // 跳转界面的动作
            handler = new JumpHandler();
        } else if (ProtocolConstant.ACTION_BROADCAST.equals(action)) {
            // 播报
            handler = new BroadcastHandler();
        } else if (ProtocolConstant.ACTION_VIEW_DETAIL.equals(action)) {
            // 看详情
            handler = new ViewDetailHandler();
        } else if (ProtocolConstant.ACTION_BROWSE.equals(action)) {
            handler = new BrowseHandler();
        }
        return handler;
    }
}
