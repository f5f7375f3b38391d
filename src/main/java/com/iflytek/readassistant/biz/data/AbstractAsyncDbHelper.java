/*
 * Wraps a synchronous DB helper so each database operation runs off the calling thread. The
 * constructor starts one HandlerThread per instance. Every method posts a Runnable to that
 * thread's Handler, and the Runnable calls the matching method on getSyncDbHelper(). Because one
 * looper serves each instance, posted operations run one at a time in posting order, so a query
 * posted after an insert runs after that insert. Write methods return at once with no result.
 * Query methods hand their result to the listener on the database thread.
 */
package com.iflytek.readassistant.biz.data;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.readassistant.biz.data.intefaces.IAsyncDbHelper;
import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public abstract class AbstractAsyncDbHelper<PARAM, DATA , DBDATA> implements IAsyncDbHelper<PARAM, DATA> {
    private static final String TAG = "AbstractAsyncDbHelper";

    /**
     * Handler bound to this instance's own database thread; every operation is funnelled through
     * it.
     */
    private final Handler mAsyncHandler;

    /**
     * Called inside each posted Runnable on the database thread, not once at construction, so it
     * is invoked again for every operation.
     */
    public abstract AbstractSyncDbHelper<PARAM, DATA, DBDATA> getSyncDbHelper();

    public AbstractAsyncDbHelper() {
        // The thread name is TAG followed by the subclass's simple name; for example, a subclass
        // Foo gives AbstractAsyncDbHelperFoo, which tells instances apart.
        final HandlerThread dbThread = new HandlerThread(TAG + getClass().getSimpleName());
        // NORM_PRIORITY is 5, and integer division gives 2, which is below normal priority.
        dbThread.setPriority(Thread.NORM_PRIORITY / 2);
        // getLooper() returns null for a thread that has not been started, so start() must come
        // first or the Handler below gets no looper.
        dbThread.start();
        mAsyncHandler = new Handler(dbThread.getLooper());
    }

    @Override
    public void insertItem(final DATA item) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the reference is captured, so changes the caller makes to the item before
                // this task runs are what get written.
                getSyncDbHelper().insertItem(item);
            }
        });
    }

    @Override
    public void insertList(final List<DATA> list) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().insertList(list);
            }
        });
    }

    @Override
    public void deleteItem(final DATA item) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().deleteItem(item);
            }
        });
    }

    @Override
    public void deleteList(final List<DATA> list) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().deleteList(list);
            }
        });
    }

    @Override
    public void deleteByKey(final PARAM param) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().deleteByKey(param);
            }
        });
    }

    @Override
    public void deleteByKeyList(final List<PARAM> params) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().deleteByKeyList(params);
            }
        });
    }

    @Override
    public void deleteByCondition(final IQueryBuilderComposer composer) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().deleteByCondition(composer);
            }
        });
    }

    @Override
    public void clear() {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                // Clear is queued like any other write, so operations posted before it still run
                // first, and ones posted after it run on the emptied table.
                getSyncDbHelper().clear();
            }
        });
    }

    @Override
    public void updateItem(final DATA item) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().updateItem(item);
            }
        });
    }

    @Override
    public void updateList(final List<DATA> list) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().updateList(list);
            }
        });
    }

    @Override
    public void insertOrUpdate(final DATA item) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().insertOrUpdate(item);
            }
        });
    }

    @Override
    public void insertOrUpdateList(final List<DATA> list) {
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                getSyncDbHelper().insertOrUpdateList(list);
            }
        });
    }

    @Override
    public void queryItem(final PARAM param, final IActionResultListener<DATA> listener) {
        // Without a listener the query is not posted at all, since its result would have nowhere
        // to go; the other query methods use the same guard.
        if (listener == null) {
            Logging.d(TAG, "queryItem()| listener is null, do nothing");
            return;
        }

        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                final DATA data = getSyncDbHelper().queryItem(param);
                // onResult runs on the database thread, not the caller's thread, so a listener
                // that touches UI has to post back to the main thread itself.
                listener.onResult(data);
            }
        });
    }

    @Override
    public void queryList(final List<PARAM> params, final IActionResultListener<List<DATA>> listener) {
        if (listener == null) {
            Logging.d(TAG, "queryList()| listener is null, do nothing");
            return;
        }

        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                final List<DATA> result = getSyncDbHelper().queryList(params);
                listener.onResult(result);
            }
        });
    }

    @Override
    public void queryList(final int limit, final IQueryBuilderComposer composer, final IActionResultListener<List<DATA>> listener) {
        if (listener == null) {
            Logging.d(TAG, "queryList()| listener is null, do nothing");
            return;
        }

        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                // limit and composer pass straight through; any meaning of zero or negative limits
                // is left to the sync helper.
                final List<DATA> result = getSyncDbHelper().queryList(limit, composer);
                listener.onResult(result);
            }
        });
    }

    @Override
    public void isExists(final DATA item, final IActionResultListener<Boolean> listener) {
        if (listener == null) {
            Logging.d(TAG, "isExists()| listener is null, do nothing");
            return;
        }

        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                final boolean result = getSyncDbHelper().isExists(item);
                // The primitive result is autoboxed to Boolean for the listener.
                listener.onResult(result);
            }
        });
    }

    @Override
    public void isExistsByParam(final PARAM param, final IActionResultListener<Boolean> listener) {
        if (listener == null) {
            Logging.d(TAG, "isExistsByParam()| listener is null, do nothing");
            return;
        }

        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                final boolean result = getSyncDbHelper().isExistsByParam(param);
                listener.onResult(result);
            }
        });
    }
}
