/*
 * Runs as a started, unbound foreground service that reflects DocumentManager playback in a
 * notification. Notification button intents arrive in onStartCommand, which records statistics,
 * forwards play/pause, next or finish to DocumentManager, and rebuilds the notification. Events
 * from the READ and VOICE_MAKE buses reach onEventMainThread, which also rebuilds the notification
 * or stops the service when reading finishes. The bus registration made in onCreate is undone in
 * onDestroy.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadableBase;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.event.ReadStatusEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.constant.EventType;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.notification.NotificationCreator;
import com.iflytek.ys.core.log.SdkLog;

public class ReadService extends Service {
	private static final String TAG = "ReadService";

	private NotificationManager2 notificationFactory;
	private DocumentManager playController;

	// 通知ID
	private final int notificationId;

	// 通知按钮点击时的广播
	// 播放暂停广播
	public static final String ACTION_PLAY_OR_PAUSE = "com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE";
	// 下一篇广播
	public static final String ACTION_PLAY_NEXT = "com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT";
	// 停止播放广播
	public static final String ACTION_FINISH = "com.iflytek.fastlisten.business.speech.media.ACTION_FINISH";

	public ReadService() {
		playController = DocumentManager.getInstance();
		notificationFactory = NotificationManager2.getInstance();
		// Derived from the constant TAG, so every instance uses the same ID and each
		// startForeground call replaces the one notification rather than adding another.
		notificationId = TAG.hashCode();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		EventBusManager.register(this, EventBusType.READ,EventBusType.VOICE_MAKE);
		UMengStatsHelper.getInstance().recordEvent(this, "broadcastNotification_onCreate");
		DataStatisticsHelper.recordOpEvent("FT06034");

		NotificationCreator.createLowPriorityNotification(getApplicationContext(), this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, or an action matching none of the three, skips the controls but still
		// refreshes the notification.
		if (intent != null) {
			String action = intent.getAction();

			if (ACTION_PLAY_OR_PAUSE.equals(action)) {
				DataStatisticsHelper.recordActive(EventType.notifybar_play_pause);
				// The statistic is chosen from the state before toggling: playing and not paused
				// counts as a pause click, anything else as a play click.
				if(!playController.isPaused() && playController.isPlaying()){
					//点击暂停
					UMengStatsHelper.getInstance().recordEvent(this, "broadcastNotification_pause_click");
					DataStatisticsHelper.recordOpEvent("FT06036");
				}else{
					//点击播放
					UMengStatsHelper.getInstance().recordEvent(this, "broadcastNotification_play_click");
					DataStatisticsHelper.recordOpEvent("FT06035");
				}
				playController.playOrPause();	
			}else if (ACTION_PLAY_NEXT.equals(action)) {	
				DataStatisticsHelper.recordActive(EventType.notifybar_next);
				UMengStatsHelper.getInstance().recordEvent(this, "broadcastNotification_next_click");
				DataStatisticsHelper.recordOpEvent("FT06037");
				playController.playNext();			
			}else if (ACTION_FINISH.equals(action)) {	
				DataStatisticsHelper.recordActive(EventType.notifybar_finish);			
				UMengStatsHelper.getInstance().recordEvent(this, "broadcastNotification_close_click");
				DataStatisticsHelper.recordOpEvent("FT06038");
				playController.finish();
			}
		}
		
		updateNotification(false);
		
		// START_NOT_STICKY means that if the system kills the process, the service is not
		// recreated until something starts it again.
		return Service.START_NOT_STICKY;
	}

	
	
	public void onEventMainThread(EventBaseParam event) {
		// The first matching instanceof branch wins, so an event that is an instance of several
		// listed types is handled by the earliest check. Only ReadStatusEvent builds the
		// notification with isReady set to true.
		if (event instanceof ReadResumeEvent) {
			updateNotification(false);
		} else if (event instanceof ReadPauseEvent) {
			updateNotification(false);
		} else if(event instanceof ReadFinishEvent){
			stopSelf();
		} else if (event instanceof ReadableBase) {
			updateNotification(false);
		} else if (event instanceof ReadStatusEvent) {
			updateNotification(true);
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters the same two buses that onCreate registered; the two lists must stay in
		// step.
		EventBusManager.unregister(this, EventBusType.READ,EventBusType.VOICE_MAKE);
	}
	
	private void updateNotification(boolean isReady) {
		SdkLog.debug(TAG, "updateNotification()");
		
		// Failures in building the notification or in startForeground are logged and swallowed, so
		// a notification problem does not end the service.
		try {
			Notification notification = notificationFactory.buildNotification(isReady);
			startForeground(notificationId, notification);
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "updateNotification()", e);
		}
	}
}
