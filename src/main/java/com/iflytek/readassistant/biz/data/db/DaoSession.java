/*
 * Builds and holds the nine greenDAO DAOs that share one database, one for each entity table. The
 * constructor clones each DAO's config from the shared map, gives the clone an identity scope of
 * the requested type, builds the DAO on it and registers the DAO under its entity class. Configs
 * have to be cloned and scoped before their DAOs are created, because each DAO keeps the config it
 * was given. clear() empties the per-session entity caches, and the getters hand out the DAO
 * instances.
 */
package com.iflytek.readassistant.biz.data.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; each copy owns the identity-scope cache for its
     * table, so clearing one session's caches leaves other sessions untouched.
     */
    private final DaoConfig metaDataDbInfoDaoConfig;
    private final DaoConfig novelListDbInfoDaoConfig;
    private final DaoConfig subCardListDbInfoDaoConfig;
    private final DaoConfig documentItemDbInfoDaoConfig;
    private final DaoConfig historyListDbInfoDaoConfig;
    private final DaoConfig playListDbInfoDaoConfig;
    private final DaoConfig documentSetDbInfoDaoConfig;
    private final DaoConfig documentSetItemRelationDbInfoDaoConfig;
    private final DaoConfig syncEventDbInfoDaoConfig;

    /**
     * Created once in the constructor and returned by the getters, so every user of this session
     * shares the same DAO objects and caches.
     */
    private final MetaDataDbInfoDao metaDataDbInfoDao;
    private final NovelListDbInfoDao novelListDbInfoDao;
    private final SubCardListDbInfoDao subCardListDbInfoDao;
    private final DocumentItemDbInfoDao documentItemDbInfoDao;
    private final HistoryListDbInfoDao historyListDbInfoDao;
    private final PlayListDbInfoDao playListDbInfoDao;
    private final DocumentSetDbInfoDao documentSetDbInfoDao;
    private final DocumentSetItemRelationDbInfoDao documentSetItemRelationDbInfoDao;
    private final SyncEventDbInfoDao syncEventDbInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes; a missing entry makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the shared template config free of this session's identity scope, so
        // another session built from the same map gets a scope of its own.
        metaDataDbInfoDaoConfig = daoConfigMap.get(MetaDataDbInfoDao.class).clone();
        // With a session scope, loaded entities are cached by key and the same key yields the same
        // object; with no scope, each load creates a new object.
        metaDataDbInfoDaoConfig.initIdentityScope(identityScopeType);

        novelListDbInfoDaoConfig = daoConfigMap.get(NovelListDbInfoDao.class).clone();
        novelListDbInfoDaoConfig.initIdentityScope(identityScopeType);

        subCardListDbInfoDaoConfig = daoConfigMap.get(SubCardListDbInfoDao.class).clone();
        subCardListDbInfoDaoConfig.initIdentityScope(identityScopeType);

        documentItemDbInfoDaoConfig = daoConfigMap.get(DocumentItemDbInfoDao.class).clone();
        documentItemDbInfoDaoConfig.initIdentityScope(identityScopeType);

        historyListDbInfoDaoConfig = daoConfigMap.get(HistoryListDbInfoDao.class).clone();
        historyListDbInfoDaoConfig.initIdentityScope(identityScopeType);

        playListDbInfoDaoConfig = daoConfigMap.get(PlayListDbInfoDao.class).clone();
        playListDbInfoDaoConfig.initIdentityScope(identityScopeType);

        documentSetDbInfoDaoConfig = daoConfigMap.get(DocumentSetDbInfoDao.class).clone();
        documentSetDbInfoDaoConfig.initIdentityScope(identityScopeType);

        documentSetItemRelationDbInfoDaoConfig = daoConfigMap.get(DocumentSetItemRelationDbInfoDao.class).clone();
        documentSetItemRelationDbInfoDaoConfig.initIdentityScope(identityScopeType);

        syncEventDbInfoDaoConfig = daoConfigMap.get(SyncEventDbInfoDao.class).clone();
        syncEventDbInfoDaoConfig.initIdentityScope(identityScopeType);

        metaDataDbInfoDao = new MetaDataDbInfoDao(metaDataDbInfoDaoConfig, this);
        novelListDbInfoDao = new NovelListDbInfoDao(novelListDbInfoDaoConfig, this);
        subCardListDbInfoDao = new SubCardListDbInfoDao(subCardListDbInfoDaoConfig, this);
        documentItemDbInfoDao = new DocumentItemDbInfoDao(documentItemDbInfoDaoConfig, this);
        historyListDbInfoDao = new HistoryListDbInfoDao(historyListDbInfoDaoConfig, this);
        playListDbInfoDao = new PlayListDbInfoDao(playListDbInfoDaoConfig, this);
        documentSetDbInfoDao = new DocumentSetDbInfoDao(documentSetDbInfoDaoConfig, this);
        documentSetItemRelationDbInfoDao = new DocumentSetItemRelationDbInfoDao(documentSetItemRelationDbInfoDaoConfig, this);
        syncEventDbInfoDao = new SyncEventDbInfoDao(syncEventDbInfoDaoConfig, this);

        // Registering maps each entity class to its DAO, which AbstractDaoSession uses to route
        // calls such as insert(entity) or load(Class, key).
        registerDao(MetaDataDbInfo.class, metaDataDbInfoDao);
        registerDao(NovelListDbInfo.class, novelListDbInfoDao);
        registerDao(SubCardListDbInfo.class, subCardListDbInfoDao);
        registerDao(DocumentItemDbInfo.class, documentItemDbInfoDao);
        registerDao(HistoryListDbInfo.class, historyListDbInfoDao);
        registerDao(PlayListDbInfo.class, playListDbInfoDao);
        registerDao(DocumentSetDbInfo.class, documentSetDbInfoDao);
        registerDao(DocumentSetItemRelationDbInfo.class, documentSetItemRelationDbInfoDao);
        registerDao(SyncEventDbInfo.class, syncEventDbInfoDao);
    }
    
    /**
     * Clears only the cached entity objects and deletes no rows; later loads build fresh objects
     * from the database.
     */
    public void clear() {
        metaDataDbInfoDaoConfig.clearIdentityScope();
        novelListDbInfoDaoConfig.clearIdentityScope();
        subCardListDbInfoDaoConfig.clearIdentityScope();
        documentItemDbInfoDaoConfig.clearIdentityScope();
        historyListDbInfoDaoConfig.clearIdentityScope();
        playListDbInfoDaoConfig.clearIdentityScope();
        documentSetDbInfoDaoConfig.clearIdentityScope();
        documentSetItemRelationDbInfoDaoConfig.clearIdentityScope();
        syncEventDbInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance created in the constructor; no DAO is created on demand.
     */
    public MetaDataDbInfoDao getMetaDataDbInfoDao() {
        return metaDataDbInfoDao;
    }

    public NovelListDbInfoDao getNovelListDbInfoDao() {
        return novelListDbInfoDao;
    }

    public SubCardListDbInfoDao getSubCardListDbInfoDao() {
        return subCardListDbInfoDao;
    }

    public DocumentItemDbInfoDao getDocumentItemDbInfoDao() {
        return documentItemDbInfoDao;
    }

    public HistoryListDbInfoDao getHistoryListDbInfoDao() {
        return historyListDbInfoDao;
    }

    public PlayListDbInfoDao getPlayListDbInfoDao() {
        return playListDbInfoDao;
    }

    public DocumentSetDbInfoDao getDocumentSetDbInfoDao() {
        return documentSetDbInfoDao;
    }

    public DocumentSetItemRelationDbInfoDao getDocumentSetItemRelationDbInfoDao() {
        return documentSetItemRelationDbInfoDao;
    }

    public SyncEventDbInfoDao getSyncEventDbInfoDao() {
        return syncEventDbInfoDao;
    }

}
