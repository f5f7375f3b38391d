/*
 * Binds the document DAO to one session: the constructor takes the registered config for
 * DocumentDbInfoDao, applies the chosen identity scope type, creates the DAO with this session and
 * registers it under DocumentDbInfo.
 */
package com.iflytek.readassistant.business.documentlist.cache.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DocumentDbInfoDao documentDbInfoDao;

	private final DaoConfig documentDbInfoDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		documentDbInfoDaoConfig = daoConfigMap.get(DocumentDbInfoDao.class).a();
		documentDbInfoDaoConfig.a(type);
        documentDbInfoDao = new DocumentDbInfoDao(documentDbInfoDaoConfig, this);

        // Registering under the entity class lets the base session route generic entity calls to
        // this DAO.
        registerDao(DocumentDbInfo.class, documentDbInfoDao);
    }
    
    public void clear() {
    	documentDbInfoDaoConfig.b().a();
    }

    public DocumentDbInfoDao getDocumentDbInfoDao() {
        return documentDbInfoDao;
    }
}
