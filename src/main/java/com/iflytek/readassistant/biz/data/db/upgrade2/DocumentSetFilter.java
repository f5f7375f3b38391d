package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.biz.data.store.QueryTransform;

import org.greenrobot.greendao.query.QueryBuilder;

class DocumentSetFilter implements QueryTransform {

	@Override
	public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
		// Orders by the set order; the version 7 step walks sets in this query's order.
		queryBuilder.orderDesc(DocumentSetDbInfoDao.Properties.order);
		return queryBuilder;
	}
}
