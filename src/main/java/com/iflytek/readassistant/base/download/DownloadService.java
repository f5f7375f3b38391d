/*
 * Runs downloads inside an Android Service that takes its commands from start intents and turns
 * each action code into a handler message. Task state lives in two concurrent maps keyed by record
 * id: pendingTasks holds tasks waiting for a free slot and runningTasks holds tasks that have a
 * live DownloadTask. Download callbacks only package their data into messages for DownloadHandler,
 * which runs on a dedicated HandlerThread. The static helpers take the service as an argument,
 * apply one state change each, persist it through downloadDao, and report it through downloadStore
 * and notifier. Whenever a task leaves runningTasks they call startWaitingTasks, which fills the
 * freed slot within the limits from configProvider.
 */
package com.iflytek.readassistant.base.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.lib.download.callback.DownloadCallback;
import com.iflytek.common.lib.download.factory.DownloadTaskFactory;
import com.iflytek.common.lib.download.task.DownloadTask;
import com.iflytek.common.lib.download.task.DownloadTaskListener;
import com.iflytek.common.lib.log.Logger;
import com.iflytek.readassistant.base.download.db.DownloadDao;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;
import com.iflytek.readassistant.base.download.model.DownloadStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadService extends Service implements DownloadTaskListener,
		DownloadCallback {
	static final String TAG = DownloadService.class.getSimpleName();

	ConcurrentHashMap<Long, DownloadInfo> pendingTasks;
	ConcurrentHashMap<Long, RunningTask> runningTasks;
	DownloadDao downloadDao;
	DownloadStore downloadStore;
	DownloadHandler handler;
	DownloadNotifier notifier;
	DownloadDbFactory configProvider;
	/**
	 * 启动下载的handler_service
	 */
	private HandlerServiceConnection handlerConnection;
	private boolean serviceBound;

	private HandlerThread handlerThread;
	Object lock = new Object();

	/**
	 * 修改所有任务的通知可见性
	 */
	static void updateAllVisibility(DownloadService service, int visibility) {
		// Both pending and running infos get the new visibility in memory and in the database. A
		// value of 0 or 2 cancels every notification, and any other value, for example 1,
		// refreshes the notifications from the collected list.
		if (service.downloadDao != null) {
			ArrayList<DownloadInfo> list = new ArrayList<>();
			for (DownloadInfo info : service.pendingTasks.values()) {
				info.setVisibility(visibility);
				list.add(info);
				service.downloadDao.update(info);
			}
			for (RunningTask task : service.runningTasks.values()) {
				DownloadInfo info = task.info;
				info.setVisibility(visibility);
				list.add(info);
				service.downloadDao.update(info);
			}
			if (visibility != 0 && visibility != 2) {
				service.notifier.updateAll(list);
			} else {
				service.notifier.cancelAll();
			}
		}
	}

	/**
	 * 删除一个下载任务及其记录
	 */
	static void removeTask(DownloadService service, long downId) {
		// A running task is cancelled and dropped from the map. Otherwise the id is removed from
		// the waiting queue, which does nothing if it is not queued either.
		RunningTask task = service.runningTasks.get(downId);
		if (task != null) {
			task.downloadTask.cancel();
			service.runningTasks.remove(downId);
		} else {
			service.pendingTasks.remove(downId);
		}
		// The database record decides whether cleanup continues: with no record, no file is
		// deleted, nobody is notified and no waiting task is started.
		DownloadInfo info = service.downloadDao.query(downId);
		if (info != null) {
			service.downloadDao.delete(downId);
			// 未下载完成的文件一并删除
			if (DownloadStatus.success != info.getStatus()) {
				deleteLocalFile(info.getFilePath());
			}
			service.downloadStore.notifyRemoved(info);
			service.notifier.cancel(downId);
			// Removing a task can free a running slot, so queued tasks get the chance to start.
			service.startWaitingTasks();
		}
	}

	/**
	 * 修改单个任务的通知可见性
	 */
	static void updateVisibility(DownloadService service, long downId, int visibility) {
		if (service.downloadDao != null) {
			RunningTask task = service.runningTasks.get(downId);
			DownloadInfo info;
			if (task != null) {
				info = task.info;
			} else {
				info = service.pendingTasks.get(downId);
			}
			// changed is false when the id is in neither map or already has this visibility. In
			// that case a visible value causes no notifier or database write.
			boolean changed = info != null && info.getVisibility() != visibility;
			if (changed) {
				info.setVisibility(visibility);
			}
			// For visible values only an in-memory change is written. For 0 or 2 the notification
			// is cancelled in every case, and the stored record is reloaded and updated, so tasks
			// that are not in memory also keep the hidden visibility.
			if (visibility != 0 && visibility != 2) {
				if (changed) {
					service.notifier.update(info);
					service.downloadDao.update(info);
				}
			} else {
				service.notifier.cancel(downId);
				DownloadInfo stored = service.downloadDao.query(downId);
				if (stored != null) {
					stored.setVisibility(visibility);
					service.downloadDao.update(stored);
				}
			}
		}
	}

	/**
	 * 处理下载进度
	 */
	static void updateProgress(DownloadService service, long currentBytes, long downId) {
		// Progress for ids no longer in runningTasks, such as tasks that were just stopped, is
		// ignored. Progress is kept in memory and reported, but it is not written to the database
		// here.
		RunningTask task = service.runningTasks.get(downId);
		if (task != null) {
			DownloadInfo info = task.info;
			info.setStatus(DownloadStatus.running);
			info.setCurrentBytes(currentBytes);
			if (info.isShowNotification()) {
				service.notifier.update(info);
			}
			service.downloadStore.notifyProgress(info);
		}
	}

	/**
	 * 处理下载开始
	 */
	static void updateStarted(DownloadService service, long size, String mimeType, String newPath,
			String eTag, long downId) {
		// The size, mime type, path and eTag are persisted, and startTask later passes the stored
		// path and eTag back to DownloadTask.start when the record is restarted.
		RunningTask task = service.runningTasks.get(downId);
		if (task != null) {
			DownloadInfo info = task.info;
			info.setStatus(DownloadStatus.running);
			info.setTotalBytes(size);
			info.setMimeType(mimeType);
			info.setFilePath(newPath);
			info.setETag(eTag);
			// The record is written before listeners are told the download started, so anything
			// that queries the database on that event sees the new fields.
			service.downloadDao.update(info);
			if (info.isShowNotification()) {
				service.notifier.update(info);
			}
			service.downloadStore.notifyStarted(info);
		}
	}

	/**
	 * 修改任务记录中的标志位
	 */
	static void updateFlag(DownloadService service, long downId, boolean flag) {
		if (service.downloadDao != null) {
			DownloadInfo info = service.downloadDao.query(downId);
			if (info != null) {
				info.setFlag(flag);
				service.downloadDao.update(info);
			}
		}
	}

	/**
	 * 校验并新增一个下载任务
	 */
	static void addTask(DownloadService service, DownloadInfo info) {
		if (info != null && !TextUtils.isEmpty(info.getUrl())) {
			String errorCode = service.configProvider.checkUrl(info.getUrl());
			// checkUrl accepts a URL only by returning "000000". Any other string is reported as
			// the error code, and no record is inserted.
			if (!"000000".equals(errorCode)) {
				info.setStatus(DownloadStatus.error);
				info.setErrorCode(errorCode);
				service.downloadStore.notifyError(info);
			} else {
				// A negative id from insert means the record was not stored, which is reported as
				// error 905.
				long downId = service.downloadDao.insert(info);
				if (downId < 0L) {
					info.setStatus(DownloadStatus.error);
					info.setErrorCode("905");
					service.downloadStore.notifyError(info);
				} else {
					// The database id becomes the task id before startTask, because both maps and
					// the DownloadTask are keyed by it.
					info.setId(downId);
					service.startTask(info);
				}
			}
		} else {
			DownloadInfo copy = DownloadInfo.copyOf(info);
			copy.setStatus(DownloadStatus.error);
			copy.setErrorCode("801701");
			service.downloadStore.notifyError(copy);
		}
	}

	/**
	 * 处理下载失败
	 */
	static void handleError(DownloadService service, String errorCode, long downId) {
		RunningTask task = service.runningTasks.get(downId);
		if (task != null) {
			DownloadInfo info = task.info;
			// The retry count drops only when the failure comes before the task reached running.
			// For example, a retry count of 3 becomes 2 for an error raised while pending, and
			// resumeTask treats 0 or less as exhausted.
			if (info.getStatus() != DownloadStatus.running) {
				info.setRetryCount(info.getRetryCount() - 1);
			}
			info.setStatus(DownloadStatus.error);
			info.setErrorCode(errorCode);
			// A resumable task keeps its record in error state so it can be resumed. A
			// non-resumable one loses both its record and its partial file.
			if (info.isResumable()) {
				service.downloadDao.update(info);
			} else {
				service.downloadDao.delete(downId);
				deleteLocalFile(info.getFilePath());
			}
			if (info.isShowNotification()) {
				service.notifier.update(info);
			}
			service.downloadStore.notifyError(info);
			service.runningTasks.remove(downId);
			service.startWaitingTasks();
		}
	}

	/**
	 * 没有待处理消息和任务时停止服务
	 */
	static void stopIfIdle(DownloadService service) {
		Logger.debug(TAG, "checkServiceCanStop");
		// The service stops only when the handler has no pending messages and both maps are empty.
		// After stopSelf it unbinds the handler service and closes the DAO.
		if (!(service.handler.getPendingCount() > 0) && service.runningTasks.isEmpty()
				&& service.pendingTasks.isEmpty()) {
			service.stopSelf();
			service.unbindHandlerService();
			if (service.downloadDao != null) {
				service.downloadDao.close();
			}
		}
	}

	static void requestCancelTask(DownloadService service, long downId) {
		service.cancelTask(downId);
	}

	/**
	 * 处理下载完成
	 */
	static void handleSuccess(DownloadService service, String filename, long downId) {
		RunningTask task = service.runningTasks.get(downId);
		if (task != null) {
			DownloadInfo info = task.info;
			info.setFilePath(filename);
			info.setStatus(DownloadStatus.success);
			service.downloadDao.update(info);
			if (info.isShowNotification()) {
				service.notifier.update(info);
			}
			service.downloadStore.notifySuccess(info);
			// Listeners are notified with the success state before the record is optionally
			// deleted.
			if (info.isDeleteRecordOnSuccess()) {
				service.downloadDao.delete(downId);
			}
			service.runningTasks.remove(downId);
			service.startWaitingTasks();
		}
	}

	/**
	 * 继续一个下载任务，任务已在运行或等待时通知出错
	 */
	static void resumeTask(DownloadService service, long downId) {
		// A task that is running is reported with 901 and a queued one with 906, each through a
		// copy of its info. Neither case restarts anything.
		RunningTask task = service.runningTasks.get(downId);
		if (task != null) {
			DownloadInfo copy = DownloadInfo.copyOf(task.info);
			copy.setId(downId);
			copy.setErrorCode("901");
			service.downloadStore.notifyError(copy);
		} else {
			DownloadInfo waiting = service.pendingTasks.get(downId);
			if (waiting != null) {
				DownloadInfo copy = DownloadInfo.copyOf(waiting);
				copy.setId(downId);
				copy.setErrorCode("906");
				service.downloadStore.notifyError(copy);
			} else {
				DownloadInfo stored = service.downloadDao.query(downId);
				// An id with no stored record gets 903. A record whose retries are used up goes
				// through cancelTask, which resets the retry count to 3 and downloads from
				// scratch, and any other record resumes through startTask.
				if (stored == null) {
					DownloadInfo missing = DownloadInfo.create()
							.setId(downId).setErrorCode("903");
					service.downloadStore.notifyError(missing);
				} else if (stored.getRetryCount() <= 0) {
					service.cancelTask(downId);
				} else {
					service.startTask(stored);
				}
			}
		}
	}

	/**
	 * 暂停一个正在运行的下载任务
	 */
	static void stopTask(DownloadService service, long downId) {
		// Only running tasks can be stopped. A queued id is left in pendingTasks unchanged.
		RunningTask task = service.runningTasks.get(downId);
		if (task != null) {
			task.downloadTask.cancel();
			service.runningTasks.remove(downId);
			DownloadInfo info = task.info;
			info.setStatus(DownloadStatus.stopped);
			// The same rule as in handleError: a stopped resumable task keeps its record, and a
			// non-resumable one is deleted together with its partial file.
			if (info.isResumable()) {
				service.downloadDao.update(info);
			} else {
				service.downloadDao.delete(downId);
				deleteLocalFile(info.getFilePath());
			}
			service.downloadStore.notifyStopped(info);
			if (info.isShowNotification()) {
				service.notifier.update(info);
			}
			service.startWaitingTasks();
		}
	}

	static void cancelNotification(DownloadService service, long downId) {
		service.notifier.cancel(downId);
	}

	/**
	 * 停止所有任务并从头重新下载
	 */
	static void restartAllTasks(DownloadService service) {
		// Every stored record is restarted, finished ones included, from zero bytes with no eTag.
		// Unlike cancelTask, the retry count is not reset. Records beyond the running limits land
		// in pendingTasks through startTask.
		for (RunningTask task : service.runningTasks.values()) {
			task.downloadTask.cancel();
		}
		service.runningTasks.clear();
		service.pendingTasks.clear();
		List<DownloadInfo> list = service.downloadDao.queryAll();
		if (list != null) {
			for (DownloadInfo info : list) {
				info.setErrorCode("000000");
				info.setETag(null);
				info.setCurrentBytes(0L);
				info.setTotalBytes(0L);
				deleteLocalFile(info.getFilePath());
				service.startTask(info);
			}
		}
	}

	/**
	 * 继续所有未完成的任务，不可续传的任务被删除
	 */
	static void resumeAllTasks(DownloadService service) {
		List<DownloadInfo> list = service.downloadDao.queryAll();
		if (list != null && !list.isEmpty()) {
			for (DownloadInfo info : list) {
				if (info.getStatus() != DownloadStatus.success) {
					// Unfinished tasks are restarted only if they are resumable and show a
					// notification. Resumable tasks without a notification keep their record
					// untouched.
					if (info.isResumable() && info.isShowNotification()) {
						service.startTask(info);
						continue;
					}
					// Unfinished tasks that cannot resume are discarded together with their
					// partial file instead of being restarted.
					if (!info.isResumable()) {
						service.downloadDao.delete(info.getId());
						deleteLocalFile(info.getFilePath());
					}
				}
			}
		}
	}

	/**
	 * 删除所有任务、记录和文件
	 */
	static void removeAllTasks(DownloadService service) {
		for (RunningTask task : service.runningTasks.values()) {
			task.downloadTask.cancel();
		}
		service.runningTasks.clear();
		service.pendingTasks.clear();
		List<DownloadInfo> list = service.downloadDao.queryAll();
		// The record list is read before deleteAll so the file paths are still known when the
		// files are deleted.
		service.downloadDao.deleteAll();
		for (DownloadInfo info : list) {
			deleteLocalFile(info.getFilePath());
		}
		service.downloadStore.notifyAllRemoved();
		service.notifier.cancelAll();
	}

	/**
	 * 启动时更新通知，并把未结束的任务置为暂停
	 */
	static void updateAllDownloadTasks(DownloadService service) {
		List<DownloadInfo> list = service.downloadDao.queryAll();
		if (list != null && list.size() > 0) {
			boolean hasVisibleTask = false;
			for (DownloadInfo info : list) {
				// The first pass only asks whether any unfinished task shows a notification. It
				// stops at the first one found and logs that one.
				if (info.getStatus() == DownloadStatus.success || !info.isShowNotification()) {
					continue;
				}
				Logger.debug(TAG,
						"updateAllDownloadTask info status = " + info.getStatus() + " info id = " + info.getId()
						+ " info url = " + info.getUrl() + " info type = " + info.getType()
						+ " info file path = " + info.getFilePath());
				hasVisibleTask = true;
				break;
			}
			// A single summary notification with the fixed id 1013 and visibility 1 stands in for
			// all such tasks.
			if (hasVisibleTask) {
				DownloadInfo summary = DownloadInfo.create();
				summary.setVisibility(1);
				summary.setId(1013L);
				service.notifier.update(summary);
			}
		}
		// The second pass marks every record that is neither error nor success as stopped, so
		// records left pending, waiting or running are not shown as active when no DownloadTask
		// exists for them.
		if (list != null && list.size() > 0) {
			for (DownloadInfo info : list) {
				if (info != null) {
					DownloadStatus status = info.getStatus();
					Logger.debug(TAG, "updateAllDownloadTask | info status = " + info.getStatus());
					if (status != DownloadStatus.error && status != DownloadStatus.success) {
						Logger.debug(TAG, "app create | update running download task to stop");
						info.setStatus(DownloadStatus.stopped);
						service.downloadDao.update(info);
					}
				}
			}
		}
	}

	static void cancelAllNotifications(DownloadService service) {
		service.notifier.cancelAll();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused, so clients can reach the service only through start intents.
		throw new UnsupportedOperationException(
				"Cannot bind to Download Service");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The handler service is bound by action and package. If binding throws, serviceBound
		// stays false and unbindHandlerService skips the unbind.
		if (!serviceBound) {
			try {
				if (handlerConnection == null) {
					handlerConnection = new HandlerServiceConnection(this);
				}
				Intent service = new Intent();
				service.setAction("com.iflytek.readassistant.download.handler_service");
				service.setPackage("com.iflytek.readassistant");
				this.serviceBound = this.bindService(service,
						handlerConnection, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
				serviceBound = false;
			}
		}

		handlerThread = new HandlerThread("Download Handler Thread", 11);
		handlerThread.start();

		// The handler is built on the new thread's looper, so messages are processed off the main
		// thread.
		handler = new DownloadHandler(this, handlerThread.getLooper());
		configProvider = DownloadDbFactory.getInstance(this.getApplicationContext());
		downloadDao = configProvider.getDownloadDao();
		downloadStore = new DownloadStore(this);

		// The maps are created in onCreate, and the static helpers rely on onCreate having run
		// before any message reaches them.
		pendingTasks = new ConcurrentHashMap<Long, DownloadInfo>();
		runningTasks = new ConcurrentHashMap<Long, RunningTask>();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without an intent there is no command to read, so nothing is queued.
		if (intent == null) {
			return START_NOT_STICKY;
		}

		// 获取事件id
		int action = intent.getIntExtra("com.iflytek.readassistant.download.action", 0);
		// Actions 2, 4, 5, 1001, 1002 and 1003 read the id from this extra. Actions 3 and 8 send
		// no payload, and action 9 sends the visibility extra. An action of 0 or any unknown code
		// falls to default and is ignored.
		DownloadInfo info = (DownloadInfo) intent
				.getSerializableExtra("EXTRA_DOWNLOAD_INFO");

		if (Logger.isDebuggable()) {
			Logger.debug(TAG, "parseDownloadInfoFromIntent| action = " + action);
		}

		Message msg = null;
		switch (action) {
		case 1:
			msg = handler.obtainMessage(11, info);
			handler.sendTaskMessage(msg);
			break;

		case 2:
			msg = handler.obtainMessage(16, info.getId());
			handler.sendTaskMessage(msg);
			break;

		case 3:
			msg = handler.obtainMessage(19);
			handler.sendTaskMessage(msg);
			break;

		case 4:
			msg = handler.obtainMessage(15, info.getId());
			handler.sendTaskMessage(msg);
			break;

		case 5:
			msg = handler.obtainMessage(17, info.getId());
			handler.sendTaskMessage(msg);
			break;

		case 6:
			msg = handler.obtainMessage(14, info);
			handler.sendTaskMessage(msg);
			break;

		case 7:
			msg = handler.obtainMessage(13, info);
			handler.sendTaskMessage(msg);
			break;

		case 8:
			msg = handler.obtainMessage(18);
			handler.sendTaskMessage(msg);
			break;

		case 9: {
			// Handler has no obtainMessage overload with only a what and an int, so the
			// visibility, which defaults to 1, is boxed into msg.obj.
			int visibility = intent.getIntExtra("visibility", 1);
			msg = handler.obtainMessage(12, visibility);
			handler.sendTaskMessage(msg);
		}
			break;

		case 12:
			msg = handler.obtainMessage(21, info);
			handler.sendTaskMessage(msg);
			break;

		case 1001:
			handler.sendTaskMessage(handler.obtainMessage(22, info.getId()));
			break;

        case 1002:
            handler.sendTaskMessage(handler.obtainMessage(23, info.getId()));
            break;

        case 1003:
            handler.sendTaskMessage(handler.obtainMessage(24, info.getId()));
            break;
		default:
			break;
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 停止所有正在运行的下载
		Logger.debug(TAG, "onDestroy");
		// Only running tasks are stopped and persisted, or deleted if not resumable. Queued tasks
		// keep their stored waiting status, and the maps are cleared only when something was
		// running.
		if (runningTasks.size() > 0) {
			for (RunningTask task : runningTasks.values()) {
				task.downloadTask.cancel();

				DownloadInfo info = task.info;
				info.setStatus(DownloadStatus.stopped);
				if (info.isResumable()) {
					downloadDao.update(info);
				} else {
					downloadDao.delete(info.getId());
					deleteLocalFile(info.getFilePath());
				}
			}

			runningTasks.clear();
			pendingTasks.clear();
			downloadStore.notifyAllStopped();
		}

		// 解除绑定handler service
		unbindHandlerService();
		// The handler is released after the unbind, as the last step of teardown.
		handler.release();
	}

	/**
	 * 解除handlerservice绑定
	 */
	final void unbindHandlerService() {
		try {
			// The flag is cleared before unbinding, so a second call, for example from stopIfIdle
			// and then onDestroy, does not unbind twice.
			if (serviceBound) {
				serviceBound = false;
				this.unbindService(handlerConnection);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始一个下载任务或等待队列
	 * 
	 * @param info 下载信息
	 */
	private void startTask(DownloadInfo info) {
		// Starting an id that already has a running task reports 801704 on the passed info and
		// leaves the running task alone.
		RunningTask task = runningTasks.get(info.getId());
		if (task != null) {
			info.setStatus(DownloadStatus.error);
			info.setErrorCode("801704");
			// 任务已在运行，通知下载出错
			downloadStore.notifyError(info);
			return;
		}

		// isAddToQueue records whether the info is already queued. If the limits still block it,
		// nothing changes and it keeps its place in the queue.
		boolean isAddToQueue = (pendingTasks.get(info.getId()) != null);
		if (canStartTask(info)) {
			DownloadTask item = DownloadTaskFactory.createTask(info.getId(), info.getType());
			item.setListener(this);
			// The DownloadTask starts before it is put into runningTasks. Its status stays pending
			// until the onStart message sets it to running.
			item.start(info.getUrl(), info.getFilePath(), info.getFileName(), info.isRangeSupported(), info.getETag());

			task = new RunningTask();
			task.info = info;
			task.downloadTask = item;

			info.setStatus(DownloadStatus.pending);
			runningTasks.put(info.getId(), task);

			// 更新数据库中的任务状态
			downloadDao.update(info);

			// 任务从队列里删除
			if (isAddToQueue) {
				pendingTasks.remove(info.getId());
			}
			downloadStore.notifyPending(info);
			if (info.isShowNotification()) {
				notifier.update(info);
			}

		} else if (!isAddToQueue) {
			// A new task that cannot start now is queued as waiting and persisted with that
			// status.
			info.setStatus(DownloadStatus.waiting);

			pendingTasks.put(info.getId(), info);
			// 更新数据库中的任务状态为等待中
			downloadDao.update(info);
			// 通知任务进入等待
			downloadStore.notifyWaiting(info);
			if (info.isShowNotification()) {
				notifier.update(info);
			}
		}
	}

	/**
	 * 检查是否能够开始下载
	 * 
	 * @return 未超过总任务数和同类型任务数上限时为 true
	 */
	private boolean canStartTask(DownloadInfo info) {
		// 检查是否超过最大任务个数
		boolean isCanStart = false;
		// If the type limit exceeds the total running count, the same-type count cannot reach it,
		// so counting is skipped. For example, with a total limit of 3, a type limit of 1 and 2
		// tasks running, 1 of them of this type, the check passes 2<3 but fails 1>1, so the task
		// waits.
		int maxTaskLimit = configProvider.getMaxTaskCount();
		int maxTaskLimitForType = configProvider.getMaxTaskCountForType(info.getType());
		int runningTaskCount = runningTasks.size();

		if (runningTaskCount < maxTaskLimit) {
			if (maxTaskLimitForType > runningTaskCount) {
				isCanStart = true;
			} else {
				// 统计同类型正在运行的任务数
				int taskCountForType = 0;
				for (RunningTask task : runningTasks.values()) {
					if (task.info.getType() == info.getType()) {
						taskCountForType++;
					}
				}

				if (maxTaskLimitForType > taskCountForType) {
					isCanStart = true;
				}
			}
		}

		return isCanStart;
	}

	/**
	 * 停止一个下载任务并从头重新下载
	 * 
	 * @param downId 任务id
	 */
	private void cancelTask(long downId) {
		// 停止下载线程
		RunningTask task = runningTasks.get(downId);
		// A running task is cancelled. Otherwise the id is taken off the queue.
		if (task != null) {
			DownloadTask item = task.downloadTask;
			item.cancel();
			runningTasks.remove(downId);
		} else {
			// 从等待队列中删除
			pendingTasks.remove(downId);
		}

		// With a record present, progress, eTag and the partial file are cleared, retries are
		// reset to 3, and the download starts again from zero. With no record, the task is only
		// removed.
		DownloadInfo info = downloadDao.query(downId);
		if (info != null) {
			info.setErrorCode("000000");
			info.setETag(null);
			info.setCurrentBytes(0L);
			info.setTotalBytes(0L);
			info.setRetryCount(3);
			// 删除文件
			deleteLocalFile(info.getFilePath());
			startTask(info);
		}
	}

	/**
	 * 启动等待队列中的任务
	 */
	final void startWaitingTasks() {
		// The queue is walked in map iteration order and the walk stops at the first task that
		// cannot start, so a task blocked by its type limit also holds back later tasks of other
		// types. startTask removes entries during the walk, which the weakly consistent
		// ConcurrentHashMap iterator permits.
		for (DownloadInfo info : pendingTasks.values()) {
			if (!canStartTask(info)) {
				break;
			}

			startTask(info);
		}
	}

	/**
	 * 删除一个文件
	 * 
	 * @param filename 文件路径
	 */
	private static void deleteLocalFile(String filename) {
		// The boolean returned by delete is ignored, so a file that is already gone causes no
		// error.
		if (!TextUtils.isEmpty(filename)) {
			new File(filename).delete();
		}
	}

	/**
	 * 下载完成
	 * 
	 * @param filename 文件路径
	 * @param t 下载任务
	 */
    @Override
    public final void onFinish(String filename, DownloadTask t) {
        if (Logger.isDebuggable()) {
            Logger.debug(TAG, "onFinish filename : " + filename);
        }
        // The callbacks below leave the maps alone. Each one builds a small info holding the task
        // id and its data and queues it for the handler thread, here as message 3.
        if (handler != null && t != null) {
            DownloadInfo info = DownloadInfo.create();
            info.setId(t.getId());
            info.setFilePath(filename);
            Message msg = handler.obtainMessage(3, info);
            handler.sendTaskMessage(msg);
        }
    }

	/**
	 * 下载失败
	 * 
	 * @param errorCode 错误码
	 * @param errorMsg 错误信息
	 * @param t 下载任务
	 */
	@Override
	public final void onError(String errorCode, String errorMsg,
			DownloadTask t) {
		if (Logger.isDebuggable()) {
			Logger.debug(TAG, "onError errorCode : " + errorCode);
		}

		if (handler != null && t != null) {
			// Error callbacks also carry the task type and are sent as message 2.
			DownloadErrorInfo info = new DownloadErrorInfo();
			info.id = t.getId();
			info.type = t.getType();
			info.errorCode = errorCode;
			info.errorMessage = errorMsg;
			Message msg = handler
					.obtainMessage(2,
							info);
			handler.sendTaskMessage(msg);
		}
	}

	/**
	 * 下载进度
	 * 
	 * @param currentBytes 已下载字节数
	 * @param percent 下载百分比
	 * @param t 下载任务
	 */
	@Override
	public final void onProgress(long currentBytes, int percent,
			DownloadTask t) {
		if (Logger.isDebuggable()) {
			Logger.debug(TAG, "onProgress percent : " + percent + " currentBytes : "
					+ currentBytes);
		}

		if (handler != null && t != null) {
			DownloadInfo info = DownloadInfo.create()
					.setId(t.getId()).setCurrentBytes(currentBytes);
			// The percent goes in arg1 and the task type in arg2, while the info in obj holds the
			// id and byte count.
			Message msg = handler.obtainMessage(
					4, percent, t.getType(),
					info);
			handler.sendTaskMessage(msg);
		}
	}

	/**
	 * 下载开始
	 * 
	 * @param size 文件长度
	 * @param type mime 类型
	 * @param newPath 保存路径
	 * @param eTag eTag
	 * @param t 下载任务
	 */
	@Override
	public final void onStart(long size, String type, String newPath,
			String eTag, DownloadTask t) {
		if (Logger.isDebuggable()) {
			Logger.debug(TAG, "onStart length : " + size + " mimeType : " + type
					+ " newPath : " + newPath + " eTag : " + eTag);
		}

		if (handler != null && t != null) {
			// Start data goes out as message 1. updateStarted later copies these fields into the
			// running task's info.
			DownloadInfo info = DownloadInfo.create().setId(t.getId()).setTotalBytes(size)
					.setMimeType(type).setFilePath(newPath).setETag(eTag);
			Message msg = handler.obtainMessage(1,
					info);
			handler.sendTaskMessage(msg);
		}
	}

}
