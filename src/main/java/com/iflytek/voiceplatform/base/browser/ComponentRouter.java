/*
 * Routes a web call, made of a component name, an action and a JSON argument string, to the
 * handler registered under that name, and returns its ActionResult as JSON text. Handlers get
 * onAttach with the router's context and manager when registered, and onDetach when replaced,
 * unregistered or destroyed.
 */
package com.iflytek.voiceplatform.base.browser;

import android.content.Context;

import com.iflytek.voiceplatform.base.browser.action.ActionResult;
import com.iflytek.voiceplatform.base.browser.action.BrowserActionHandler;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONArray;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 组件路由：按服务名保存组件，并把web的调用分发给对应组件。
 */
public class ComponentRouter {
    private static final String TAG = "ComponentRouter";
    private final Context context;
    private final WebViewComponentManager manager;
    private final ConcurrentHashMap<String, BrowserActionHandler> components = new ConcurrentHashMap<>();

    public ComponentRouter(Context context, WebViewComponentManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * 同名组件会被替换，旧组件先收到 onDetach
     */
    public void register(String serviceName, BrowserActionHandler component) {
        if (serviceName == null || component == null) {
            return;
        }
        BrowserActionHandler old = components.put(serviceName, component);
        // Registering the same instance again does not detach it, but it still gets onAttach a
        // second time.
        if (old != null && old != component) {
            old.onDetach();
        }
        component.onAttach(context, manager);
    }

    public void unregister(String serviceName) {
        if (serviceName == null) {
            return;
        }
        BrowserActionHandler old = components.remove(serviceName);
        if (old != null) {
            old.onDetach();
        }
    }

    /**
     * Returns the live map itself, so changes made through it alter routing at once.
     */
    public ConcurrentHashMap<String, BrowserActionHandler> getComponents() {
        return components;
    }

    /**
     * @param rawArgs 参数，jsonArray 字符串，第一个元素交给组件
     * @return 组件结果的json字符串；没有该组件时返回 {"status":"Error",...}
     */
    public String invoke(String component, String action, String rawArgs) {
        BrowserActionHandler handler = component == null ? null : components.get(component);
        if (handler == null) {
            SdkLog.debug(TAG, "invoke()| no component " + component);
            return new ActionResult("Error", "component not found").toJson();
        }
        String data = "";
        // Examples: ["{\"a\":1}"] passes {"a":1}, [] passes "", and text that is not a JSON array,
        // such as hello, is passed unchanged. Null or empty arguments pass "".
        if (rawArgs != null && rawArgs.length() > 0) {
            try {
                JSONArray args = new JSONArray(rawArgs);
                data = args.length() > 0 ? args.optString(0) : "";
            } catch (Exception e) {
                data = rawArgs;
            }
        }
        ActionResult result = handler.dispatch(action, data);
        // A null result gives an empty string, not JSON.
        return result == null ? "" : result.toJson();
    }

    public void destroy() {
        for (BrowserActionHandler handler : components.values()) {
            handler.onDetach();
        }
        components.clear();
    }
}
