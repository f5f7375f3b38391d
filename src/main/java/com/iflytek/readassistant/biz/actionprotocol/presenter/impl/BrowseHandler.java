/*
 * Turns a "browse" protocol call into an open of the in-app browser page. handleImpl first
 * requires Home in the activity stack; if Home is missing, it hands the parameters to
 * ProtocolQueue under "browse" and returns false. Otherwise it URL-decodes the url and the
 * optional businessData, takes the image URL and a fallback title from businessData's JSON, fills
 * a BrowserData and starts the browser activity.
 */
package com.iflytek.readassistant.biz.actionprotocol.presenter.impl;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.actionprotocol.presenter.AbsHandler;
import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolQueue;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 打开WEB详情页的处理
 *
 */
public class BrowseHandler extends AbsHandler {
	private static final String TAG = "BrowseHandler";

	@Override
	protected boolean handleImpl(Map<String, String> paramMap) {
		Logging.d(TAG, "handleImpl() paramMap = " + paramMap);
		// The Home check runs before the null check, so a null map is also handed to ProtocolQueue
		// when Home is absent.
		if(!ActivityStack.getInstance().isActivityExist(Home.class)) {
			ProtocolQueue.getInstance().enqueueProtocolAction("browse", paramMap);
			return false;
		}

		if (paramMap == null) {
			return false;
		}

		String url = paramMap.get("url");
		if(TextUtils.isEmpty(url)) {
			Logging.d(TAG, "handleImpl() url is empty");
			return false;
		}

		final String entry = paramMap.get("page");
		String title = paramMap.get("title");
		String realUrl = URLDecoder.decode(url);
		String businessData = paramMap.get("businessData");
		if(!StringUtils.isEmpty(businessData)){
			businessData = URLDecoder.decode(businessData);
		} else {
			// An empty businessData becomes null, so the page keeps no business data and the flag
			// block at the end is skipped.
			businessData = null;
		}
		// 业务数据：包含imgUrl、shareTitle等字段的JSON
		String imgUrl = JsonUtils.parseStringOpt(businessData, "imgUrl");
		// The title parameter wins; shareTitle from businessData is used only when title is
		// missing or empty.
		if(StringUtils.isEmpty(title)){
			title = JsonUtils.parseStringOpt(businessData, "shareTitle");
		}

		// The title bar text is shown only when a title was found, from either source.
		BrowserData detail = BrowserData.create()
				//跳转到web页面时，不需要传入id
				.setId("")
				.setShowTitle(!StringUtils.isEmpty(title))
				.setTitle(title)
				.setUrl(realUrl)
				.setImageUrl(imgUrl)
				.setBusinessData(businessData)
				.setOperationEntry(entry)
				.setEntry(BrowserData.Entry.URL);

		// Pages carrying business data hide play and add-to-document and give the more button an
		// action.
		if (!TextUtils.isEmpty(businessData)) {
			//业务类详情页不显示播放和添加，更多按钮带操作
			detail.setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
					.setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
					.setMoreFlag(BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
		}
		ActivityUtil.gotoBrowserActivity(mContext, detail);
		return true;
	}

	@Override
	protected String getTAG() {
		return TAG;
	}
}
