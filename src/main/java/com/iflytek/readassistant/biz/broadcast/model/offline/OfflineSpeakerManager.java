/*
 * Keeps the list of user voices offered for offline reading, stored as a JSON string in
 * FlySettings. It posts an OfflineResDefault on the SYNTHESIZE bus whenever the list is replaced.
 * loadSpeakers reads the stored list or falls back to UserVoiceCatalog, and saveSpeakers replaces
 * and stores a new list. A user state change resets the list to the catalog and asks
 * UserVoiceRequestHelper for user voices, with results going to OfflineSpeakerListener. The list
 * is guarded by the instance lock and read methods hand out new lists, while requesting is a
 * separate volatile flag.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceCatalog;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceRequestHelper;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线发音人管理类
 *
 */
public class OfflineSpeakerManager {
    private static final String LOG_TAG = "OfflineSpeakerManager";
    // 用户语音列表
    private static final String USER_VOICE_LIST_KEY = "SETTING_OFFLINE_USER_VOICE_LIST";

    private static OfflineSpeakerManager instance;

    /**
     * Set by requestUserVoices so further calls are dropped while it stays true.
     */
    volatile boolean requesting = false;
    private ArrayList<UserVoice> speakers;
    private ResultCallback2<List<UserVoice>> userVoicesCallback;

    private OfflineSpeakerManager() {
        speakers = new ArrayList<UserVoice>();

        userVoicesCallback = new OfflineSpeakerListener(this);

        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    public static OfflineSpeakerManager getInstance() {
        if (instance == null) {
            synchronized (OfflineSpeakerManager.class) {
                if (instance == null) {
                    instance = new OfflineSpeakerManager();
                }
            }
        }
        return instance;
    }

    // 初始化发音人资源信息
    public synchronized void loadSpeakers() {
        String jsonStringResources = FlySettings.getSettings().getString(USER_VOICE_LIST_KEY);
        List<UserVoice> voices = JsonUtils.parseModelArrayOpt(jsonStringResources, UserVoice.class);
        // Covers both a first run with nothing stored and a stored value that yields no voices.
        if (CollectionUtils.isEmpty(voices)) {
            // 没有保存的列表时使用默认发音人
            voices = UserVoiceCatalog.getVoices();
        }
        speakers.clear();
        speakers.addAll(voices);
        notifySpeakersChanged();
    }

    public synchronized void saveSpeakers(List<UserVoice> voices) {
        // The compacted list is what gets kept and stored; if it comes out empty, the current list
        // and the stored value stay untouched and no event is sent.
        List<UserVoice> newVoices = CollectionUtils.compact(voices);
        if(CollectionUtils.isEmpty(newVoices)) {
            return ;
        }

        for(UserVoice voice : newVoices) {
            // 类型为“-1”的发音人使用 purextts 引擎
            if(voice.getType().equals("-1")) {
                voice.getSpeakerInfo().setEngineType("purextts");
            }
        }

        speakers.clear();
        speakers.addAll(newVoices);

        // Stored after the engine type is set, so the saved JSON already carries "purextts" for
        // type "-1" voices.
        FlySettings.getSettings().putString(USER_VOICE_LIST_KEY, JsonUtils.toJsonStringOpt(newVoices));
        notifySpeakersChanged();
    }

    // 返回列表结构
    public synchronized List<UserVoice> getSpeakers() {
        // A new list, so callers can iterate or change it without holding the lock or altering the
        // manager's list.
        return new ArrayList<UserVoice>(speakers);
    }

    public synchronized List<SpeakerInfo> getSpeakerResources() {
        List<SpeakerInfo> speakerInfos = new ArrayList<SpeakerInfo>();
        for(UserVoice voice : speakers) {
            speakerInfos.add(voice.getSpeakerInfo());
        }
        return speakerInfos;
    }

    /**
     * Matches by SpeakerInfo.equals and returns the first voice whose speaker info is equal, or
     * null.
     */
    public synchronized UserVoice findSpeaker(SpeakerInfo  speaker) {
        if (speaker == null) {
            return null;
        }
        for(UserVoice voice : speakers) {
            if(speaker.equals(voice.getSpeakerInfo())) {
                return voice;
            }
        }
        return null;
    }

    // 返回默认语音
    public synchronized SpeakerInfo getDefaultResource() {
        // 查找当前默认资源
        return speakers.get(0).getSpeakerInfo();
    }

    /**
     * 根据资源名称搜索资源信息，找不到时返回第一个资源
     */
    public synchronized SpeakerInfo getResourceByName(String resNickName) {
        // Matches against getName, not the nick name. An empty name or no match both give the
        // first speaker, and an empty list makes get(0) throw IndexOutOfBoundsException.
        if (StringUtils2.isEmpty(resNickName)) {
            return speakers.get(0).getSpeakerInfo();
        }
        for (UserVoice voice : speakers) {
            if (resNickName.equals(voice.getSpeakerInfo().getName())) {
                return voice.getSpeakerInfo();
            }
        }
        return speakers.get(0).getSpeakerInfo();
    }

    /**
     * @param resType 资源类型
     */
    public void requestUserVoices(String resType) {
        if (requesting) {
            SdkLog.debug(LOG_TAG, "requestUserVoices()| requesting, return");
            return;
        }
        // Set before sending, so a call that arrives while this one is in flight returns early.
        requesting = true;
        new UserVoiceRequestHelper().sendRequest(userVoicesCallback, resType);
    }

    public void onEventMainThread(UserSessionApi.UserStateChangeEvent event) {
        // 用户身份变化，刷新发音人资源选项列表
        synchronized (this) {
            speakers.clear();
            speakers.addAll(UserVoiceCatalog.getVoices());
        }
        notifySpeakersChanged();
        // Requests type "-1" voices; if an earlier request is still marked as in progress, this
        // call is skipped.
        requestUserVoices("-1");
    }

    // 发送发音人列表变化事件
    private void notifySpeakersChanged() {
        OfflineResDefault event = new OfflineResDefault();
        EventBusManager.getEventBus(EventBusType.SYNTHESIZE).post(event);
    }
}
