/*
 * Holds one DAO per entity type for a single database. The constructor looks up each class's
 * config in DaoMaster's map, keeps the result of calling a() on it, passes the session type to
 * that result, and builds the DAO on it with this session. Each DAO is then registered under its
 * entity class. The getters return these DAOs, and clear() works on the same six configs.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import java.util.Map;

import org.a.a.c.d;
import org.a.a.c_2;
import org.a.a.d.a_2;

public class DaoSession extends c_2 {

    /**
     * The configs are kept as fields so that clear() can reach them after construction.
     */
    private final a_2 documentDbInfoDaoConfig;
    private final a_2 historyDocumentDbInfoDaoConfig;
    private final a_2 playListDbInfoDaoConfig;
    private final a_2 articleStateDbInfoDaoConfig;
    private final a_2 metaDataDbInfoDaoConfig;
    private final a_2 columnCardListDbInfoDaoConfig;

    /**
     * Each DAO is built once in the constructor and is final, so every getter call returns the
     * same instance for this session.
     */
    private final DocumentDbInfoDao documentDbInfoDao;
    private final HistoryDocumentDbInfoDao historyDocumentDbInfoDao;
    private final PlayListDbInfoDao playListDbInfoDao;
    private final ArticleStateDbInfoDao articleStateDbInfoDao;
    private final MetaDataDbInfoDao metaDataDbInfoDao;
    private final ColumnCardListDbInfoDao columnCardListDbInfoDao;

    public DaoSession(org.a.a.b.a_2 db, d type,
            Map<Class<? extends org.a.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // Map.get returns null for a class DaoMaster did not register, and the a() call would then
        // throw a NullPointerException.
        documentDbInfoDaoConfig = daoConfigMap.get(DocumentDbInfoDao.class).a();
        documentDbInfoDaoConfig.a(type);

        historyDocumentDbInfoDaoConfig = daoConfigMap.get(HistoryDocumentDbInfoDao.class).a();
        historyDocumentDbInfoDaoConfig.a(type);

        playListDbInfoDaoConfig = daoConfigMap.get(PlayListDbInfoDao.class).a();
        playListDbInfoDaoConfig.a(type);

        articleStateDbInfoDaoConfig = daoConfigMap.get(ArticleStateDbInfoDao.class).a();
        articleStateDbInfoDaoConfig.a(type);

        metaDataDbInfoDaoConfig = daoConfigMap.get(MetaDataDbInfoDao.class).a();
        metaDataDbInfoDaoConfig.a(type);

        columnCardListDbInfoDaoConfig = daoConfigMap.get(ColumnCardListDbInfoDao.class).a();
        columnCardListDbInfoDaoConfig.a(type);

        // Each DAO is built on the config prepared above, not on the entry taken from the map.
        documentDbInfoDao = new DocumentDbInfoDao(documentDbInfoDaoConfig, this);
        historyDocumentDbInfoDao = new HistoryDocumentDbInfoDao(historyDocumentDbInfoDaoConfig, this);
        playListDbInfoDao = new PlayListDbInfoDao(playListDbInfoDaoConfig, this);
        articleStateDbInfoDao = new ArticleStateDbInfoDao(articleStateDbInfoDaoConfig, this);
        metaDataDbInfoDao = new MetaDataDbInfoDao(metaDataDbInfoDaoConfig, this);
        columnCardListDbInfoDao = new ColumnCardListDbInfoDao(columnCardListDbInfoDaoConfig, this);

        registerDao(DocumentDbInfo.class, documentDbInfoDao);
        registerDao(HistoryDocumentDbInfo.class, historyDocumentDbInfoDao);
        registerDao(PlayListDbInfo.class, playListDbInfoDao);
        registerDao(ArticleStateDbInfo.class, articleStateDbInfoDao);
        registerDao(MetaDataDbInfo.class, metaDataDbInfoDao);
        registerDao(ColumnCardListDbInfo.class, columnCardListDbInfoDao);
    }
    
    /**
     * Calls b().a() on each of the six configs; a DAO added to the session needs a line here too.
     */
    public void clear() {
        documentDbInfoDaoConfig.b().a();
        historyDocumentDbInfoDaoConfig.b().a();
        playListDbInfoDaoConfig.b().a();
        articleStateDbInfoDaoConfig.b().a();
        metaDataDbInfoDaoConfig.b().a();
        columnCardListDbInfoDaoConfig.b().a();
    }

    public DocumentDbInfoDao getDocumentDbInfoDao() {
        return documentDbInfoDao;
    }

    public HistoryDocumentDbInfoDao getHistoryDocumentDbInfoDao() {
        return historyDocumentDbInfoDao;
    }

    public PlayListDbInfoDao getPlayListDbInfoDao() {
        return playListDbInfoDao;
    }

    public ArticleStateDbInfoDao getArticleStateDbInfoDao() {
        return articleStateDbInfoDao;
    }

    public MetaDataDbInfoDao getMetaDataDbInfoDao() {
        return metaDataDbInfoDao;
    }

    public ColumnCardListDbInfoDao getColumnCardListDbInfoDao() {
        return columnCardListDbInfoDao;
    }

}
