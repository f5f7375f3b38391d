/*
 * Keeps the background music list in memory and saves it in FlySettings as JSON, alongside the
 * chosen id, the volume and the hint flag. getMusicList loads the list on first use, from settings
 * or from a built-in default. It marks the chosen entry as preloaded, falls back to the first
 * entry when no id matches, and hands out copies. Network lists and finished downloads come back
 * through MusicListCallback and DownloadCallback, which feed updateMusicList. List, choice and
 * volume changes are announced on the READ event bus, and download progress on the DOWNLOAD bus.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicChooseEvent;
import com.iflytek.readassistant.biz.bgmusic.event.DownloadEvent;
import com.iflytek.readassistant.biz.bgmusic.event.MusicListUpdateEvent;
import com.iflytek.readassistant.biz.bgmusic.event.VolumeChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class BgMusicManager {
    private List<MusicInfo> musicList;
    private List<MusicInfo> musicItems = new ArrayList<>();
    private List<MusicInfo> backupList;
    private List<MusicInfo> displayList;
    private ResultCallback2<List<MusicInfo>> loadCallback = new MusicListCallback(this);
    private BgMusicDownloadManager.DownloadListener2 downloadCallback = new DownloadCallback(this);
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile BgMusicManager instance;

    public static BgMusicManager getInstance() {
        if (instance == null) {
            synchronized (BgMusicManager.class) {
                if (instance == null)
                    instance = new BgMusicManager();
            }
        }
        return instance;
    }

    private static final String TAG = "BackgroundMusicManager";
    /**
     * Id of the off item and also the default chosen id, so hasChosenMusic is false until another
     * id is stored.
     */
    public static final String NONE_ID = "-1";
    private static final String OFF_TITLE = "不开启";

    private static final String CHOOSE_ID_KEY = "KEY_BACKGROUND_MUSIC_ID_CHOOSE";
    private static final String INFO_LIST_KEY = "KEY_BACKGROUND_MUSIC_INFO_LIST";
    private static final String VOLUME_KEY = "KEY_BACKGROUND_MUSIC_VOLUME";
    private static final String HINT_KEY = "KEY_IS_SHOW_BACKGROUND_MUSIC_HINT";

    /**
     * 判断是否选择音乐
     */
    public boolean hasChosenMusic() {
        return !NONE_ID.equals(getChosenId());
    }

    /**
     * 判断是否“不开启”选项
     */
    public boolean isNoneId(String bgMusicId) {
        if (StringUtils2.isEmpty(bgMusicId)) {
            return false;
        }
        return NONE_ID.equals(bgMusicId);
    }

    /**
     * 获取背景音乐列表
     */
    public List<MusicInfo> getMusicList() {
        // Lazy load: an empty cache is refilled from settings, or from the default list when
        // nothing usable is saved.
        if (CollectionUtils.isEmpty(musicList)) {
            musicList = readSavedMusicList();
        }

        boolean hasChosenMusic = false;
        for (MusicInfo entry : musicList) {
            if (null == entry) {
                continue;
            }
            String bgMusicId = entry.getMusicId();
            // Matching entries are flagged preloaded and the rest are cleared; getChosenMusic
            // relies on this flag.
            if (!StringUtils2.isEmpty(bgMusicId) && bgMusicId.equals(getChosenId())) {
                entry.setPreloaded(true);
                hasChosenMusic = true;
            } else {
                entry.setPreloaded(false);
            }
        }

        // With no match, entry 0 becomes the choice. In the default list, and in any list passed
        // through updateMusicList with a non-null head, entry 0 is the off item, so an unknown
        // stored id falls back to off. chooseMusic stores that id and calls getMusicList again,
        // which now finds the match.
        if (!hasChosenMusic) {
            MusicInfo defaultBgMusic = musicList.get(0);
            if (null != defaultBgMusic) {
                defaultBgMusic.setPreloaded(true);
                chooseMusic(defaultBgMusic.getMusicId());
            }
        }
        // Callers get a new list of copy() results rather than the cache. DownloadCallback edits
        // such a list and hands it back through updateMusicList.
        List<MusicInfo> tempList = new ArrayList<>();
        for (MusicInfo music: musicList) {
            tempList.add(music.copy());
        }
        return tempList;
    }

    /**
     * Replaces the cache with the given list, keeping the off item first; an empty list is
     * ignored. Example: a server list [A, B] becomes [off, A, B], is saved on the background
     * handler and is announced with MusicListUpdateEvent.
     */
    void updateMusicList(List<MusicInfo> bgMusicInfoList) {
        if (CollectionUtils.isEmpty(bgMusicInfoList)) {
            return;
        }

        MusicInfo musicInfo = bgMusicInfoList.get(0);
        if (null != musicInfo && !NONE_ID.equals(musicInfo.getMusicId())) {
            // This inserts into the caller's list, so that list must accept additions. A null
            // first entry gets no off item.
            bgMusicInfoList.add(0, createOffItem());
        }

        this.musicList = bgMusicInfoList;
        TaskRunner.getBackgroundHandler().post(new SaveMusicListTask(this, bgMusicInfoList));
        EventBusManager.getEventBus(EventBusType.READ).post(new MusicListUpdateEvent());
    }

    public String getChosenId() {
        // Returns NONE_ID when nothing has been stored yet.
        return FlySettings.getSettings().getString(CHOOSE_ID_KEY, NONE_ID);
    }

    public void chooseMusic(String bgMusicId) {
        // The id is stored first because getMusicList reads it back to mark the chosen entry
        // before the event goes out.
        FlySettings.getSettings().setString(CHOOSE_ID_KEY, bgMusicId);
        getMusicList();
        EventBusManager.getEventBus(EventBusType.READ).post(new BgMusicChooseEvent());
    }

    /**
     * 获取当前的播放音乐
     */
    public MusicInfo getChosenMusic() {
        // Returns the first preloaded entry of a fresh list, which is the chosen one or, after the
        // fallback, entry 0. It returns null when no entry is flagged.
        MusicInfo chosenMusic = null;
        for (MusicInfo bgMusic : getMusicList()) {
            if (null == bgMusic || !bgMusic.isPreloaded()) {
                continue;
            } else {
                chosenMusic = bgMusic;
                break;
            }
        }
        return chosenMusic;
    }

    /**
     * 下载音乐列表
     */
    public void loadMusicListFromNetwork() {
        // The reply goes to MusicListCallback, which merges the known paths and calls
        // updateMusicList; a failure leaves the current list in place.
        GetBgMusicRequestHelper helper = new GetBgMusicRequestHelper();
        helper.requestBgMusic(loadCallback);
    }

    public void downloadMusic(MusicInfo bgMusic) {
        if (null == bgMusic) {
            return;
        }
        // Each request gets a new download manager, and every download reports to the one shared
        // DownloadCallback.
        BgMusicDownloadManager manager = new BgMusicDownloadManager();
        manager.startDownload(bgMusic, downloadCallback);
    }

    /**
     * 获取背景音乐音量
     */
    public float getVolume() {
        // 0.75 is returned until a volume is stored.
        return FlySettings.getSettings().getFloat(VOLUME_KEY, 0.75f);
    }

    /**
     * 设置背景音乐音量
     */
    public void setVolume(float progress) {
        // The value is stored before the event is posted, so listeners that call getVolume see the
        // new value.
        FlySettings.getSettings().setFloat(VOLUME_KEY, progress);
        EventBusManager.getEventBus(EventBusType.READ).post(new VolumeChangeEvent());
    }

    /**
     * 是否显示背景音乐提示
     */
    public boolean isHintShown() {
        // Returns true until a value is stored.
        return FlySettings.getSettings().getBoolean(HINT_KEY, true);
    }

    /**
     * 设置是否显示背景音乐提示
     */
    public void setHintShown(boolean isShown) {
        FlySettings.getSettings().setBoolean(HINT_KEY, isShown);
    }

    /**
     * 从本地读取音乐列表
     */
    private List<MusicInfo> readSavedMusicList() {
        // Reads the JSON that SaveMusicListTask writes under the same key; when nothing is saved
        // or the parse yields no entries, the default list is used.
        String savedMusicList = FlySettings.getSettings().getString(INFO_LIST_KEY);
        List<MusicInfo> bgMusicInfoList = JsonUtils.parseModelArrayOpt(savedMusicList, MusicInfo.class);
        if (CollectionUtils.isEmpty(bgMusicInfoList)) {
            bgMusicInfoList = createDefaultMusicList();
        }
        return bgMusicInfoList;
    }

    /**
     * 创建默认背景音乐列表
     */
    private List<MusicInfo> createDefaultMusicList() {
        // Seven bundled entries with ids "1" to "7", each marked local with a relative path,
        // placed after the off item.
        MusicInfo bgMusic1 = new MusicInfo();
        bgMusic1.setMusicId("1");
        bgMusic1.setName("情感：欢快");
        bgMusic1.setPath("music/ganqin_huankuai.mp3");
        bgMusic1.setLocal(true);

        MusicInfo bgMusic2 = new MusicInfo();
        bgMusic2.setMusicId("2");
        bgMusic2.setName("情感：伤感");
        bgMusic2.setPath("music/ganqin_shuhuan.mp3");
        bgMusic2.setLocal(true);

        MusicInfo bgMusic3 = new MusicInfo();
        bgMusic3.setMusicId("3");
        bgMusic3.setName("小说：都市情感");
        bgMusic3.setPath("music/xiaoshuo_dushiqingan.mp3");
        bgMusic3.setLocal(true);

        MusicInfo bgMusic4 = new MusicInfo();
        bgMusic4.setMusicId("4");
        bgMusic4.setName("小说：古代言情");
        bgMusic4.setPath("music/xiaoshuo_gudaiyanqin.mp3");
        bgMusic4.setLocal(true);

        MusicInfo bgMusic5 = new MusicInfo();
        bgMusic5.setMusicId("5");
        bgMusic5.setName("小说：悬疑惊悚");
        bgMusic5.setPath("music/xiaoshuo_jinsong.mp3");
        bgMusic5.setLocal(true);

        MusicInfo bgMusic6 = new MusicInfo();
        bgMusic6.setMusicId("6");
        bgMusic6.setName("资讯：跳跃鼓点");
        bgMusic6.setPath("music/xinwen_tiaoygd.mp3");
        bgMusic6.setLocal(true);

        MusicInfo bgMusic7 = new MusicInfo();
        bgMusic7.setMusicId("7");
        bgMusic7.setName("资讯：休闲律动");
        bgMusic7.setPath("music/xinwen_xiuxian.mp3");
        bgMusic7.setLocal(true);

        List<MusicInfo> bgMusicInfoList = new ArrayList<MusicInfo>();
        bgMusicInfoList.add(createOffItem());
        bgMusicInfoList.add(bgMusic1);
        bgMusicInfoList.add(bgMusic2);
        bgMusicInfoList.add(bgMusic3);
        bgMusicInfoList.add(bgMusic4);
        bgMusicInfoList.add(bgMusic5);
        bgMusicInfoList.add(bgMusic6);
        bgMusicInfoList.add(bgMusic7);
        return bgMusicInfoList;

    }

    /**
     * 创建 “不开启” 选项
     */
    private MusicInfo createOffItem() {
        // The off item has no path and is flagged local.
        MusicInfo offMusicInfo = new MusicInfo();
        offMusicInfo.setMusicId(NONE_ID);
        offMusicInfo.setName(OFF_TITLE);
        offMusicInfo.setLocal(true);
        return offMusicInfo;
    }

    /**
     * 获取对应的音乐
     */
    final MusicInfo findMusicById(String bgMusicId) {
        if (StringUtils2.isEmpty(bgMusicId)) {
            return null;
        }

        MusicInfo dstEntry = null;
        // Searches the list returned by getMusicList, not the cache itself; an empty id gives
        // null.
        for (MusicInfo entry : getMusicList()) {
            if (null == entry) {
                continue;
            }
            if (bgMusicId.equals(entry.getMusicId())) {
                dstEntry = entry;
                break;
            }
        }
        return dstEntry;
    }

    final void postDownloadState(String bgMusicId,BgMusicDownloadState downloadState){
        DownloadEvent event = new DownloadEvent();
        event.setBgMusicId(bgMusicId);
        event.setDownloadState(downloadState);
        // Download states go on the DOWNLOAD bus, unlike the list, choice and volume events, which
        // go on READ.
        EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(event);
    }
}
