/*
 * Keeps an in-memory list of records in front of a database accessor, so lookups by key are
 * answered from memory while writes also go through to the DataManager. init either loads the
 * first page at once or, when a database upgrade is pending, waits for CacheUpgradeListener to
 * call initCacheList. CacheInitCallback then merges the loaded rows into cachedItems and sets
 * loaded. Every public method and that merge lock on this instance, so the list and the flag
 * change together. Subclasses supply matches, which decides whether a record belongs to a key.
 */
package com.iflytek.readassistant.biz.data.cache;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.DataManager;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeListener;
import com.iflytek.readassistant.biz.data.store.ListCallback;
import com.iflytek.readassistant.biz.data.store.LocalStore;
import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 带缓存的actHelper
 */
public abstract class CacheDbHelper<PARAM, DATA, DBDATA> implements LocalStore<PARAM, DATA> {
    private static final String TAG = "CacheDbHelper";

    /**
     * Cached records, compared by equals; read and changed only while holding this object's lock,
     * including by CacheInitCallback during the first load.
     */
    LinkedList<DATA> cachedItems = new LinkedList<DATA>();
    /**
     * Receives the loaded list once CacheInitCallback finishes the first load; may be null, in
     * which case nobody is told.
     */
    ListCallback<DATA> listener;

    /**
     * Set true by CacheInitCallback after the first page is merged; stays false until then, and
     * also until the upgrade finishes if one was pending.
     */
    volatile boolean loaded = false;

    protected DataManager<PARAM, DATA, DBDATA> dataManager;

    //数据库升级完成后初始化缓存
    private UpgradeListener upgradeCallback = new CacheUpgradeListener(this);

    /**
     * Builds the manager from the application context taken from context; a null helper makes
     * DefaultDataManager create one through DbHelperFactory.
     */
    public CacheDbHelper(Context context, AbstractDbHelper<PARAM, DATA, DBDATA> helper) {
        Context appContext = context.getApplicationContext();
        dataManager = new DefaultDataManager<PARAM, DATA, DBDATA>(appContext, helper);
    }

    public void init(ListCallback<DATA> callback) {
        SdkLog.debug(TAG, "init()");
        this.listener = callback;
        // While an upgrade is pending the load is deferred, and CacheUpgradeListener.onFinished
        // calls initCacheList afterward.
        if (DatabaseUpgradeController.getInstance().isUpgradePending()) {
            DatabaseUpgradeController.getInstance().addListener(upgradeCallback);
        } else {
            initCacheList();
        }
    }

    final void initCacheList() {
        SdkLog.debug(TAG, "initCacheList()");
        // Asynchronous load of page 0 with no query; results arrive in CacheInitCallback.onResult.
        dataManager.loadPage(0, null, new CacheInitCallback(this));
    }


    public synchronized boolean isLoaded() {
        return loaded;
    }

    @Override
    public synchronized void insert(DATA data) {
        if (data == null) {
            return;
        }

        // Equal records are cached only once, but the write still goes to the database every time.
        if (!cachedItems.contains(data)) {
            cachedItems.add(data);
        }
        dataManager.insert(data);
    }

    @Override
    public synchronized void insertAll(List<DATA> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        // All-or-nothing for the cache: if any non-null element is already cached, nothing from
        // the list is added, e.g. cache [A] plus list [B, A] leaves the cache as [A]. The database
        // insert runs with the whole list either way.
        boolean haveInserted = true;
        for (DATA data : dataList) {
            if (data != null) {
                if (cachedItems.contains(data)) {
                    haveInserted = false;
                    break;
                }
            }
        }

        if (haveInserted) {
            cachedItems.addAll(dataList);
        } else {
            SdkLog.debug(TAG, "insertList()| can not insert");
        }
        dataManager.insertAll(dataList);
    }

    @Override
    public synchronized void update(DATA data) {
        if (data == null) {
            return;
        }

        // An updated record leaves the cache rather than being replaced, so getOne and contains
        // miss it until queryOne or queryPage loads it again.
        cachedItems.remove(data);
        dataManager.update(data);
    }

    @Override
    public synchronized void updateAll(List<DATA> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        cachedItems.removeAll(dataList);
        dataManager.updateAll(dataList);
    }

    @Override
    public synchronized void delete(PARAM param) {
        if (param == null) {
            return;
        }

        // Iterates a copy so removing from cachedItems inside the loop is allowed; every matching
        // record is removed, not just the first.
        for (DATA item : new ArrayList<DATA>(cachedItems)) {
            if (matches(item, param)) {
                cachedItems.remove(item);
            }
        }
        dataManager.delete(param);
    }

    @Override
    public synchronized void deleteAll(List<PARAM> params) {
        if (CollectionUtils.isEmpty(params)) {
            return;
        }

        // One snapshot serves all keys; removing an item an earlier key already removed is a
        // no-op.
        List<DATA> cachedItemsCopy = new ArrayList<DATA>(cachedItems);
        for (PARAM param : params) {
            for (DATA item : cachedItemsCopy) {
                if (matches(item, param)) {
                    cachedItems.remove(item);
                }
            }
        }
        dataManager.deleteAll(params);

    }

    @Override
    public synchronized void query(QueryTransform query) {
        if (query == null) {
            return;
        }

        // queryPage adds unseen rows to the cache, then updateAll removes every row of that page
        // from the cache again and passes them to dataManager.updateAll.
        List<DATA> result = queryPage(0, query);
        if (CollectionUtils.isEmpty(result)) {
            return;
        }

        updateAll(result);
    }

    @Override
    public synchronized void clear() {
        cachedItems.clear();
        dataManager.clear();
    }

    @Override
    public synchronized void save(DATA data) {
        if (data == null) {
            return;
        }
        // Only a record already cached (by equals) is swapped for the new instance; an uncached
        // record is written to the database but not added to memory.
        int index = cachedItems.indexOf(data);
        if (index >= 0) {
            cachedItems.set(index, data);
        }
        dataManager.save(data);
    }

    @Override
    public synchronized void saveAll(List<DATA> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        for (DATA item : dataList) {
            int index = cachedItems.indexOf(item);
            if (index >= 0) {
                cachedItems.set(index, item);
            }
        }
        dataManager.saveAll(dataList);
    }

    @Override
    public synchronized void replace(DATA data) {
        if (data == null) {
            return;
        }
        // Unlike save, replace appends a record that is not cached yet.
        int index = cachedItems.indexOf(data);
        if (index >= 0) {
            cachedItems.set(index, data);
        } else {
            cachedItems.add(data);
        }
        dataManager.replace(data);
    }

    @Override
    public synchronized void replaceAll(List<DATA> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        for (DATA item : dataList) {
            int index = cachedItems.indexOf(item);
            if (index >= 0) {
                cachedItems.set(index, item);
            } else {
                cachedItems.add(item);
            }
        }
        dataManager.replaceAll(dataList);
    }

    @Override
    public synchronized DATA getOne(PARAM param) {
        if (param == null) {
            return null;
        }

        // Answered from memory only, returning the first match in list order; a record never
        // loaded returns null even if the database has it.
        for (DATA item : new ArrayList<DATA>(cachedItems)) {
            if (matches(item, param)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public synchronized DATA queryOne(QueryTransform query) {
        if (query == null) {
            return null;
        }

        // Queries the database synchronously while this lock is held, then caches the hit if no
        // equal record is present.
        DATA result = dataManager.syncHelper().queryOne(query);
        if (result == null) {
            return null;
        }

        if (!cachedItems.contains(result)) {
            cachedItems.add(result);
        }
        return result;
    }

    @Override
    public synchronized List<DATA> getMany(List<PARAM> params) {
        // Null keys are dropped first; null, not an empty list, is returned when no keys remain.
        // Each key contributes at most its first matching record, so keys [k1, k9, k1] with only
        // k1 cached return that record twice and nothing for k9.
        List<PARAM> compactedParams = CollectionUtils.compact(params);
        if (CollectionUtils.isEmpty(compactedParams)) {
            return null;
        }

        List<DATA> result = new ArrayList<DATA>();

        List<DATA> cachedItemsCopy = new ArrayList<DATA>(cachedItems);
        for (PARAM param : compactedParams) {
            for (DATA item : cachedItemsCopy) {
                if (matches(item, param)) {
                    result.add(item);
                    break;
                }
            }
        }
        return CollectionUtils.compact(result);
    }

    @Override
    public synchronized List<DATA> listAll() {
        // Returns a snapshot without nulls, so callers can iterate it while the cache changes.
        List<DATA> cachedItemsCopy = new ArrayList<DATA>(cachedItems);
        return CollectionUtils.compact(cachedItemsCopy);
    }

    @Override
    public synchronized List<DATA> queryPage(int pageNo, QueryTransform query) {
        // Blocking database read under this lock; an empty or all-null page yields null instead of
        // an empty list.
        List<DATA> result = dataManager.syncHelper().queryPage(pageNo, query);
        result = CollectionUtils.compact(result);
        if (CollectionUtils.isEmpty(result)) {
            return null;
        }

        // 未缓存的加入缓存
        for (DATA item : result) {
            if (item == null || cachedItems.contains(item)) {
                continue;
            }

            cachedItems.add(item);
        }

        return result;
    }

    @Override
    public synchronized boolean contains(DATA data) {
        if (data == null) {
            return false;
        }

        for (DATA item : new ArrayList<DATA>(cachedItems)) {
            if (data.equals(item)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public synchronized boolean hasKey(PARAM param) {
        if (param == null) {
            return false;
        }

        for (DATA item : new ArrayList<DATA>(cachedItems)) {
            if (matches(item, param)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether a record is identified by a key; delete, deleteAll, getOne, getMany and
     * hasKey rely on it.
     */
    protected abstract boolean matches(DATA data, PARAM param);
}
