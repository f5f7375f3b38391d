/*
 * A singleton for member data. It caches the user's VipInfo as JSON in the settings store and
 * keeps the list of all rights in memory. requestVipInfo starts both the member-info request and
 * the rights request. VipUserInfoCallback saves the returned info and posts VipRouteC, while
 * VipRightsCallback replaces rightsList. The read methods getUserInfo, isVip, isSvip and
 * findRightInfo serve whatever was last stored.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.UserActionData;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Class name:VipInfoManager
 *
 * Class description: 会员信息管理类：
 *          1.提供用户会员信息存储，以及会员信息获取接口；
 *          2.提供外部请求接口；
 *
 */
public class VipInfoManager {

	private static final String TAG = "VipInfoManager";
	private static VipInfoManager instance;

	/**
	 * These are the vipType values that checkVipAndShowDialog compares against. isVip and isSvip
	 * test the same values "1" and "2" as literals.
	 */
	public static final String STATUS_UNKNOWN = "-1";//未知
	public static final String STATUS_NORMAL = "0";//普通用户
	public static final String STATUS_VIP = "1";//会员
	public static final String STATUS_SVIP = "2";//超级会员
	String cacheKey = "com.iflytek.readassistant.KEY_VIP_INFO";
	private KeyValueStore preferences = FlySettings.getSettings();
	private VipInfo userInfo;
	VipCenterRequestHelper requestHelper;
	private UserActionData rightsRequest;
	/**
	 * The list is package-visible so that VipRightsCallback can replace its contents. It stays
	 * empty until the first rights response, and until then findRightInfo returns null.
	 */
	List<RightInfo> rightsList = new ArrayList<>();

	public static VipInfoManager getInstance(){
		if(instance == null){
			synchronized (VipInfoManager.class) {
				if(instance == null){
					instance = new VipInfoManager();

				}
			}
		}
		return instance;
	}

	/**
	 * Function name:getUserInfo
	 * Function description: 从本地缓存读取会员信息，缓存不存在或解析失败时返回空的会员信息
	 */
	public VipInfo getUserInfo() {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(TAG, "begin to load user cache.");
		}
		// The cache is read and parsed on every call. The field userInfo only holds the last
		// result and is not used as a shortcut.
		String json = preferences.getString(cacheKey);
		if(StringUtils.isNotEmpty(json)){
			try {
				VipInfo user = new VipInfo();
				user.fromJsonString(json);
				userInfo = user;
				if (SdkLog.isEnabled()) {
					SdkLog.debug(TAG, "user cache exist, user info: " + user);
				}
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG,
						"loadUserInfoCache()| error happened", e);
				// A parse failure is treated like a missing cache, so every branch leaves userInfo
				// non-null.
				userInfo = new VipInfo();
			}
		}else {
			if (SdkLog.isEnabled()) {
				SdkLog.debug(TAG, "user cache does't exist, user is anonymous.");
			}
			userInfo = new VipInfo();
		}
		if(SdkLog.isEnabled()){
			SdkLog.debug(TAG, "会员权益:"+userInfo.toString());
		}
		return userInfo;
	}

	public boolean isMember(){
		// The cache is read and parsed twice, once by isVip and once by isSvip.
		return isVip()||isSvip();
	}

	public boolean isVip(){
		VipInfo vipInfo = getUserInfo();
		if(null==vipInfo||a.a.a.f.f.d(vipInfo.getVipType())){
			return false;
		}
		return vipInfo.getVipType().equals("1");
	}

	public boolean isSvip(){
		VipInfo vipInfo = getUserInfo();
		if(null==vipInfo||a.a.a.f.f.d(vipInfo.getVipType())){
			return false;
		}
		return vipInfo.getVipType().equals("2");
	}

	/**保存用户信息到用户缓存*/
	public void saveUserInfoCache(final VipInfo user) {
		// json stays null when user is null or serialization throws, and that null is still
		// written under cacheKey.
		String json = null;
		try {
			if (user != null) {
				json = user.toJsonString();
			}
		} catch (JSONException e) {
			SdkLog.debugWithThrowable(TAG, "saveUserInfoCache()", e);
		}
		preferences.putString(cacheKey, json);
	}
	/**
	 * 遍历rightsList list
	 */
	public RightInfo findRightInfo(String extraType){
		// Rights are matched by their type field, not by rightId. When several share a type, the
		// first in the list wins.
		if(rightsList.size()>0){
			for(RightInfo rightInfo:rightsList){
				if(extraType.equals(rightInfo.type)){
					return rightInfo;
				}
			}
		}
		return null;
	}
    /**
	* 请求后台查看用户是否拥有会员权益
	* */
	public void requestVipInfo(){
		// Two separate helpers are created, one here and one in requestVipRights, and both
		// requests are in flight at once. Their callbacks may arrive in either order.
		requestHelper = new VipCenterRequestHelper();
		requestHelper.requestUserInfo(new VipUserInfoCallback(VipInfoManager.this));
		requestVipRights();
	}

	/**
	 * 请求后台获取所有权益数据
	 */
	public void requestVipRights(){
		requestHelper = new VipCenterRequestHelper();
		requestHelper.requestVipRights(new VipRightsCallback(VipInfoManager.this));

	}
    /**
     * 会员信息请求成功后，发出VipRouteC事件
     */
        final void notifyVipInfoChanged() {
        // The event carries no data. Subscribers read the fresh values through getUserInfo.
        VipRouteC event = new VipRouteC();
        EventBusManager.getEventBus(EventBusType.VIP).post(event);
    }

}
