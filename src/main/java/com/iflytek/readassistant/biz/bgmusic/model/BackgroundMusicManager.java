/*
 * Holds the background-music catalogue and the user's current choice. The list is cached in memory
 * and saved as JSON in IflySetting; when nothing is stored it falls back to seven bundled asset
 * tracks, preceded by a "不开启" close entry with id "-1". The chosen id, the volume and the hint
 * flag live only in IflySetting, and changing the id or the volume posts an event on the READ bus.
 * A server list from updateSeverBgMusic takes paths from matching entries already in the list and
 * then replaces the list. Downloads report start, error and end on the DOWNLOAD bus, and a
 * finished download writes its path back into the list. getBgMusicInfoList re-flags the chosen
 * entry on every call and returns clones of the cached entries.
 */
package com.iflytek.readassistant.biz.bgmusic.model;



import com.iflytek.readassistant.biz.bgmusic.playlist.GetBgMusicRequestHelper;
import com.iflytek.readassistant.biz.bgmusic.playlist.BgMusicDownloadManager;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.event.EventBackgroundMusicChange;
import com.iflytek.readassistant.biz.bgmusic.event.EventBackgroundMusicListChange;
import com.iflytek.readassistant.biz.bgmusic.event.EventBackgroundMusicVolumeChange;
import com.iflytek.readassistant.biz.bgmusic.event.EventBgMusicDownloadState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景音乐管理类
 * 用于处理有关背景音乐的业务
 */
public class BackgroundMusicManager {

    private static final String TAG = "BackgroundMusicManager";

    /**
     *单例模式
     */
    private static volatile BackgroundMusicManager sInstance = null;

    //    设置中，“认为页面显示背景音乐提示"标识
    private static final String KEY_IS_SHOW_BACKGROUND_MUSIC_HINT =
            "KEY_IS_SHOW_BACKGROUND_MUSIC_HINT";

//    背景音乐选中项的id 的key
    private static final String KEY_BACKGROUND_MUSIC_ID_CHOOSE =
            "KEY_BACKGROUND_MUSIC_ID_CHOOSE";

    //    背景音乐的list的key
    private static final String KEY_BACKGROUND_MUSIC_INFO_LIST =
            "KEY_BACKGROUND_MUSIC_INFO_LIST";

//    背景音乐的音量的key
    private static final String KEY_BACKGROUND_MUSIC_VOLUME =
            "KEY_BACKGROUND_MUSIC_VOLUME";

    //    定义不开启背景音乐 id
    public static final String CLOSE_MUSIC_ID = "-1";

    //    定义不开启背景音乐的名字
    private static final String CLOSE_MUSIC_NAME = "不开启";

    /**
     * 服务端传递过来的背景音乐列表
     */
    private List<BgMusicInfo> mSeverBgMusicInfoList = new ArrayList<>();

    private List<BgMusicInfo> mLocalAssetBgMusicInfoList;

    private List<BgMusicInfo> mLocalSeverBgMusicInfoList;

    /**
     * The cached list, which stays null until the first getBgMusicInfoList call. Both
     * setBgMusicInfoList and the bundled defaults put the close entry at index 0.
     */
    private List<BgMusicInfo> mBgMusicInfoList;

//    获取背景音乐列表接口的监听器
    private IResultListener<List<BgMusicInfo>> mGetBgMusicRequestListener = new
            IResultListener<List<BgMusicInfo>>() {
        @Override
        public void onResult(List<BgMusicInfo> bgMusicInfoList, long requestId) {
            Logging.d(TAG, "onResult() | bgMusicInfoList = " + bgMusicInfoList);
            // An empty or null server reply leaves the current list untouched.
            if (ArrayUtils.isEmpty(bgMusicInfoList)) {
                return;
            }

//            遍历服务端列表，是否有本地已有的背景音乐
            for (BgMusicInfo bgMusicInfo : bgMusicInfoList) {
                if (bgMusicInfo == null) {
                    continue;
                }

//                服务端背景音乐的id
                String bgMusicId = bgMusicInfo.getMusicId();

//                本地背景音乐的信息
                BgMusicInfo localBgMusicInfo = getBgMusicInfoById(bgMusicId);

//                若存在本地的音乐音频数据，需填充术语服务端音乐的字段
                if (localBgMusicInfo != null) {
                    // Copies the local flag and the path from the matching current entry. A track
                    // that is bundled or already downloaded then keeps its path, and the adapter
                    // does not download it again.
                    bgMusicInfo.setIsLocal(localBgMusicInfo.isLocal());
                    bgMusicInfo.setMusicPath(
                            localBgMusicInfo.getMusicPath());
                }
            }

            // The server list replaces the whole cached list, with the close entry put in front.
            // Entries that exist only in the old list are dropped.
            setBgMusicInfoList(bgMusicInfoList);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            Logging.d(TAG, "onError()");
        }

        @Override
        public void onCancel(long requestId) {
            Logging.d(TAG, "onCancel()");
        }
    };

//    背景音乐下载监听器
    private BgMusicDownloadManager.IBgMusicDownloadListener mBgMusicDownloadListener = new
            BgMusicDownloadManager.IBgMusicDownloadListener() {
        @Override
        public void onSuccess(BgMusicInfo bgMusicInfo) {
            Logging.d(TAG, "onSuccess() | DownloadBgMusicInfo = " + bgMusicInfo);

            if (bgMusicInfo == null) {
                return;
            }

            String downloadBgMusicId = bgMusicInfo.getMusicId();
            if (StringUtils.isEmpty(downloadBgMusicId)) {
                return;
            }

            // Works on the clones from getBgMusicInfoList, then saves them back through
            // setBgMusicInfoList, which persists the list and posts a list-change event. If no id
            // matches, the list is saved unchanged.
            List<BgMusicInfo> musicInfoList = getBgMusicInfoList();
            for (BgMusicInfo info : musicInfoList) {
                if (info == null) {
                    continue;
                }

                String musicId = info.getMusicId();
                if (downloadBgMusicId.equals(musicId)) {
                    info.setMusicPath(bgMusicInfo.getMusicPath());
                    break;
                }
            }

//            更新列表
            setBgMusicInfoList(musicInfoList);

//            发出背景音乐下载结束事件
            postBgMusicDownloadEvent(bgMusicInfo.getMusicId(),
                    BgMusicDownloadState.END_DOWNLOAD);

//            若当前下载完成的音频就是当前选中的音频，需播放它
            String currentChooseBgMusicId = getCurrentChooseBgMusicId();
            // Setting the same id again posts EventBackgroundMusicChange, so listeners can pick up
            // the path that is now available.
            if (downloadBgMusicId.equals(currentChooseBgMusicId)) {
                setCurrentChooseBgMusicId(downloadBgMusicId);
            }


        }

        @Override
        public void onStart(BgMusicInfo bgMusicInfo) {
            Logging.d(TAG, "onStart() | bgMusicInfo = " + bgMusicInfo);
            if (bgMusicInfo == null) {
                return;
            }

//            发出背景音乐下载开始事件
            postBgMusicDownloadEvent(bgMusicInfo.getMusicId(),
                    BgMusicDownloadState.START_DOWNLOAD);
        }

        @Override
        public void onError(BgMusicInfo bgMusicInfo) {
            Logging.d(TAG, "onError() | bgMusicInfo = " + bgMusicInfo);
            if (bgMusicInfo == null) {
                return;
            }

//            发出背景音乐下载错误事件
            postBgMusicDownloadEvent(bgMusicInfo.getMusicId(),
                    BgMusicDownloadState.ERROR);
        }
    };

    public static BackgroundMusicManager getInstance() {
        // Double-checked locking on the volatile sInstance field creates one instance across
        // threads.
        if (sInstance == null) {

            synchronized (BackgroundMusicManager.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundMusicManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 获取是否开启背景音乐
     * @return true 开启背景音乐  false 关闭背景音乐
     */
    public boolean isOpenBackgroundMusic() {
        String currentChooseMusicId = getCurrentChooseBgMusicId();

        // The stored id defaults to CLOSE_MUSIC_ID, so with nothing stored this returns false.
        return !CLOSE_MUSIC_ID.equals(currentChooseMusicId);
    }

    /**
     * 判断背景音乐id是否为关闭
     */
    public boolean isCloseBgMusicId(String bgMusicId) {
        // An empty id is not treated as the close id.
        if (StringUtils.isEmpty(bgMusicId)) {
            return false;
        }

        return CLOSE_MUSIC_ID.equals(bgMusicId);
    }

    /**
     * 获取背景音乐信息列表
     */
    public List<BgMusicInfo> getBgMusicInfoList() {

//        获取本地的存储的信息集
        if (ArrayUtils.isEmpty(mBgMusicInfoList)) {
            // The list is loaded when it is null or empty. Any empty stored result is replaced by
            // the eight-entry default list, so index 0 below exists in that case.
            mBgMusicInfoList = loadBgMusicInfoList();
        }

        boolean isExistCurrentChooseBgMusic = false;

//        确定哪项为选中项
        for (BgMusicInfo info : mBgMusicInfoList) {
            if (info == null) {
                continue;
            }

            // getCurrentChooseBgMusicId reads the setting again on every pass of this loop.
            String bgMusicInfoId = info.getMusicId();

//            如果是当前选中背景音乐
            if (!StringUtils.isEmpty(bgMusicInfoId)
                    && bgMusicInfoId.equals(getCurrentChooseBgMusicId())) {
                info.setIsChoose(true);
                isExistCurrentChooseBgMusic = true;
            } else {
                info.setIsChoose(false);
            }
        }

//        如果没有选中的音频信息,以第一项为默认项
        if (!isExistCurrentChooseBgMusic) {
            // This runs when the stored id matches no entry, for example a server track that is no
            // longer in the list. The first entry is flagged and stored as the choice. The nested
            // setCurrentChooseBgMusicId call re-enters this method; with the close entry at index
            // 0, that call finds id "-1" and does not reach this branch again.
            BgMusicInfo bgMusicInfo = mBgMusicInfoList.get(0);

            if (bgMusicInfo != null) {
                bgMusicInfo.setIsChoose(true);

//                当前选中是"不开启"
                setCurrentChooseBgMusicId(bgMusicInfo.getMusicId());
            }
        }

//  clone之后返回出去，防止外部修改内部数据
        List<BgMusicInfo> bgMusicInfoList = new ArrayList<BgMusicInfo>();
        // Each entry is cloned and null entries stay null, so the returned list is a separate list
        // object from the cache.
        for (BgMusicInfo info : mBgMusicInfoList) {
            bgMusicInfoList.add(info == null ? null : info.clone());
        }

        return bgMusicInfoList;
    }

    /**
     * 设置背景音频列表
     */
    final void setBgMusicInfoList(List<BgMusicInfo> musicInfoList) {
        // An empty or null list is ignored, and the cache keeps its old content.
        if (ArrayUtils.isEmpty(musicInfoList)) {
            return;
        }

//        判断第一项是否为"不开启"的项
        BgMusicInfo bgMusicInfo = musicInfoList.get(0);
        // Inserts the close entry into the caller's list itself so that index 0 is always the
        // close entry. When the first element is null, nothing is inserted.
        if (bgMusicInfo != null && !CLOSE_MUSIC_ID.equals(bgMusicInfo.getMusicId())) {
//            第一项不是
            musicInfoList.add(0, createCloseMusicInfo());
        }

        // The cache keeps the caller's list object itself, not a copy.
        mBgMusicInfoList = musicInfoList;

        final List<BgMusicInfo> finalBgMusicInfoList = mBgMusicInfoList;
        // The JSON write runs later on the background handler, while the in-memory list and the
        // event below take effect at once.
        TaskRunner.getBackHandler().post(new Runnable() {
            @Override
            public void run() {
                IflySetting.getInstance().setSetting(KEY_BACKGROUND_MUSIC_INFO_LIST,
                        JsonUtils.toJsonStringOpt(finalBgMusicInfoList));
            }
        });

//        发出背景音乐列表发生变化的事件
        EventBusManager.getEventBus(EventBusType.READ).post(
                new EventBackgroundMusicListChange());

    }

    /**
     * 获取现在选中的背景音乐id
     */
    public String getCurrentChooseBgMusicId() {
        // Returns CLOSE_MUSIC_ID when no choice has been stored.
        return IflySetting.getInstance().getString(KEY_BACKGROUND_MUSIC_ID_CHOOSE,
                CLOSE_MUSIC_ID);
    }

    /**
     * 设置现在选中的背景音乐id
     */
    public void setCurrentChooseBgMusicId(String bgMusicId) {
        // The new id is stored first so that getBgMusicInfoList re-flags the entries against it.
        IflySetting.getInstance().setSetting(KEY_BACKGROUND_MUSIC_ID_CHOOSE, bgMusicId);

//        强制改变mBgMusicList中的各项Item的选中状态
        getBgMusicInfoList();

//        发出选中的背景音乐发生变化的事件
        EventBusManager.getEventBus(EventBusType.READ).post(
                new EventBackgroundMusicChange());
    }

    /**
     * 获取当前选中的背景音乐的信息
     */
    public BgMusicInfo getCurrentChooseBgMusicInfo() {
        // Returns the first flagged clone, or null when no entry is flagged.
        List<BgMusicInfo> bgMusicInfoList = getBgMusicInfoList();

        for (BgMusicInfo bgMusicInfo : bgMusicInfoList) {
            if (bgMusicInfo == null || !bgMusicInfo.isChoose()) {
                continue;
            }

            return bgMusicInfo;
        }

        return null;
    }

    /**
     * 根据背景音乐id, 获取本地的背景音乐信息
     */
    final BgMusicInfo getBgMusicInfoById(String bgMusicId) {
        // The lookup goes through getBgMusicInfoList, so it also re-flags the cache and returns a
        // clone rather than the cached entry.
        if (StringUtils.isEmpty(bgMusicId)) {
            return null;
        }

        List<BgMusicInfo> musicInfoList = getBgMusicInfoList();

        for (BgMusicInfo musicInfo : musicInfoList) {
            if (musicInfo == null) {
                continue;
            }

            if (bgMusicId.equals(musicInfo.getMusicId())) {
                return musicInfo;
            }
        }

        return null;
    }

    /**
     * 从服务端获取背景音乐列表
     */
    public void updateSeverBgMusic() {
        (new GetBgMusicRequestHelper()).sendRequest(mGetBgMusicRequestListener);
    }

    /**
     * 下载服务端背景音乐信息到本地
     */
    public void downloadSeverBgMusicInfo(BgMusicInfo bgMusicInfo) {
        if (bgMusicInfo == null) {
            return;
        }

        // A new download manager is created for each request; its results arrive through
        // mBgMusicDownloadListener.
        BgMusicDownloadManager downloadManager = new BgMusicDownloadManager();
        downloadManager.downloadBgMusic(bgMusicInfo, mBgMusicDownloadListener);
    }

    /**
     * 获取背景音乐音量的声音
     */
    public float getBgMusicVolume() {
        // 0.75 is used until a volume has been stored.
        return IflySetting.getInstance().getFloat(KEY_BACKGROUND_MUSIC_VOLUME,
                0.75F);
    }

    /**
     * 设置背景音乐声音
     */
    public void setBgMusicVolume(float volume) {
        IflySetting.getInstance().setSetting(KEY_BACKGROUND_MUSIC_VOLUME, volume);

//        发出背景音乐音量发生变化的事件
        EventBusManager.getEventBus(EventBusType.READ).post(
                new EventBackgroundMusicVolumeChange());
    }

    /**
     * 获取是否需要显示背景音乐的提示
     */
    public boolean isNeedShowBgMusicHint() {
        // The hint shows (true) until it is set otherwise.
        return IflySetting.getInstance().getBoolean(
                KEY_IS_SHOW_BACKGROUND_MUSIC_HINT, true);
    }

    /**
     * 设置是否需要显示背景音乐提示
     */
    public void setNeedShowBgMusicHint(boolean needShow) {
        IflySetting.getInstance().setSetting(
                KEY_IS_SHOW_BACKGROUND_MUSIC_HINT, needShow);
    }

    /**
     * 获取本地缓存的背景音乐
     */
    private List<BgMusicInfo> loadBgMusicInfoList() {
        // Nothing stored, or JSON that parses to an empty list, yields the bundled defaults. Those
        // defaults are not written back here; only setBgMusicInfoList persists a list.
        String jsonArrayStr = IflySetting.getInstance()
                .getString(KEY_BACKGROUND_MUSIC_INFO_LIST);

        List<BgMusicInfo> musicInfoList =
                JsonUtils.parseArrayOpt(jsonArrayStr, BgMusicInfo.class);

        if (ArrayUtils.isEmpty(musicInfoList)) {
//            需填充默认本地的音乐信息
            return loadLocalBackgroundMusicInfoList();
        }

        return musicInfoList;
    }

    /**
     * 获取默认本地背景音乐列表
     */
    private List<BgMusicInfo> loadLocalBackgroundMusicInfoList() {
        //        初始化默认音乐项
        BgMusicInfo music3 = new BgMusicInfo();
        // Bundled entries have paths relative to the assets and isLocal set to true. In the list
        // built below, their ids run "1" to "7" in order, after the close entry.
        music3.setMusicId("1");
        music3.setMusicName("情感：欢快");
        music3.setMusicPath("music/ganqin_huankuai.mp3");
        music3.setIsLocal(true);

        BgMusicInfo music6 = new BgMusicInfo();
        music6.setMusicId("2");
        music6.setMusicName("情感：伤感");
        music6.setMusicPath("music/ganqin_shuhuan.mp3");
        music6.setIsLocal(true);

        BgMusicInfo music1 = new BgMusicInfo();
        music1.setMusicId("3");
        music1.setMusicName("小说：都市情感");
        music1.setMusicPath("music/xiaoshuo_dushiqingan.mp3");
        music1.setIsLocal(true);

        BgMusicInfo music5 = new BgMusicInfo();
        music5.setMusicId("4");
        music5.setMusicName("小说：古代言情");
        music5.setMusicPath("music/xiaoshuo_gudaiyanqin.mp3");
        music5.setIsLocal(true);

        BgMusicInfo music4 = new BgMusicInfo();
        music4.setMusicId("5");
        music4.setMusicName("小说：悬疑惊悚");
        music4.setMusicPath("music/xiaoshuo_jinsong.mp3");
        music4.setIsLocal(true);

        BgMusicInfo music2 = new BgMusicInfo();
        music2.setMusicId("6");
        music2.setMusicName("资讯：跳跃鼓点");
        music2.setMusicPath("music/xinwen_tiaoygd.mp3");
        music2.setIsLocal(true);

        BgMusicInfo music7 = new BgMusicInfo();
        music7.setMusicId("7");
        music7.setMusicName("资讯：休闲律动");
        music7.setMusicPath("music/xinwen_xiuxian.mp3");
        music7.setIsLocal(true);

        List<BgMusicInfo> musicInfoList = new ArrayList<>();
        // The close entry comes first, matching the rule that setBgMusicInfoList enforces.
        musicInfoList.add(createCloseMusicInfo());
        musicInfoList.add(music3);
        musicInfoList.add(music6);
        musicInfoList.add(music1);
        musicInfoList.add(music5);
        musicInfoList.add(music4);
        musicInfoList.add(music2);
        musicInfoList.add(music7);

        return musicInfoList;
    }

    /**
     * 创建"不开启"背景音乐的Item项
     */
    private BgMusicInfo createCloseMusicInfo() {

        // The close entry has no music path, which is why the adapter checks isCloseBgMusicId
        // before starting a download.
        BgMusicInfo closeMusic = new BgMusicInfo();

        closeMusic.setMusicId(CLOSE_MUSIC_ID);
        closeMusic.setMusicName(CLOSE_MUSIC_NAME);
        closeMusic.setIsLocal(true);

        return closeMusic;
    }

    /**
     * 发出背景音乐下载事件
     */
    final void postBgMusicDownloadEvent(String bgMusicId,
                                        BgMusicDownloadState downloadState) {
        EventBgMusicDownloadState eventInfo = new EventBgMusicDownloadState();
        eventInfo.setBgMusicId(bgMusicId);
        eventInfo.setDownloadState(downloadState);
        // Download state events go to the DOWNLOAD bus, while list, choice and volume events go to
        // the READ bus.
        EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(
                eventInfo);
    }
}
