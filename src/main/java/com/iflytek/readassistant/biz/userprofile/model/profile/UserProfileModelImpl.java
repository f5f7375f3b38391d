/*
 * Reads, logs out and edits the logged-in user's profile through one session manager and the
 * passport SDK. Reads and logout go straight to the session manager. A nickname or head picture
 * change is sent to AccountPlatform for the cached original account, and on success the account
 * the server returns is written back into both the session and the SDK cache. The listener is told
 * the outcome, with null as the success result.
 */
package com.iflytek.readassistant.biz.userprofile.model.profile;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.drip.passport.sdk.listener.IAccountAccessListener;
import com.iflytek.readassistant.biz.session.model.IUserSessionManager;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.biz.userprofile.utils.HeadPictureFileUtils;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

public class UserProfileModelImpl implements IUserProfileModel {

	/**
	 * Fetched once when the model is built, and shared by all methods and by the success callbacks
	 * below.
	 */
	final IUserSessionManager mSessionManager = UserSessionFactory.getUserSessionManager();
	@Override
	public UserInfo getCurrentUser() {
		return mSessionManager.getUserInfo();
	}

	@Override
	public void logout() {
		// The session is ended first and the cached original account cleared afterwards; both
		// modify methods read that same value and return early when it is null.
		mSessionManager.logout();
		// 缓存的账号信息也置为null
		mSessionManager.setOriginalUserInfo(null);
	}

    @Override
    public void modifyNickName(final String nickName, final IActionResultListener<?> listener) {
        com.iflytek.drip.passport.sdk.model.UserInfo userInfo = mSessionManager.getOriginalUserInfo();
        // With no original account there is nothing to key the update on, so the method returns
        // without calling the server or the listener.
        if (userInfo == null) {
            return;
        }
		UpdateInfo nickNameUpdateInfo = new UpdateInfo(userInfo.getUsername());
		nickNameUpdateInfo.setNickName(nickName);
		AccountPlatform.updateUserInfo(
				userInfo, nickNameUpdateInfo,
				new IAccountAccessListener() {
					@Override
					public void onAccessSuccess(AccountAndUserInfo resultData) {
						// The local nickname changes before the listener hears of success, so a
						// listener reading the current user already sees the new name.
						mSessionManager.modifyNickName(nickName);
						if (listener != null) {
							listener.onResult(null);
						}
						// Only when the server returns account data does it replace the session's
						// copy and the SDK cache.
						if (resultData != null) {
							com.iflytek.drip.passport.sdk.model.UserInfo userInfo =
									ProtoEntityParseUtils.parseAccountToUserInfo(resultData.getAccountInfo());
							mSessionManager.updateUserInfo(userInfo);
							AccountPlatform.setCacheUserInfo(userInfo);
						}
					}

					@Override
					public void onAccessError(String errorCode, String errorMsg) {
						if (listener != null) {
							listener.onError(errorCode, errorMsg);
						}
					}
				});
    }

	@Override
	public void modifyHeadPicture(final byte[] headPicture, final IActionResultListener<?> listener) {
        com.iflytek.drip.passport.sdk.model.UserInfo userInfo = mSessionManager.getOriginalUserInfo();
        if (userInfo == null) {
            return;
        }
		// The update is keyed by the account's username and carries only the raw image bytes.
		UpdateInfo nickNameUpdateInfo = new UpdateInfo(userInfo.getUsername());
		nickNameUpdateInfo.setFigureData(headPicture);
		AccountPlatform.updateUserInfo(
				userInfo, nickNameUpdateInfo,
				new IAccountAccessListener() {
					@Override
					public void onAccessSuccess(AccountAndUserInfo resultData) {
						if (listener != null) {
							listener.onResult(null);
						}
						if (resultData != null) {
							com.iflytek.drip.passport.sdk.model.UserInfo userInfo =
									ProtoEntityParseUtils.parseAccountToUserInfo(resultData.getAccountInfo());
							mSessionManager.updateUserInfo(userInfo);
							AccountPlatform.setCacheUserInfo(userInfo);
							// Once the session holds the server's account, the locally cached head
							// picture file is deleted.
							HeadPictureFileUtils.deleteUserHeadPictureCache();
						} else {
							// With no account data in the response, the session is left as it is
							// and only a type 2 user data change event is posted on the USER bus.
							IUserSessionManager.EventUserDataChange event =
									new IUserSessionManager.EventUserDataChange();
							event.setType(2);
							EventBusManager.getEventBus(EventBusType.USER).post(event);
						}
					}

					@Override
					public void onAccessError(String errorCode, String errorMsg) {
						if (listener != null) {
							listener.onError(errorCode, errorMsg);
						}
					}
				});
	}
}
