/*
 * Keeps one shared instance that fetches an A/B test plan over HTTP and decides when the next
 * fetch may run. initParams must supply the URL and the required ids before fetchAbTestPlan does
 * anything. Each request runs through PlanRequestTask with this object as its listener. onSuccess
 * and onError then work out the next interval and hand it to arrangeNextCheck, which stores the
 * time in SharedPreferences and, while looping is on, posts a LoopCheckTask on the main-thread
 * Handler. The in-flight flag, the immediate flag and the next-check time are shared across these
 * paths.
 */
package com.iflytek.abplan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.abplan.inter.IPlanListener;
import com.iflytek.abplan.inter.IReqeuestListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ABTestPlanController implements IReqeuestListener
{
    /**
     * abtest http url 必须参数
     */
    private String mUrl;

    private Context mContext;
    /**
     * abtest http id 必传参数
     */
    private String mId;
    /**
     * abtest apikey 必传参数
     */
    private String mApiKey;
    /**
     * abtest appid 必传参数
     */
    private String mAppId;
    /**
     * abtest uid 可选参数
     */
    private String mUid;
    /**
     * abtest osid 可选参数
     */
    private String mOsId;
    /**
     * abtest appchannel 可选参数
     */
    private String mAppChannel;
    /**
     * abtest app version 可选参数
     */
    private String mAppVer;
    /**
     * abtest deveice type 可选参数
     */
    private String mDeviceType;
    /**
     * abtest abtype 可选参数
     */
    private String mAbType;
    /**
     * abtest abgroupid 可选参数
     */
    private String mGroupId;

    private IPlanListener mPlanListener;

    /**
     * Set true when a request starts and cleared in both onSuccess and onError; fetchAbTestPlan
     * uses it to defer an overlapping scheduled fetch.
     */
    private AtomicBoolean mIsRequesting;

    /**
     * Records whether the latest fetch was immediate; while it is true, onSuccess does not
     * reschedule.
     */
    private AtomicBoolean mImmRequestIng;

    /**
     * Epoch milliseconds of the earliest allowed scheduled fetch, mirrored in SharedPreferences
     * under AB_TEST_NEXT_CHECK_TIME.
     */
    private long mNextRequestTime;

    private boolean mIsNewUser;

    private AtomicBoolean mLoopEnable;

    private static final String ABTEST_CACHE_FILE = "ABTEST_CACHE_FILE";

    private static final String AB_TEST_NEXT_CHECK_TIME = "abtest_next_time";

    private static final String TAG = "ABTEST_SDK";

    private static final String RST_SYNC_INTERVAL = "sync_interval";

    private static final String RST_TAG = "exp_tag";

    private static final String RST_VARS = "exp_vars";

    /**
     * Ten minutes; used when a scheduled fetch finds a request still in flight.
     */
    private static final long NET_ERROR_RETRY_INTERVAL = 10 * 60 * 1000;

    /**
     * One hour; the default interval and the unit that getDefaultABTestIntervalHour is multiplied
     * by.
     */
    private static final long RST_NET_WRONG_RETRY_INTERVAL = 60 * 60 * 1000;

    private Handler mHandler;

    private static ABTestPlanController mController;

    private ABTestPlanController(Context context)
    {
        mUrl = "";
        mHandler = new Handler(Looper.getMainLooper());
        if (null == context)
        {
            return;
        }

        mContext = context.getApplicationContext();
        mIsRequesting = new AtomicBoolean(false);
        mLoopEnable = new AtomicBoolean(false);
        mImmRequestIng = new AtomicBoolean(false);
        long nowTime = System.currentTimeMillis();
        mNextRequestTime = readNextTime();
        // A stored time in the past, or more than two days ahead (for example three days ahead),
        // is reset to now so the first fetch is not blocked.
        if (nowTime > mNextRequestTime || (mNextRequestTime - nowTime) > TimeUnit.DAYS.toMillis(2))
        {
            mNextRequestTime = nowTime;
        }
        saveNextTime(mNextRequestTime);
    }

    public static ABTestPlanController getInstance(Context context)
    {
        // Locks on the given context object, not on the class, and the context passed on the first
        // call decides the instance.
        synchronized (context)
        {
            if (null == mController)
            {
                mController = new ABTestPlanController(context);
            }
            return mController;
        }
    }

    private long readNextTime()
    {
        SharedPreferences sp = mContext.getSharedPreferences(ABTEST_CACHE_FILE, Context.MODE_PRIVATE);
        return sp.getLong(AB_TEST_NEXT_CHECK_TIME, 0);
    }

    private void saveNextTime(long time)
    {
        SharedPreferences sp = mContext.getSharedPreferences(ABTEST_CACHE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(AB_TEST_NEXT_CHECK_TIME, time);
        editor.apply();
    }

    public void setPlanListener(IPlanListener listener)
    {
        mPlanListener = listener;
    }

    public void setLoopEnable(boolean enable)
    {
        mLoopEnable.set(enable);
        // Disabling also goes through here, which stores the time but leaves callbacks that were
        // already posted in place.
        arrangeNextCheck(mNextRequestTime);
    }

    public void breakLoop()
    {
        // Only clears the flag; a LoopCheckTask that is already posted is not removed.
        mLoopEnable.set(false);
    }

    final void doReqeustOnLoop()
    {
        mIsRequesting.set(true);
        PlanRequestTask task = new PlanRequestTask(null, this);
        task.request(mUrl, mId, mApiKey, mAppId, mUid, mOsId, mAppChannel, mAppVer, mDeviceType, mIsNewUser, mAbType,
                mGroupId);
    }

    private void arrangeNextCheck(long time)
    {
        // Delay is taken before the field changes; a past time gives a negative delay, which
        // Handler treats as zero and so runs as soon as possible.
        long delay = time - System.currentTimeMillis();
        mNextRequestTime = time;
        saveNextTime(time);
        if (!mLoopEnable.get())
        {
            Log.e(TAG, "不支持轮询");
            return;
        }
        if (mIsNewUser)
        {
            mIsNewUser = false;
        }
        // Clears every pending callback so only one scheduled check exists at a time.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new LoopCheckTask(this), delay);
    }

    public void initParams(String url, String id, String apiKey, String appId, String uid, String osId,
            String appChannel, String appVer, String deviceType, String abType, String groupId)
    {
        if (null == url)
        {
            return;
        }
        // The URL is stored before validation, so it stays set even if the exception below is
        // thrown; a null URL leaves all fields unchanged.
        mUrl = url;
        if (null == id || TextUtils.isEmpty(id) || null == apiKey || TextUtils.isEmpty(apiKey) || null == appId
                || TextUtils.isEmpty(appId))
        {
            throw new IllegalArgumentException("必传参数不可为空");
        }
        mId = id;
        mApiKey = apiKey;
        mAppId = appId;
        mUid = uid;
        mOsId = osId;
        mAppChannel = appChannel;
        mAppVer = appVer;
        mDeviceType = deviceType;
        mAbType = abType;
        mGroupId = groupId;
    }

    public void fetchAbTestPlan(boolean isNewUser, boolean imm)
    {
        if (TextUtils.isEmpty(mUrl))
        {
            Log.e(TAG, "请求地址为空，请求作废");
            return;
        }
        mImmRequestIng.set(imm);
        mIsNewUser = isNewUser;
        if (imm)
        {
            doReqeustOnLoop();
            return;
        }
        long nowTime = System.currentTimeMillis();
        if (nowTime < mNextRequestTime)
        {
            if (!mLoopEnable.get())
            {
                Log.e(TAG, "请求时间间隔不满足，请求作废");
                return;
            }
            // Before the allowed time with looping on, the call only re-arms the timer for the
            // stored time.
            arrangeNextCheck(mNextRequestTime);
            return;
        }
        if (mIsRequesting.get())
        {
            Log.e(TAG, "正在请求，请求延迟");
            arrangeNextCheck(nowTime + NET_ERROR_RETRY_INTERVAL);
            return;
        }
        doReqeustOnLoop();
    }

    @Override
    public void onSuccess(JSONObject obj)
    {
        mIsRequesting.set(false);
        Log.e(TAG, "ABtest 请求成功");
        long time = RST_NET_WRONG_RETRY_INTERVAL;
        if (null != mPlanListener)
        {
            // The listener's hour count becomes milliseconds with a floor of one hour: 0 gives 1
            // hour, 6 gives 6 hours.
            long hTime = mPlanListener.getDefaultABTestIntervalHour() * RST_NET_WRONG_RETRY_INTERVAL;
            if (RST_NET_WRONG_RETRY_INTERVAL > hTime)
            {
                hTime = RST_NET_WRONG_RETRY_INTERVAL;
            }
            time = hTime;
        }

        try
        {
            String tag = obj.optString(RST_TAG);
            // optString turns a JSON null into the text "null", so it is mapped back to a real
            // null here.
            if ("null".equals(tag))
            {
                tag = null;
            }
            String timeStr = obj.optString(RST_SYNC_INTERVAL);
            JSONObject vars = obj.optJSONObject(RST_VARS);
            Log.e(TAG, "current abPlan is = " + (null == vars ? "null" : vars.toString()));
            if (null != mPlanListener)
            {
                mPlanListener.onABTestPlan(vars, tag);
            }
            if (!TextUtils.isEmpty(timeStr))
            {
                try
                {
                    // sync_interval is in minutes and overrides the default with no floor; for
                    // example "30" gives 1,800,000 ms, and text that does not parse keeps the
                    // default.
                    long nTime = Long.parseLong(timeStr) * 60 * 1000;
                    time = nTime;
                } catch (Exception e)
                {}
            }
        } catch (Throwable e)
        {}
        finally
        {
            // Runs even when parsing or the listener throws, so scheduled fetches keep going after
            // a bad response.
            if (!mImmRequestIng.get())
            {
                arrangeNextCheck(System.currentTimeMillis() + time);
            }
        }
    }

    @Override
    public void onError(JSONObject obj)
    {
        Log.e(TAG, "ABtest 请求失败");
        mIsRequesting.set(false);
        long time = RST_NET_WRONG_RETRY_INTERVAL;
        if (null != mPlanListener)
        {
            // Unlike onSuccess there is no one-hour floor here, so a listener value of 0 gives a
            // delay of 0.
            time *= mPlanListener.getDefaultABTestIntervalHour();
        }
        if (null != obj)
        {
            String timeStr = obj.optString(RST_SYNC_INTERVAL);
            try
            {
                // An empty or missing sync_interval makes parseLong throw, which keeps the
                // computed interval.
                long nTime = Long.parseLong(timeStr) * 60 * 1000;
                time = nTime;
            } catch (Exception e)
            {}
        }
        // A failure reschedules regardless of the immediate flag.
        arrangeNextCheck(System.currentTimeMillis() + time);
    }
}
