/*
 * Gives an AbstractSyncDbHelper that holds no data: it creates no DAO, adds no query conditions,
 * matches nothing and converts every value to null. It can stand wherever a helper instance is
 * required but no database table should back it.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 一个空的{@link AbstractSyncDbHelper}
 */
public class EmptySyncDbHelper<PARAM, DATA, DBDATA> extends AbstractSyncDbHelper<PARAM, DATA, DBDATA> {

    public EmptySyncDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<DBDATA, PARAM> createDAO() {
        // Null is returned in place of a DAO, so this helper has no table attached.
        return null;
    }

    @Override
    protected void buildQueryListCondition(QueryBuilder<DBDATA> queryBuilder,
            List<PARAM> queryParams) {

    }

    @Override
    protected void buildQueryItemCondition(QueryBuilder<DBDATA> queryBuilder,
            PARAM queryParam) {

    }

    @Override
    protected boolean isDbDataMatchParam(DBDATA dbData, PARAM queryParam) {
        // Always false, so no stored record is ever taken as matching a query parameter.
        return false;
    }

    @Override
    protected DATA parseFromDBData(DBDATA dbData) {
        return null;
    }

    @Override
    protected DBDATA transferToDbData(DATA data) {
        return null;
    }

    @Override
    public DBDATA queryDbData(DATA data) {
        return null;
    }
}
