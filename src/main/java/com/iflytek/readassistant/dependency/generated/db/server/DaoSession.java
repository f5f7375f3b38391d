package com.iflytek.readassistant.dependency.generated.db.server;

import java.util.Map;

/**
 * Holds one DAO per entity, each built from the config obtained through a() on the master's map
 * entry.
 */
public class DaoSession extends org.a.a.c_2 {

    private final org.a.a.d.a_2 newsCardsDbInfoDaoConfig;
    private final org.a.a.d.a_2 metaArticleDbInfoDaoConfig;
    private final org.a.a.d.a_2 bannerDbInfoDaoConfig;
    private final org.a.a.d.a_2 fastNewsDbInfoDaoConfig;

    private final NewsCardsDbInfoDao newsCardsDbInfoDao;
    private final MetaArticleDbInfoDao metaArticleDbInfoDao;
    private final BannerDbInfoDao bannerDbInfoDao;
    private final FastNewsDbInfoDao fastNewsDbInfoDao;

    public DaoSession(org.a.a.b.a_2 db, org.a.a.c.d type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.d.a_2>
            daoConfigMap) {
        super(db);

        // If the map has no entry for a DAO class, get returns null and a() throws
        // NullPointerException. Every DAO built here must therefore be registered in DaoMaster.
        newsCardsDbInfoDaoConfig = daoConfigMap.get(NewsCardsDbInfoDao.class).a();
        newsCardsDbInfoDaoConfig.a(type);

        metaArticleDbInfoDaoConfig = daoConfigMap.get(MetaArticleDbInfoDao.class).a();
        metaArticleDbInfoDaoConfig.a(type);

        bannerDbInfoDaoConfig = daoConfigMap.get(BannerDbInfoDao.class).a();
        bannerDbInfoDaoConfig.a(type);

        fastNewsDbInfoDaoConfig = daoConfigMap.get(FastNewsDbInfoDao.class).a();
        fastNewsDbInfoDaoConfig.a(type);

        // The configs are prepared first because each DAO receives its config at construction.
        newsCardsDbInfoDao = new NewsCardsDbInfoDao(newsCardsDbInfoDaoConfig, this);
        metaArticleDbInfoDao = new MetaArticleDbInfoDao(metaArticleDbInfoDaoConfig, this);
        bannerDbInfoDao = new BannerDbInfoDao(bannerDbInfoDaoConfig, this);
        fastNewsDbInfoDao = new FastNewsDbInfoDao(fastNewsDbInfoDaoConfig, this);

        // Each entity class maps to its DAO here. A new entity needs its own line here and in
        // clear().
        registerDao(NewsCardsDbInfo.class, newsCardsDbInfoDao);
        registerDao(MetaArticleDbInfo.class, metaArticleDbInfoDao);
        registerDao(BannerDbInfo.class, bannerDbInfoDao);
        registerDao(FastNewsDbInfo.class, fastNewsDbInfoDao);
    }
    
    /**
     * Applies the same call to all four configs. A config left out here is not affected by
     * clear().
     */
    public void clear() {
        newsCardsDbInfoDaoConfig.b().a();
        metaArticleDbInfoDaoConfig.b().a();
        bannerDbInfoDaoConfig.b().a();
        fastNewsDbInfoDaoConfig.b().a();
    }

    public NewsCardsDbInfoDao getNewsCardsDbInfoDao() {
        return newsCardsDbInfoDao;
    }

    public MetaArticleDbInfoDao getMetaArticleDbInfoDao() {
        return metaArticleDbInfoDao;
    }

    public BannerDbInfoDao getBannerDbInfoDao() {
        return bannerDbInfoDao;
    }

    public FastNewsDbInfoDao getFastNewsDbInfoDao() {
        return fastNewsDbInfoDao;
    }

}
