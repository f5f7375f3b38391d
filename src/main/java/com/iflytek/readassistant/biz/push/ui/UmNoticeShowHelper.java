/*
 * Turns a pushed message into a system notification and, when that notification is clicked or
 * acted on, reads a JSON custom action to open one of two screens. buildNotification copies the
 * message's title, content, ticker and light, sound and vibrate flags onto a NotificationItem with
 * fixed app icons, then builds it against the application context. Clicks and actions both go
 * through dispatchNotificationAction. That method reads the "notice_type" field and starts the
 * matching activity by its intent action.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.app.Notification;
import android.content.Intent;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.push.api.NoticeNotifier;
import com.iflytek.readassistant.biz.push.interfaces.IUmNoticeShowHelper;
import com.iflytek.readassistant.dependency.notification.NotificationUtils;
import com.iflytek.readassistant.dependency.notification.a.NotificationItem;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理并展示友盟推送下来的自定义消息
 */
public class UmNoticeShowHelper implements NoticeNotifier, IUmNoticeShowHelper {
	private static final String TAG = "UmNoticeShowHelper";

	@Override
	public Notification buildNotification(PushMessage data) {
		SdkLog.d(TAG, "buildNotification()| data = " + data);
		NotificationItem item = new NotificationItem();
		item.id = NotificationUtils.createId((String) null);
		item.largeIconId = R.drawable.ra_ic_app_logo;
		item.smallIconId = R.drawable.ra_ic_state_notification_small;
		item.title = data.getTitle();
		item.content = data.getContent();
		item.ticker = data.getTicker();
		item.lights = data.isPlayLight();
		item.sound = data.isPlaySound();
		item.vibrate = data.isPlayVibrate();

		return item.buildNotification(ReadAssistantApp.getAppContext(), null, null);
	}

    /**
     * Clicks and other actions share one dispatch path, so the same payload opens the same screen
     * either way.
     */
    @Override
    public void handleNotificationClick(PushMessage data) {
        SdkLog.d(TAG, "handleNotificationAction()| data= " + data);
        dispatchNotificationAction(data);
    }

    @Override
    public void handleNotificationAction(PushMessage data) {
        dispatchNotificationAction(data);
    }

	private void dispatchNotificationAction(PushMessage data) {
		try {
			// A custom action that is not valid JSON, or has no "notice_type" field, throws
			// JSONException. The catch below logs it and nothing opens.
			JSONObject noticeData = new JSONObject(data.getCustomAction());
			String noticeType = noticeData.getString("notice_type");
			SdkLog.e(TAG, "handleNotificationAction() noticeType = " + noticeType);

			// Any notice_type other than these two values matches neither branch, and the message
			// is ignored.
			if ("morning_news".equals(noticeType)) {
				// 点击早安新闻
				openMorningNews();
			}else if ("custom_voice".equals(noticeType)){
				openTrainVoice();
			}
		} catch (JSONException e) {
			SdkLog.e(TAG, "handleNotificationAction() e = " + e);
		}
	}

	private void openMorningNews() {
		// The click is recorded as a stats event before the screen starts.
		UMengStatsHelper.getInstance().recordEvent(ReadAssistantApp.getAppContext(),
				"notification_morningNews_click");
		Intent intent = new Intent("com.iflytek.readassistant.ENTER_MORNING_NEWS_ACTION");
		// The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
		// for startActivity to succeed from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ReadAssistantApp.getAppContext().startActivity(intent);
	}

	/**
	 * Works like openMorningNews but records no stats event.
	 */
	private void openTrainVoice() {
		Intent intent = new Intent("com.iflytek.readassistant.ENTER_TRAIN_VOICE_ACTION");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ReadAssistantApp.getAppContext().startActivity(intent);
	}

}
