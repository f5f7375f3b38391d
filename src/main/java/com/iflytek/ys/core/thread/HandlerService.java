/*
 * Service base that runs all of its work on one HandlerThread. onCreate starts the thread and
 * queues an init message. Each onStartCommand queues the intent along with its flags and start id,
 * and onDestroy queues a quit message. Since all three pass through one queue, onInit,
 * onHandleIntent and onQuit run in arrival order on that thread, never on the main thread.
 */
package com.iflytek.ys.core.thread;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

public abstract class HandlerService extends Service implements Handler.Callback {

	private static final String TAG = "HandlerService";
	
	private static final int MSG_INIT = 0;
	
	private static final int MSG_HANDLE_INTENT = 1;
	
	private static final int MSG_QUIT = 2;
	
	private Handler handler;

	private HandlerThread handlerThread;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is driven only by start commands.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		handlerThread = new HandlerThread(TAG);
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper(), this);
		handler.sendEmptyMessage(MSG_INIT);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Message msg = handler.obtainMessage(MSG_HANDLE_INTENT);
		msg.arg1 = flags;
		msg.arg2 = startId;
		msg.obj = intent;
		handler.sendMessage(msg);
		// START_NOT_STICKY means the system does not recreate the service after it is killed with
		// no pending starts.
		return START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.sendEmptyMessage(MSG_QUIT);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_INIT:
				onInit();
				break;
			case MSG_HANDLE_INTENT:
				Object obj = msg.obj;
				// A null intent, or any non-Intent obj, is skipped.
				if (obj instanceof Intent) {
					onHandleIntent((Intent) obj);
				}
				break;
			case MSG_QUIT:
				onQuit();
				// The thread quits after onQuit, so messages queued behind MSG_QUIT are discarded
				// and later getHandler posts are not run.
				handlerThread.quit();
				break;
			default:
				break;
		}	
		// Returning true marks every message handled, including unknown codes.
		return true;
	}
	
	protected Handler getHandler() {
		return handler;
	}
	
	protected abstract void onInit();
	
	protected abstract void onHandleIntent(Intent intent);
	
	protected abstract void onQuit();
}
