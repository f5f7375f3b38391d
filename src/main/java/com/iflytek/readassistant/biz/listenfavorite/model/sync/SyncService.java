/*
 * Runs favorite synchronization as a HandlerService driven by intent actions. New events go into
 * the event store, then scheduleSync builds a single task and executes it: a full update, an
 * incremental update, or an upload of up to 50 validated events. Results come back as further
 * actions. Their handlers clear the syncing flag, reset actionWhenNoEvent and adjust
 * forceUpdateFlag, which is persisted in FlySettings. Each handler then either reschedules or
 * stops the service. The syncing flag keeps a second task from starting while one runs, and
 * currentTask is cancelled on quit and on logout.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.content.Intent;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventItemDao;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.SyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.IncrementalUpdateSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.UploadEventSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.FullUpdateSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.validator.BaseSyncValidator;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.validator.SyncValidatorRegistry;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.HandlerService;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏同步服务
 */
public class SyncService extends HandlerService {
	private static final String LOG_TAG = "SyncService";

	/**
	 * Settings key that stores forceUpdateFlag so the pending update kind survives a restart;
	 * onInit reads it back.
	 */
	private static final String FORCE_UPDATE_FLAG_KEY = "com.iflytek.readassistant.KEY_FORCE_UPDATE_FLAG";

	/**
	 * Upper bound on validated events per upload task; the read loop in scheduleSync stops
	 * collecting at this count.
	 */
	private static final int MAX_UPLOAD_BATCH = 50;

	private SyncEventItemDao eventStore;
	/**
	 * True from just before a task executes until a result handler, or an exception from execute,
	 * clears it; scheduleSync does nothing while it is set.
	 */
	private volatile boolean syncing;

	/**
	 * The task most recently built by scheduleSync, kept so onQuit and handleLogout can cancel it.
	 */
	private SyncTask currentTask;
	// 0: none, 1: incremental update, 2: full update
	private int forceUpdateFlag = 2;
	// 0: stop service, 1: incremental update
	private int actionWhenNoEvent = 0;

	@Override
	protected void onInit() {
		SdkLog.debug(LOG_TAG, "doInit()");

		// The default of 2 means that with no stored value the first sync is a full update; an
		// out-of-range stored value is rejected by setForceUpdateFlag and the field keeps its
		// initializer.
		int forceUpdateFlagValue = FlySettings.getSettings().getInt(
				FORCE_UPDATE_FLAG_KEY,
				2);
		setForceUpdateFlag(forceUpdateFlagValue);

		// Every action handler uses eventStore, so it must be assigned here before any intent
		// arrives.
		eventStore = SyncHelper.getSyncDbManager();
	}

	@Override
	protected void onQuit() {
		SdkLog.debug(LOG_TAG, "doDestroy()");

		if (currentTask != null) {
			currentTask.cancel();
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Actions not matched below, including a null action, fall through and are ignored.
		String action = intent.getAction();
		if ("com.iflytek.readassistant.sync.HANDLE_EVENT".equals(action)) {
			handleNewEvent(intent);
		} else if ("com.iflytek.readassistant.sync.HANDLE_LAUNCH".equals(action)) {
			handleLaunch();
		} else if ("com.iflytek.readassistant.sync.HANDLE_LOGIN".equals(action)) {
			handleLogin();
		} else if ("com.iflytek.readassistant.sync.HANDLE_LOGOUT".equals(action)) {
			handleLogout();
		} else if ("com.iflytek.readassistant.HANDLE_CLEAR_SYNC_DB".equals(action)) {
			eventStore.clear();
		} else if ("com.iflytek.readassistant.HANDLE_UPLOAD_SUCCESS".equals(action)) {
			ArrayList<ReqListenEventInfo> reqEvents = intent
					.getParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST");
			// Without the version extra, the SyncHelper default client data version is recorded.
			long newVersion = intent
					.getLongExtra("EXTRA_VERSION",
							SyncHelper.getDefaultClientDataVersion());
			handleUploadSuccess(reqEvents, newVersion);
		} else if ("com.iflytek.readassistant.HANDLE_UPLOAD_VITAL_ERROR".equals(action)) {
			ArrayList<ReqListenEventInfo> reqEvents = intent
					.getParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST");
			handleUploadVitalError(reqEvents);
		} else if ("com.iflytek.readassistant.HANDLE_UPLOAD_ERROR".equals(action)) {
			String errorCode = intent
					.getStringExtra("EXTRA_ERROR_CODE");
			String errorDetail = intent
					.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");
			handleUploadError(errorCode, errorDetail);
		} else if ("com.iflytek.readassistant.HANDLE_INCREMENTAL_UPDATE_SUCCESS"
				.equals(action)) {
			handleIncrementalUpdateSuccess();
		} else if ("com.iflytek.readassistant.HANDLE_INCREMENTAL_UPDATE_ERROR"
				.equals(action)) {
			String errorCode = intent
					.getStringExtra("EXTRA_ERROR_CODE");
			String errorDetail = intent
					.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");
			handleIncrementalUpdateError(errorCode, errorDetail);
		} else if ("com.iflytek.readassistant.HANDLE_FULL_UPDATE_SUCCESS".equals(action)) {
			handleFullUpdateSuccess();
		} else if ("com.iflytek.readassistant.HANDLE_FULL_UPDATE_ERROR".equals(action)) {
			String errorCode = intent
					.getStringExtra("EXTRA_ERROR_CODE");
			String errorDetail = intent
					.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");
			handleFullUpdateError(errorCode, errorDetail);
		}
	}

	/**
	 * Cancels the running task first, then forces a full update for the next session, drops all
	 * queued events and resets the client data version before stopping.
	 */
	private void handleLogout() {
		SdkLog.debug(LOG_TAG, "handleLogout()");

		if (currentTask != null) {
			currentTask.cancel();
		}

		setForceUpdateFlag(2);
		eventStore.clear();
		SyncHelper.resetClientDataVersion();

		this.stopSelf();
	}

	/**
	 * Only 0, 1 and 2 are accepted; each accepted value is written to both the field and the
	 * settings store.
	 */
	private void setForceUpdateFlag(int flag) {
		SdkLog.debug(LOG_TAG, "setForceUpdateFlag() flag = " + flag);

		if (flag < 0
				|| flag > 2) {
			SdkLog.debug(LOG_TAG,
					"setForceUpdateFlag() illegal flag, return");
			return;
		}
		this.forceUpdateFlag = flag;

		FlySettings.getSettings().setInt(
				FORCE_UPDATE_FLAG_KEY,
				flag);
	}

	/**
	 * A value of 1 makes an empty event queue lead to an incremental update instead of stopping;
	 * each result handler sets it back to 0.
	 */
	private void setActionWhenNoEvent(int actionWhenNoEvent) {
		SdkLog.debug(LOG_TAG, "setActionWhenNoEvent() actionWhenNoEvent = "
				+ actionWhenNoEvent);

		if (actionWhenNoEvent < 0
				|| actionWhenNoEvent > 1) {
			SdkLog.debug(LOG_TAG,
					"setActionWhenNoEvent() illegal action, return");
		}
		this.actionWhenNoEvent = actionWhenNoEvent;
	}

	/**
	 * Login always forces a full update, whatever flag was stored.
	 */
	private void handleLogin() {
		SdkLog.debug(LOG_TAG, "handleLogin()");

		setForceUpdateFlag(2);

		scheduleSync();
	}

	/**
	 * On launch, even with nothing to upload, an incremental update runs when no forced update is
	 * pending.
	 */
	private void handleLaunch() {
		SdkLog.debug(LOG_TAG, "handleLaunch()");

		setActionWhenNoEvent(1);
		scheduleSync();
	}

	@SuppressWarnings("unchecked")
	private void handleNewEvent(Intent intent) {
		SdkLog.debug(LOG_TAG, "handleNewEvent()");

		List<SyncEventItem> events = intent
				.getParcelableArrayListExtra("EXTRA_EVENTS");

		// A missing extra counts as zero events: nothing is stored and no sync is scheduled.
		int eventSize = events != null ? events.size() : 0;
		SdkLog.debug(LOG_TAG, "handleNewEvent() receive " + eventSize
				+ " events");
		if (eventSize > 0) {
			eventStore.insertAll(events);
			SdkLog.debug(LOG_TAG, "handleNewEvent() insert " + eventSize
					+ " events");

			// If a task is already running this returns at once; the stored events are picked up
			// when a result handler reschedules.
			scheduleSync();
		}
	}

	private void scheduleSync() {
		SdkLog.debug(LOG_TAG, "scheduleSync()");

		if (syncing) {
			SdkLog.debug(LOG_TAG, "scheduleSync() mIsSyncing = true, return");
			return;
		}

		// Without network it returns without stopping, and queued events stay stored for a later
		// call.
		if (!EnvironmentInfo.isNetworkAvailable()) {
			SdkLog.debug(LOG_TAG,
					"scheduleSync() network is not available, return");
			return;
		}

		currentTask = null;

		// A forced full or incremental update always takes priority over uploading queued events.
		if (forceUpdateFlag == 1) {
			SdkLog.debug(LOG_TAG,
					"scheduleSync() generate incremental update task");
			currentTask = new IncrementalUpdateSyncTask();
		} else if (forceUpdateFlag == 2) {
			SdkLog.debug(LOG_TAG,
					"scheduleSync() generate full update task");
			currentTask = new FullUpdateSyncTask();
		} else {
			SdkLog.debug(LOG_TAG, "scheduleSync() check event");

			// read data

			SyncEventIdQuery query = null;
			List<ReqListenEventInfo> validEvents = new ArrayList<ReqListenEventInfo>();
			// Reads the store one event per pass; it ends on an empty page, on a failed event when
			// the batch already has events, or at MAX_UPLOAD_BATCH valid events.
			while (true) {
				query = new SyncEventIdQuery(this, validEvents);

				List<SyncEventItem> events = eventStore.queryPage(1,
						query);
				if (CollectionUtils.isEmpty(events)) {
					SdkLog.debug(LOG_TAG,
							"scheduleSync() no more events, finish read");
					break;
				}

				SdkLog.debug(LOG_TAG,
						"scheduleSync() read 1 event, validate it");
				SyncEventItem oriEvent = events.get(0);

				BaseSyncValidator validator = SyncValidatorRegistry
						.getValidator(oriEvent.getSyncType());
				// A sync type with no registered validator is treated the same as a failed
				// validation.
				ReqListenEventInfo afterEvent = validator != null ? validator
						.validate(oriEvent) : null;

				// A failing event is deleted only when the batch is empty. Otherwise it stays
				// stored and the batch is uploaded first; with A valid and B failing, [A] is
				// uploaded and B is left for a later pass.
				if (afterEvent == null) {
					if (!CollectionUtils.isEmpty(validEvents)) {
						SdkLog.debug(LOG_TAG,
								"scheduleSync() event validate temp"
										+ " fail, try upload first");
						break;
					}
					SdkLog.debug(LOG_TAG,
							"scheduleSync() event validate fail,"
									+ " delete it, read next event");
					eventStore.delete(oriEvent.getEventId());
					continue;
				}
				SdkLog.debug(LOG_TAG,
						"scheduleSync() event validate success, add it");

				// The original event is attached so the upload result handlers can delete it, or
				// update its invalid count, by event id.
				afterEvent.setEventItem(oriEvent);
				validEvents.add(afterEvent);

				// For example, after the 49th valid event reading continues, and the 50th ends the
				// loop.
				if (validEvents.size() < MAX_UPLOAD_BATCH) {
					SdkLog.debug(LOG_TAG,
							"scheduleSync() valid events count < 50,"
									+ " read next event");
					continue;
				}

				SdkLog.debug(LOG_TAG,
						"scheduleSync() valid events count = 50,"
								+ " upload now");
				break;
			}

			// process data

			if (CollectionUtils.isEmpty(validEvents)) {
				SdkLog.debug(LOG_TAG,
						"scheduleSync() valid events is empty");

				// With 0 the service stops; with 1, set by handleLaunch, an incremental update is
				// built instead.
				if (actionWhenNoEvent == 0) {
					SdkLog.debug(LOG_TAG,
							"scheduleSync() stop service");
					this.stopSelf();
					return;
				} else {
					SdkLog.debug(
							LOG_TAG,
							"scheduleSync() generate "
									+ "incremental update task");
					currentTask = new IncrementalUpdateSyncTask();
				}
			} else {
				SdkLog.debug(LOG_TAG, "scheduleSync() generate upload task"
						+ " with " + validEvents.size() + " events");
				currentTask = new UploadEventSyncTask(validEvents);
			}
		}

		try {
			SdkLog.debug(LOG_TAG, "scheduleSync() execute task");
			// Set before execute so a re-entrant scheduleSync is refused; if execute throws, it is
			// cleared so a later action can schedule again.
			syncing = true;
			currentTask.execute();
		} catch (Exception e) {
			SdkLog.debugWithThrowable(LOG_TAG, "scheduleSync()", e);
			syncing = false;
		}
	}

	private void handleUploadSuccess(List<ReqListenEventInfo> reqEvents,
			long version) {
		SdkLog.debug(LOG_TAG, "handleUploadSuccess() version = " + version);

		syncing = false;
		setActionWhenNoEvent(0);

		// Uploaded events are deleted by id and the new version recorded; rescheduling then
		// uploads the next batch or stops when none remain.
		for (ReqListenEventInfo event : reqEvents) {
			eventStore.delete(event.getEventItem().getEventId());
		}

		SyncHelper.setClientDataVersion(version);

		this.scheduleSync();
	}

	private void handleUploadVitalError(List<ReqListenEventInfo> reqEvents) {
		SdkLog.debug(LOG_TAG, "onUploadVitalError()");

		syncing = false;
		setActionWhenNoEvent(0);

		for (ReqListenEventInfo event : reqEvents) {
			SyncEventItem eventTmp = event.getEventItem();
			// Each vital error adds one to an event's invalid count. For example, 2 becomes 3 and
			// the event is deleted, while 0 becomes 1 and is saved back. The service then stops
			// without retrying.
			int invalidCount = eventTmp.getInvalidCount() + 1;

			if (invalidCount >= 3) {
				SdkLog.debug(LOG_TAG, "run() invalid_count >= 3,"
						+ " remove event " + eventTmp);
				eventStore.delete(eventTmp.getEventId());
			} else {
				SdkLog.debug(LOG_TAG, "run() update invalid_count to "
						+ invalidCount + " for " + eventTmp);
				eventTmp.setInvalidCount(invalidCount);
				eventStore.save(eventTmp);
			}
		}

		this.stopSelf();
	}

	private void handleUploadError(String errorCode, String errorDetail) {
		SdkLog.debug(LOG_TAG, "onUploadError() errorCode = " + errorCode
				+ ", errorDetail = " + errorDetail);

		syncing = false;
		setActionWhenNoEvent(0);

		// 800031 and 800032 force a full update and 800030 an incremental one, each rescheduled at
		// once; any other code stops the service with the events still stored.
		if ("800031".equals(errorCode)
				|| "800032".equals(errorCode)) {
			setForceUpdateFlag(2);
			this.scheduleSync();
		} else if ("800030".equals(errorCode)) {
			setForceUpdateFlag(1);
			this.scheduleSync();
		} else {
			this.stopSelf();
		}
	}

	private void handleIncrementalUpdateSuccess() {
		SdkLog.debug(LOG_TAG, "onIncrementalUpdateSuccess()");

		// Clearing the flag lets the next scheduleSync go on to uploading queued events.
		setForceUpdateFlag(0);

		syncing = false;
		setActionWhenNoEvent(0);

		this.scheduleSync();
	}

	private void handleFullUpdateSuccess() {
		SdkLog.debug(LOG_TAG, "onFullUpdateSuccess()");

		setForceUpdateFlag(0);

		syncing = false;
		setActionWhenNoEvent(0);

		this.scheduleSync();
	}

	private void handleIncrementalUpdateError(String errorCode,
			String errorDetail) {
		SdkLog.debug(LOG_TAG, "onIncrementalUpdateError() errorCode = "
				+ errorCode + ", errorDetail = " + errorDetail);

		syncing = false;
		setActionWhenNoEvent(0);

		// Only 800031 and 800032 trigger a retry, as a full update; any other code stops the
		// service.
		if ("800031".equals(errorCode)
				|| "800032".equals(errorCode)) {
			setForceUpdateFlag(2);
			this.scheduleSync();
		} else {
			this.stopSelf();
		}
	}

	private void handleFullUpdateError(String errorCode, String errorDetail) {
		SdkLog.debug(LOG_TAG, "onFullUpdateError() errorCode = " + errorCode
				+ ", errorDetail = " + errorDetail);

		syncing = false;
		setActionWhenNoEvent(0);

		// forceUpdateFlag is left at its stored value, so the next scheduled sync tries the full
		// update again.
		this.stopSelf();
	}
}
