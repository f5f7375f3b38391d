/*
 * Fetches A/B test experiment variables from a server and keeps a persisted schedule for the next
 * fetch. requestAbTest either sends now, drops the call, or defers it through scheduleNext.
 * scheduleNext saves nextRequestTime to SharedPreferences and, when polling is on, posts a
 * RefreshTask on the main-thread handler. sendRequest passes the configured fields to
 * ReportRequest, whose network thread calls onSuccess or onFailure; these feed the variables to
 * plan and pick the next interval. configure must run first, because an empty URL makes
 * requestAbTest drop every call.
 */
package com.iflytek.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import com.iflytek.account.callback.JsonHandler;
import com.iflytek.account.callback.ResultCallback;

public class AbTestManager implements ResultCallback {
	private String requestUrl = "";
	private String clientId;
	private String secretKey;
	private String appId;
	private String userId;
	private String osName;
	private String channel;
	private String appVersion;
	private String deviceType;
	private boolean userType;
	private String planType;
	private String groupId;

	/**
	 * Set by sendRequest and cleared by either callback; a due non-forced request that arrives
	 * while it is set is deferred by 10 minutes.
	 */
	private AtomicBoolean requesting;
	/**
	 * When the last requestAbTest was forced, onSuccess leaves the schedule alone; onFailure
	 * reschedules regardless.
	 */
	private AtomicBoolean forceRequest;
	private AtomicBoolean pollingEnabled;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private Context appContext;

	private JsonHandler plan;
	private static AbTestManager instance;
	private static final String LOG_TAG = "ABTEST_SDK";
	private static final String KEY_NEXT_TIME = "abtest_next_time";

	/**
	 * Earliest epoch-millisecond time for a non-forced request, mirrored in SharedPreferences so
	 * it survives restarts.
	 */
	private long nextRequestTime;
	private static final long RETRY_DELAY_MS = 10 * 60 * 1000;
	private static final long DEFAULT_INTERVAL_MS = 60 * 60 * 1000;

	private static final String KEY_EXP_TAG = "exp_tag";
	private static final String KEY_SYNC_INTERVAL = "sync_interval";
	private static final String KEY_EXP_VARS = "exp_vars";
	private static final String CACHE_FILE_NAME = "ABTEST_CACHE_FILE";

	private AbTestManager(Context context) {
		if (context == null) {
			return;
		}
		appContext = context.getApplicationContext();
		requesting = new AtomicBoolean(false);
		pollingEnabled = new AtomicBoolean(false);
		forceRequest = new AtomicBoolean(false);
		long now = System.currentTimeMillis();
		nextRequestTime = readNextTime();
		// A cached time in the past or more than two days ahead is reset to now
		if (nextRequestTime - now > 2 * DEFAULT_INTERVAL_MS * 24
				|| nextRequestTime < now) {
			nextRequestTime = now;
		}
		// Persisting here stores the clamped value; on a first run readNextTime returns 0, which
		// the check above turns into now.
		saveNextTime(nextRequestTime);
	}

	public static AbTestManager getInstance(Context context) {
		synchronized (context) {
			if (instance == null) {
				instance = new AbTestManager(context);
			}
			return instance;
		}
	}

	/**
	 * The time is saved before the polling check, so it still gates later calls when polling is
	 * off. Clearing all callbacks keeps at most one RefreshTask pending; a past time gives a
	 * negative delay, which Handler runs at once.
	 */
	private void scheduleNext(long nextTime) {
		long delay = nextTime - System.currentTimeMillis();
		nextRequestTime = nextTime;
		saveNextTime(nextTime);
		if (!pollingEnabled.get()) {
			Log.e(LOG_TAG, "不支持轮询");
			return;
		}
		// Once a follow-up is posted, requests report user_type 0 until requestAbTest sets it
		// again.
		if (userType) {
			userType = false;
		}
		mainHandler.removeCallbacksAndMessages(null);
		mainHandler.postDelayed(new RefreshTask(this), delay);
	}

	/**
	 * When RefreshTask calls this it runs on the main thread; with no byte sender, ReportRequest
	 * does the network work on a new thread.
	 */
	final void sendRequest() {
		requesting.set(true);
		ReportRequest report = new ReportRequest(null, this);
		report.sendReport(requestUrl, clientId, secretKey, appId, userId,
				osName, channel, appVersion, deviceType, userType, planType,
				groupId);
	}

	private void saveNextTime(long time) {
		SharedPreferences preferences = appContext.getSharedPreferences(
				CACHE_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(KEY_NEXT_TIME, time);
		editor.apply();
	}

	private long readNextTime() {
		SharedPreferences preferences = appContext.getSharedPreferences(
				CACHE_FILE_NAME, Context.MODE_PRIVATE);
		return preferences.getLong(KEY_NEXT_TIME, 0L);
	}

	public void stopPolling() {
		pollingEnabled.set(false);
	}

	public void setPlan(JsonHandler plan) {
		this.plan = plan;
	}

	/**
	 * With polling on, this posts a RefreshTask for the stored time at once; with it off, the time
	 * is only persisted.
	 */
	public void setPollingEnabled(boolean enabled) {
		pollingEnabled.set(enabled);
		scheduleNext(nextRequestTime);
	}

	public void configure(String url, String clientId, String secretKey,
			String appkey, String userId, String osName, String channel,
			String appVersion, String deviceType, String planType, String gid) {
		// A null url changes nothing. The url is stored before validation, so it stays set even
		// when the exception is thrown.
		if (url != null) {
			this.requestUrl = url;
			if (clientId == null || TextUtils.isEmpty(clientId)
					|| secretKey == null || TextUtils.isEmpty(secretKey)
					|| appkey == null || TextUtils.isEmpty(appkey)) {
				throw new IllegalArgumentException("必传参数不可为空");
			} else {
				this.clientId = clientId;
				this.secretKey = secretKey;
				this.appId = appkey;
				this.userId = userId;
				this.osName = osName;
				this.channel = channel;
				this.appVersion = appVersion;
				this.deviceType = deviceType;
				this.planType = planType;
				this.groupId = gid;
			}
		}
	}

	@Override
	public void onSuccess(JSONObject result) {
		requesting.set(false);
		Log.e(LOG_TAG, "ABtest 请求成功");
		// The interval is max retries times one hour, with a floor of one hour: 3 retries give 3
		// hours, 0 gives 1 hour.
		long sync = DEFAULT_INTERVAL_MS;
		if (plan != null) {
			sync = plan.getMaxRetries() * DEFAULT_INTERVAL_MS;
			sync = DEFAULT_INTERVAL_MS > sync ? DEFAULT_INTERVAL_MS : sync;
		}
		try {
			String tag = result.optString(KEY_EXP_TAG);
			if ("null".equals(tag)) {
				tag = null;
			}
			String sync_time = result.optString(KEY_SYNC_INTERVAL);
			JSONObject vars = result.optJSONObject(KEY_EXP_VARS);
			Log.e(LOG_TAG, "current abPlan is = "
					+ (vars == null ? "null" : vars.toString()));
			if (plan != null) {
				plan.handleJson(vars, tag);
			}
			// A server sync_interval in minutes overrides it, e.g. "30" gives 1,800,000 ms; an
			// unparsable value keeps the prior one.
			if (!TextUtils.isEmpty(sync_time)) {
				try {
					sync = Long.parseLong(sync_time) * 60 * 1000;
				} catch (Exception e) {
				}
			}
		} catch (Throwable e) {
		}

		if (!forceRequest.get()) {
			long nextTime = System.currentTimeMillis() + sync;
			scheduleNext(nextTime);
		}
	}

	public void requestAbTest(boolean userType, boolean forceRequest) {
		if (TextUtils.isEmpty(requestUrl)) {
			Log.e(LOG_TAG, "请求地址为空，请求作废");
			return;
		}
		this.forceRequest.set(forceRequest);
		this.userType = userType;
		if (forceRequest) {
			sendRequest();
		} else {
			long time = System.currentTimeMillis();
			if (time < nextRequestTime) {
				if (!pollingEnabled.get()) {
					Log.e(LOG_TAG, "请求时间间隔不满足，请求作废");
					return;
				}
				// Too early: with polling on, the task is reposted for the same stored time.
				scheduleNext(nextRequestTime);
			} else {
				if (requesting.get()) {
					Log.e(LOG_TAG, "正在请求，请求延迟");
					// Due but already in flight: retry 10 minutes later instead of sending a
					// second request.
					long nextTime = time + RETRY_DELAY_MS;
					scheduleNext(nextTime);
					return;
				}
				sendRequest();
			}
		}
	}

	@Override
	public void onFailure(JSONObject result) {
		Log.e(LOG_TAG, "ABtest 请求失败");
		requesting.set(false);
		// No one-hour floor applies here: 2 retries give 2 hours and 0 gives 0, unless the
		// response carries a numeric sync_interval.
		long sync = DEFAULT_INTERVAL_MS;
		if (plan != null) {
			sync = plan.getMaxRetries() * DEFAULT_INTERVAL_MS;
		}
		if (result != null) {
			String sync_time = result.optString(KEY_SYNC_INTERVAL);
			try {
				sync = Long.parseLong(sync_time) * 60 * 1000;
			} catch (Exception e) {
			}
		}
		// Failures reschedule even after a forced request.
		long nextTime = System.currentTimeMillis() + sync;
		scheduleNext(nextTime);
	}
}
