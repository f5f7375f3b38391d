/*
 * A generic base that fills every abstract hook of AbstractDbHelper with a default: matching
 * always fails, every conversion and the DAO come back null, and both query filters add nothing. A
 * subclass overrides only the hooks it needs, and any hook it leaves alone gives the helper null
 * or false.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class BaseDbDataSource<PARAM, DATA, DBDATA> extends AbstractDbHelper<PARAM, DATA, DBDATA> {
    public BaseDbDataSource(Context context) {
        super(context);
    }

    /**
     * 判断指定的db数据是否满足指定的参数
     */
    @Override
    protected boolean matchesParam(DBDATA dbItem, PARAM param) {
        // Always false, so no stored row counts as matching a parameter unless a subclass
        // overrides this.
        return false;
    }
    /**
     * 数据层对象转换为db层对象
     */
    @Override
    protected DBDATA toDbItem(DATA dataModel) {
        return null;
    }

    /**
     * 构造Dao对象
     */
    @Override
    protected AbstractDao<DBDATA, PARAM> createDao() {
        // No DAO is built here, so subclasses must provide their own.
        return null;
    }

    /**
     * 对指定查询条件应用检索参数
     */
    @Override
    protected void applyParamFilter(QueryBuilder<DBDATA> queryBuilder,
            PARAM param) {

    }

    /**
     * 对指定查询条件应用检索参数列表
     */
    @Override
    protected void applyParamListFilter(QueryBuilder<DBDATA> queryBuilder,
            List<PARAM> paramList) {

    }
    /**
     * db层对象转换为数据层对象
     */
    @Override
    protected DATA toDataItem(DBDATA dbItem) {
        return null;
    }


    @Override
    public DBDATA findDbItem(DATA dataModel) {
        // Returns null for every data model, so by default no existing row is found for it.
        return null;
    }
}
