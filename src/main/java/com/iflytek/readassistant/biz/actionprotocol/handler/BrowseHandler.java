/*
 * Handles the "browse" protocol. While Home is not the top activity, the call is re-queued under
 * "browse" and returns false. Otherwise a non-empty url parameter is required. The url and the
 * optional businessData are URL-decoded, and the image URL and, when needed, a fallback title are
 * read from businessData as JSON. All of this goes into a BrowserData that opens the browser from
 * the application context.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 打开网页的协议处理类
 */
public class BrowseHandler extends ProtocolHandler {

	// LOG TAG
	private static final String TAG = "BrowseHandler";

	@Override
	protected boolean handle(Map<String, String> paramMap) {
		SdkLog.debug(TAG, "handleImpl() paramMap = " + paramMap);

		// Checked before the null test, so a null paramMap is also queued while Home is not on
		// top.
		if (!ActivityStack.getInstance().isActivityOnTop(Home.class)) {
			ProtocolDispatcher.getInstance().enqueueWithParams("browse",
					paramMap);
			return false;
		}
		if (paramMap == null) {
			return false;
		}
		// 链接地址
		String urlValue = paramMap.get("url");

		// Without a url nothing is opened and false is returned.
		if (TextUtils.isEmpty(urlValue)) {
			SdkLog.debug(TAG, "handleImpl() url is empty");
			return false;
		}
		String operationEntry = paramMap.get("page");
		// 标题
		String title = paramMap.get("title");
		// 解码地址
		String url = URLDecoder.decode(urlValue);
		String businessDataIn = paramMap.get("businessData");

		// 业务数据
		String businessData = null;
		// businessData stays null when the parameter is absent, so the two JSON lookups below
		// receive null.
		if (!StringUtils2.isEmpty(businessDataIn)) {
			businessData = URLDecoder.decode(businessDataIn);
		}
		// 图片地址
		String imageUrl = JsonUtils.parseStringOpt(businessData, "imgUrl");
		// A title parameter wins; shareTitle from businessData is used only when the parameter is
		// empty or missing.
		if (StringUtils2.isEmpty(title)) {
			title = JsonUtils.parseStringOpt(businessData, "shareTitle");
		}
		// showTitle is true only when a title is left after the fallback; the id is always an
		// empty string.
		BrowserData browserData = BrowserData.create().setId("").setShowTitle(!StringUtils2.isEmpty(title)).setTitle(title)
				.setUrl(url).setImageUrl(imageUrl).setBusinessData(businessData)
				.setOperationEntry(operationEntry).setEntry(BrowserData.EntryType.URL);
		// Whenever businessData is present, the play and add-to-list buttons are hidden and the
		// more button is shown with its action.
		if (!TextUtils.isEmpty(businessData)) {// 业务相关
			browserData.setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)// 朗读
					.setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)// 加入朗读列表
					.setMoreFlag(BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);// 更多
		}

		// 打开网页
		AndroidUtil.openBrowser(appContext, browserData);
		return true;
	}

	@Override
	protected String getAction() {
		return "BrowseHandler";
	}

}
