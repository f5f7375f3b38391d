/*
 * Drives the uploading of collected crash data. Calls to upload, network-change broadcasts and
 * heartbeats all funnel into scheduleUpload, which keeps at most one pending run on the worker
 * Handler. That run, checkAndUpload, applies the collect-only setting, a five-minute minimum
 * interval unless forced, and a connectivity check. It then uploads crash records if any exist and
 * otherwise dump files. setUploadRequest gives the request to all three uploaders, and until it is
 * set every run returns early. release stops further scheduling and unregisters the broadcast
 * receiver.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.crashdata.CrashDataManager;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.NetworkUtil;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @class CrashUploadManager
 *
 * crash信息上传管理，对外提供崩溃信息上传接口和心跳上传点火接口
 */
public class CrashUploadManager implements CrashUploader {
    
    private Context context;
    private Handler handler;
    private CrashDataManager dataManager;
    
    private CrashDataUploader crashUploader;
    private DumpFileUploader dumpUploader;
    private ExtraLogUploader extraUploader;
    
    private CrashUpLoadRequest uploadRequest;
    
    /**
     * Guards handler so that scheduleUpload and release cannot interleave; once release nulls the
     * handler under this lock, no new run is posted.
     */
    private Lock lock = new ReentrantLock();
    
    /** 执行上传任务的默认延时 */
    private final int defaultDelay = 1 * 1000;
    /** 两次收集启动的最小间隔时间 */
    private final long minUploadInterval = 5 * 60 * 1000;
    
    /**
     * Starts at zero, so the first non-forced run is never throttled.
     */
    private long lastUploadTime = 0;
    
    /**
     * Shared between upload and the run it schedules. The run reads the value when it executes, so
     * the most recent upload call decides whether throttling is skipped.
     */
    private boolean force;
    
    public CrashUploadManager(Context context, CrashDataManager dataManager, Handler workerHandler) {
        this.context = context;
        this.dataManager = dataManager;
        this.handler = workerHandler;
        
        initUploaders();
    }
    
    /**
     * @function
     * @return void
     * description: 初始化不同的上传器
     */
    private void initUploaders() {
        crashUploader = new CrashDataUploader(context, dataManager);
        // uploadRequest is still null when this is called from the constructor, so the uploaders
        // start with null and receive a real request only through setUploadRequest.
        crashUploader.setUploadRequest(uploadRequest);
        
        dumpUploader = new DumpFileUploader(context);
        dumpUploader.setUploadRequest(uploadRequest);
        
        extraUploader = new ExtraLogUploader(context);
        extraUploader.setUploadRequest(uploadRequest);
        
        // uploadRunnable and networkReceiver are field initializers, which Java runs before the
        // constructor body, so they are already set when this method and scheduleUpload use them.
        registerNetworkReceiver();//注册网络变化的广播接收器
        
        //获取上报延时时间
        int delayTime = UserStrategy.getAppReportDelay();
        //不能等于负数
        if (delayTime < 0) {
            // A negative configured delay becomes 2000 ms; zero is left to scheduleUpload, which
            // turns it into the 1000 ms default.
            delayTime = 2 * 1000;
        }
        
        force = false;
        scheduleUpload(delayTime);
    }
    
    /**
     * 调度上传任务的执行
     * @param mills 执行延时，单位：毫秒
     */
    private void scheduleUpload(int mills) {
        lock.lock();
        try {
            if (handler == null) {
                return;
            }
            
            //防误操作，避免上传延时时间过短
            if (mills <= 0) {
                mills = defaultDelay;
            }
            
            //移除执行队列上的上一个任务
            handler.removeCallbacks(uploadRunnable);
            // Together with removeCallbacks, a new request replaces any pending run. For example,
            // upload(false) followed by upload(true) 500 ms later leaves a single run 100 ms after
            // the second call, with force true.
            handler.postDelayed(uploadRunnable, mills);
        } finally {
            lock.unlock();
        }
    }
    
    @Override
    public void upload(final boolean force) {
        // Nothing is scheduled while offline; the connectivity broadcast later reaches
        // handleNetworkConnected, which tries again.
        if (!NetworkUtil.isNetworkConnected(context)) {
            Logging.d("CrashUploadImpl", "upload | netowork is not connected!");
            return;
        }
        
        this.force = force;
        
        int delayTime = 1000;
        if (force) {
            // A forced upload runs after 100 ms, and a normal one after defaultDelay.
            delayTime = 100;
        } else {
            delayTime = defaultDelay;
        }
        
        scheduleUpload(delayTime);
    }
    
    /**
     * 上传任务
     */
    private Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            checkAndUpload();
        }
    };

    /**
     * @function
     * @return void
     * description: 检查采集信息并上传
     */
    final void checkAndUpload() {
        if (uploadRequest == null) {
            Logging.d("CrashUploadImpl", "upload | crashUpLoadRequest is null");
            return;
        }

        //只采集不上传，且非强制上传时直接返回
        if (UserStrategy.isCollectNotUpload() && !force) {
            if (Logging.isDebugable()) {
                Logging.d("CrashUploadImpl", "upload | it's colletNotUpload and force = false, return!");
            }
            return;
        }

        //非强制上传时判断上传周期，强制上传忽略上传频率策略
        if (!force) {
            Logging.d("CrashUploadImpl", "upload | force = false");
            long curTime = System.currentTimeMillis();
            // With the 300000 ms interval, a run 200000 ms after the last one is dropped, while a
            // run 300000 ms after it proceeds.
            if ((curTime - lastUploadTime) < minUploadInterval) {
                Logging.d("CrashUploadImpl", "checkAndUpload | it's too frequence");
                return;
            }
        } else {
            Logging.d("CrashUploadImpl", "upload | force = true ignore frequence stragery");
        }
        
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        if (!isNetworkConnected) {
            Logging.d("CrashUploadImpl", "checkAndUpload | NetworkUtil.isNetworkConnected() == false");
            return;
        }
        
        // Checked before an uploader is picked, so lastUploadTime is not advanced when nothing is
        // pending.
        if (!hasUploadData()) {
            Logging.d("CrashUploadImpl", "checkAndUpload | there are not crash data need to upload!");
            return;
        }

        //优先上传crash数据
        if (crashUploader.hasNeedUploadData()) {
            crashUploader.checkAndUpload();
        } else {
            dumpUploader.checkAndUpload();
        }
        
        // Stamped after the hand-off, even when the chosen uploader declines because it is already
        // uploading or the strategy does not fit; the next non-forced run is then throttled for
        // five minutes.
        lastUploadTime = System.currentTimeMillis();
    }
    
    /**
     * 获取是否有需要上传的数据
     * @return
     */
    private boolean hasUploadData() {
        // Dump availability also depends on the current network's policy, so this can be false
        // while dump files exist.
        return crashUploader.hasNeedUploadData() || dumpUploader.hasNeedUploadData();
    }
    
    /** 
     * 网络连接事件广播接收器
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    
    /**
     * 注册网络变化的广播接收器
     */
    private void registerNetworkReceiver() {
        Logging.d("CrashUploadImpl", "registerNoticeReceiver()");
        if (context == null) {
            return;
        }
        
        try {
            IntentFilter noticeIntentFilter = new IntentFilter();
            noticeIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // If registration fails, the error is logged when debug logging is on and otherwise
            // ignored.
            context.registerReceiver(networkReceiver, noticeIntentFilter);
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e("CrashUploadImpl", "registerNoticeReceiver error", e);
            }
        }
        
    }
    
    /**
     * 注销网络变化广播接收器
     */
    private void unregisterNetworkReceiver() {
        if (context == null) {
            return;
        }
        
        try {
            // Android throws when unregistering a receiver that was never registered; the catch
            // absorbs that.
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e("CrashUploadImpl", "unRegisterNoticeReceiver error", e);
            }
        }
    }
    
    /**
     * @function
     * @return void
     * description: 处理当前网络已连接事件
     */
    final void handleNetworkConnected() {
        boolean isConnected = NetworkUtil.isNetworkConnected(context);
        if (!isConnected) {
            Logging.d("CrashUploadImpl", "handleNetworkConnectedEvent | it's unconnected!");
            return;
        }
        
        // Reconnection takes the normal non-forced path, so the five-minute interval still
        // applies.
        upload(false);
    }
    
    @Override
    public void setUploadRequest(CrashUpLoadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
        
        // Passed to every uploader because each keeps its own reference and was built before a
        // request existed.
        crashUploader.setUploadRequest(uploadRequest);
        dumpUploader.setUploadRequest(uploadRequest);
        extraUploader.setUploadRequest(uploadRequest);
    }
    
    @Override
    public void sendHeartbeat(HeartbeatInfo heartbeatInfo) {
        Logging.d("CrashUploadImpl", "sendHeartbeat");
        
        if (heartbeatInfo == null) {//数据有问题，直接返回
            return;
        }
        
        //触发上传检查和任务执行，会过滤上传频率策略
        Logging.d("CrashUploadImpl", "sendHeartbeat | call checkAndUpload");
        // The heartbeat content is not uploaded here; a non-null heartbeat only triggers a
        // non-forced upload check.
        upload(false);
    }
    
    @Override
    public void release() {
        lock.lock();
        try {
            // From now on scheduleUpload returns at once.
            handler = null;
            unregisterNetworkReceiver();
        } finally {
            lock.unlock();
        }
    }
}
