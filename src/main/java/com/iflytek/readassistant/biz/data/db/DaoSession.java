package com.iflytek.readassistant.biz.data.db;

import java.util.Map;

import org.a.a.c.d;
import org.a.a.c_2;
import org.a.a.d.a_2;

/**
 * Holds one config and one DAO per table registered in DaoMaster. A table added there also needs a
 * field, a constructor block, a clear() line and a getter here.
 */
public class DaoSession extends c_2 {

    private final a_2 metaDataDbInfoDaoConfig;
    private final a_2 novelListDbInfoDaoConfig;
    private final a_2 subCardListDbInfoDaoConfig;
    private final a_2 documentItemDbInfoDaoConfig;
    private final a_2 historyListDbInfoDaoConfig;
    private final a_2 playListDbInfoDaoConfig;
    private final a_2 documentSetDbInfoDaoConfig;
    private final a_2 documentSetItemRelationDbInfoDaoConfig;
    private final a_2 syncEventDbInfoDaoConfig;

    private final MetaDataDbInfoDao metaDataDbInfoDao;
    private final NovelListDbInfoDao novelListDbInfoDao;
    private final SubCardListDbInfoDao subCardListDbInfoDao;
    private final DocumentItemDbInfoDao documentItemDbInfoDao;
    private final HistoryListDbInfoDao historyListDbInfoDao;
    private final PlayListDbInfoDao playListDbInfoDao;
    private final DocumentSetDbInfoDao documentSetDbInfoDao;
    private final DocumentSetItemRelationDbInfoDao documentSetItemRelationDbInfoDao;
    private final SyncEventDbInfoDao syncEventDbInfoDao;

    public DaoSession(org.a.a.b.a_2 db, d identityScopeType, Map<Class<? extends org.a.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Map.get returns null for a class that DaoMaster did not register, so this line would
        // throw NullPointerException.
        metaDataDbInfoDaoConfig = daoConfigMap.get(MetaDataDbInfoDao.class).a();
        // Every config receives the same identityScopeType that was passed to the session.
        metaDataDbInfoDaoConfig.a(identityScopeType);

        novelListDbInfoDaoConfig = daoConfigMap.get(NovelListDbInfoDao.class).a();
        novelListDbInfoDaoConfig.a(identityScopeType);

        subCardListDbInfoDaoConfig = daoConfigMap.get(SubCardListDbInfoDao.class).a();
        subCardListDbInfoDaoConfig.a(identityScopeType);

        documentItemDbInfoDaoConfig = daoConfigMap.get(DocumentItemDbInfoDao.class).a();
        documentItemDbInfoDaoConfig.a(identityScopeType);

        historyListDbInfoDaoConfig = daoConfigMap.get(HistoryListDbInfoDao.class).a();
        historyListDbInfoDaoConfig.a(identityScopeType);

        playListDbInfoDaoConfig = daoConfigMap.get(PlayListDbInfoDao.class).a();
        playListDbInfoDaoConfig.a(identityScopeType);

        documentSetDbInfoDaoConfig = daoConfigMap.get(DocumentSetDbInfoDao.class).a();
        documentSetDbInfoDaoConfig.a(identityScopeType);

        documentSetItemRelationDbInfoDaoConfig = daoConfigMap.get(DocumentSetItemRelationDbInfoDao.class).a();
        documentSetItemRelationDbInfoDaoConfig.a(identityScopeType);

        syncEventDbInfoDaoConfig = daoConfigMap.get(SyncEventDbInfoDao.class).a();
        syncEventDbInfoDaoConfig.a(identityScopeType);

        // DAOs are built only after all configs are set up, and each one is given this session.
        metaDataDbInfoDao = new MetaDataDbInfoDao(metaDataDbInfoDaoConfig, this);
        novelListDbInfoDao = new NovelListDbInfoDao(novelListDbInfoDaoConfig, this);
        subCardListDbInfoDao = new SubCardListDbInfoDao(subCardListDbInfoDaoConfig, this);
        documentItemDbInfoDao = new DocumentItemDbInfoDao(documentItemDbInfoDaoConfig, this);
        historyListDbInfoDao = new HistoryListDbInfoDao(historyListDbInfoDaoConfig, this);
        playListDbInfoDao = new PlayListDbInfoDao(playListDbInfoDaoConfig, this);
        documentSetDbInfoDao = new DocumentSetDbInfoDao(documentSetDbInfoDaoConfig, this);
        documentSetItemRelationDbInfoDao = new DocumentSetItemRelationDbInfoDao(documentSetItemRelationDbInfoDaoConfig, this);
        syncEventDbInfoDao = new SyncEventDbInfoDao(syncEventDbInfoDaoConfig, this);

        // Registration is keyed by entity class, so each entity class maps to exactly one DAO.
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
     * This covers the same nine configs as the constructor and must list every table.
     */
    public void clear() {
        metaDataDbInfoDaoConfig.b().a();
        novelListDbInfoDaoConfig.b().a();
        subCardListDbInfoDaoConfig.b().a();
        documentItemDbInfoDaoConfig.b().a();
        historyListDbInfoDaoConfig.b().a();
        playListDbInfoDaoConfig.b().a();
        documentSetDbInfoDaoConfig.b().a();
        documentSetItemRelationDbInfoDaoConfig.b().a();
        syncEventDbInfoDaoConfig.b().a();
    }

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
