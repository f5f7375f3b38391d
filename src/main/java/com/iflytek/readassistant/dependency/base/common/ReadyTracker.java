/*
 * Waits until a set number of items have reported, or until a timeout fires, and then notifies one
 * listener exactly once. The caller sets the expected count, the listener and the timeout,
 * registers items with addItem, and calls startTimeout, which posts a ForceReadyTask. markReady
 * and markNotReady record the first verdict for each item under the marks lock. When the number of
 * marked items reaches expectedCount, or when the timeout runs, ready becomes true and a notify
 * task is posted to the main handler. After that point the get* methods split the added items into
 * ready, not ready and pending.
 */
package com.iflytek.readassistant.dependency.base.common;

import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadyTracker {

    /**
     * This value is read when startTimeout posts its task, so it must be set before startTimeout
     * to take effect.
     */
    private int timeoutMillis = 5000;
    /**
     * Compared with the count of distinct marked items of either verdict; the items list is not
     * consulted. With a count of 0, the first mark gives a size of 1, so only the timeout can make
     * the tracker ready.
     */
    private int expectedCount;
    /**
     * Volatile so that the early checks outside the lock see the change. Once true, nothing sets
     * it back, and later marks are ignored.
     */
    private volatile boolean ready;
    private final Map<Object, Boolean> marks = new HashMap<>();
    private final List<Object> items = new ArrayList<>();
    /**
     * Package-private so the notify tasks can read it; the listener is read when the task runs,
     * not when it is posted.
     */
    ReadyListener listener;

    public void setExpectedCount(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    public void setListener(ReadyListener listener) {
        this.listener = listener;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void addItem(Object item) {
        if (item == null) {
            return;
        }
        // Duplicates are kept, so an item added twice is listed twice by the queries. Adding items
        // has no effect on when the tracker becomes ready.
        items.add(item);
    }

    public void startTimeout() {
        // Each call posts another task. The timeout is not cancelled when all items report in
        // time; it still runs, but forceReady does nothing because ready is already true.
        TaskRunner.getMainHandler().postDelayed(new ForceReadyTask(this), timeoutMillis);
    }

    public void markReady(Object item) {
        if (item == null) {
            return;
        }
        // A fast exit without the lock; it is checked again inside the lock because another thread
        // may set ready in between.
        if (ready) {
            return;
        }
        synchronized (marks) {
            // The first verdict wins. For example, markReady(a) followed by markNotReady(a) leaves
            // a counted as ready.
            if (ready || marks.get(item) != null) {
                return;
            }
            marks.put(item, true);
            // Example: with expectedCount 2, markReady(a) and then markNotReady(b) give two marks,
            // so the tracker becomes ready even though b failed.
            checkAllReady();
        }
    }

    public void markNotReady(Object item) {
        if (item == null) {
            return;
        }
        if (ready) {
            return;
        }
        synchronized (marks) {
            if (ready || marks.get(item) != null) {
                return;
            }
            marks.put(item, false);
            checkAllReady();
        }
    }

    public List<Object> getReadyItems() {
        List<Object> result = new ArrayList<>();
        // Returns an empty list until the tracker is ready. After that, it walks the added items
        // in order, so marked items that were never added are left out.
        if (!ready) {
            return result;
        }
        for (Object item : items) {
            Boolean b = marks.get(item);
            if (b != null && b) {
                result.add(item);
            }
        }
        return result;
    }

    public List<Object> getNotReadyItems() {
        List<Object> result = new ArrayList<>();
        if (!ready) {
            return result;
        }
        for (Object item : items) {
            Boolean b = marks.get(item);
            if (b != null && !b) {
                result.add(item);
            }
        }
        return result;
    }

    public List<Object> getPendingItems() {
        List<Object> result = new ArrayList<>();
        // Pending items are added items with no mark at all; there can be some only when the
        // timeout forced readiness or the marks came from items that were not added.
        if (!ready) {
            return result;
        }
        for (Object item : items) {
            if (marks.get(item) == null) {
                result.add(item);
            }
        }
        return result;
    }

    private void checkAllReady() {
        boolean becameReady = false;
        synchronized (marks) {
            if (!ready && marks.keySet().size() == expectedCount) {
                ready = true;
                becameReady = true;
            }
        }
        // The notification is posted only after the lock is released, so onReady runs later on the
        // main handler and not in the thread that made the last mark.
        if (becameReady && listener != null) {
            TaskRunner.getMainHandler().post(new NotifyReadyTask(this));
        }
    }

    /**
     * Sets the tracker ready whatever the mark count. The posted NotifyForcedReadyTask calls the
     * same onReady as the normal path, so a listener that needs to know what happened must check
     * getPendingItems.
     */
    final void forceReady() {
        boolean becameReady = false;
        synchronized (marks) {
            if (!ready) {
                ready = true;
                becameReady = true;
            }
        }
        if (becameReady && listener != null) {
            TaskRunner.getMainHandler().post(new NotifyForcedReadyTask(this));
        }
    }

    public interface ReadyListener {
        void onReady();
    }
}
