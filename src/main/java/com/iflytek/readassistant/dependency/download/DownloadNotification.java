/*
 * Keeps system notifications in step with download tasks through a few fixed notification ids. One
 * progress notification, 1012, stands for every waiting, pending or running task. A summary, 1010,
 * counts finished and failed tasks that have not been viewed, and 1013 shows a reminder about
 * unfinished downloads. The updateNotification entry points sort each DownloadInfo into the active
 * map, or re-query the controller to refill the finished-or-error map, and then rebuild the
 * notifications from those maps. Each rebuild fills a NotificationItem, and updateSingleItem turns
 * it into a Notification through NotificationFactory and posts it under TAG and the item's id.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.notification.NotificationController;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.IDownloadNotification;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载提示
 *
 */
public class DownloadNotification implements IDownloadNotification {

    /**
     * Also serves as the notification tag for every post, remove and cancel through
     * NotificationController, so every notification from this class shares it.
     */
    private static final String TAG = "DownloadNotification";
    /**
     * Cleared on each active rebuild, after which it holds only the 1012 item.
     */
    private ConcurrentHashMap<Long, NotificationItem> mNotifications;
    /**
     * Active tasks keyed by task id; this map drives the 1012 progress notification.
     */
    private ConcurrentHashMap<Long, DownloadInfo> mAcitiveDownloadInfoMap;
    /**
     * Finished or failed tasks that are not yet viewed, keyed by id. It is refilled from the
     * controller by refillFinishOrErrorMap and summarised into 1010.
     */
    private ConcurrentHashMap<Long, DownloadInfo> mFinishOrErrorDownloadInfoMap;
    private Context mContext;

    private NotificationController mNotificationController;

    public DownloadNotification(Context context) {
        mContext = context;
        mNotificationController = NotificationController.newInstance(context);
        mNotifications = new ConcurrentHashMap<Long, DownloadNotification.NotificationItem>();
        mAcitiveDownloadInfoMap = new ConcurrentHashMap<Long, DownloadInfo>();
        mFinishOrErrorDownloadInfoMap = new ConcurrentHashMap<Long, DownloadInfo>();
    }

    /**
     * Goes straight to the controller with this class's tag; neither map is touched.
     */
    public void removeNotificationId(long id) {
        mNotificationController.removeNotificationId(TAG, id);
    }

    @Override
    public void cancelNotification(long id) {
        Logging.d(TAG, "cancelNotification id = " + id);
        // 1012: 下载中通知, 1010: 完成或错误通知, 1011: 其他固定通知
        if (id != 1012L && id != 1010L && id != 1011L) {
            mAcitiveDownloadInfoMap.remove(id);
            // Also dropped when the task was deleted or viewed, so the summary no longer counts it.
            mFinishOrErrorDownloadInfoMap.remove(id);
            updateActiveNotification();
            updateFinishOrErrorNotification();
        } else {
            // The fixed ids are real notification ids and are cancelled directly.
            mNotificationController.cancelNotification(TAG, id);
        }
    }

    @Override
    public void cancelAllNotification() {

        Logging.d(TAG, "cancelAllNotification");
        // Only the finished map is cleared. Active entries survive, so the next rebuild of 1012
        // shows them again.
        mNotificationController.cancelAllNotifications();
        mFinishOrErrorDownloadInfoMap.clear();
    }

    @Override
    public synchronized void updateNotification(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // 1013 is a marker rather than a real task: it only triggers the reminder, and nothing
        // else on the info is read.
        if(downloadInfo.getId() == 1013L) {
            // 未完成下载提示通知
            Logging.d(TAG, "updateNotification | updateUnFinishNotification");
            updateUnFinishNotification();
        } else {
            // The branches are tried in order. Visible waiting, pending or running tasks count as
            // active. Visible success or error tasks count only if not viewed. Visible stopped
            // tasks leave the active set. Everything else, such as hidden, started, removed or
            // viewed tasks, falls to the last branch.
            if (isActiveAndVisible(downloadInfo)) {

                Logging.d(TAG,
                        "updateNotification | isActiveAndVisible infoId = " + downloadInfo.getId()
                                + " info visibility = " + downloadInfo.getVisibility());
                mAcitiveDownloadInfoMap.put(downloadInfo.getId(), downloadInfo);
                updateActiveNotification();
            } else if (isFinishOrErrorAndVisible(downloadInfo)) {
                Logging.d(TAG, "updateNotification | isFinishOrErrorAndVisible infoId = "
                        + downloadInfo.getId());
                // The finished map is rebuilt from every task in the controller rather than adding
                // this one info. The summary therefore counts all unviewed finished or failed
                // tasks, including ones never passed to this class.
                refillFinishOrErrorMap();
                // 完成或错误的，需要从活动列表中删除
                mAcitiveDownloadInfoMap.remove(downloadInfo.getId());
                updateActiveNotification();
                updateFinishOrErrorNotification();

            }else if(isStoppedAndVisible(downloadInfo)){
                Logging.d(TAG, "updateNotification | isStoppedAndVisible infoId = " + downloadInfo.getId());
                mAcitiveDownloadInfoMap.remove(downloadInfo.getId());
                //当前下载列表为空时，移除下载通知栏
                if(mAcitiveDownloadInfoMap.size() == 0){
                    cancelNotification(1012L);
                }else{
                    updateActiveNotification();
                    updateFinishOrErrorNotification();
                }

            } else {
                // A hidden task is cancelled by id, which drops it from both maps and rebuilds. A
                // visible task that reaches here is not waiting, pending, running or stopped. For
                // such a task createActiveNotificationItem yields null and updateSingleItem posts
                // nothing, so only the active rebuild takes effect.
                if (!downloadInfo.isNotificationVisibility()) {
                    cancelNotification(downloadInfo.getId());
                } else {
                    if (!downloadInfo.isNotificationVisibility()) {
                        return;
                    }
                    updateActiveNotification();
                    updateSingleItem(createActiveNotificationItem(null, downloadInfo));
                }
            }
        }
    }

    @Override
    public synchronized void updateNotification(Collection collection) {
        // A null or empty collection changes nothing and rebuilds nothing.
        if (collection == null || collection.isEmpty()) {
            return;
        }

        ArrayList<DownloadInfo> arrayListDownLoadInfo = new ArrayList<DownloadInfo>();
        // The collection is raw, so each element is cast to DownloadInfo as it is read; an element
        // of another type throws ClassCastException.
        Iterator<DownloadInfo> downloadInfos = collection.iterator();
        DownloadInfo downloadInfo;
        while (downloadInfos.hasNext()) {
            downloadInfo = downloadInfos.next();
            // Active tasks go into the map and other visible tasks are held until the shared
            // notifications are rebuilt. Each hidden task is cancelled, which triggers its own
            // rebuild right away.
            if (isActiveAndVisible(downloadInfo)) {
                mAcitiveDownloadInfoMap.put(downloadInfo.getId(), downloadInfo);
            } else if (downloadInfo.isNotificationVisibility()) {
                arrayListDownLoadInfo.add(downloadInfo);
            } else {
                cancelNotification(downloadInfo.getId());
            }
        }
        updateActiveNotification();
        // As in the single-info path, the summary comes from a fresh controller query, not from
        // this collection.
        refillFinishOrErrorMap();
        updateFinishOrErrorNotification();
        // Only a stopped task among the held ones yields an item. That item has id 1012 and an
        // error description, so it replaces the progress notification just posted.
        Iterator downlodinfosSub = arrayListDownLoadInfo.iterator();
        DownloadInfo downloadInfoSub;
        while (downlodinfosSub.hasNext()) {
            downloadInfoSub = (DownloadInfo) downlodinfosSub.next();
            updateSingleItem(createActiveNotificationItem(null, downloadInfoSub));
        }
    }

    private void updateActive(List<DownloadInfo> downloadInfos) {
        // An empty list leaves any posted 1012 as it was; cancelling it is left to
        // updateFinishOrErrorNotification.
        if (downloadInfos.isEmpty()) {
            return;
        }
        mNotifications.clear();

        NotificationItem activeNotification = null;
        // Several tasks share one combined item named after the highest-id task. A single task
        // gets an item with its own title.
        if (downloadInfos.size() > 1) {
            activeNotification = createMutiActiveNotificationItem(downloadInfos);
        } else {
            Iterator<DownloadInfo> downloadInfosItor = downloadInfos.iterator();
            DownloadInfo infoTemp = downloadInfosItor.next();
            Logging.d(TAG, "DownloadInfo type : " + infoTemp.getType() + " , visibility : "
                    + infoTemp.isNotificationVisibility() + " , status : " + infoTemp.getStatus());
            activeNotification = createActiveNotificationItem(null, infoTemp);
        }

        // The item is always stored under 1012, so one progress notification stands for all active
        // tasks and the loop posts only that entry.
        mNotifications.put(1012L, activeNotification);

        Iterator<NotificationItem> notifyItemsItor = mNotifications.values().iterator();
        while (notifyItemsItor.hasNext()) {
            activeNotification = notifyItemsItor.next();
            Logging.e(TAG, "update download item id : " + activeNotification.mId);
            updateSingleItem(activeNotification);
        }
    }

    private void updateFinishOrError(List<DownloadInfo> downloadInfos) {
        if (downloadInfos.isEmpty()) {
            return;
        }
        NotificationItem finishOrErrorNotificationItem = createMutiFinishOrErrorNotificationItem(downloadInfos);
        updateSingleItem(finishOrErrorNotificationItem);
    }

    private NotificationItem createMutiFinishOrErrorNotificationItem(
            List<DownloadInfo> downloadInfos) {
        if (downloadInfos != null && downloadInfos.size() >= 1) {
            long[] ids = new long[downloadInfos.size()];
            int successCount = 0;
            int errorCount = 0;
            int index = 0;
            String description = "";
            String text = "";

            for (index = 0; index < downloadInfos.size(); index++) {
                ids[index] = downloadInfos.get(index).getId();
                if (downloadInfos.get(index).getStatus() == DownloadStatus.error) {
                    errorCount += 1;
                } else if (downloadInfos.get(index).getStatus() == DownloadStatus.success) {
                    successCount += 1;
                }
            }

            // The title is the app name, and the success and failure counts go in the description.
            String title = mContext.getResources().getString(R.string.readassistant_app);
            // With 3 successes and 1 error the text is "下载成功3项 , 失败1项". One success alone gives
            // "下载成功", and 2 errors alone give "下载失败2项". With neither count positive, the text
            // stays empty.
            if(successCount > 0 && errorCount > 0) {
                text = "下载成功" + successCount + "项 , 失败" + errorCount + "项";
            } else if(successCount > 0 && errorCount  == 0) {
                if(successCount == 1) {
                    text =  "下载成功" ;
                } else {
                    text =  "下载成功" + successCount + "项";
                }
            } else if (successCount  == 0 && errorCount > 0) {
                if(errorCount == 1) {
                    text =  "下载失败" ;
                } else {
                    text =  "下载失败" + errorCount + "项";
                }
            }
            description = getDescription(text, downloadInfos);

            Intent contentIntent = getClickIntent(downloadInfos);
            int iconResId = R.drawable.ra_ic_app_logo;
            NotificationItem notifyItem = new NotificationItem();
            // The fixed id 1010 means each refresh replaces the earlier summary instead of adding
            // another.
            notifyItem.mId = 1010L;
            notifyItem.mIconRes = iconResId;
            notifyItem.mDescription = description;
            notifyItem.mClickIntent = contentIntent;
            notifyItem.mDeleteIntent = null;
            notifyItem.mActiveProgress = false;
            // A total of 0 leaves the byte sums at 0, and with mActiveProgress false no progress
            // bar is drawn.
            notifyItem.addItem(title, 0, 0);
            return notifyItem;
        } else {
            Logging.d(TAG,
                    "createMutiActiveNotification | download info is null or size less 1");
            return null;
        }
    }

    /**
     * The view hint is appended only when the list holds exactly one non-null offline-engine task.
     * That is the same case in which getClickIntent gives an intent.
     */
    private String getDescription(String description, List<DownloadInfo> downloadInfos) {
        if (ArrayUtils.isEmpty(downloadInfos)) {
            return description;
        }
        if (downloadInfos.size() > 1) {
            return description;
        }
        DownloadInfo info = downloadInfos.get(0);
        if (info == null) {
            return description;
        } else if (info.getType() != DownloadType.TYPE_OFFLINE_ENGINE) {
            return description;
        } else {
            return description + " , 点击查看";
        }
    }

    private NotificationItem createMutiActiveNotificationItem(List<DownloadInfo> downloadInfos) {
        if (downloadInfos != null && downloadInfos.size() >= 1) {
            // The task with the largest id is named. For example, ids 4, 9 and 7 give "共3项下载任务,
            // 正在下载" followed by task 9's title. Only that task's bytes feed the progress bar.
            DownloadInfo downloadInfo = getLastestDownloadInfo(downloadInfos);
            if (downloadInfo != null) {
                String title;
                if (downloadInfos.size() == 1) {
                    title = "正在下载" + downloadInfo.getTitle();
                } else {
                    title = "共" + downloadInfos.size() + "项下载任务, 正在下载" + downloadInfo.getTitle();
                }
                return createActiveNotificationItem(title, downloadInfo);
            } else {
                return null;
            }
        } else {
            Logging.d(TAG,
                    "createMutiActiveNotification | download info is null or size less 1");
            return null;
        }
    }

    /**
     * Returns null for hidden tasks and for any status other than waiting, pending, running or
     * stopped.
     */
    private NotificationItem createActiveNotificationItem(String title, DownloadInfo downloadInfo) {
        if (!downloadInfo.isNotificationVisibility()) {
            return null;
        }
        // The intent is built for this one task, so only an offline-engine task gets one.
        Intent contentIntent = getClickIntent(ArrayUtils.asList(new DownloadInfo[]{downloadInfo}));
        int iconResId = R.drawable.ra_ic_app_logo;
        boolean activeProgress = true;
        String description = null;
        DownloadStatus status = downloadInfo.getStatus();

        if (title == null) {
            title = downloadInfo.getTitle();
        }
        // Active tasks get the system download icon. Running and pending tasks get their own text,
        // and waiting tasks fall through to the paused text.
        if (isActiveAndVisible(downloadInfo)) {

            iconResId = android.R.drawable.stat_sys_download;
            if (status == DownloadStatus.running) {
                description = mContext.getString(R.string.download_running);
            } else if (status == DownloadStatus.pending) {
                description = mContext.getString(R.string.download_pending);
            } else {
                description = mContext.getString(R.string.download_running_paused);
            }
        } else {
            // A stopped task shows an error string picked from its error code, with no progress
            // bar.
            if (status == DownloadStatus.stopped) {
                description = mContext.getString(NotificationConstant
                        .getStringResForError(downloadInfo.getErrorCode()));
                activeProgress = false;
            } else {
                // don't show in this state
                return null;
            }
        }
        NotificationItem notifyItem = new NotificationItem();
        notifyItem.mId = 1012L;
        notifyItem.mIconRes = iconResId;
        notifyItem.mDescription = description;
        notifyItem.mClickIntent = contentIntent;
        notifyItem.mDeleteIntent = null;
        notifyItem.mActiveProgress = activeProgress;
        // A total of 0 or less adds no bytes; updateSingleItem then swaps the description for the
        // paused text.
        notifyItem.addItem(title, downloadInfo.getCurrentBytes(), downloadInfo.getTotleBytes());
        return notifyItem;
    }

    /**
     * Builds an item with a title only: there is no intent, description or progress, and mId stays
     * 0.
     */
    private NotificationItem createInstallNotificationItem(String title, DownloadInfo downloadInfo) {
        if (!downloadInfo.isNotificationVisibility()) {
            return null;
        }

        int iconResId = R.drawable.ra_ic_app_logo;
        DownloadStatus status = downloadInfo.getStatus();
        if (title == null) {
            title = downloadInfo.getTitle();
        }

        NotificationItem notifyItem = new NotificationItem();
        notifyItem.mIconRes = iconResId;
        notifyItem.mDescription = null;
        notifyItem.mClickIntent = null;
        notifyItem.mDeleteIntent = null;
        notifyItem.mActiveProgress = false;
        notifyItem.addItem(title, 0, 0);
        return notifyItem;
    }

    private void updateSingleItem(NotificationItem item) {
        // An item with no first title is not posted. The create methods return null when there is
        // nothing to show.
        if (item == null || item.mTitles == null || item.mTitles.length == 0) {
            return;
        }
        String itemTitle = item.mTitles[0];
        if (TextUtils.isEmpty(itemTitle)) {
            return;
        }
        StringBuilder builder = new StringBuilder(itemTitle);
        // Up to two distinct titles are joined, and "..." marks more: titles A and B with a count
        // of 3 give "A, B...".
        if (item.mTitleCount > 1) {
            builder.append(", ");
            builder.append(item.mTitles[1]);
            if (item.mTitleCount > 2) {
                builder.append("...");
            }
        }
        // A progress item whose total is unknown is shown as paused instead.
        if (item.mActiveProgress && item.mTotalTotal <= 0L) {
            item.mDescription = mContext.getString(R.string.download_running_paused);
        }
        itemTitle = builder.toString();
        Logging.d(TAG, "NotificationItem title : " + itemTitle + " , description : "
                + item.mDescription + " , id : " + item.mId + ", running : " + item.mActiveProgress);
        Notification notification = null;
        // Progress items use the NotificationFactory overload that takes the current and total
        // byte counts.
        if (item.mActiveProgress) {
            notification = NotificationFactory.getNotice(mContext,
                    item.mIconRes, item.mClickIntent, item.mDeleteIntent, itemTitle,
                    item.mDescription, item.mTotalCurrent, item.mTotalTotal);
        } else {
            notification = NotificationFactory.getNotice(mContext,
                    item.mIconRes, item.mClickIntent, item.mDeleteIntent, itemTitle,
                    item.mDescription);
        }

        // Posting again under the same tag and id replaces the earlier notification with that id.
        mNotificationController.postNotification(TAG, item.mId, notification);
    }

    private void updateActiveNotification() {
        // An empty map leaves the last 1012 in place. Stored entries are filtered again because an
        // info may no longer be active and visible by the time this runs.
        if (mAcitiveDownloadInfoMap.isEmpty()) {
            return;
        }
        List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
        DownloadInfo downloadInfoTemp;
        Iterator<DownloadInfo> downloadInfoIt = mAcitiveDownloadInfoMap.values().iterator();
        while (downloadInfoIt.hasNext()) {
            downloadInfoTemp = downloadInfoIt.next();
            if (isActiveAndVisible(downloadInfoTemp)) {
                downloadInfos.add(downloadInfoTemp);
            }
        }
        Logging.d(TAG, "active download size : " + downloadInfos.size());
        updateActive(downloadInfos);
    }

    private void updateFinishOrErrorNotification() {
        // This is where 1012 is cancelled once no active task remains. It tests the raw map size,
        // not the filtered list.
        if (mAcitiveDownloadInfoMap.size() == 0) {
            Logging.d(TAG, "active download task is 0, remove active notification");
            cancelNotification(1012L);
        }

        // With no finished entries, 1010 is neither reposted nor cancelled.
        if (mFinishOrErrorDownloadInfoMap.isEmpty()) {
            return;
        }
        List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
        DownloadInfo downloadInfoTemp;
        Iterator<DownloadInfo> downloadInfoIt = mFinishOrErrorDownloadInfoMap.values().iterator();
        while (downloadInfoIt.hasNext()) {
            downloadInfoTemp = downloadInfoIt.next();
            // Tasks viewed since the last refill drop out here.
            if (isFinishOrErrorAndVisible(downloadInfoTemp)) {
                downloadInfos.add(downloadInfoTemp);
            }
        }
        Logging.d(TAG, "finish or error download size : " + downloadInfos.size());
        updateFinishOrError(downloadInfos);
    }

    private void updateUnFinishNotification() {
        NotificationItem notifyItem = new NotificationItem();
        // getClickIntent(null) returns null, so no click intent is set for the reminder.
        Intent contentIntent = getClickIntent(null);
        notifyItem.mIconRes = R.drawable.ra_ic_app_logo;
        notifyItem.mDescription = "您有未完成下载任务";
        notifyItem.mClickIntent = contentIntent;
        notifyItem.mDeleteIntent = null;

        notifyItem.mActiveProgress = false;
        notifyItem.mId = 1013L;
        // A fixed title with zero bytes, posted under 1013 with no progress bar.
        notifyItem.addItem("内容提示：", 0, 0);
        updateSingleItem(notifyItem);
    }

    /**
     * 判断是否为活动中以及可见
     * @param downloadInfo 下载信息
     * @return 是为true
     */
    private boolean isActiveAndVisible(DownloadInfo downloadInfo) {
        Logging.d(TAG, "isActiveAndVisible");
        if (!downloadInfo.isNotificationVisibility()) {
            return false;
        }
        DownloadStatus status = downloadInfo.getStatus();
        // Started, stopped, success, error and removed tasks do not count as active.
        return status == DownloadStatus.waiting || status == DownloadStatus.pending
                || status == DownloadStatus.running;
    }

    /**
     * 判断是否为完成或错误且可见
     * @param downloadInfo 下载信息
     * @return 是为true
     */
    private boolean isFinishOrErrorAndVisible(DownloadInfo downloadInfo) {
        Logging.d(TAG, "isFinishOrErrorAndVisible info get view = " + downloadInfo.isView());
        if (!downloadInfo.isNotificationVisibility()) {
            return false;
        }
        DownloadStatus status = downloadInfo.getStatus();
        // A viewed task no longer counts toward the summary, even when it succeeded or failed.
        if (!downloadInfo.isView()) {
            return status == DownloadStatus.success || status == DownloadStatus.error;
        } else {
            return false;
        }

    }
    /**
     * 判断是否为已停止且可见
     * @param downloadInfo 下载信息
     * @return 是为true
     */
    public boolean isStoppedAndVisible(DownloadInfo downloadInfo){
        // Only a visible task whose status is stopped qualifies.
        if(!downloadInfo.isNotificationVisibility()){
            return false;
        }
        DownloadStatus downloadStatus = downloadInfo.getStatus();
        return downloadStatus == DownloadStatus.stopped;
    }

    /**
     * 获取下载列表中最新的下载信息
     * @param downloadInfos 下载对象列表
     * @return 下载对象
     */
    private DownloadInfo getLastestDownloadInfo(List<DownloadInfo> downloadInfos) {
        // Picks the task with the highest id. Ids of 0 or less never beat the starting value 0, so
        // a list holding only such ids returns null.
        if (downloadInfos == null || downloadInfos.size() == 0)
            return null;
        Iterator<DownloadInfo> it = downloadInfos.iterator();
        DownloadInfo ret = null;
        long id = 0;
        DownloadInfo downTemp;
        while (it.hasNext()) {
            downTemp = it.next();
            if (downTemp.getId() > id) {
                id = downTemp.getId();
                ret = downTemp;
            }
        }
        return ret;
    }

    /**
     * 重新填充完成或错误状态的下载信息表
     */
    private void refillFinishOrErrorMap() {
        // Cleared first so that tasks no longer finished, or now viewed or gone from the
        // controller, drop out.
        if (mFinishOrErrorDownloadInfoMap != null) {
            mFinishOrErrorDownloadInfoMap.clear();
        }
        DownloadController downloadController = DownloadController
                .getInstance(mContext);
        // Each call queries every task known to the controller.
        ArrayList<DownloadInfo> downloadList = downloadController.queryAllTask();
        if (downloadList != null && downloadList.size() > 0) {
            DownloadInfo downloadInfoTemp;
            Iterator<DownloadInfo> downloadInfoIt = downloadList.iterator();
            while (downloadInfoIt.hasNext()) {
                downloadInfoTemp = downloadInfoIt.next();
                if (isFinishOrErrorAndVisible(downloadInfoTemp)) {
                    mFinishOrErrorDownloadInfoMap.put(downloadInfoTemp.getId(),
                            downloadInfoTemp);
                }
            }
        }
    }

    /**
     * 获取通知点击事件
     * @param downloadInfos 下载信息列表
     * @return 意图
     */
    private Intent getClickIntent(List<DownloadInfo> downloadInfos) {
        Intent intent = null;
        // A null list, or a single task that is not the offline engine, yields a null intent.
        if (downloadInfos != null && downloadInfos.size() <= 1) {
            DownloadInfo info = downloadInfos.get(0);
            if (info.getType() == DownloadType.TYPE_OFFLINE_ENGINE) {
                // Opens the offline-setting action in a new task, clearing activities above it; a
                // new task is needed when the start comes from outside an activity.
                intent = new Intent("com.iflytek.readassistant.ENTER_OFFLINE_SETTING");
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        return intent;
    }

    /**
     * Gathers one notification's content: its id, icon, intents, description, up to two titles and
     * summed byte progress.
     */
    static class NotificationItem {
        long mId;
        String mDescription;
        long mTotalCurrent = 0;
        long mTotalTotal = 0;
        int mIconRes;
        Intent mClickIntent;
        Intent mDeleteIntent;
        boolean mActiveProgress;
        int mTitleCount = 0;
        String[] mTitles = new String[2];

        /**
         * Bytes are summed only when total is positive. The first two titles are kept, and every
         * call past two still raises mTitleCount.
         */
        void addItem(String title, long current, long total) {
            if (total > 0) {
                mTotalTotal += total;
                mTotalCurrent += current;
            }
            if (mTitleCount < 2) {
                // A second title equal to the first, ignoring case, returns before the count is
                // raised. So "A" then "a" leaves a count of 1, while "A", "B", "C" gives a count
                // of 3 with A and B stored.
                if (mTitleCount > 0 && mTitles[0].equalsIgnoreCase(title)) {
                    return;
                }
                mTitles[mTitleCount] = title;
            }
            // count titles even out of range [0, 2).
            ++mTitleCount;
        }
    }

}
