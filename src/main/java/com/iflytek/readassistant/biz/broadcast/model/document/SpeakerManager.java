/*
 * Persists the chosen speaker as its ID in FlySettings. Each read rebuilds the SpeakerInfo from
 * that ID by searching several voice sources in turn, falling back to the default voice.
 * SpeakerMatcher supplies the ID comparison for every search. Saving also posts a ReadyEvent on
 * the READ bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.dependency.base.event.ReadyEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

public class SpeakerManager {

	public static final String RECENT_SPEAKER_CACHE_KEY = "com.iflytek.readassistant.business.speech.document.RECENT_SPEAKER_CACHE_KEY";

	private static SpeakerManager instance;

	/**
	 * 按发音人ID匹配
	 */
	private CollectionUtils.Predicate<SpeakerInfo, String> matcher = new SpeakerMatcher(this);

	public static SpeakerManager getInstance() {

		if (instance == null) {
			synchronized (SpeakerManager.class) {
				if (instance == null) {
					instance = new SpeakerManager();
				}
			}
		}
		return instance;
	}

	private SpeakerManager() {
	}
	
	/**
	 * 保存当前选取的发音人
	 */
	public void saveRecentSpeaker(SpeakerInfo sp) {
		// A null speaker leaves the stored ID unchanged, but the ReadyEvent is still posted.
		if (sp != null) {
			FlySettings.getSettings().setString(RECENT_SPEAKER_CACHE_KEY, sp.getSpeakerId());
		}

		EventBusManager.getEventBus(EventBusType.READ).post(new ReadyEvent());
	}

	/**
	 * 获取上一次设置的发音人
	 */
	public SpeakerInfo getRecentSpeaker() {
		// The search order is online voice settings, then offline resources, then trained voices.
		// The first hit wins, so an ID present in two sources resolves to the earlier one.
		SpeakerInfo recentSpeaker = null;

		// 默认发音人
		SpeakerInfo defaultSpeaker = UserVoiceManager.getInstance().getDefaultVoice();

		// 获取缓存的发音人ID
		String cachedSpeakerId = FlySettings.getSettings().getString(RECENT_SPEAKER_CACHE_KEY);

		// 如果没有保存发音人，返回默认发音人
		if (StringUtils2.isEmpty(cachedSpeakerId)) {
			return defaultSpeaker;
		}

		// 查找保存的在线发音人
		recentSpeaker = CollectionUtils.find(UserVoiceManager.getInstance().getVoiceSettings(), cachedSpeakerId, this.matcher);
		if (recentSpeaker != null) {
			return recentSpeaker;
		}

		// 查找保存的离线发音人
		recentSpeaker = CollectionUtils.find(OfflineSpeakerManager.getInstance().getSpeakerResources(), cachedSpeakerId,
				this.matcher);
		// An offline match counts only when OfflineVoiceHelper reports it ready; otherwise the
		// search continues. An ID found only offline but not ready ends at the default voice.
		if (recentSpeaker != null && OfflineVoiceHelper.isOfflineReady(recentSpeaker)) {
			return recentSpeaker;
		}

		// 查找保存的定制发音人
		recentSpeaker = CollectionUtils.find(UserTrainVoiceManager.getInstance().getTrainedVoiceInfos(), cachedSpeakerId,
				this.matcher);
		if (recentSpeaker != null) {
			return recentSpeaker;
		}


		// A stored ID that matches nothing returns the default but is not cleared, so later calls
		// repeat the whole search.
		return defaultSpeaker;
	}
}
