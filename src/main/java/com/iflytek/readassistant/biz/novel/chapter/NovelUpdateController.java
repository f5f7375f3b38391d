/*
 * Checks online novels for new chapters no more often than once per six hours.
 * checkOnlineNovelUpdate posts a NovelUpdateCheckTask to the background handler, which calls
 * doCheckUpdate. That method stops early on the stored last-update time, a missing network or an
 * update already running, then collects each online novel that has stored chapters into a
 * DocumentFolder request. QueryBookUpdateRequestHelper sends these folders, and
 * UpdateResultCallback receives this controller with maps from novel id to item and to local
 * chapter count.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.bookupdate.QueryBookUpdateRequestHelper;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.biz.novel.entity.DocumentFolder;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在线小说章节更新控制类
 */
public class NovelUpdateController {
    private static final String TAG = "NovelUpdateController";

    /**
     * 6 * 3600 * 1000 = 21,600,000 ms, which fits in an int.
     */
    private static final int UPDATE_PERIOD_MS = 6 * 3600 * 1000;  //6小时更新一次
    private static volatile NovelUpdateController instance;

    /**
     * Volatile so a value written on one thread is seen by the check in doCheckUpdate running on
     * the background thread.
     */
    volatile boolean isUpdating = false;

    private NovelUpdateController() {

    }

    public static NovelUpdateController getInstance() {
        if (instance == null) {
            synchronized (NovelUpdateController.class) {
                if (instance == null) {
                    instance = new NovelUpdateController();
                }
            }
        }
        return instance;
    }


    private long getLastUpdateTime() {
        // The -1 default means no update has been recorded, so now minus -1 exceeds the period and
        // the first check proceeds.
        return FlySettings.getSettings().getLong("com.iflytek.readassistant.KEY_LAST_UPDATE_ONLINE_NOVEL_CHAPTER_TIME", -1L);
    }

    final void saveLastUpdateTime(long lastUpdateTime) {
        // Writes the same settings key that getLastUpdateTime reads, so the stored value is what
        // the period check compares against.
        FlySettings.getSettings().putLong("com.iflytek.readassistant.KEY_LAST_UPDATE_ONLINE_NOVEL_CHAPTER_TIME", lastUpdateTime);
    }

    /**
     * 检查所有云端小说更新
     */
    public void checkOnlineNovelUpdate() {
        // Returns at once; the period, network and running checks all happen on the background
        // thread.
        TaskRunner.getBackgroundHandler().post(new NovelUpdateCheckTask(this));
    }

    /**
     * 检查所有云端小说更新
     */
    final void doCheckUpdate() {
        SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal()");

        // 是否达到更新周期，如果没有达到更新周期，就不更新
        long lastUpdateTime = getLastUpdateTime();
        // Example: last update at 1,000,000 ms and now at 10,000,000 ms gives 9,000,000, below
        // 21,600,000, so the check stops.
        if (System.currentTimeMillis() - lastUpdateTime < UPDATE_PERIOD_MS) {
            SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() not reach upload period, return");
            return;
        }

        // 网络不可用时，不执行更新
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() no network, return");
            return;
        }
        // 判断当前是否正在更新
        if (isUpdating) {
            SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() mIsUpdating, return");
            return;
        }

        SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() choose need update novels");
        // 查找所有云端的小说
        HashMap<String, NovelItem> onlineNovelMap = new HashMap<>();
        HashMap<String, Integer> localChapterCount = new HashMap<>();
        List<DocumentFolder> folders = new ArrayList<DocumentFolder>();

        // Reuses the controller's sorted list, so requests follow newest-first order.
        List<NovelItem> novelItems = NovelListController.getInstance().getAllNovels();
        if (!CollectionUtils.isEmpty(novelItems)) {
            for (NovelItem item : novelItems) {
                SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() novelItem = " + item);
                // Null items and any item whose source is not online are skipped.
                if (item == null || item.getSource() != StorageType.online) {
                    SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() local novel, ignore");
                    continue;
                }
                ServerNovelInfo novel = NovelUtils.toNovel(item);
                if(novel == null) {
                    SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() serverNovelInfo is null, ignore");
                    continue;
                }

                NovelSourceSite currentSite = item.getCurrentSourceSite();

                // 云端小说没有novelId， 则ignore
                if (TextUtils.isEmpty(novel.getNovelId()) ) {
                    SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() online novel is illegal, ignore");
                    continue;
                }
                // 从本地获取小说章节
                List<?> novelChapters = NovelChapterStorage.readChapterList(item, currentSite);

                // 本地没有章节, ignore
                if (CollectionUtils.isEmpty(novelChapters)) {
                    // A novel with no stored chapters is not sent and gets no entry in either map.
                    SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() novel chapter is empty, ignore");
                    continue;
                }

                DocumentFolder folder = new DocumentFolder();
                folder.setName(novel.getNovelId());
                // The folder carries the server novel id as its name and the current site id as
                // its path for the update query.
                folder.setPath(currentSite.getSiteId());
                folders.add(folder);

                // Both maps are keyed by server novel id, so if two items share an id the later
                // one overwrites the map entries while both folders stay in the request.
                SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() novel:"+novel.getNovelId() + ", localChapterCount = " + novelChapters.size());
                // 收集本地小说id和章节数
                localChapterCount.put(novel.getNovelId(), novelChapters.size());
                // 收集本地小说对应NovelItem
                onlineNovelMap.put(novel.getNovelId(), item);
            }
        }

        // 没有需要更新的小说，直接返回
        if (folders.isEmpty()) {
            // Returning here leaves isUpdating false, so an empty scan does not block later
            // checks.
            SdkLog.debug(TAG, "checkOnlineNovelUpdateInternal() no novel need to update, return");
            return;
        }

        // Set before the request goes out, so a check that arrives while it is pending returns
        // early at the isUpdating test.
        isUpdating = true;
        QueryBookUpdateRequestHelper bookUpdateHelper = new QueryBookUpdateRequestHelper();
        bookUpdateHelper.sendRequest(folders, new UpdateResultCallback(this, onlineNovelMap, localChapterCount));
    }
}
