/*
 * Keeps the user's speaker list in one lazily created singleton, persisted as JSON under a
 * settings key. load reads the stored list or falls back to UserVoiceCatalog. requestVoices
 * fetches from the server through UserVoiceRequestHelper, and UserVoiceResultCallback clears the
 * requesting flag and hands results to save, which rewrites memory and settings. Each load, save
 * or user-state reset posts a VoiceOption event on the synthesize bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.voice;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发音人管理类
 */
public class UserVoiceManager {

    public static final String TAG = "UserVoiceManager";

    /**
     * 用户发音人列表首选项key
     */
    private static final String PREF_KEY = "SETTING_USER_VOICE_LIST";

    private volatile static UserVoiceManager instance = null;
    /**
     * 用户发音人列表
     */
    private ArrayList<UserVoice> voiceList = new ArrayList<>();

    /**
     * 是否正在发起获取发音人列表的请求，true表示正在请求，false表示未在请求
     */
    volatile boolean requesting = false;

    /**
     * 发音人查询结果回调类
     */
    private ResultCallback2<List<UserVoice>> resultCallback = new UserVoiceResultCallback(this);

    /**
     * 用户发音人管理类构造器
     */
    private UserVoiceManager() {
        // 注册事件
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    /**
     * 提供给外部调用的实例化接口
     *
     * @return 发音人管理类对象
     */
    public static UserVoiceManager getInstance() {
        if (instance == null) {
            synchronized (UserVoiceManager.class) {
                if (instance == null) {
                    instance = new UserVoiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载首选项中的发音人列表
     */
    public synchronized void load() {
        String userListText = FlySettings.getSettings().getString(PREF_KEY);
        List<UserVoice> userVoiceList = JsonUtils.parseModelArrayOpt(userListText, UserVoice.class);
        if (CollectionUtils.isEmpty(userVoiceList)) {
            // 首选项中没有发音人列表，使用预置列表
            userVoiceList = UserVoiceCatalog.getVoices();
        }

        // Refills the existing list object instead of assigning a new one; the change event is
        // posted while the lock is still held.
        voiceList.clear();
        voiceList.addAll(userVoiceList);

        // 通知发音人列表有变化
        notifyVoiceListChanged();
    }

    /**
     * 保存一组发音人数据到首选项，并缓存到voice list里面
     *
     * @param list 发音人列表
     */
    public synchronized void save(List<UserVoice> list) {
        // 更新值
        list = CollectionUtils.compact(list);
        // An empty result leaves the cached list, the stored setting and listeners untouched, so
        // an empty server reply keeps the current speakers.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        for (UserVoice userVoice : list) {
            if (userVoice == null) {
                continue;
            }

            // Non-null entries of type 2 are stored as type 1, and the passed objects are changed
            // in place, so the caller's list sees the change too.
            if ("2".equals(userVoice.getType())) {
                // 如果是推荐发音人,则改为正常类型
                userVoice.setType("1");
            }
        }

        voiceList.clear();
        voiceList.addAll(list);
        // 将列表写入首选项
        FlySettings.getSettings().setSetting(PREF_KEY, JsonUtils.toJsonStringOpt(list));

        // 通知发音人列表有变化
        notifyVoiceListChanged();
    }

    /**
     * 获取用户发音人列表
     *
     * @return 用户发音人列表
     */
    public synchronized List<UserVoice> getVoices() {

        // Returns a copy, so callers can iterate without the lock; the UserVoice objects inside
        // are shared, not copied.
        return new ArrayList<>(voiceList);
    }

    // 返回一组发音人列表给发音人设置
    public synchronized List<SpeakerInfo> getVoiceSettings() {
        List<SpeakerInfo> resultList = new ArrayList<>();
        for (UserVoice userVoice : voiceList) {
            resultList.add(userVoice.getSpeakerInfo());
        }

        return resultList;
    }

    // 根据发音人返回一个可供页面使用的实体
    public synchronized UserVoice getUserVoice(SpeakerInfo speakerInfo) {
        if (speakerInfo == null) {
            return null;
        }

        for (UserVoice userVoice : voiceList) {
            // The match is decided by SpeakerInfo.equals; the method returns null for a null
            // argument or when no entry matches.
            if (speakerInfo.equals(userVoice.getSpeakerInfo())) {
                return userVoice;
            }
        }

        return null;
    }

    /**
     * 返回默认的发音人（列表中的第一个）
     *
     * @return speaker
     */
    public synchronized SpeakerInfo getDefaultVoice() {
        // Throws IndexOutOfBoundsException on an empty list, so load or a save must have filled
        // the list first.
        return voiceList.get(0).getSpeakerInfo();
    }

    /**
     * 根据发音人name，返回一个speaker
     *
     * @param name 发音人name
     * @return speaker
     */
    public synchronized SpeakerInfo getVoiceByName(String name) {
        // An empty name and a name with no match both fall back to the first entry. With the
        // catalog list, for example, Steve returns the Steve speaker and an unknown name returns
        // xiaopei.
        if (StringUtils2.isEmpty(name)) {
            return voiceList.get(0)
                    .getSpeakerInfo();
        }
        for (UserVoice voice : voiceList) {
            if (name.equals(voice.getSpeakerInfo()
                    .getName())) {
                return voice.getSpeakerInfo();
            }
        }

        return voiceList.get(0)
                .getSpeakerInfo();
    }

    /**
     * 联网获取用户发音人列表，并存储到本地
     */
    public void requestVoices(String type) {
        if (requesting) {
            SdkLog.debug(TAG, "requestUserVoices()| requesting, return");
            return;
        }
        // The flag stays true until UserVoiceResultCallback sees a result, error or cancel, so a
        // request that never answers blocks later ones.
        requesting = true;
        UserVoiceRequestHelper helper = new UserVoiceRequestHelper();
        helper.sendRequest(resultCallback, type);
    }

    /**
     * The methods from here through requestUserVoices only delegate to the methods above under
     * other names.
     */
    public List<UserVoice> getUserVoiceList() {
        return getVoices();
    }

    public List<SpeakerInfo> getSpeakerInfoList() {
        return getVoiceSettings();
    }

    public UserVoice getUserVoiceForSpeaker(SpeakerInfo speakerInfo) {
        return getUserVoice(speakerInfo);
    }

    public SpeakerInfo getDefaultOnlineSpeaker() {
        return getDefaultVoice();
    }

    public SpeakerInfo getSpeaker(String speakerName) {
        return getVoiceByName(speakerName);
    }

    public void requestUserVoices(String type) {
        requestVoices(type);
    }

    /**
     * 接收用户状态变化事件消息
     *
     * @param event 用户状态变化事件
     */
    public void onEventMainThread(UserSessionApi.UserStateChangeEvent event) {
        // 恢复为预置发音人列表，并重新请求
        synchronized (this) {
            // The reset happens under the lock, but the event and the new request, which asks with
            // type 0, run after the lock is released.
            voiceList.clear();
            voiceList.addAll(UserVoiceCatalog.getVoices());
        }
        notifyVoiceListChanged();
        requestVoices("0");
    }

    /**
     * 当发音人列表有变化，发出发音人选项被改变的消息
     */
    private void notifyVoiceListChanged() {
        VoiceOption voiceOption = new VoiceOption();
        EventBusManager.getEventBus(EventBusType.SYNTHESIZE)
                .post(voiceOption);
    }
}
