package com.iflytek.ys.core.thread;

/**
 * A thread that runs threadProc() once. threadProc() is expected to loop while running is true;
 * quit() clears it and wakes the thread, so the loop can end.
 */
public abstract class WorkerThread extends Thread {

	protected volatile boolean running = true;

	@Override
	public final void run() {
		threadProc();
	}

	protected abstract void threadProc();

	/**
	 * True from start until quit, while the thread is alive.
	 */
	public boolean isActive() {
		return running && isAlive();
	}

	/**
	 * Asks the loop to end and waits up to timeoutMillis for it (0 does not wait).
	 */
	public void quit(int timeoutMillis) {
		running = false;
		interrupt();
		if (timeoutMillis > 0 && Thread.currentThread() != this) {
			try {
				join(timeoutMillis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
