/*
 * Makes the AbstractDbHelper operations asynchronous. Each public method wraps its arguments in a
 * small Runnable and posts it to a Handler on a HandlerThread owned by this instance, where the
 * task calls the same method on syncHelper(). A single looper runs the tasks one at a time in the
 * order they were posted, so a write posted before a read is applied before that read runs.
 * Results reach the ResultCallback on that background thread, not on the caller's thread.
 */
package com.iflytek.readassistant.biz.data;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.readassistant.biz.data.store.AsyncEntityStore;
import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 线程安全，异步化处理的通用DB操作抽象封装，将AbstractDbHelper中的所有操作都放在HandlerThread线程中
 */
public abstract class DataManager<PARAM, DATA, DBDATA> implements AsyncEntityStore<PARAM, DATA> {
	private static final String TAG = "AbstractAsyncDbHelper";
	
	/**
	 * Tasks call this on the handler thread each time they run, so the helper it returns must be
	 * usable from that thread.
	 */
	public abstract AbstractDbHelper<PARAM, DATA, DBDATA> syncHelper();

	private final Handler handler;

	/**
	 * Each instance starts its own thread, named from TAG and the subclass name, with Java thread
	 * priority 2, below the normal priority of 5.
	 */
	public DataManager() {
		final String handlerTag = TAG + getClass().getSimpleName();
		HandlerThread handlerThread = new HandlerThread(handlerTag);
		handlerThread.setPriority(2);
		handlerThread.start();
		this.handler = new Handler(handlerThread.getLooper());
	}
	
	@Override
	public void insert(DATA item) {
		// Returns at once; null or empty arguments are still posted, and the helper ignores them
		// when the task runs.
		handler.post(new InsertTask(this, item));
	}

	@Override
	public void insertAll(List<DATA> itemList) {
		handler.post(new InsertAllTask(this, itemList));
	}

	@Override
	public void update(DATA item) {
		handler.post(new UpdateTask(this, item));
	}

	@Override
	public void updateAll(List<DATA> itemList) {
		handler.post(new UpdateAllTask(this, itemList));
	}

	@Override
	public void delete(PARAM param) {
		handler.post(new DeleteTask(this, param));
	}

	@Override
	public void deleteAll(List<PARAM> paramList) {
		handler.post(new DeleteAllTask(this, paramList));
	}

	@Override
	public void query(QueryTransform condition) {
		handler.post(new QueryTask(this, condition));
	}

	@Override
	public void clear() {
		handler.post(new ClearTask(this));
	}

	@Override
	public void save(DATA item) {
		handler.post(new SaveTask(this, item));
	}

	@Override
	public void saveAll(List<DATA> itemList) {
		handler.post(new SaveAllTask(this, itemList));
	}

	@Override
	public void replace(DATA item) {
		handler.post(new ReplaceTask(this, item));
	}

	@Override
	public void replaceAll(List<DATA> itemList) {
		handler.post(new ReplaceAllTask(this, itemList));
	}

	@Override
	public void loadOne(PARAM param, ResultCallback<DATA> listener) {
		// A null listener turns the call into a logged no-op, and nothing is posted.
		if (listener == null) {
			SdkLog.debug(TAG, "queryItem()| listener is null, do nothing");
			return;
		}
		handler.post(new QueryOneTask(this, param, listener));
	}

	@Override
	public void loadBatch(List<PARAM> paramList, ResultCallback<List<DATA>> listener) {
		if (listener == null) {
			SdkLog.debug(TAG, "queryList()| listener is null, do nothing");
			return;
		}
		handler.post(new QueryListTask(this, paramList, listener));
	}

	@Override
	public void loadPage(int limitSize, QueryTransform condition, ResultCallback<List<DATA>> listener) {
		if (listener == null) {
			SdkLog.debug(TAG, "queryList()| listener is null, do nothing");
			return;
		}
		handler.post(new QueryPageTask(this, limitSize, condition, listener));
	}

	@Override
	public void checkExists(DATA item, ResultCallback<Boolean> listener) {
		if (listener == null) {
			SdkLog.debug(TAG, "isExists()| listener is null, do nothing");
			return;
		}

		handler.post(new ContainsTask(this, item, listener));
	}

	/**
	 * Posts a hasKey check for param.
	 */
	@Override
	public void checkExistsByKey(PARAM param, ResultCallback<Boolean> listener) {
		if (listener == null) {
			SdkLog.debug(TAG, "isExistsByParam()| listener is null, do nothing");
			return;
		}

		handler.post(new HasKeyTask(this, param, listener));
	}

}
