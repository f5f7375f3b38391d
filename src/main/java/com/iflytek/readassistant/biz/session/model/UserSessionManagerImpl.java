/*
 * Keeps the signed-in user in memory and stores it as AES-encrypted JSON in the settings store,
 * with a separate encrypted cache of the passport SDK's form of the same user. The singleton loads
 * the stored user when it is built. login, logout, updateUserInfo and modifyNickName change mInfo,
 * save it, then post events on the USER event bus. requestLogin queues listeners and opens the
 * login page, and clearLoginRequest later drains that queue, telling each listener whether a user
 * is now signed in. A flag key per cache records whether the stored text is encrypted, and text
 * without the flag is read as plain JSON.
 */
package com.iflytek.readassistant.biz.session.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.manager.BroadcastManager;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.userprofile.helper.UserProfileHelper;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.util.AesUtil;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UserSessionManagerImpl implements IUserSessionManager {
	
	private static final String TAG = "UserSessionManagerImpl";
	
	/**
	 * Null means anonymous; isAnonymous and every profile change test this field.
	 */
	private UserInfo mInfo;
	
	private KeyValueStore mSetting;
	
	/**
	 * Listeners waiting on a pending login. requestLogin adds to it only while anonymous, skipping
	 * repeats found by contains, and clearLoginRequest empties it.
	 */
	private List<LoginListener> mLoginListenerList = new ArrayList<LoginListener>();
	
	public static UserSessionManagerImpl getInstance() {
		return InstanceHolder.INSTANCE;
	}
	
	/**
	 * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call.
	 */
	private static class InstanceHolder {
		static UserSessionManagerImpl INSTANCE = new UserSessionManagerImpl();
	}
	
	private UserSessionManagerImpl() {
		mSetting = FlySettings.getSettings();
		// The stored user is read at construction, so getUserInfo is valid as soon as the instance
		// exists.
		loadUserInfoCache();
	}
	
	private void loadUserInfoCache() {
		if (Logging.isDebugLogging()) {
			Logging.debug(TAG, "begin to load user cache.");
		}
		String userCache =  mSetting.getString("com.iflytek.readassistant.KEY_USER_INFO");
		// A missing flag reads as false, so the cached text is parsed without decryption.
		boolean toAes = mSetting.getBoolean("com.iflytek.readassistant.KEY_USER_INFO_TO_AES", false);
		if (toAes){
			Logging.debug(TAG,"user cache exist, aes user info");
			userCache = AesUtil.decrypt(userCache, "YOUR_AES_KEY");
		}

		Logging.debug(TAG,"user cache exist,after decrypt aes  user info");

		// A missing, empty or unparsable cache leaves mInfo null, so the user is anonymous and
		// construction never fails on bad data.
		if (StringUtils2.isNotEmpty(userCache)) {
			try {
				UserInfo userInfo = new UserInfo();
				userInfo.fromJsonString(userCache);
				mInfo = userInfo;
			} catch (Exception e) {
				Logging.debugException(TAG, "loadUserInfoCache()| error happened", e);
				mInfo = null;
			}
		} else {
			if (Logging.isDebugLogging()) {
				Logging.debug(TAG, "user cache does't exist, user is anonymous.");
			}
			mInfo = null;
		}
	}

	@Override
	public void requestLogin(Context context, LoginListener loginListener) {
		if(null == context) {
			return;
		}
		// 用户已登录时直接返回成功，不弹出登录界面
		if (!isAnonymous()) {
			if (null != loginListener) {
				loginListener.onLogin();
			}
			return;
		}
		
		// The listener is only queued here. It is called later by clearLoginRequest, once the
		// login flow ends.
		if(null != loginListener && !mLoginListenerList.contains(loginListener)) {
			mLoginListenerList.add(loginListener);
		}
		
		final ActivityStack activityManager = ActivityStack.getInstance();
		boolean isLoginPageShown = false;
		//登录界面未显示时，需要显示
		Activity loginPage = activityManager.findActivity(PhoneLoginActivity.class);
		// A login page that is already finishing counts as not shown, so a new one is started.
		if(null != loginPage && !loginPage.isFinishing()) {
			isLoginPageShown = true;
		}
		
		if(!isLoginPageShown) {
			// If Home is in the stack, the login page opens directly; otherwise Home is started
			// with the ENTER_LOGIN action. NEW_TASK is set because the context may not be an
			// Activity.
			boolean isHomePageShown = activityManager.hasActivity(Home.class);
			if(isHomePageShown) {//从首页进入登录界面
				Intent intent = new Intent(context,PhoneLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AndroidUtil.startActivitySafely(context, intent);
			} else {//首页未显示时，启动首页并进入登录
				Intent intent = new Intent(context,Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction("com.iflytek.readassistant.ENTER_LOGIN");
				AndroidUtil.startActivitySafely(context, intent);
			}
		}
	}
	
	@Override
	public void clearLoginRequest() {
		// Tracks whether any listener got onLogin. Example: after a login with an empty queue, the
		// flag stays false and the toast shows; with two queued listeners both get onLogin and no
		// toast shows.
		boolean isLoginSuccess = false;
		for(LoginListener loginListener : mLoginListenerList) {
			if(null != loginListener) {
				if(isAnonymous()) {
					loginListener.onCancel();
				} else {
					loginListener.onLogin();
					isLoginSuccess = true;
				}
			}
		}
		// Clearing after the loop means each login request starts with an empty queue.
		mLoginListenerList.clear();
		
		if(!isAnonymous() && !isLoginSuccess) {//弹出登录成功的提示语
			ToastUtils.showToast(ReadAssistantApp.getAppContext(),"登录成功");
		}
	}
	
	@Override
	public boolean isAnonymous() {
		return mInfo == null;
	}
	
	@Override
	public UserInfo getUserInfo() {
		return mInfo;
	}
	
	@Override
	public com.iflytek.drip.passport.sdk.model.UserInfo getOriginalUserInfo(){
		com.iflytek.drip.passport.sdk.model.UserInfo originalInfo = null;
		String info= FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_CACHE_USER_INFO");
		// Only decrypts when the flag is set. This reads a different key from the one
		// loadUserInfoCache uses.
		boolean aesState=mSetting.getBoolean("com.iflytek.readassistant.KEY_CACHE_USER_INFO_TO_AES", false);

		if(aesState) { //需要解密
			Logging.debug(TAG, "cache before aes decrypt  OriginalUserInfo");
			info = AesUtil.decrypt(info, "YOUR_AES_KEY");
		}
		Logging.info(TAG, "cache OriginalUserInfo");

		originalInfo = com.iflytek.drip.passport.sdk.model.UserInfo.fromJson(info);
		return originalInfo;
	}

	@Override
	public void setOriginalUserInfo(com.iflytek.drip.passport.sdk.model.UserInfo info) {
		// A null info writes null under the cache key and leaves the AES flag unchanged.
		if(info==null){
			Logging.debug(TAG, "setOriginalUserInfo  null");
			FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_CACHE_USER_INFO", null);
			return;
		}
		Logging.debug(TAG, "setOriginalUserInfo before aes");
		String cache=AesUtil.encrypt(info.toString(), "YOUR_AES_KEY");
		FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_CACHE_USER_INFO", cache);
		Logging.debug(TAG, "cache after  OriginalUserInfo");
		// The flag is written after the encrypted text, so getOriginalUserInfo decrypts it.
		mSetting.putBoolean("com.iflytek.readassistant.KEY_CACHE_USER_INFO_TO_AES",true);
	}
	
	@Override
	public void login(String uid, String userName, String nickName, String portraitUrl, String phoneNumber, String openId) {
		// An empty uid is ignored: no state change, no cache write, no event.
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(uid);
		userInfo.setUserName(userName);
		userInfo.setNickName(nickName);
		userInfo.setUserPic(portraitUrl);
		userInfo.setSId(phoneNumber);
		userInfo.setResourceId(openId);

		// The session is set and saved before the event is posted, so EventUserStateChange subscribers
		// already see the new user through getUserInfo.
		mInfo = userInfo;
		saveUserInfoCache();

		// VIP info is requested after mInfo is set, so the request runs for the new user.
		VipInfoManager.getInstance().requestVipInfo();

		DataStatisticsHelper.setUserId(mInfo);

		DataStatisticsHelper.recordOpEvent("FT04019");

		EventUserStateChange event = new EventUserStateChange();
		// 0: 登录成功
		event.setAction(0);
		EventBusType type = EventBusType.USER;
		EventBusManager.getEventBus(type).post(event);

	}
	
	@Override
	public void logout() {
		// Logging out while anonymous does nothing and posts no event.
		if (isAnonymous()) {
			return;
		}

		// The session is cleared and saved before EventUserStateChange, so subscribers see
		// isAnonymous() as true.
		mInfo = null;
		saveUserInfoCache();
		KeyValueStore setting = FlySettings.getSettings();
		//退出登录后，清除收藏文章数量
		setting.putInt("KEY_FAV_DOCUMENT_SIZE", 0);
		DataStatisticsHelper.setUserId((UserInfo)null);
		UserProfileHelper.onLogout();

		EventUserStateChange event = new EventUserStateChange();
		// 1: 退出登录
		event.setAction(1);
		EventBusType type = EventBusType.USER;
		EventBusManager.getEventBus(type).post(event);

		// These refreshes run after the event, with the session already anonymous.
		VipInfoManager.getInstance().requestVipInfo();
		UserActionDataManager.getInstance().init();
		BroadcastManager.getInstance().clear();
		if (Logging.isDebugLogging()) {
			Logging.debug(TAG, "logout done, user is anonymous.");
		}
	}
	
	@Override
	public void modifyNickName(final String nickName) {
		// modifyProfile applies the change to both cached forms. The type 1 event is posted even
		// when neither form exists.
		modifyProfile(new UserInfoModifier() {
			@Override
			public void applyToUserInfo(UserInfo userInfo) {
				mInfo.setNickName(nickName);
			}
			
			@Override
			public void applyToOriginalInfo(com.iflytek.drip.passport.sdk.model.UserInfo originalInfo) {
				originalInfo.setNickname(nickName);
			}
		});
		// 1: 昵称变化
		notifyUserDataChange(1);
	}

	@Override
	public void updateUserInfo(com.iflytek.drip.passport.sdk.model.UserInfo originalInfo) {
		if(originalInfo == null){
			return;
		}
		// When anonymous, only the passport cache is replaced, and the type 2 event is still
		// posted.
		if(mInfo != null){
			mInfo.setUserId(originalInfo.getUserId());
			mInfo.setNickName(originalInfo.getNickname());
			mInfo.setUserPic(originalInfo.getFigureUrl());
			mInfo.setSignature(originalInfo.getSignature());
			mInfo.setResourceId(originalInfo.getResourceId());
			saveUserInfoCache();
		}
		setOriginalUserInfo(originalInfo);
		// 2: 用户信息变化
		notifyUserDataChange(2);
	}

	/**
	 * The two forms are updated on their own: the in-memory user needs mInfo to be set, and the
	 * passport form needs a stored copy that parses to non-null.
	 */
	private void modifyProfile(UserInfoModifier modifier) {
		if (null != mInfo) {
			modifier.applyToUserInfo(mInfo);
			saveUserInfoCache();
		}
		
		com.iflytek.drip.passport.sdk.model.UserInfo originalUserInfo = getOriginalUserInfo();
		if (originalUserInfo != null) {
			modifier.applyToOriginalInfo(originalUserInfo);
			setOriginalUserInfo(originalUserInfo);
		}
	}
	
	/**
	 * One change, applied separately to the app's UserInfo and to the passport SDK's UserInfo.
	 */
	private interface UserInfoModifier {
		void applyToUserInfo(UserInfo userInfo);
		void applyToOriginalInfo(com.iflytek.drip.passport.sdk.model.UserInfo originalInfo);
	}
	
	/**
	 * Types posted by this class: 1 for a nickname change, 2 for a full profile update.
	 */
	private void notifyUserDataChange(int changeTye) {
		EventUserDataChange event = new EventUserDataChange();
		event.setType(changeTye);
		EventBusType type = EventBusType.USER;
		EventBusManager.getEventBus(type).post(event);
	}
	
	public void saveUserInfoCache() {
		// infoStr stays null when mInfo is null or when JSON conversion fails, and writing null
		// clears the stored user.
		String infoStr = null;
		if (null != mInfo) {
			try {
				String originUserInfo = mInfo.toJsonString();
				Logging.debug(TAG,"saveUserInfoCache, before aes user info");
				infoStr = AesUtil.encrypt(originUserInfo, "YOUR_AES_KEY");
				// The flag is set only after encryption succeeds. Clearing the user does not reset
				// it.
				mSetting.putBoolean("com.iflytek.readassistant.KEY_USER_INFO_TO_AES",true);
				Logging.debug(TAG,"saveUserInfoCache, after aes user info");
			} catch (JSONException e) {
				Logging.debugException(TAG, "saveUserInfoCache()", e);
			}
		}
		mSetting.putString("com.iflytek.readassistant.KEY_USER_INFO", infoStr);
	}
	
}
