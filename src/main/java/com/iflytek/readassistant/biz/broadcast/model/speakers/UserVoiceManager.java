/*
 * Keeps one shared list of the user's voices, with the first entry as the default, and posts an
 * EventUserVoiceChange on the synthesize bus each time the list is replaced. init loads the list
 * from a stored JSON setting, or uses the default voices when nothing is stored. requestUserVoices
 * later fetches a list, and its result replaces the current list and is saved. A user state change
 * resets the list to the defaults and fetches again, and every access to the list holds the
 * instance lock.
 */
package com.iflytek.readassistant.biz.broadcast.model.speakers;

import com.iflytek.readassistant.biz.data.entities.UserVoice;
import com.iflytek.readassistant.biz.session.model.IUserSessionManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发音人管理类
 */
public class UserVoiceManager {
	public final static String TAG = "UserVoiceManager";
	private final static String SETTING_USER_VOICE_LIST = "SETTING_USER_VOICE_LIST";
	/**
	 * Double-checked locking: volatile makes other threads see a fully built instance.
	 */
	private volatile static UserVoiceManager mInstance;

	// 用户发音人信息列表，第一个是默认的发音人
	private ArrayList<UserVoice> mUserVoiceList = new ArrayList<>();
	/**
	 * Set when a request starts and cleared on result, error or cancel; while it is set,
	 * requestUserVoices does nothing.
	 */
	volatile boolean mIsRequesting = false;
	private IResultListener<List<UserVoice>> mResultListener = new IResultListener<List<UserVoice>>() {
		@Override
		public void onResult(List<UserVoice> userVoiceList, long sid) {
			Logging.d(TAG, "onResult()| userVoiceList= " + userVoiceList);
			mIsRequesting = false;
			// setUserVoiceList ignores a null or empty result, so the current list stays.
			setUserVoiceList(userVoiceList);
		}

		@Override
		public void onError(String errorCode, String errorDesc, long sid) {
			Logging.d(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
			mIsRequesting = false;
		}

		@Override
		public void onCancel(long sid) {
			mIsRequesting = false;
		}
	};

	private UserVoiceManager() {
		// Registering on the user bus is what lets onEventMainThread receive user state changes.
		EventBusManager.registerSafe(this, EventBusType.USER);
	}

	public static UserVoiceManager getInstance() {
		if (null == mInstance) {
			synchronized (UserVoiceManager.class) {
				if (null == mInstance) {
					mInstance = new UserVoiceManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Must run before the getters that read entry 0, which throw IndexOutOfBoundsException while
	 * the list is still empty.
	 */
	public synchronized void init() {
		// 系统保存的用户发音人列表
		String userVoiceListJson = IflySetting.getInstance().getString(SETTING_USER_VOICE_LIST);
		List<UserVoice> userVoiceList = JsonUtils.parseArrayOpt(userVoiceListJson,UserVoice.class);
		if (ArrayUtils.isEmpty(userVoiceList)) {
			// 没有保存的列表时使用默认的发音人列表
			userVoiceList = DefaultUserVoiceManager.getDefaultUserVoices();
		}
		mUserVoiceList.clear();
		mUserVoiceList.addAll(userVoiceList);
		notifyUserVoiceChange();
	}

	public synchronized void setUserVoiceList(List<UserVoice> userVoiceList) {
		List<UserVoice> filterList = ArrayUtils.filterNullElement(userVoiceList);
		// A null list, or one holding only nulls, returns here and leaves the list and the stored
		// setting unchanged, with no event posted.
		if (ArrayUtils.isEmpty(filterList)) {
			return;
		}
		// 类型为"2"的发音人统一改为类型"1"
		for (UserVoice userVoice : filterList) {
			if (userVoice != null) {
				if ("2".equals(userVoice.getType())) {
					userVoice.setType("1");
				}
			}
		}

		mUserVoiceList.clear();
		mUserVoiceList.addAll(filterList);
		// Saving the filtered list is what lets init restore it on the next start.
		IflySetting.getInstance().setSetting(SETTING_USER_VOICE_LIST,
				JsonUtils.toJsonStringOpt(filterList));
		notifyUserVoiceChange();
	}

	public synchronized List<UserVoice> getUserVoiceList() {
		// A new list is returned so callers cannot change the internal one; the UserVoice elements
		// are shared.
		return new ArrayList<>(mUserVoiceList);
	}

	public synchronized List<SpeakerInfo> getSpeakerInfoList() {
		List<SpeakerInfo> speakerInfoList = new ArrayList<>();
		for (UserVoice userVoice : mUserVoiceList) {
			speakerInfoList.add(userVoice.getSpeakerInfo());
		}
		return speakerInfoList;
	}

	public synchronized UserVoice getUserVoiceForSpeaker(SpeakerInfo speakerInfo) {
		if(null == speakerInfo){
			return null;
		}
		for(UserVoice userVoice : mUserVoiceList){
			if(speakerInfo.equals(userVoice.getSpeakerInfo())){
				return userVoice;
			}
		}
		return null;
	}

	public synchronized SpeakerInfo getDefaultOnlineSpeaker(){
		return mUserVoiceList.get(0).getSpeakerInfo();
	}

	public synchronized SpeakerInfo getSpeaker(String speakerName) {
		if (StringUtils.isEmpty(speakerName)) {
			// A null or empty name yields entry 0, and so does a name found nowhere below; e.g.
			// getSpeaker("") returns the default speaker.
			return mUserVoiceList.get(0).getSpeakerInfo();
		}
		for (UserVoice userVoice : mUserVoiceList) {
			if (speakerName.equals(userVoice.getSpeakerInfo().getName())) {
				return userVoice.getSpeakerInfo();
			}
		}
		// mUserVoiceList中找不到，返回列表的默认发音人
		return mUserVoiceList.get(0).getSpeakerInfo();
	}

	public void requestUserVoices(String type) {
		// A call made while a request is pending is dropped along with its type, not queued.
		if (mIsRequesting) {
			Logging.d(TAG, "requestUserVoices()| requesting, return");
			return;
		}

		mIsRequesting = true;
		QueryUserVoiceRequestHelper requestHelper = new QueryUserVoiceRequestHelper();
		requestHelper.sendRequest(mResultListener,type);
	}

	/**
	 * 用户状态变化后重置为默认发音人列表，并重新请求发音人列表
	 */
	public void onEventMainThread(IUserSessionManager.EventUserStateChange eventUserStateChange) {
		// Only the list swap holds the lock; the event and the new request run outside it.
		synchronized (this) {
			mUserVoiceList.clear();
			mUserVoiceList.addAll(DefaultUserVoiceManager.getDefaultUserVoices());
		}
		notifyUserVoiceChange();
		requestUserVoices("0");
	}

	private void notifyUserVoiceChange() {
		EventUserVoiceChange eventUserVoiceChange = new EventUserVoiceChange();
		EventBusManager.getEventBus(EventBusType.SYNTHESIZE).post(eventUserVoiceChange);
	}
}
