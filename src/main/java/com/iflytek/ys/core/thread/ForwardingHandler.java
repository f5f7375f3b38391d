/*
 * Base handler whose onMessage runs on a background HandlerThread chosen by a ThreadType; handlers
 * with the same type id share one thread through ThreadUtils. Subclasses call forward to pass
 * messages to a MessageCallback on the main thread. The main-thread forwarder holds the callback
 * only weakly, while this handler's callback field keeps a strong reference. forward does nothing
 * until setCallback has been called with a non-null callback.
 */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.lang.ref.WeakReference;

/**
 * 转发消息处理器。
 * <p/>
 * 子类可通过{@link #forward(Message)}将消息异步转发给主线程上的回调处理器处理，
 * 而不会阻塞当前线程。
 */
public abstract class ForwardingHandler extends Handler {

    private MessageCallback callback;

    private Handler forwarder;

    /**
     * Uses background priority. The priority only takes effect when the shared thread is first
     * created, because a live thread for the same id is returned as is.
     */
    public ForwardingHandler(ThreadType threadType) {
        super(ThreadUtils.obtainHandlerThread(threadType.getId(),
                threadType.getLabel(), Process.THREAD_PRIORITY_BACKGROUND).getLooper());
    }

    public ForwardingHandler(ThreadType threadType, int threadPriority) {
        super(ThreadUtils.obtainHandlerThread(threadType.getId(),
                threadType.getLabel(), threadPriority).getLooper());
    }

    /**
     * The forwarder is made once, from the first callback; later calls point it at the new
     * callback and change the field checked by forward.
     */
    public void setCallback(MessageCallback callback) {
        if (this.forwarder == null) {
            this.forwarder = new MainThreadForwarder(callback);
        } else {
            ((MainThreadForwarder) this.forwarder).callbackRef =
                    new WeakReference<MessageCallback>(callback);
        }
        // Passing null here turns forward into a no-op, even though the forwarder stays.
        this.callback = callback;
    }

    protected void forward(Message msg) {
        if (forwarder != null && callback != null) {
            // The message is sent to the main-looper forwarder, so this background thread never
            // waits for the callback to run.
            forwarder.sendMessage(msg);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        onMessage(msg);
    }

    /**
     * 处理收到的消息
     * @param msg
     */
    protected abstract void onMessage(Message msg);

    /**
     * 重置
     */
    public void reset() {
    }

    /**
     * 消息中转Handler
     */
    private static final class MainThreadForwarder extends Handler {

        private WeakReference<MessageCallback> callbackRef;

        public MainThreadForwarder(MessageCallback callback) {
            super(Looper.getMainLooper());
            this.callbackRef = new WeakReference<MessageCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the callback has been garbage-collected, the message is dropped silently.
            MessageCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onMessage(msg);
            }
        }

    }

}
