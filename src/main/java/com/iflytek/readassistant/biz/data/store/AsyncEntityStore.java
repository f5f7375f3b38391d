package com.iflytek.readassistant.biz.data.store;

import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/**
 * Async version of entity store, with generic entity type DATA
 */
public interface AsyncEntityStore<PARAM, DATA> extends BaseStore<PARAM, DATA>{
    /**
     * Query entity of type DATA page by page
     *
     * @param start start page
     * @param queryRule query rule of type QueryTransform
     * @param callback callback function
     */
    void loadPage(int start, QueryTransform queryRule, ResultCallback<List<DATA>> callback);

    /**
     * Load one entity from persistent storage by given unique parameter
     *
     * @param param parameter used to load entry
     * @param callback loaded entity of type DATA
     */
    void loadOne(PARAM param, ResultCallback<DATA> callback);

    /**
     * Make batch query to persistent storage
     *
     * @param params key list of entity
     * @param callback loaded entity of type DATA
     */
    void loadBatch(List<PARAM> params, ResultCallback<List<DATA>> callback);

    /**
     * Check whether the entity is in persistent storage
     *
     * @param entity entity of type DATA to look for
     * @param callback gets true when it is stored
     */
    void checkExists(DATA entity, ResultCallback<Boolean> callback);

    /**
     * Check whether an entity with the given unique code is in persistent storage
     */
    void checkExistsByKey(PARAM uniqueCode, ResultCallback<Boolean> resultCallback);
}
