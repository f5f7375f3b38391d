/*
 * Caches the current user's trained speaker list in memory and in FlySettings, refreshes it from
 * the server, and deletes speakers both remotely and locally. A list request adds its callback to
 * a shared queue and sends a GetTrainVoiceRequestHelper request. VoiceListCallback then stores the
 * reply through saveVoiceList, drains the queue through the notify methods and posts a change
 * event. Reads, cache writes and local deletions are synchronized on this instance, while the
 * queue and the requesting and synced flags are touched without that lock. Anonymous users never
 * see cached trained voices.
 */
package com.iflytek.readassistant.biz.voicemake.model.manager;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceListResult;
import com.iflytek.readassistant.biz.voicemake.model.train.DeleteTrainVoiceRequestHelper;
import com.iflytek.readassistant.biz.voicemake.model.train.GetTrainVoiceRequestHelper;
import com.iflytek.readassistant.dependency.base.event.ReadStatusEvent;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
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
 * 发音人管理
 */
public class UserTrainVoiceManager {
    public static final String TAG = "UserTrainVoiceManager";
    private static final String USER_TRAIN_VOICE_KEY = "KEY_USER_TRAIN_VOICE_LIST";
    private static volatile UserTrainVoiceManager instance;
    /**
     * Callbacks waiting for the next list reply. Null entries are allowed, as loadVoiceList queues
     * one, and are skipped when notifying.
     */
    private List<ResultCallback2<List<UserVoice>>> callbacks = new ArrayList<>();
    // 保存训练成功的发音人列表
    // {@link UserTrainVoiceManager#getTrainedVoices()}取的时候同时检查是否训练成功
    // 存的时候需要内部写的方法写入
    private ArrayList<UserVoice> voiceList = new ArrayList<>();

    /**
     * 接口服务是否已同步发音人列表
     */
    boolean synced;

    /* 是否正在请求发音人列表，{@code true}表示正在请求，{@code false}表示未在请求 */
    boolean requesting;
    /**
     * One shared callback instance receives every list reply and updates this manager's state
     * through its package-private members.
     */
    private ResultCallback2<VoiceListResult> internalCallback = new VoiceListCallback(this);

    public static UserTrainVoiceManager getInstance() {
        if (instance == null) {
            synchronized (UserTrainVoiceManager.class) {
                if (instance == null) {
                    instance = new UserTrainVoiceManager();
                }
            }
        }

        return instance;
    }

    public UserTrainVoiceManager() {
        super();
        // Subscribes this singleton to user events so onEventMainThread runs on each user state
        // change.
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    /**
     * 从缓存加载发音人列表
     */
    public synchronized void loadVoiceList() {
        // Replaces the in-memory list with the cached JSON; when the parse result is empty the
        // list simply stays empty.
        String userVoiceStr = FlySettings.getSettings().getString
                (USER_TRAIN_VOICE_KEY);
        List<UserVoice> userVoiceList = JsonUtils.parseModelArrayOpt
                (userVoiceStr, UserVoice.class);
        SdkLog.info(TAG, " init userVoiceList= " + userVoiceList);
        voiceList.clear();
        if (!CollectionUtils.isEmpty(userVoiceList)) {
            voiceList.addAll(userVoiceList);
        }

        // 对于已登录用户，重新从服务器请求发音人列表
        if (!UserSessionProvider.getUserSession().isAnonymous()) {
            requestTrainVoices(null);
        }
    }

    /**
     * 请求发音人列表
     */
    public void requestTrainVoices(ResultCallback2<List<UserVoice>> callback) {
        // The callback is queued before the requesting check, so a caller that arrives while a
        // request is outstanding is still notified by that request's reply.
        callbacks.add(callback);
        if (requesting) {
            // 已经在发音人列表请求中，因此只需要缓存回调即可，不需要重复请求
            SdkLog.debug(TAG, "requestUserTrainVoices()| requesting, return");
            return;
        }

        new GetTrainVoiceRequestHelper().sendRequest(internalCallback);

    }

    /**
     * 保存到到缓存
     */
    synchronized void saveVoiceList(List<UserVoice> userVoiceList) {
        // Tags each speaker that has speaker info with the ptts engine before caching, so stored
        // and returned speakers carry the same engine values.
        userVoiceList = CollectionUtils.compact(userVoiceList);
        setVoiceSourceTags(userVoiceList);

        voiceList.clear();
        // An empty list clears the memory copy and overwrites the stored value instead of removing
        // the key.
        if (CollectionUtils.isEmpty(userVoiceList)) {
            FlySettings.getSettings().putString(USER_TRAIN_VOICE_KEY, "");
        } else {
            voiceList.addAll(userVoiceList);
            FlySettings.getSettings().putString(USER_TRAIN_VOICE_KEY,
                    JsonUtils.toJsonStringOpt(userVoiceList));
        }
    }

    /**
     * 删除音频
     *
     * @param userVoice 音频信息
     * @param cb        删除回调
     */
    public void deleteVoice(UserVoice userVoice, ResultCallback2<String> cb) {
        // A null voice returns without calling cb at all, while a voice without speaker info
        // reports error code 300006 through CallbackHelper.
        if (userVoice == null) {
            return;
        }

        SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
        if (speakerInfo == null) {
            CallbackHelper.notifyError(cb, "300006",
                    "", -1L);
            return;
        }

        // SpeakerIdCallback removes the speaker from the cache only after the server confirms,
        // using the id the server returns.
        new DeleteTrainVoiceRequestHelper().sendRequest(speakerInfo.getSpeakerId(),
                new SpeakerIdCallback(cb));
    }

    /**
     * 获取已训练成功的发音人列表
     */
    public synchronized List<UserVoice> getTrainedVoices() {

        // Anonymous sessions have their cached list and stored value wiped before reading, so for
        // them this method always returns null.
        if (UserSessionProvider.getUserSession().isAnonymous() && voiceList != null
                && voiceList.size() > 0) {
            voiceList.clear();
            FlySettings.getSettings().remove(USER_TRAIN_VOICE_KEY);
        }

        // Returns null rather than an empty list when nothing is cached; otherwise it returns a
        // new list of the voices whose speaker status equals 1, which can be empty.
        if (CollectionUtils.isEmpty(voiceList)) {
            return null;
        }
        List<UserVoice> voices = new ArrayList<>();
        for (UserVoice userVoice : voiceList) {
            if (userVoice == null) {
                continue;
            }
            SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
            if (speakerInfo != null && 1 == speakerInfo.getStatus()) {
                voices.add(userVoice);
            }
        }
        return voices;
    }

    /**
     * 获取已训练成功的发音人信息列表
     */
    public synchronized List<SpeakerInfo> getTrainedVoiceInfos() {
        // The nested synchronized call reuses the monitor this method already holds, so the
        // anonymous wipe applies here too.
        List<UserVoice> allTrainVoices = getTrainedVoices();
        if (CollectionUtils.isEmpty(allTrainVoices)) {
            return null;
        }
        List<SpeakerInfo> infos = new ArrayList<>();
        // Speaker info is never null here, because getTrainedVoices keeps only voices with
        // non-null info.
        for (UserVoice userVoice : allTrainVoices) {
            infos.add(userVoice.getSpeakerInfo());
        }

        return infos;
    }

    /**
     * 获取所有发音人列表，返回的是缓存拷贝
     */
    public synchronized List<UserVoice> getAllVoices() {
        // Returns a copy, so callers and deleteTrainVoice can change the result without touching
        // voiceList until saveVoiceList replaces it.
        return new ArrayList<>(voiceList);
    }

    /**
     * 服务器发音人数据是否已同步
     */
    public boolean isSynced() {
        return synced;
    }

    private synchronized void deleteTrainVoice(String speakerId) {
        SdkLog.debug(TAG, "deleteTrainVoice()| speakerId = " + speakerId);
        if (StringUtils2.isEmpty(speakerId)) {
            SdkLog.debug(TAG, "deleteTrainVoice()| speakerId is null");
            return;
        }

        // Saving the copy reapplies the engine tags and rewrites the stored JSON even when no
        // speaker matched.
        List<UserVoice> allVoices = getAllVoices();
        // 根据speakerId，找出发音人，删除之
        for (UserVoice userVoice : allVoices) {
            if (userVoice == null) {
                continue;
            }
            SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
            if (speakerInfo != null) {
                if (speakerId.equals(speakerInfo.getSpeakerId())) {
                    // 从训练列表中删除发音人信息
                    allVoices.remove(userVoice);
                    // Stopping at the first match removes only one entry with that id. It also
                    // avoids continuing a for-each over a list that was just modified, which would
                    // throw ConcurrentModificationException.
                    break;
                }
            }
        }
        // 删除后保存到缓存
        saveVoiceList(allVoices);
    }

    // ==================以下为用户状态切换接口====================

    /**
     * 接收用户状态登录事件。
     */
    public void onEventMainThread(UserSessionApi.UserStateChangeEvent e) {
        SdkLog.debug(TAG, "onEventMainThread()| user state change");
        if (e == null) {
            return;
        }
        // 用户切换后，清空之前用户的发音人列表缓存
        voiceList.clear();
        FlySettings.getSettings().remove(USER_TRAIN_VOICE_KEY);

        // Every non-null event clears both the memory list and the stored value; only action 0
        // also starts a fresh server request, with no callback.
        if (e.getAction() == 0) {
            requestTrainVoices(null);
        }
    }

    /**
     * 给发音人信息增加标志，方便之后利用不同engine使用发音人
     */
    private void setVoiceSourceTags(List<UserVoice> userVoiceList) {
        if (CollectionUtils.isEmpty(userVoiceList)) {
            return;
        }

        for (UserVoice userVoice : userVoiceList) {
            if (userVoice == null) {
                continue;
            }
            SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
            if (speakerInfo == null) {
                continue;
            }

            // Both fields get the same value, overwriting whatever the server sent.
            speakerInfo.setEngine("ptts");
            speakerInfo.setEngineType("ptts");
        }
    }

    /**
     * 通知发音人列表成功
     */
    void notifyVoiceListSuccess(List<UserVoice> voiceList, long timeCost) {
        // Every queued callback gets the same list object and cost, and then the queue is emptied
        // so the next request starts with a fresh queue.
        for (ResultCallback2<List<UserVoice>> callback : callbacks) {
            if (callback != null) {
                callback.onResult(voiceList, timeCost);
            }
        }
        callbacks.clear();
    }

    /**
     * 通知发音人列表失败
     */
    final void notifyVoiceListError(String errCode, String errDesc, long timeCost) {
        // Mirrors notifyVoiceListSuccess: non-null callbacks get onError and the queue is emptied,
        // so these callbacks are not called again on a later reply.
        for (ResultCallback2<List<UserVoice>> callback : callbacks) {
            if (callback != null) {
                callback.onError(errCode, errDesc, timeCost);
            }
        }
        callbacks.clear();
    }

    /**
     * 通知声音改变
     */
    final void notifyVoiceChanged() {
        // Posts a new ReadStatusEvent on the voice-make bus. It carries no list data, so listeners
        // read the list again themselves.
        ReadStatusEvent event = new ReadStatusEvent();
        EventBusManager.getEventBus(EventBusType.VOICE_MAKE).post(event);
    }

    private List<UserVoice> emptyVoiceList() {
        return new ArrayList<>();
    }

    /**
     * Non-static inner class, so its results can update the enclosing manager's cache before they
     * reach the caller.
     */
    private class SpeakerIdCallback implements ResultCallback2<String> {

        private ResultCallback2<String> callback;

        public SpeakerIdCallback(ResultCallback2<String> cb) {
            this.callback = cb;
        }

        @Override
        public void onCancel(long timeCost) {
            // 无需手动分发该方法回调
        }

        @Override
        public void onResult(String result, long timeCost) {
            SdkLog.debug(TAG, "onResult()| speakerId= " + result);
            // 删除缓存中对应的声音训练信息
            deleteTrainVoice(result);

            // Runs after the cache update, so a caller reading getAllVoices here no longer sees
            // the deleted speaker; the change event is posted last.
            CallbackHelper.notifyResult(callback, result, timeCost);

            //通知声音改变
            notifyVoiceChanged();
        }

        @Override
        public void onError(String errCode, String errDesc, long timeCost) {
            SdkLog.debug(TAG, "onError()| errorCode= " + errCode + " " +
                    "errorDesc= " + errDesc);
            // A failure leaves the cache unchanged and posts no change event.
            CallbackHelper.notifyError(callback, errCode, errDesc, timeCost);
        }
    }

}
