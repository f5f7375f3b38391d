/*
 * Runs the automatic update check as one shared instance. It limits server checks to one per 24
 * hours and remembers a single version to skip. checkVersion either replays the cached auto result
 * while the last check is under a day old, or asks the data manager for a fresh auto check. That
 * result arrives later as an EventVersion in onHandleEvent, which stamps the check time and passes
 * any update that is neither noUpdate nor the skipped version to the IShowUpdate from the latest
 * checkVersion call. The check time and skipped version are loaded from IflySetting in the
 * constructor and written back when they change.
 */
package com.iflytek.readassistant.biz.version.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.version.model.EventVersion;
import com.iflytek.readassistant.biz.update.data.VersionDataManager;
import com.iflytek.readassistant.biz.version.model.model.VersionCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.biz.update.model.VersionUpdateType;
import com.iflytek.readassistant.biz.version.utils.RandomNumUtil;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 自动升级Presentder
 * 
 *
 */
public final class AutoUpdatePresenter extends AbsUpdatePresenter {

    private static final String TAG = "VersionAutoUpdatePresenter";

    //忽略升级的版本
    private static final String IGNORE_UPDATE_VERSION = "IGNORE_UPDATE_VERSION";
    //上次检查升级时间
    private static final String LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    //升级间隔时间(毫秒),24小时
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;
    
    //上次检查升级时间
    private long mLastCheckVersion = 0L;
    //忽略升级的版本
    private String mIgnoreVersion;
    /** VersionDataManager 实例 */
    private VersionDataManager mVersionDataManager;

    private static AutoUpdatePresenter mInstance;
    /**
     * Replaced on every checkVersion call, so a result arriving later goes to the most recent
     * callback.
     */
    private IShowUpdate mShowUpdate;

    private AutoUpdatePresenter(Context context) {
        super(context);
        this.mVersionDataManager = VersionDataManager.getInstance(getContext());
        // Both values are loaded before the first check so the throttle and the skip apply from
        // the start.
        loadVersionCheckTime();
        loadIgnoreCheck();
    }

    /**
     * The context given on the first call is the one kept. Later calls return the same instance
     * and ignore their context.
     */
    public static AutoUpdatePresenter getInstance(Context context) {
        if (null == mInstance) {
            synchronized (AutoUpdatePresenter.class) {
                if (null == mInstance) {
                    mInstance = new AutoUpdatePresenter(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 检查升级
     */
    public void checkVersion(IShowUpdate showUpdate) {
    	this.mShowUpdate = showUpdate;
        // Example: a check stamped at T and a call at T+23h differ by 82,800,000 ms, under
        // 86,400,000, so no request is sent. With the initial 0, the difference is always large
        // and a request goes out.
        if (System.currentTimeMillis() - mLastCheckVersion < ONE_DAY) {
            Logging.i(TAG, "checkVersion not get. interval < ONE_DAY");
            if(null != mVersionDataManager){
            	VersionInfo version = mVersionDataManager.getCacheVersion(VersionCheckType.auto);
                if (version != null) {
                    String updateVersion = version.getUpdateVersion();
                    //判断更新的版本号是否是ignore版本
                    if (!TextUtils.isEmpty(mIgnoreVersion)
                            && !TextUtils.isEmpty(updateVersion)
                            && mIgnoreVersion.equals(updateVersion)) {
                        Logging.i(TAG, "checkVersion but current version is ignore = " + updateVersion);
                        // A skipped version gets no callback at all.
                        return;
                    }
                    //仍然提示上次检测到的版本更新
                    if(null != mShowUpdate){
                        mShowUpdate.onShow(VersionCheckType.auto, version);
                    }
                }
            }
            
        } else {
            if(null != mVersionDataManager){
            	// Nothing is stamped here. The result comes back through onHandleEvent, and only a
            	// result carrying a version moves the 24-hour window.
            	mVersionDataManager.checkVersion(VersionCheckType.auto);
            }
        }
    }

    /**
     * 下载升级
     */
    public void downloadVersion(VersionInfo versionInfo) {
        // A null version or an empty URL does nothing.
        if (null != versionInfo) {
            String url = versionInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                Logging.d(TAG, "downloadVersion url = " + url);
                mVersionDataManager.startDownloadVersion(url);
            }
        }
    }

    /**
     * 忽略此次升级版本
     * 
     * @param versionInfo
     */
    public void ignoreVersion(VersionInfo versionInfo) {
        // Only one version is remembered, so skipping a newer version replaces the older one. An
        // empty version name is not saved.
        if (null != versionInfo) {
            String updateVersion = versionInfo.getUpdateVersion();
            saveIgnoreCheck(updateVersion);
        }
    }

    @Override
    protected void onHandleEvent(Object event) {	
    	// Other event types and manual-check results are dropped here, so manual checks never
    	// reach this callback.
    	if (event instanceof EventVersion) {
    		Logging.d(TAG, "onEventMainThread");
            EventVersion eventVersion = (EventVersion) event;
            if (VersionCheckType.auto.equals(eventVersion.getCheckType())) {
                VersionInfo version = eventVersion.getVersionInfo();
                if (version != null) {
                    // Stamped before the filters below, so even a noUpdate or skipped result holds
                    // off the next server check for a day. A result without a version leaves the
                    // window open, and the next checkVersion asks again.
                    saveLastUpdateTime(VersionCheckType.auto);

                    if (VersionUpdateType.noUpdate.equals(version.getVersionUpdateType())) {
                        //服务器返回的是不需要更新，直接忽略
                        Logging.i(TAG, "onEventMainThread but noneedupdate");
                        return;
                    }

                    String updateVersion = version.getUpdateVersion();
                    //判断更新的版本号是否是ignore版本
                    if (!TextUtils.isEmpty(mIgnoreVersion)
                            && !TextUtils.isEmpty(updateVersion)
                            && mIgnoreVersion.equals(updateVersion)) {
                        Logging.i(TAG, "onEventMainThread but current version is ignore = " + updateVersion);
                        return;
                    }
                    if(null != mShowUpdate){
                    	mShowUpdate.onShow(VersionCheckType.auto,version);
                    }
                }
            }       	
        }
    }

    private synchronized void loadVersionCheckTime() {    	
    	mLastCheckVersion = IflySetting.getInstance().getLong(LAST_UPDATE_TIME);
        // A stored time later than now means the clock went back. Resetting it to now postpones
        // the next server check for a full day from now, instead of the throttle acting on a time
        // in the future.
        if (mLastCheckVersion > System.currentTimeMillis()) {
            //当前的系统时间已经比保存的时间还靠前，说明是系统的时间已经被人为调整到了历史的时间，此时需要重置相关的数据
            Logging.d(TAG, "loadVersionCheckTime date error,reset to now.");
            mLastCheckVersion = System.currentTimeMillis();
        }
    }

    private synchronized void loadIgnoreCheck() {
        String ignoreVersion = IflySetting.getInstance().getString(IGNORE_UPDATE_VERSION);
        // An empty stored value leaves mIgnoreVersion null, so nothing is skipped.
        if (!TextUtils.isEmpty(ignoreVersion)) {
            mIgnoreVersion = ignoreVersion;
        }
    }

    private synchronized void saveIgnoreCheck(String ignoreVersion) {
        if (!TextUtils.isEmpty(ignoreVersion)) {
            mIgnoreVersion = ignoreVersion;
            IflySetting.getInstance().setSetting(IGNORE_UPDATE_VERSION, mIgnoreVersion);
        }
    }
    
    /**
	 * 生成一个随机数
	 * 
	 * @return
	 */
	public int generateRandomNum() {
		int firstRandomNum = 0;
		// When getRandomNum(-1) yields -1, a new base is drawn with generateNum(80000, 500000).
		// Otherwise the stored value grows by generateNum(500, 1000). Example: a stored 100000
		// plus a step of 700 gives 100700, which is saved and returned, so each call builds on the
		// last.
		if (RandomNumUtil.getRandomNum(-1) == -1) {
			// 到此处，说明没有检测过的记录,需要生成随机数
			firstRandomNum = RandomNumUtil.generateNum(80000, 500000);
		} else {
			// 在上次保存的随机数基础上递增
			int lastRandom = RandomNumUtil.getRandomNum(-1);
			firstRandomNum = lastRandom + RandomNumUtil.generateNum(500, 1000);
		}
		RandomNumUtil.saveRandomNum(firstRandomNum);
		return firstRandomNum;
	}

    private synchronized void saveLastUpdateTime(VersionCheckType checkType) {
        // Only auto results update the throttle time.
        if (null != checkType && checkType.equals(VersionCheckType.auto)) {
            //返回结果是自动检测的情况
            mLastCheckVersion = System.currentTimeMillis();
            IflySetting.getInstance().setSetting(LAST_UPDATE_TIME, mLastCheckVersion);
        }
    }

    @Override
    protected String getTAG() {
        return TAG;
    }
}
