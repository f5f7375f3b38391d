/*
 * Checks network reachability by running the system ping command on a background executor and
 * sharing one result among all callers waiting at that moment. addListener queues a callback and
 * submits a PingTask only when no ping is running. The task calls executePing, then
 * notifyListeners, which empties the queue and clears the pinging flag. Both methods guard the
 * listener list and the flag with the instance lock.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stat;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.BoundedExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ping百度，判断网络状况
 */
public class PingUtil {
	/**
	 * 判断网络状态的结果枚举
	 */
	public enum PingResult{
		PIN_FAIL,//全部未ping通
		PIN_PARTIALLY_SUCCESS,//部分ping通
		PIN_SUCCESS;//ping通
	}
	/**
	 * ping结果回调
	 */
	public static interface PingListener{
		/**
		 * ping时被回调
		 * @param result ping结果
		 */
		public void onPingResult(PingResult result);
	}
	private static final String TAG = "PingUtil";
	/**
	 * Sends four packets, which is the reply count PingTask treats as full success.
	 */
	private static final String PING_COMMAND = "ping -c 4 www.baidu.com";
	private static volatile PingUtil instance;
	
	private PingUtil(){
	}
	public static PingUtil getInstance(){
		if(null==instance){
			synchronized(PingUtil.class){
				if(null==instance){
					instance = new PingUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * Listeners are removed once notified, so each callback fires at most once per registration.
	 */
	private List<PingListener> listeners = new CopyOnWriteArrayList<PingListener>();
	volatile boolean pinging;

	/**
	 * 添加ping结果回调
	 */
	public void addListener(PingListener listener){
		if (null==listener) {
			return;
		}
		// Adding the listener and checking the flag under one lock means a caller either joins the
		// running ping or starts a new one, never neither.
		synchronized (this) {
			this.listeners.add(listener);
			
			if (pinging) {
				return;
			}
			pinging = true;
		}
		// Submitted outside the lock, so the lock is not held while the task is handed to the
		// executor.
		BoundedExecutor.EXECUTOR.execute(new PingTask(this));
	}

	void notifyListeners(PingResult result){
		List<PingListener> notified;
		synchronized (this) {
			// Copying and clearing under the lock, then calling outside it, lets a listener call
			// addListener from its callback and start a fresh ping.
			notified = new ArrayList<PingListener>(listeners);
			this.listeners.clear();
			// The next addListener then starts a new ping.
			pinging = false;
		}
		for(PingListener listener : notified){
			listener.onPingResult(result);
		}
	}

	final String executePing() {
		Process process = null;  
        BufferedReader reader = null;  
        try {
        	// Any failure to start the command or read its output is logged and falls through to
        	// the null return.
        	process = Runtime.getRuntime().exec(PING_COMMAND);  
        	reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        	StringBuilder sb = new StringBuilder();
        	String line;
        	// Reads standard output until the process closes it, so this blocks for as long as the
        	// ping runs.
        	while((line = reader.readLine())!=null){
        		sb.append(line).append("\n");
        		SdkLog.debug(TAG, "ping() "+line);
        	}
        	// Lowercased so PingTask's search for "ttl" also matches replies printed in upper
        	// case.
        	return sb.toString().toLowerCase();
        } catch (Exception e) {  
        	SdkLog.debugWithThrowable(TAG, "", e);  
        }    
        finally{
        	if(null!=reader){
        		try {
					reader.close();
				} catch (IOException e) {
					SdkLog.debugWithThrowable(TAG, "", e);
				}
        	}
        	if (null!=process) {
				// The process is destroyed after reading ends, whether it succeeded or threw.
				process.destroy();
			}
        }
        // Reached only after an exception; PingTask treats null as no replies.
        return null;
	}
}
