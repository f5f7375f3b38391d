/*
 * Paces outgoing protobuf requests through a handler on the main looper: addPbRequest builds the
 * request with the subclass's createTask and posts it as a message whose handling calls send() and
 * records lastSendTime. With send control enabled, a request is held back delayMs when another is
 * still queued or the last send was at most delayMs ago. With it disabled, a request is refused
 * with error 100002 while another is queued.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos.Request;
import com.iflytek.ys.core.log.SdkLog;

public abstract class PbRequestDispatcher {

	private static final int MSG_ADD_TASK = 1;

	private static final int DEFAULT_DELAY_MS = 1000;						// 默认时延
	private static final boolean ENABLED_BY_DEFAULT = true;					// 默认发送控制开启

	private int delayMs = DEFAULT_DELAY_MS;									// 本次控制的时延
	private boolean enabled = ENABLED_BY_DEFAULT;											// 本次控制是否开启
	private long lastSendTime;												// 上一次发送时间	

	private Context context;
	private DispatchHandler handler;
	
	public PbRequestDispatcher(Context context) {
		this.context = context;
		// The main looper means send() and the lastSendTime update run on the main thread,
		// whichever thread called addPbRequest.
		handler = new DispatchHandler(Looper.getMainLooper());
	}
	
	public void setSendControl(boolean enabled, int delayMs) {
		this.delayMs = delayMs;
		this.enabled = enabled;
	}

	protected Context getContext() {
		return context;
	}

	public void addPbRequest(Request param, ResultCallback callback) {
		if (param == null) {
			SdkLog.info(getLogTag(), "addPbRequest but request param is empty");
			return;
		}

		ProtobufRequest task = createTask(param, callback);
		if (task == null) {
			SdkLog.info(getLogTag(), "addPbRequest create request is empty");
			if (callback != null) {
				// A null task is reported as 100001 with request id -1, whereas a null param above
				// is dropped without any callback.
				callback.onError(-1L, "100001");
			}
			return;
		}

		if (enabled) {
			Message msg = handler.obtainMessage();
			msg.what = MSG_ADD_TASK;

			PendingRequest pending = new PendingRequest();
			pending.param = param;
			pending.task = task;
			msg.obj = pending;

			if (handler.hasMessages(MSG_ADD_TASK)) {
				SdkLog.info(getLogTag(), "addPbRequest has message delay " + DEFAULT_DELAY_MS + "ms");
				handler.sendMessageDelayed(msg, delayMs);
			} else {
				SdkLog.info(getLogTag(), "addPbRequest has message no delay");
				// Example with delayMs 1000: last send at 10000 and now 10400 gives gap 400, so
				// the message waits 1000 ms. Before any send lastSendTime is 0, the gap is large
				// and the message goes out at once; a negative gap also sends at once.
				long gap = System.currentTimeMillis() - lastSendTime;
				if (gap >= 0 && gap <= delayMs) {
					SdkLog.info(getLogTag(), "addPbRequest request <= min frequent, delay send");
					handler.sendMessageDelayed(msg, delayMs);
				} else {
					handler.sendMessage(msg);
				}
			}
		} else if (handler.hasMessages(MSG_ADD_TASK)) {
			SdkLog.info(getLogTag(), "addPbRequest but current task is requesting");
			if (callback != null) {
				callback.onError(-1L, "100002");
			}
		} else {
			PendingRequest pending = new PendingRequest();
			pending.param = param;
			pending.task = task;
			handler.sendMessage(handler.obtainMessage(MSG_ADD_TASK, pending));
		}
	}
	
	protected abstract ProtobufRequest createTask(Request param, ResultCallback callback);

	private class PendingRequest {
		public Request param;
		public ProtobufRequest task;
	}

	private class DispatchHandler extends Handler {

		DispatchHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_ADD_TASK) {
				SdkLog.debug(getLogTag(), "MSG_ADD_TASK_DELAY");
				if (msg != null && msg.obj instanceof PendingRequest) {
					PendingRequest pending = (PendingRequest) msg.obj;
					ProtobufRequest request = pending.task;
					if (request != null) {
						request.send();
					}
					// Stamped even when the task is null, so that message still counts toward the
					// pacing window.
					lastSendTime = System.currentTimeMillis();
				}
			}
		}
	};

	protected abstract String getLogTag();
}
