/*
 * Routes custom push messages on one background thread. handleCustomMessage parses the message's
 * custom-action JSON, asks NoticeActionFactory for an action matching notice_type, and feeds it
 * notice_data. It then either shows the notice at once or parks the action with its extra tasks.
 * handleTaskStateChanged is called as tasks change state. It shows the notice once every task of
 * an action has succeeded or failed ignorably, and drops the action if any task failed. Both
 * methods go through post onto the same HandlerThread, so within this class mActionMap is read and
 * written only on that thread.
 */
package com.iflytek.readassistant.biz.push.custom;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.push.custom.action.AbsNoticeAction;
import com.iflytek.readassistant.biz.push.custom.action.NoticeActionFactory;
import com.iflytek.readassistant.biz.push.custom.task.AbsExtraTask;
import com.iflytek.readassistant.biz.push.custom.task.TaskStatus;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义推送消息控制类
 */
public class CustomMessageController {
	private static final String TAG = "CustomMessageController";

	/**
	 * Double-checked locking singleton; volatile makes other threads see a fully constructed
	 * instance.
	 */
	private static volatile CustomMessageController sInstance = null;
	
	private CustomMessageController() {
	
	}
	
	public static CustomMessageController getInstance() {
		if (sInstance == null) {
			synchronized (CustomMessageController.class) {
				if (sInstance == null) {
					sInstance = new CustomMessageController();
				}
			}
		}
		return sInstance;
	}
	
	private Handler mSyncHandler;
	
	/**
	 * 获取异步Handler，主要用于收发推送消息的线程同步
	 */
	private Handler getHandler() {
		// Lazily starts one HandlerThread named after TAG; the second null check under the lock
		// stops two racing callers from starting two threads.
		if (mSyncHandler == null) {
			synchronized (this) {
				if (mSyncHandler == null) {
					HandlerThread handlerThread = new HandlerThread(TAG);
					handlerThread.start();
					mSyncHandler = new Handler(handlerThread.getLooper());
				}
			}
		}
		return mSyncHandler;
	}
	
	private void post(Runnable r) {
		// Runs inline when already on the handler thread, so a nested call such as a task
		// reporting its state from within execute() is handled immediately instead of being queued
		// behind the current message.
		if (Looper.myLooper() != getHandler().getLooper()) {
			getHandler().post(r);
		} else {
			r.run();
		}
	}
	
	/**
	 * 处理自定义消息
	 * @param pushMessage 推送消息
	 */
    public void handleCustomMessage(final PushMessage pushMessage) {
    	post(new Runnable() {
    		
    		@Override
    		public void run() {
		    	Logging.d(TAG, "handleCustomMessage() pushMessage = " + pushMessage);
		    	if (pushMessage == null) {
		    		return;
		    	}
		    	
		    	try {
		    		String customJson = pushMessage.getCustomAction();
		    		// A missing or malformed custom action throws here, and the catch below logs
		    		// it and drops the message.
		    		JSONObject noticeDataObject = new JSONObject(customJson);
		    		String noticeType = noticeDataObject.optString("notice_type");
		    		Logging.d(TAG, "handleCustomMessage() noticeType= " + noticeType);
		    		AbsNoticeAction noticeAction = NoticeActionFactory.createAction(noticeType);
		    		// An unknown or absent notice_type means the message is ignored.
		    		if (noticeAction == null) {
		    			return;
		    		}
		    		
		    		noticeAction.attachOriginMessage(pushMessage.getOriginMessage());
		    		String noticeDataStr = noticeDataObject.optString("notice_data");
		    		
		    		JSONObject noticeDataJson;
		    		// Missing notice_data still yields an empty object, so resolveNoticeData runs;
		    		// the base action then throws on the empty title, which ends in the catch.
		    		if (!TextUtils.isEmpty(noticeDataStr)) {
		    			noticeDataJson = new JSONObject(noticeDataStr);
		    		} else {
		    			noticeDataJson = new JSONObject();
		    		}
		    		
		    		// Subclasses throw IllegalArgumentException for missing required fields, which
		    		// aborts the message before any notice is shown.
		    		noticeAction.resolveNoticeData(noticeDataJson);
		    		List<AbsExtraTask> taskList = noticeAction.getExtraTaskList();
		    		Logging.d(TAG, "handleCustomMessage() extraTaskList= " + taskList);
		    		// With no extra tasks the notice shows now; otherwise notice() waits until
		    		// handleTaskStateChanged sees every task finished.
		    		if(null == taskList || taskList.isEmpty()) {
		    			Logging.d(TAG, "handleCustomMessage() noticeAction.notice() ");
		    			noticeAction.notice();
		    		} else {
		    			// The list is registered before any task runs, because a task that reports
		    			// its state from within execute() is handled inline by post and must
		    			// already find its list here.
		    			mActionMap.put(noticeAction, taskList);
		    			for (AbsExtraTask extraTask : taskList) {
		    				extraTask.execute();
		    			}
		    		}
		    		
		    	} catch (Exception e) {
					Logging.d(TAG, "handleCustomMessage()", e);
				}
	    	}
    	});
      
    }
    
    /**
     * Actions waiting on their extra tasks, keyed by the action instance; an entry is removed when
     * its notice is shown or a task fails.
     */
    Map<AbsNoticeAction, List<AbsExtraTask>> mActionMap = new HashMap<AbsNoticeAction, List<AbsExtraTask>>();
    
    /**
     * 处理额外任务状态
     */
    public void handleTaskStateChanged(final AbsExtraTask extraTask) {
    	post(new Runnable() {
    		
    		@Override
    		public void run() {
	    	
    			Logging.d(TAG, "handleTaskStateChanged() extraTask = " + extraTask);
    			if (extraTask == null) {
    				return;
    			}
    			// The task carries its owning action, which is the key used when its list was
    			// registered.
    			AbsNoticeAction action = extraTask.getNoticeAction();
    			List<AbsExtraTask> taskList = mActionMap.get(action);
    			int count = 0;
    			if (taskList != null) {
    				// Each call rescans the whole list, so the outcome depends on every task's
    				// current status, not just the reporting one.
    				for (AbsExtraTask extraTaskItem : taskList) { 
    					AbsExtraTask task = extraTaskItem;
    					// A single FAIL cancels the action: its entry is dropped, so later
    					// callbacks for it find no list and return.
    					if (task.getStatus() == TaskStatus.FAIL) {
    						//失败取消
    						count = 0;
    						mActionMap.remove(action);
    						break;
    					} else if(task.getStatus() == TaskStatus.SUCCESS || task.getStatus() == TaskStatus.FAIL_CAN_IGNORE) {
    						//成功或失败可忽略
    						count ++;
    					}
    				}
    			} else {
    				return;
    			}
    			
    			//全部成功
    			if (count == taskList.size()) {
    				mActionMap.remove(action);
    				action.notice();
    			}
	    	}
    	});
    }

}
