/*
 * Builds one DAO per entity for a single session and exposes them through getters. Each DAO gets
 * its own copy of the master's config, with an identity scope of the requested type, so entity
 * caches are never shared between sessions. registerDao then ties each entity class to its DAO so
 * the base session's generic operations can find it, and clear empties all four caches together.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each built from a clone of the config in the master's map
 * entry.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig newsCardsDbInfoDaoConfig;
    private final DaoConfig metaArticleDbInfoDaoConfig;
    private final DaoConfig bannerDbInfoDaoConfig;
    private final DaoConfig fastNewsDbInfoDaoConfig;

    private final NewsCardsDbInfoDao newsCardsDbInfoDao;
    private final MetaArticleDbInfoDao metaArticleDbInfoDao;
    private final BannerDbInfoDao bannerDbInfoDao;
    private final FastNewsDbInfoDao fastNewsDbInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the map has no entry for a DAO class, get returns null and clone() throws
        // NullPointerException. Every DAO built here must therefore be registered in DaoMaster.
        newsCardsDbInfoDaoConfig = daoConfigMap.get(NewsCardsDbInfoDao.class).clone();
        // Runs on the clone after copying it, so the cache belongs to this session's config and
        // not to the master's shared entry.
        newsCardsDbInfoDaoConfig.initIdentityScope(type);

        metaArticleDbInfoDaoConfig = daoConfigMap.get(MetaArticleDbInfoDao.class).clone();
        metaArticleDbInfoDaoConfig.initIdentityScope(type);

        bannerDbInfoDaoConfig = daoConfigMap.get(BannerDbInfoDao.class).clone();
        bannerDbInfoDaoConfig.initIdentityScope(type);

        fastNewsDbInfoDaoConfig = daoConfigMap.get(FastNewsDbInfoDao.class).clone();
        fastNewsDbInfoDaoConfig.initIdentityScope(type);

        // The configs must be fully prepared first, because each DAO is built from its config and
        // holds this session as its owner.
        newsCardsDbInfoDao = new NewsCardsDbInfoDao(newsCardsDbInfoDaoConfig, this);
        metaArticleDbInfoDao = new MetaArticleDbInfoDao(metaArticleDbInfoDaoConfig, this);
        bannerDbInfoDao = new BannerDbInfoDao(bannerDbInfoDaoConfig, this);
        fastNewsDbInfoDao = new FastNewsDbInfoDao(fastNewsDbInfoDaoConfig, this);

        // Keys are entity classes, not DAO classes; a lookup by an entity class not listed here
        // finds no DAO.
        registerDao(NewsCardsDbInfo.class, newsCardsDbInfoDao);
        registerDao(MetaArticleDbInfo.class, metaArticleDbInfoDao);
        registerDao(BannerDbInfo.class, bannerDbInfoDao);
        registerDao(FastNewsDbInfo.class, fastNewsDbInfoDao);
    }
    
    /**
     * Drops every cached entity in all four scopes, so later loads read rows from the database
     * again instead of returning earlier instances.
     */
    public void clear() {
        newsCardsDbInfoDaoConfig.getIdentityScope().clear();
        metaArticleDbInfoDaoConfig.getIdentityScope().clear();
        bannerDbInfoDaoConfig.getIdentityScope().clear();
        fastNewsDbInfoDaoConfig.getIdentityScope().clear();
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
