/*
 * Connects a WebView to registered BrowserActionHandler components. Construction installs the
 * bridge settings, attaches ComponentPromptHandler to the view's DelegatingWebChromeClient when
 * the view is a VPWebView, and creates the ComponentRouter. Page prompts then reach invoke through
 * the handler, which passes service, action and arguments on to the router. registerComponent and
 * unRegisterComponent change what the router can reach, and destroy releases the router.
 */
package com.iflytek.voiceplatform.base.browser;

import android.webkit.WebView;

import com.iflytek.voiceplatform.base.browser.action.BrowserActionHandler;
import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre> 管理类，用于管理注入web的java对象，并给web提供调用入口。 </pre>
 */
public class WebViewComponentManager {

	private static final String TAG = "WebViewComponentManager";
	/**
	 * 注入的服务对象路由（分发），扮演指挥官角色。
	 */
	protected ComponentRouter router;

	BridgeConfig dispatcher;
	/**
	 * 加载的页面地址，只有与它同源的页面才能调用注入的组件
	 */
	String pageUrl;
	/**
	 * 传入的web控件，管理着注入的component
	 */
	private final WebView webView;

	/**
	 * prompt回调弹窗
	 */
	private DelegatingWebChromeClient.JsPromptHandler promptHandler = new ComponentPromptHandler(this);

	/**
	 * 构造函数。
	 *
	 * @param webView 用来注入java对象的webView
	 *
	 */
	public WebViewComponentManager(WebView webView) {
		this.webView = webView;
		// setup runs from the constructor, so dispatcher and router are set before any other
		// method can be called.
		setup();
	}


	/**
	 * 保存桥接配置，由{@link BridgeConfig.Builder#install(WebViewComponentManager)}调用
	 *
	 * @param dispatcher 桥接配置
	 *
	 */
	void setDispatcher(BridgeConfig dispatcher) {
		this.dispatcher = dispatcher;
	}

	/**
	 * 初始化：安装桥接配置，设置prompt处理器并创建路由
	 *
	 */
	private void setup() {

		// Only the prefix is changed from the builder defaults; install stores the result through
		// setDispatcher.
		BridgeConfig.newBuilder()
				.setPrefix("ysvp_sdk_js_callback:")
				.install(this);
		if(webView instanceof VPWebView) {
			DelegatingWebChromeClient delegateClient = ((VPWebView) webView).getChromeClient();
			if (delegateClient == null) {
				delegateClient = new DelegatingWebChromeClient();
				// VPWebView wraps this client in a second DelegatingWebChromeClient whose
				// onJsPrompt forwards here, so the handler set below still runs. A later
				// setWebChromeClient call replaces that wrapper, and the handler with it.
				webView.setWebChromeClient(delegateClient);
			}
			delegateClient.setPromptHandler(promptHandler);
		}else{
			SdkLog.debug(TAG, "initView()| not VPWebView, do nothing");
		}

		router = new ComponentRouter(webView.getContext(), this);
	}

	/**
	 * 设置加载的页面地址，只处理与它同源（协议、主机、端口相同）的页面发来的调用
	 *
	 * @param pageUrl 页面地址
	 */
	public void setPageUrl(String pageUrl) {
		// Until this is set, pageUrl is null and ComponentPromptHandler cancels every bridge call.
		this.pageUrl = pageUrl;
	}

	/**
	 * 注册service到webView，可直接供给web/h5调用。
	 *
	 * @param serviceName 服务名，选择有特殊含义的字符串
	 * @param component service本身对象
	 */
	public void registerComponent(String serviceName, BrowserActionHandler component) {

		SdkLog.info(TAG, "registerComponents, serviceName is: " + serviceName);

		router.register(serviceName, component);
	}

	public void unRegisterComponent(String serviceName) {
		SdkLog.info(TAG, "unRegisterComponents, serviceName is: " + serviceName);

		router.unregister(serviceName);
	}

	/**
	 * 返回已注册的组件
	 * @return components
	 */
	public ConcurrentHashMap<String, BrowserActionHandler> getComponents() {
		return this.router.getComponents();
	}

	/**
	 * 供web-h5调用的入口API，调用接口的实现方法。
	 *
	 * @param component 服务名
	 * @param action 方法名
	 * @param rawArgs 参数，为jsonArray的String
	 * @return 返回值，为jsonObject的String
	 */
	final String invoke(String component, String action, String rawArgs) {
		if(router == null) {
			return "";
		}
		return router.invoke(component, action, rawArgs);
	}

	/**
	 * 释放组件资源
	 */
	public void destroy() {
		this.router.destroy();
	}
}
