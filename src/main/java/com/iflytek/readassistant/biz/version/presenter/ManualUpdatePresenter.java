/*
 * Drives a user-started version check for one view. checkVersion clears the cancel flag, requests
 * a manual check and tells the view it is waiting. The result returns as an EventVersion, and
 * onHandleEvent reports success or failure unless cancelUpdate has run. cancelUpdate sets the flag
 * and unregisters from the event bus, so a pending result is dropped and downloadVersion does
 * nothing afterwards. Instances are made with new for each caller rather than shared.
 */
package com.iflytek.readassistant.biz.version.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.version.model.EventVersion;
import com.iflytek.readassistant.biz.version.model.VersionDataManager;
import com.iflytek.readassistant.biz.version.model.model.VersionCheckType;
import com.iflytek.readassistant.biz.version.model.model.VersionInfo;
import com.iflytek.ys.core.util.log.Logging;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 版本检测逻辑类
 * 
 *
 */
public class ManualUpdatePresenter extends AbsUpdatePresenter {

    private static final String TAG = "Version_ManualUpdatePresenter";

    /** 取消检测标志 */
    private AtomicBoolean mCancelFlag = new AtomicBoolean(false);
    /** VersionDataManager 实例 */
    private VersionDataManager mVersionDataManager;
    /** 版本检测View */
    private IUpdateView mUpdateView;
    
    public ManualUpdatePresenter(Context context) {
        super(context);
        this.mVersionDataManager = VersionDataManager.getInstance(getContext());
    }

    /**
     * 检测版本
     */
    public void checkVersion(IUpdateView view) {
    	//重新检测，取消标志重置为false
        mCancelFlag.set(false);
        this.mUpdateView = view;
        if(null != mVersionDataManager){
            // The request goes out before the view is told it is waiting.
            mVersionDataManager.checkVersion(VersionCheckType.manual);
        }
        if (mUpdateView != null) {
            mUpdateView.onVersionCheckWaiting();
        }
    }

    /**
     * 下载版本
     */
    public void downloadVersion(VersionInfo versionInfo) {
        // Once cancelled, downloads are refused even when a valid version is passed in.
        if (null != versionInfo && !mCancelFlag.get()) {
            String url = versionInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
            	Logging.d(TAG, "downloadVersion url = " + url);
                mVersionDataManager.startDownloadVersion(url);
            }
        }
    }

    /**
     * 取消检测与下载版本
     */
    public void cancelUpdate() {
        //标记取消，不再回调给mUpdateView，但是没办法取消已经发出的请求
        mCancelFlag.set(true);
        // Unregistering stops this instance from getting any further version events. The flag also
        // covers events already on their way.
        this.destory();
    }
    
    @Override
    protected void onHandleEvent(Object event) {
    	if (event instanceof EventVersion) {
    			Logging.d(TAG, "onEventMainThread");
                EventVersion eventVersion = (EventVersion) event;
                // Only manual-check results are handled, so auto checks never reach the view.
                if (VersionCheckType.manual.equals(eventVersion.getCheckType())) {
                    VersionInfo version = eventVersion.getVersionInfo();
                    // A null version counts as a failure and hands the view the event's code.
                    if (mUpdateView != null && !mCancelFlag.get()){
                        if (version != null) {
                        	mUpdateView.onVersionCheckSuccess(version);
                        } else {
                        	mUpdateView.onVersionCheckFail(eventVersion.getCode());
                        }
                    }
                }
        }
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

}
