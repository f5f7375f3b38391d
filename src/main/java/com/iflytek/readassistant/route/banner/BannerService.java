/*
 * Declares a banner service contract. Initialization reports through a callback, and banner
 * requests for a channel id and slot name deliver a list of BannerInfo through a ResultCallback.
 * Cached banners can be read or checked per slot name. The service also creates banner views,
 * recognizes them and shows their content for a channel.
 */
package com.iflytek.readassistant.route.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

public interface BannerService {
	/**
	 * 初始化
	 */
	void init(ResultCallback<?> callback);

	/**
	 * 请求Banner数据
	 * 
	 * @param channelId
	 *            banner渠道id
	 * @param slotName
	 *            应用场景名称
	 * @param slots
	 *            请求参数列表
	 */
	void requestBanners(String channelId, String slotName, List<BannerSlot> slots,
			ResultCallback<List<BannerInfo>> callback);

	/**
	 * 获取本地保存的Banner数据
	 */
	List<BannerInfo> getBannerCache(String slotName);

	/**
	 * 是否拥有指定应用场景(slotName)的Banner缓存数据
	 */
	boolean hasBannerCache(String slotName);

	/**
	 * 创建BannerView
	 */
	View createBannerView(Context context);

	/**
	 * 判断指定View是否为BannerView
	 */
	boolean isBannerView(View view);

	/**
	 * 显示Banner中前端展示的图片
	 */
	void showBannerViewContent(View bannerView, String channelId);
}
