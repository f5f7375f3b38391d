/*
 * Routes calls from a web page to native components by service name. exec looks the component up
 * in a concurrent map. On first use it loads the class with that name, checks that it is a
 * BrowserComponent, calls init with the stored Context and WebViewEx, and caches it. The
 * component's ExecResult is returned as a JSON-like string. register and unregister edit the same
 * map.
 */
package com.iflytek.ys.common.browser.component;

import android.content.Context;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * webview插件管理器
 */
public class ComponentManager {
	private Context context;
	private ConcurrentHashMap<String, BrowserComponent> components;
	private WebViewEx webView;
	private static final String TAG = "ComponentsManager";

	public ComponentManager(Context context, WebViewEx view) {
		components = new ConcurrentHashMap<String, BrowserComponent>();
		this.context = context;
		this.webView = view;
	}

	public String exec(String serviceName, String action, String args) {
		SdkLog.info(TAG, "exec begin, serviceName and aciton is " + serviceName + " , " + action + " , args is " + args);
		BrowserComponent plugin = components.get(serviceName);
		if (plugin == null) {
			try {
				// Any failure here returns code and message Error and caches nothing: an unknown
				// class, a class that is not a BrowserComponent, no usable no-argument
				// constructor, or an exception from init.
				plugin = Class.forName(serviceName, false, ComponentManager.class.getClassLoader())
						.asSubclass(BrowserComponent.class).newInstance();
				plugin.init(context, webView);
				this.components.put(serviceName, plugin);
			} catch (Exception e) {
				SdkLog.warnWithThrowable(TAG, "exec fail", e);
				return new ExecResult(BrowserComponent.STATUS_ERROR, BrowserComponent.STATUS_ERROR).toJson();
			}

		}
		ExecResult result = plugin.invoke(action, args);
		String ret = null;
		// A null result from invoke is reported as success with a fixed OK string.
		if (result == null) {
			ret = "{ code: 'OK', message: 'OK' }";
		} else {
			ret = result.toJson();
		}
		SdkLog.info(TAG, "exec end, result is " + ret);
		return ret;
	}

	public void register(String serviceName, BrowserComponent plugin) {
		// add to components
		this.components.put(serviceName, plugin);
	}
	
	public void unregister(String serviceName){
		this.components.remove(serviceName);
	}

	/**
	 * Each cached component is destroyed, but the entries stay in the map.
	 */
	public void destroyAll() {
		for (Map.Entry<String, BrowserComponent> plugin : components.entrySet()) {
			plugin.getValue().destroy();
		}
	}

	public ConcurrentHashMap<String, BrowserComponent> getComponents() {
		return components;
	}
}
