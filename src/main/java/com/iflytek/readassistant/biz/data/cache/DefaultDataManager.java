/*
 * Concrete DataManager whose synchronous accessor is the helper it was given or, when that is
 * null, one built by DbHelperFactory from the context.
 */
package com.iflytek.readassistant.biz.data.cache;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.DataManager;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;

/**
 * 数据管理器基类
 *
 */
public class DefaultDataManager<PARAM, DATA, DBDATA>
        extends DataManager<PARAM, DATA, DBDATA> {

    protected  AbstractDbHelper<PARAM, DATA, DBDATA> dataAccessor;
    public DefaultDataManager(Context ctx, AbstractDbHelper<PARAM, DATA, DBDATA> helper) {
        // Chosen once here; syncHelper returns this same instance every time.
        dataAccessor = (helper == null) ? DbHelperFactory.newHelper(ctx)
                : helper;
    }

    @Override
    public AbstractDbHelper<PARAM, DATA, DBDATA> syncHelper() {
        return dataAccessor;
    }
}
