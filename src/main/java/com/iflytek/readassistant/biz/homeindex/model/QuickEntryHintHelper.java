/*
 * Decides whether the quick entry that opens one particular channel page should show a hint, and
 * records when that hint is acknowledged. The hint shows while a stored boolean is still true and
 * the entry's action goes to "channel_page" with the matching channelId. hintQuickEntryHint sets
 * that boolean to false, but only for such an entry.
 */
package com.iflytek.readassistant.biz.homeindex.model;

import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.json.JsonUtils;

/**
 * 快捷入口提示帮助类
 * 
 *
 */
public class QuickEntryHintHelper {
	
	private static final String TAG = "QuickEntryHintHelper";
	
	/**是否显示快捷入口提示的key*/
	private static final String KEY_SHOW_FAST_NEWS_HINT = "com.iflytek.readassistant.KEY_SHOW_FAST_NEWS_HINT"; 
	
	/**
	 * 是否须要展示快捷入口提示
	 * @param bannerInfo
	 * @return
	 */
	public static boolean isShowQuickEntryHint(BannerInfo bannerInfo) {
		if(bannerInfo == null) {
			return false;
		}
		
		// The setting defaults to true, so a matching entry shows the hint until it is
		// acknowledged.
		return IflySetting.getInstance().getBoolean(KEY_SHOW_FAST_NEWS_HINT, true) && isFastNews(bannerInfo);
	}
	
	/**
	 * 确认快捷入口提示
	 * @param bannerInfo
	 */
	public static void hintQuickEntryHint(BannerInfo bannerInfo){
		if(bannerInfo == null) {
			return;
		}
		
		if(isFastNews(bannerInfo)) {
			IflySetting.getInstance().setSetting(KEY_SHOW_FAST_NEWS_HINT, false);
		} 

	}
	
	/**
	 * 是否是快报入口
	 * @param bannerInfo
	 * @return
	 */
	private static boolean isFastNews(BannerInfo bannerInfo) {
		if(bannerInfo == null) {
			return false;
		}
		ActionInfo actionInfo = bannerInfo.getActionInfo();
		if(actionInfo == null) {
			return false;
		}
		
		if(!"channel_page".equals(actionInfo.getLocation())) {
			return false;
		}
		
		// The channelId is read from the action's extra JSON; a channel page with any other id
		// returns false.
		if("9000001".equals(JsonUtils.parseStringOpt(actionInfo.getExtraParam(), "channelId"))) {
			return true;
		}
		return false;
	}

}
