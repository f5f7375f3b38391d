/*
 * Keeps the user's channel list, made of the fixed "订阅" and "推荐" channels followed by the user's
 * own channels, together with the selected current channel. The list is loaded from a JSON setting
 * at construction and replaced whenever a server result or a local edit differs from it; the
 * replacement is cached, the current channel is chosen again, and EventChannelChanged is posted.
 * Local edits set a persisted need-upload flag that is cleared only when an upload succeeds.
 * checkChannel and user login/logout events then either upload the pending list or fetch the list
 * from the server.
 */
package com.iflytek.readassistant.biz.channel.model.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.entities.ReqChannelInfo;
import com.iflytek.readassistant.biz.channel.model.abs.IChannelManager;
import com.iflytek.readassistant.biz.channel.model.event.EventChannelChanged;
import com.iflytek.readassistant.biz.channel.request.GetUserChannelRequestHelper;
import com.iflytek.readassistant.biz.channel.request.UploadUserChannelRequestHelper;
import com.iflytek.readassistant.biz.session.model.IUserSessionManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class ChannelManagerImpl implements IChannelManager {

	private static final String TAG = "ChannelManagerImpl";

	/**
	 * Persisted flag meaning the local channel list has edits the server has not yet received; it
	 * survives restarts because it lives in IflySetting.
	 */
	private static final String KEY_NEED_UPLOAD_CHANNEL = "com.iflytek.readassistant.KEY_NEED_UPLOAD_CHANNEL";

	/**
	 * Shared by all instances; the static block fills it with 订阅 first and 推荐 second, and this
	 * order is the prefix of every own-channel list built here.
	 */
	private static List<Channel> mDefaultChannelList = new ArrayList<>();

	/** 订阅channel，算作默认频道 */
	private static final Channel SUBSCIBE_CHANNEL = new Channel("0000000", "订阅", true);

	/**
	 * “推荐” channel，默认add在订阅后面
	 */
	private static final Channel RECOMMEND_CHANNEL = new Channel("1000001", "推荐", true);
	
	/**
	 * 用户选择的频道
	 */
	final List<Channel> mOwnChannelList;

	/**
	 * Recommended channels, replaced wholesale by setRecChannelList and handed out only as copies.
	 */
	private final List<Channel> mRecChannelList;

	private GetUserChannelRequestHelper mRequestHelper;

	private UploadUserChannelRequestHelper mUploadChannelHelper;

	static {
		mDefaultChannelList.add(SUBSCIBE_CHANNEL);
		mDefaultChannelList.add(RECOMMEND_CHANNEL);
	}

	/**
	 * loadChannels must run before initCurrentChannel so the list exists when the current channel
	 * is chosen; registering for USER events lets onEventMainThread react to login state changes.
	 */
	ChannelManagerImpl() {
		mOwnChannelList = new ArrayList<>();
		mRecChannelList = new ArrayList<>();

		loadChannels();
		initCurrentChannel();
		
		EventBusManager.registerSafe(this, EventModuleType.USER);
	}

	/**
	 * 加载channel列表
	 */
	public void loadChannels() {
		Logging.d(TAG, "loadChannels()");
		// The cached JSON holds only the user's channels, because cacheChannels stores the list
		// before the defaults are added, so the defaults are always put back in front here.
		mOwnChannelList.clear();
		String channelsJson = IflySetting.getInstance().getString("com.iflytek.readassistant.KEY_CHANNEL_LIST");
		if (TextUtils.isEmpty(channelsJson)) {
			// 如果本地没有缓存channel数据，则添加默认channel
			mOwnChannelList.addAll(getDefaultChannels());
		} else {// 已有本地channel数据，则在在最前面添加默认channel
			List<Channel> channels = JsonUtils.parseArrayOpt(channelsJson, Channel.class);
			mOwnChannelList.addAll(mDefaultChannelList);
			if (!ArrayUtils.isEmpty(channels)) {
				mOwnChannelList.addAll(channels);
			}
		}
	}

	@Override
	public void setOwnChannelList(List<Channel> channelList) {
		Logging.d(TAG, "setOwnChannelList() channelList = " + channelList);
		if (null == channelList) {
			return;
		}

		// The caller's list is changed in place, so the defaults are not stored twice when
		// handleChannelResult adds them back at the front.
		channelList.remove(RECOMMEND_CHANNEL);
		channelList.remove(SUBSCIBE_CHANNEL);
		boolean isChannelChanged = handleChannelResult(channelList);
		if (isChannelChanged) {
			Logging.d(TAG, "setOwnChannelList() channel changed, mark need upload");
			// The flag is set before the upload is tried, so a failed upload or missing network
			// leaves it true for checkChannel to retry later.
			setNeedUpload(true);
			// 根据网络情况，上传最新的订阅列表
			if (IflyEnviroment.isNetworkAvailable()) {
				Logging.d(TAG, "setOwnChannelList() network is available, upload channels");
				uploadChannels(mOwnChannelList, new IResultListener<String>() {

					@Override
					public void onResult(String result, long flag) {
						Logging.d(TAG, "onResult() upload channels success");
						setNeedUpload(false);
					}

					@Override
					public void onError(String errorCode, String errorDesc, long flag) {
						Logging.d(TAG, "onError() upload channel fail");
					}

					@Override
					public void onCancel(long flag) {
					}
				});
			} else {
				Logging.d(TAG, "setOwnChannelList() network is nor available");
			}
		} else {
			Logging.d(TAG, "setOwnChannelList() channel not changed, don't need upload");
		}
	}

	@Override
	public void setRecChannelList(List<Channel> channelList) {
		Logging.d(TAG, "setRecChannelList() channelList = " + channelList);
		if (null == channelList) {
			return;
		}
		mRecChannelList.clear();
		mRecChannelList.addAll(channelList);
	}

	/**
	 * 初始化当前channel为推荐channel
	 */
	private void initCurrentChannel() {
		mCurrentChannel = RECOMMEND_CHANNEL;
		if (null == mCurrentChannel) {
			mCurrentChannel = mOwnChannelList.get(0);
		}
	}

	/**
	 * 获取频道列表
	 */
	@Override
	public List<Channel> getOwnChannelList() {
		// A copy is returned so callers cannot change the internal list without going through
		// handleChannelResult.
		return new ArrayList<>(mOwnChannelList);
	}

	/**
	 * 上传频道列表<br>
	 * 上传前过滤“订阅”和“推荐”的假频道
	 * 
	 * @param ownChannelList
	 *            待上传的channel列表
	 * @param resultListener
	 *            数据请求回调
	 */
	@Override
	public void uploadChannels(List<Channel> ownChannelList, IResultListener<String> resultListener) {
		Logging.d(TAG, "uploadChannels() ownChannelList = " + ownChannelList);
		if (null == ownChannelList) {
			return;
		}
		if (null == mUploadChannelHelper) {
			mUploadChannelHelper = new UploadUserChannelRequestHelper();
		}

		List<ReqChannelInfo> channelInfoList = new ArrayList<>();
		for (Channel channel : ownChannelList) {
			// The two default channels and any channel with an empty id are left out. For example,
			// [订阅, 推荐, A, B] is sent as two entries, for A and B, each with its id and type.
			if (!RECOMMEND_CHANNEL.equals(channel) && !SUBSCIBE_CHANNEL.equals(channel)
					&& !TextUtils.isEmpty(channel.getId())) {
				ReqChannelInfo reqChannelInfo = new ReqChannelInfo();
				reqChannelInfo.setChannelId(channel.getId());
				reqChannelInfo.setType(channel.getType());
				channelInfoList.add(reqChannelInfo);
			}
		}
		// An empty list is still sent, for example when the user kept only the defaults.
		mUploadChannelHelper.sendRequest(channelInfoList, resultListener);
	}
	
	public void onEventMainThread(EventBase event) {
		// 响应用户登录/登出事件，重置上传标记，并重新拉取用户已订阅的频道
		if (event instanceof IUserSessionManager.EventUserStateChange) {
			setNeedUpload(false);
			requestChannelList(null, null);
		}
	}

	@Override
	public List<Channel> getRecChannelList() {
		return new ArrayList<>(mRecChannelList);
	}
	
	@Override
	public void setNeedUpload(boolean need) {
		Logging.d(TAG, "setNeedUpload() needUpload = " + need);
		IflySetting.getInstance().setSetting(KEY_NEED_UPLOAD_CHANNEL, need);
	}

	@Override
	public boolean isNeedUpload() {
		return IflySetting.getInstance().getBoolean(KEY_NEED_UPLOAD_CHANNEL, false);
	}

	@Override
	public void checkChannel() {
		Logging.d(TAG, "checkChannel()");
		// Without network neither the upload nor the fetch can run, so the need-upload flag is
		// left unchanged.
		if (!IflyEnviroment.isNetworkAvailable()) {
			Logging.d(TAG, "checkChannel() network is not available, return");
			return;
		}

		if (isNeedUpload()) {// 已经本地刷新了mOwnChannelList,直接上传即可
			Logging.d(TAG, "checkChannel() need upload channels, upload now");
			uploadChannels(mOwnChannelList, new IResultListener<String>() {

				@Override
				public void onResult(String result, long flag) {
					Logging.d(TAG, "onResult() upload channels success");
					setNeedUpload(false);
				}

				@Override
				public void onError(String errorCode, String errorDesc, long flag) {
					Logging.d(TAG, "onError() upload channel fail");
				}

				@Override
				public void onCancel(long flag) {
				}
			});
		} else {// 获取最新的订阅频道，刷新本地mOwnChannelList
			Logging.d(TAG, "checkChannel() don't need upload, update channels");
			requestChannelList(null, null);
		}
	}

	/**
	 * 请求频道列表
	 */
	@Override
	public void requestChannelList(String type,
			final IResultListener<Pair<List<Channel>, List<Channel>>> listener) {
		Logging.d(TAG, "requestChannelList() type = " + type);
		if (null == mRequestHelper) {
			mRequestHelper = new GetUserChannelRequestHelper();
		}
		mRequestHelper.sendRequest(type, new IResultListener<Pair<List<Channel>, List<Channel>>>() {
			@Override
			public void onResult(Pair<List<Channel>, List<Channel>> result, long flag) {
				// 获取最新频道列表后，一定要更新mOwnChannelList
				handleChannelResult(result.first);
				// result.first is rewritten to the full local list with the defaults in front, so
				// the listener gets the same order as getOwnChannelList.
				result.first.clear();
				result.first.addAll(mOwnChannelList);
				if (null != listener) {
					listener.onResult(result, flag);
				}
			}

			@Override
			public void onError(String errorCode, String errorDesc, long flag) {
				if (null != listener) {
					listener.onError(errorCode, errorDesc, flag);
				}
			}

			@Override
			public void onCancel(long flag) {
				if (null != listener) {
					listener.onCancel(flag);
				}
			}
		});
	}

	/**
	 * 处理从服务器返回的channel数据
	 * 
	 * @param channelList
	 *            从服务器返回的channel列表
	 * @return 当前channel列表是否改变
	 */
	final boolean handleChannelResult(List<Channel> channelList) {
		Logging.d(TAG, "handleChannelResult() channelList = " + channelList);
		// 在最前面添加默认的“订阅”和“推荐”频道
		List<Channel> newChanelList = new ArrayList<>();
		newChanelList.addAll(mDefaultChannelList);
		// For example, a server list [A, B] becomes [订阅, 推荐, A, B].
		newChanelList.addAll(channelList);

		// 检测channel是否发生改变，如果发生改变，缓存最新的channel数据并通知刷新
		synchronized (mOwnChannelList) {
			// The lists are compared by their toString output, so the change check depends on how
			// Channel prints itself; an order change also counts as a change.
			if (!newChanelList.toString().equals(mOwnChannelList.toString())) {
				// Only the list without the defaults is cached, which matches how loadChannels
				// rebuilds the list.
				cacheChannels(channelList);
				// 在channel改变之前是否有推荐channel
				boolean preContainsRecommendChannel = findRecommendChannel(mOwnChannelList) != null;
				// 更新本地数据
				mOwnChannelList.clear();
				mOwnChannelList.addAll(newChanelList);
				// 在channel改变之后是否有推荐channel
				boolean afterContainsRecommendChannel = findRecommendChannel(mOwnChannelList) != null;

				// 当前channel可能由于从服务器取回最新频道列表导致移位，所以当前channel要重新设置
				int currentChannelIndex = mOwnChannelList.indexOf(mCurrentChannel);
				if (currentChannelIndex != -1) {// 找到原频道，直接设置
					// If the new list gains a recommend channel that the old list lacked,
					// selection moves to 推荐 even though the old current channel still exists.
					if (!preContainsRecommendChannel && afterContainsRecommendChannel) {
						// 如果从没有推荐频道改变到有推荐频道，则设置当前频道为推荐频道
						initCurrentChannel();
					} else {
						// 否则直接根据当前channel的index在当前的mOwnChannelList中设置当前channel
						setCurrentChannelIndex(currentChannelIndex);
					}
				} else {// 没找到原频道，选择当前类型频道
					// A lost channel of type "local" is replaced by the first "local" channel in
					// the new list, so a user keeps a local channel when its entry changes; any
					// other lost channel falls back to 推荐.
					if ("local".equals(mCurrentChannel.getType())) {
						Channel newCurrentChannel = null;
						for (Channel channel : mOwnChannelList) {
							if ("local".equals(channel.getType())) {
								newCurrentChannel = channel;
								break;
							}
						}
						if (newCurrentChannel != null) {
							mCurrentChannel = newCurrentChannel;
						} else {
							// 如果本地没有找到，设置当前channel为推荐频道
							initCurrentChannel();
						}
					} else {
						// 非地方频道则重置当前
						initCurrentChannel();
					}
				}
				// The event is posted on every real change, including changes from
				// setOwnChannelList, not only changes from server results.
				EventBusManager.getEventBus(EventModuleType.CHANNEL).post(new EventChannelChanged());
				return true;
			}
		}
		return false;
	}

	private void cacheChannels(List<Channel> channelList) {
		try {
			// A null or empty list is stored as "[]" rather than an empty string, so loadChannels
			// still reads it as cached data and does not fall back to the defaults path.
			String channelsJsonStr = ArrayUtils.isEmpty(channelList) ? "[]" : JsonUtils.toJsonString(channelList);
			IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_CHANNEL_LIST", channelsJsonStr);
		} catch (JSONException e) {
			Logging.d(TAG, "handleChannelResult()", e);
		}
	}

	/** 当前用户选中频道 */
	private Channel mCurrentChannel;

	/**
	 * 获取当前频道
	 */
	@Override
	public Channel getCurrentChanel() {
		return mCurrentChannel;
	}

	/**
	 * 获取当前频道的Index
	 */
	@Override
	public int getCurrentChannelIndex() {
		// Returns -1 when the current channel is not in the list.
		return mOwnChannelList.indexOf(mCurrentChannel);
	}
	
	/**
	 * 设置当前频道
	 */
	@Override
	public void setCurrentChannel(Channel currentChannel) {
		// The stored reference becomes the list's own element equal to the argument; if no element
		// matches, the current channel stays as it was.
		for (Channel channel : mOwnChannelList) {
			if (channel.equals(currentChannel)) {
				mCurrentChannel = channel;
				break;
			}
		}
	}

	/**
	 * 设置当前频道的Index
	 */
	@Override
	public void setCurrentChannelIndex(int currentChannelIndex) {
		// Out-of-range indexes fall back to 0. For example, index 5 with a list of size 3 selects
		// the first element, which is the 订阅 channel.
		if (currentChannelIndex < 0 || currentChannelIndex >= mOwnChannelList.size()) {
			currentChannelIndex = 0;
		}
		setCurrentChannel(mOwnChannelList.get(currentChannelIndex));
	}
	
	@Override
	public void resetCurrentChannel() {
		initCurrentChannel();
	}

	/**
	 * 获取默认的频道：订阅和推荐
	 */
	private List<Channel> getDefaultChannels() {
		return new ArrayList<>(mDefaultChannelList);
	}

	/**
	 * 在列表中查找推荐channel
	 */
	private static Channel findRecommendChannel(List<Channel> channelList) {
		// Returns the first channel whose isRecommend() is true, or null for a null or empty list.
		if (ArrayUtils.isEmpty(channelList)) {
			return null;
		}
		for (Channel channel : channelList) {
			if (channel.isRecommend()) {
				return channel;
			}
		}
		return null;
	}
}
