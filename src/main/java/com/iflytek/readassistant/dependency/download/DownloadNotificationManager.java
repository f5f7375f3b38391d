/*
 * Turns download task updates into status-bar notifications. addTask and addTasks sort each
 * DownloadInfo by status and visibility: running tasks are kept in activeDownloads, and
 * finishedDownloads is rebuilt from the DownloadController task list. Two notifications are then
 * refreshed, one under ACTIVE_NOTIFICATION_ID for work in progress and one summary under
 * FINISHED_NOTIFICATION_ID. showNotificationItem turns each NotificationItem into an Android
 * Notification and posts it through NotificationPoster under TAG. Every refresh reposts under the
 * same fixed id, so the shown notification is replaced rather than stacked.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.notification.NotificationPoster;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.DownloadController2;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName: DownloadNotificationManager
 * @Description: 用于显示下载通知的控制器
 */
public class DownloadNotificationManager implements DownloadController2 {
	/**
	 * TAG is also the notification tag passed to NotificationPoster, so every post and cancel here
	 * pairs it with an id.
	 */
	private static final String TAG = "DownloadNotification";
	//应用上下文
	private Context context;
	//通知栏帮助类
	private NotificationPoster notificationHelper;
	
	/** 通知栏对象Map
	 *  {@link DownloadConstants}*/
	private ConcurrentHashMap<Long, NotificationItem> notificationItems;
	/** 正在下载项Map*/
	private ConcurrentHashMap<Long, DownloadInfo> activeDownloads;
	/** 已完成下载项Map*/
	private ConcurrentHashMap<Long, DownloadInfo> finishedDownloads;
	
	public DownloadNotificationManager(Context context) {
		this.context = context;
		this.notificationHelper = NotificationPoster.initialize(context);
		// The two download maps are keyed by download id. notificationItems is refilled by
		// showNotifications with a single entry under ACTIVE_NOTIFICATION_ID on each active
		// refresh.
		notificationItems = new ConcurrentHashMap<Long, DownloadNotificationManager.NotificationItem>();
		activeDownloads = new ConcurrentHashMap<Long, DownloadInfo>();
		finishedDownloads = new ConcurrentHashMap<Long, DownloadInfo>();
	}
	
	/**
	 * 取消拉起通知
	 *
	 * @param notificationId 需要取消的通知ID
	 */
	public void dismissNotification(long notificationId) {
		// Uses removeNotificationId, whereas removeTask uses cancelNotification; neither call
		// changes the maps.
		notificationHelper.removeNotificationId(TAG, notificationId);
	}

	/**
	 * 取消指定id的通知
	 */
	@Override
	public void removeTask(long id){
		SdkLog.debug(TAG, "cancelNotification id = " + id);
		// The three fixed notification ids only cancel the posted notification and leave the maps
		// alone. refreshAllNotifications calls removeTask with ACTIVE_NOTIFICATION_ID, so that
		// call lands here, and the recursion from the download-id branch below stops after one
		// level.
		if (id == DownloadConstants.ACTIVE_NOTIFICATION_ID || id == DownloadConstants.FINISHED_NOTIFICATION_ID || id == DownloadConstants.ERROR_NOTIFICATION_ID ){
			notificationHelper.cancelNotification(TAG, id);
		}
		else {
			// Any other id is a download id. Its finished entry goes too, also when the task was
			// already deleted, so the summary no longer counts it.
			activeDownloads.remove(id);
			finishedDownloads.remove(id);
			// Redrawing after the removal reposts the remaining downloads; if none is active,
			// refreshAllNotifications cancels the active notification.
			refreshActiveNotifications();
			refreshAllNotifications();
		}
	}

	@Override
	public void cancelAll(){
		SdkLog.debug(TAG, "cancelAllNotification");
		// Every notification is cleared along with the finished map, but activeDownloads is kept,
		// so the next active refresh posts the in-progress notification again.
		notificationHelper.cancelAllNotifications();
		finishedDownloads.clear();
	}

	@Override
	public synchronized void addTask(DownloadInfo info){
		if(info == null) { return; }
		// UNFINISHED_NOTIFICATION_ID acts as a signal id: such an info only triggers the fixed
		// unfinished-tasks notification and is not stored in any map.
		if(info.getId() == DownloadConstants.UNFINISHED_NOTIFICATION_ID){
			SdkLog.debug(TAG, "updateNotification | updateUnFinishNotification");
			showUnfinishedNotification();
		}
		else if(isActiveAndVisible(info)) {
			SdkLog.debug(TAG, "updateNotification | isActiveAndVisible infoId = " + info.getId()
			+ " info visibility = " + info.getVisibility());
			// Storing the task before the refresh makes it part of the list; with several active
			// tasks the one with the highest id is shown.
			activeDownloads.put(info.getId(), info);
			refreshActiveNotifications();
		}
		else if(isFinishOrErrorAndVisible(info)) {
			SdkLog.debug(TAG, "updateNotification | isFinishOrErrorAndVisible infoId = " + info.getId());
			// The finished set is reloaded from the controller's whole task list rather than from
			// this info alone, so the summary counts every unviewed success and error. The task
			// then leaves the active map before both notifications are redrawn.
			loadFinishedDownloads();
			activeDownloads.remove(info.getId());
			refreshActiveNotifications();
			refreshAllNotifications();
		}
		else if(isStoppedAndVisible(info)){
			SdkLog.debug(TAG, "updateNotification | isStoppedAndVisible infoId = " + info.getId());
			activeDownloads.remove(info.getId());
			// When the stopped task was the last active one, the active notification is cancelled
			// directly instead of being redrawn.
			if(activeDownloads.size()==0){
				removeTask(DownloadConstants.ACTIVE_NOTIFICATION_ID);
			}
			else{
				refreshActiveNotifications();
				refreshAllNotifications();
			}
		}
		else{
			// An info hidden from notifications goes through removeTask as a download id, which
			// drops it from both maps and refreshes.
			if(!info.isVisibleInNotification()){
				removeTask(info.getId());
			}
			else{
				if(!info.isVisibleInNotification()){
					return;
				}
				// A visible info with none of the handled statuses is redrawn through
				// createActiveNotification. That yields null for anything but active or stopped,
				// and showNotificationItem ignores a null item.
				refreshActiveNotifications();
				showNotificationItem(createActiveNotification(null,info));
			}
		}
	}

	@Override
	public synchronized void addTasks(Collection collection){
		if(collection == null || collection.isEmpty()){
			return;
		}
		Collection<DownloadInfo> infos = collection;
		// Visible infos that are not active are set aside and posted only after both refreshes. A
		// stopped task's item uses ACTIVE_NOTIFICATION_ID, so it is the one left showing under
		// that id.
		ArrayList<DownloadInfo> visibleFinishAndErrorInfos = new ArrayList<DownloadInfo>();
		for(DownloadInfo info : infos){
			if(isActiveAndVisible(info)){
				activeDownloads.put(info.getId(),info);
			}
			else{
				if(info.isVisibleInNotification()){
					visibleFinishAndErrorInfos.add(info);
				}
				else{
					// Each hidden info is removed at once, and each removeTask call already
					// redraws both notifications from the partly filled active map.
					removeTask(info.getId());
				}
			}
		}
		refreshActiveNotifications();
		loadFinishedDownloads();
		refreshAllNotifications();
		for(DownloadInfo info : visibleFinishAndErrorInfos){
			// createActiveNotification returns null for success and error, so only stopped infos
			// post here; the others appear in the finished summary.
			showNotificationItem(createActiveNotification(null,info));
		}
	}

	/**
	 * 以正在下载通知id展示列表对应的通知
	 */
	private void showNotifications(List<DownloadInfo> list) {
		// An empty list posts nothing here.
		if (list.isEmpty()) {
			return;
		}

		NotificationItem item;
		notificationItems.clear();

		// Several tasks collapse into one notification about the latest task, while a single task
		// uses its own title. Example: active ids 4, 9 and 6 give the title of id 9 prefixed with
		// the count 3.
		if (list.size() > 1) {
			item = createMultiActiveNotification(list);
		} else {
			DownloadInfo info = list.iterator().next();
			SdkLog.debug(TAG, "DownloadInfo type : " + info.getType()
					+ " , visibility : " + info.isVisibleInNotification()
			+" , status : "+info.getStatus());
			item = createActiveNotification(null, info);
		}


		// Both branches build an item under ACTIVE_NOTIFICATION_ID, so each refresh replaces the
		// same posted notification.
		notificationItems.put(DownloadConstants.ACTIVE_NOTIFICATION_ID, item);

		for (NotificationItem it : notificationItems.values()) {
			SdkLog.error(TAG, "update download item id : " + it.id);
			showNotificationItem(it);
		}
	}

	private void showFinishedSummary(List<DownloadInfo> list) {
		if (list.isEmpty()) {
			return;
		}

		showNotificationItem(createMultiFinishedNotification(list));
	}

	private NotificationItem createMultiFinishedNotification(List<DownloadInfo> list) {
		if (list == null || list.size() < 1) {
			SdkLog.debug(TAG,
					"createMutiActiveNotification | download info is null or size less 1");
			return null;
		}
		long[] ids = new long[list.size()];
		int successCount = 0;
		int errorCount = 0;
		// Only error and success are counted; refreshAllNotifications filters the list with
		// isFinishOrErrorAndVisible, so no other status arrives from there.
		for (int i = 0; i < list.size(); i++) {
			ids[i] = list.get(i).getId();

			/**
			 * 下载成功或失败计数
			 */
			if (list.get(i).getStatus() == DownloadStatus.error) {
				errorCount++;
			}else if(list.get(i).getStatus() == DownloadStatus.success) {
				successCount++;
			}
		}

		String title = context.getResources().getString(R.string.readassistant_app);
		String downloadCancelTxt = "";
		// Example: 3 successes and 1 error give "下载成功3项 , 失败1项", while a single success gives just
		// "下载成功" without a count. With both counts at zero the text stays empty.
		if ( successCount > 0 && errorCount > 0) {
			downloadCancelTxt = "下载成功" + successCount + "项 , 失败" + errorCount + "项";
		}
		else if(successCount > 0 && errorCount == 0){
			downloadCancelTxt = successCount==1 ? "下载成功" : "下载成功" + successCount + "项";
		}
		else if(successCount == 0 && errorCount > 0){
			downloadCancelTxt = errorCount==1 ? "下载失败" : "下载失败" + errorCount + "项";
		}

		 /*仅单个离线类型下载项时加"点击查看"*/
		String description = appendClickHint(downloadCancelTxt, list);

		// An intent exists only for a one-item list of type 0, which is the same case in which the
		// click hint is appended above.
		Intent contentIntent = buildOfflineSettingIntent(list);
		int iconResId = R.drawable.ra_ic_app_logo;
		// create and initialize notification item
		NotificationItem finishedItem = new NotificationItem();
		finishedItem.id = DownloadConstants.FINISHED_NOTIFICATION_ID; // use unique ids
		finishedItem.iconRes = iconResId;
		finishedItem.text = description;
		finishedItem.contentIntent = contentIntent;
		finishedItem.deleteIntent = null;
		finishedItem.running = false;
		// The title line is the app name with zero byte counts, so the summary is never posted as
		// a progress notification.
		finishedItem.addLine(title, 0, 0);

		return finishedItem;
	}

	/**
	 * 仅单个离线类型下载项时加"点击查看"
	 * 
	 * @param text
	 *            要展示的文字
	 */
	private String appendClickHint(String text, List<DownloadInfo> infos) {
		if(CollectionUtils.isEmpty(infos)||infos.size() > 1){
			return text;
		}
		DownloadInfo info = infos.get(0);
		if(info == null ){
			return text;
		}
		// Type 0 is the type that buildOfflineSettingIntent opens the offline settings page for,
		// so the hint appears only when tapping has a target.
		if (info.getType() != 0) {
			return text;
		}
		return text + " , " + "点击查看";

	}

	private NotificationItem createMultiActiveNotification(List<DownloadInfo> list) {
		if (list == null || list.size() < 1) {
			SdkLog.debug(TAG,
					"createMutiActiveNotification | download info is null or size less 1");
			return null;
		}

		String text;
		// The task with the highest id stands for the whole list. A null result, possible when no
		// id is above zero, yields no item.
		DownloadInfo curDownload = findLatestDownload(list);
		if (curDownload != null) {
			if (list.size() == 1) {
				text = "正在下载" + curDownload.getTitle();
			} else {
				text = "共" + list.size()
						+ "项下载任务, " + "正在下载" + curDownload.getTitle();
			}
			// The composed text becomes the title, while the status text and byte counts still
			// come from the latest task alone.
			return createActiveNotification(text, curDownload);
		} else {
			return null;
		}
	}

	private NotificationItem createActiveNotification(String description, DownloadInfo info) {
		if (!info.isVisibleInNotification()) {
			return null;
		}

		boolean running = true;
		Intent contentIntent = buildOfflineSettingIntent(CollectionUtils.newArrayList(info));
		int iconResId = R.drawable.ra_ic_app_logo;
		DownloadStatus infoStatus = info.getStatus();
		// A given description overrides the title; the description variable is then reused for the
		// status text below.
		String title = description == null ? info.getTitle() : description;
		if(isActiveAndVisible(info)) {
			iconResId = android.R.drawable.stat_sys_download;
			// Running and pending each map to their own string; waiting, the remaining active
			// status, gets download_running_paused.
			description = infoStatus == DownloadStatus.running ? context.getString(R.string.download_running)
					: (infoStatus == DownloadStatus.pending ? context.getString(R.string.download_pending) : context.getString(R.string.download_running_paused));
		}
        else if(infoStatus == DownloadStatus.stopped) {
			// A stopped task shows the text for its error code and is posted without a progress
			// bar.
			description = context.getString(DownloadConstants.getErrorStringRes(info.getErrorCode()));
			running = false;
		}
		else{
			// Success, error and any other status give no item; callers pass that null on to
			// showNotificationItem, which skips it.
			return null;
		}

		// create and initialize notification item
		NotificationItem item = new NotificationItem();
		item.id = DownloadConstants.ACTIVE_NOTIFICATION_ID; // use unique ids
		item.iconRes = iconResId;
		item.text = description;
		item.contentIntent = contentIntent;
		item.deleteIntent = null;
		item.running = running;
		// The byte counts feed progress and total in addLine; if the total is still 0 or less, the
		// item shows status text instead of a bar.
		item.addLine(title, info.getCurrentBytes(), info.getTotalBytes());

		return item;
	}

	private NotificationItem createPlaceholderNotification(String description, DownloadInfo info) {
		if (!info.isVisibleInNotification()) {
			return null;
		}

		int iconResId = R.drawable.ra_ic_app_logo;
		DownloadStatus infoStatus = info.getStatus();
		String title = description == null ? info.getTitle() : description;

		// create and initialize notification item
		NotificationItem item = new NotificationItem();
		// The id stays at its default 0, and the item has no text or intents; only the title line
		// is set.
		item.iconRes = iconResId;
		item.text = null;
		item.contentIntent = null;
		item.deleteIntent = null;
		item.running = false;
		item.addLine(title, 0, 0);

		return item;
	}
		
	/**
	 * @Title: showNotificationItem
	 * @Description: 显示通知
	 * @param item
	 */
	private void showNotificationItem(NotificationItem item) {
		// An item without a first line is dropped, which also covers the null results of the
		// create methods.
		if (item == null || item.lines == null || item.lines.length == 0) {
			return;
		}
		
		// build title
		String title = item.lines[0];
		if (TextUtils.isEmpty(title)) {
			return;
		}
		StringBuilder sb = new StringBuilder(title);
		
		// Example: lines "A" and "B" with lineCount 3 give the title "A, B...". lineCount counts
		// every added line, even past the two that are stored.
		if (item.lineCount > 1) {
			sb.append(", ");
			sb.append(item.lines[1]);
			if (item.lineCount > 2) {
				sb.append("...");
			}
		}
		
		/**
		 *  有任务正在运行但总长度尚未获取时 , 不展示进度而展示状态文字
		 */
		if(item.running && item.total <= 0){
			// total here is the sum that addLine collected, which stays 0 when no line had a known
			// size.
			item.text = context.getString(R.string.download_running_paused);
		}
		
		// generate and post notification
		title = sb.toString();
		SdkLog.debug(TAG, "NotificationItem title : " + title + " , description : " + item.text+" , id : "+item.id+", running : "+item.running);
		// A running item becomes a progress notification built from progress and total; any other
		// item becomes a plain notification.
		Notification noti = item.running
				? NotificationDispatcher.createProgressNotification(
						context,
						item.iconRes,
						item.contentIntent,
						item.deleteIntent,
						title,
						item.text,
						item.progress,
						item.total)
				: NotificationDispatcher.createNotification(
						context,
						item.iconRes, 
						item.contentIntent,
						item.deleteIntent, 
						title, 
						item.text);
		// Posting again under the same TAG and id replaces the earlier notification with that id.
		notificationHelper.postNotificationWithId(TAG, item.id, noti);
	}
	
	/**
	 * @Title: refreshActiveNotifications
	 * @Description: 刷新正在下载项
	 */
	private void refreshActiveNotifications() {
		// The map can still hold entries that are no longer active; the filter below drops them,
		// and an empty result posts nothing.
		if (activeDownloads.isEmpty()) {
			return;
		}
		ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
		for (DownloadInfo info : activeDownloads.values()) {
			if (isActiveAndVisible(info)) {
				list.add(info);
			}
		}
		
		SdkLog.debug(TAG, "active download size : " + list.size());
		showNotifications(list);
	}
	
	/**
	 * @Title: refreshAllNotifications
	 * @Description: 刷新正在下载完成项
	 */
	private void refreshAllNotifications() {
		/**
		 * 移除正在下载项
		 */
		if(activeDownloads.size() == 0){
			SdkLog.debug(TAG, "active download task is 0, remove active notification");
			removeTask(DownloadConstants.ACTIVE_NOTIFICATION_ID);
		}
		
		if (finishedDownloads.isEmpty()) {
			return;
		}
		ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();		
		for (DownloadInfo info : finishedDownloads.values()) {
			// Entries are filtered again at display time, so a task that now fails the check, for
			// instance after its view flag is set, is left out of the count.
			if (isFinishOrErrorAndVisible(info)) {
				list.add(info);
			}
		}
		
		SdkLog.debug(TAG, "finish or error download size : " + list.size());
		showFinishedSummary(list);
	}
	
	private void showUnfinishedNotification() {
		NotificationItem unfinishedItem = new NotificationItem();
		// A null list gives a null intent, so this item carries no content intent.
		Intent contentIntent = buildOfflineSettingIntent(null);
		int iconResId = R.drawable.ra_ic_app_logo;
		
		unfinishedItem.iconRes = iconResId;
		unfinishedItem.text = "您有未完成下载任务";
		unfinishedItem.contentIntent = contentIntent;
		unfinishedItem.deleteIntent = null;
		unfinishedItem.running = false;
		unfinishedItem.id = DownloadConstants.UNFINISHED_NOTIFICATION_ID; // use unique
		unfinishedItem.addLine("内容提示：", 0, 0);
		
		showNotificationItem(unfinishedItem);
	}

	/**
	 * 下载进行中并且满足通知显示条件
	 */
	private boolean isActiveAndVisible(DownloadInfo info) {
		SdkLog.debug(TAG, "isActiveAndVisible");

		if (!info.isVisibleInNotification()) {
			return false;
		}

		DownloadStatus status = info.getStatus();
		// Waiting, pending and running count as active; stopped, success and error do not.
		return status == DownloadStatus.waiting
				|| status == DownloadStatus.pending
				|| status == DownloadStatus.running;
	}

	/**
	 * 下载成功或失败、未查看过并且满足通知显示条件
	 */
	private boolean isFinishOrErrorAndVisible(DownloadInfo info) {
		SdkLog.debug(TAG, "isFinishOrErrorAndVisible info get view = " + info.isViewFlag());
		if (!info.isVisibleInNotification()) {
			return false;
		}

		DownloadStatus status = info.getStatus();
		/**
		 * 是否已点击展示界面
		 */
		if(!info.isViewFlag()){
			return status == DownloadStatus.success
					|| status == DownloadStatus.error;
		}
		else{
			return false;
		}
	}
	
	/**
	 * 下载已停止并且满足通知显示条件
	 *
	 * @param info
	 * @return
	 */
	public boolean isStoppedAndVisible(DownloadInfo info) {
		if (!info.isVisibleInNotification()) {
			return false;
		}

		return info.getStatus() == DownloadStatus.stopped;
	}

	/**
	 * @Title: findLatestDownload
	 * @Description: 找到最后添加的下载项作为通知展示项 , 以id由小至大为添加顺序
	 * @param list
	 * @return
	 */
	private DownloadInfo findLatestDownload(List<DownloadInfo> list) {
		if (list == null || list.size() == 0) {
			return null;
		} else {
			DownloadInfo latest = null;
			// maxId starts at 0, so only positive ids can be chosen, and if every id is 0 or below
			// the result is null. Example: ids 3, 7 and 5 give the info with id 7.
			long maxId = 0;
			for (DownloadInfo info : list) {
				if (info.getId() > maxId) {
					maxId = info.getId();
					latest = info;
				}
			}
			return latest;
		}
	}
	
	/**
	 * @Title: loadFinishedDownloads
	 * @Description: 初始化下载项
	 */
	private void loadFinishedDownloads() {
		//加载下载完成或失败下载
		if(null != finishedDownloads)
			finishedDownloads.clear();
		// The whole task list is re-read on each call, so finishedDownloads mirrors the controller
		// rather than earlier addTask calls.
		ArrayList<DownloadInfo> list = DownloadController.getInstance(context).getTaskList();
		if (null != list && list.size() >0) {
			for (DownloadInfo item : list) {
				if (isFinishOrErrorAndVisible(item)) {
					finishedDownloads.put(item.getId(), item);
				}
			}
		}

	}
	
	/**
	 * 根据下载的业务创建跳转
	 * 
	 * @param list
	 * @return
	 */
	private Intent buildOfflineSettingIntent(List<DownloadInfo> list) {
		// Null or more than one item gives no intent. The callers here pass null, a single item or
		// a non-empty list, so list.get(0) always has an element.
		if (list == null || list.size() > 1) {
			return null;
		}

		Intent resultIntent = null;
		DownloadInfo info = list.get(0);

		//类型为0的下载跳转到离线设置页
		if (info.getType() == 0) {
			resultIntent = new Intent("com.iflytek.readassistant.ENTER_OFFLINE_SETTING");
			// NEW_TASK starts the settings page in a task of its own, and CLEAR_TOP clears
			// activities above an existing instance instead of stacking another one.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		return resultIntent;
	}

	/**
	 * @ClassName: NotificationItem
	 * @Description: 通知对象
	 */
	static class NotificationItem {
		/**
		 * progress and total sum the byte counts passed to addLine; lines holds at most two lines,
		 * while lineCount keeps counting.
		 */
		long id = 0;
		int iconRes = 0;
		String text = null;
		Intent contentIntent = null;
		Intent deleteIntent = null;
		boolean running = false;
		long progress = 0;
		long total = 0;
		int lineCount = 0;
		String[] lines = new String[2];

		void addLine(String line, long current, long total) {
			// A line with a size of 0 or less adds nothing, so total stays 0 and the item shows
			// status text instead of a bar.
			if (total > 0) {
				this.total += total;
				this.progress += current;
			}
			if (lineCount < lines.length) {
				// ignore duplicated lines
				if (lineCount > 0 && lines[0].equalsIgnoreCase(line)) {
					return;
				}
				lines[lineCount] = line;
			}
			// lineCount grows past lines.length so that showNotificationItem can still tell there
			// were more than two lines.
			++lineCount;
		}
	}
}
