/*
 * Builds the four DAOs for one session from the schema's config map and keeps each one's identity
 * scope so clearAllCaches can empty them. Each DAO receives a clone of its config set to the
 * requested scope type, and is then registered under its entity class.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 描述：服务端数据库访问接口管理
 */

public class ServerSession extends AbstractDaoSession {
	private final DaoConfig newsCardsConfig;
	private final DaoConfig metaArticleConfig;
	private final DaoConfig bannerConfig;
	private final DaoConfig fastNewsConfig;

	private final NewsCardsDbInfoDao newsCardsDbInfoDao;
	private final MetaArticleDbInfoDao metaArticleDbInfoDao;
	private final BannerDbInfoDao bannerDbInfoDao;
	private final FastNewsDbInfoDao fastNewsDbInfoDao;

	public ServerSession(Database db, IdentityScopeType type,
                         Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// The map must hold all four DAO classes, as the ServerSchema constructor registers them;
		// a missing entry gives null, and clone then throws NullPointerException.
		newsCardsConfig = daoConfigMap.get(NewsCardsDbInfoDao.class).clone();
		// initIdentityScope is called on the clone, so the scope type is set per session rather
		// than on the entries held in daoConfigMap.
		newsCardsConfig.initIdentityScope(type);
		metaArticleConfig = daoConfigMap.get(MetaArticleDbInfoDao.class).clone();
		metaArticleConfig.initIdentityScope(type);
		bannerConfig = daoConfigMap.get(BannerDbInfoDao.class).clone();
		bannerConfig.initIdentityScope(type);
		fastNewsConfig = daoConfigMap.get(FastNewsDbInfoDao.class).clone();
		fastNewsConfig.initIdentityScope(type);

		newsCardsDbInfoDao = new NewsCardsDbInfoDao(newsCardsConfig, this);
		metaArticleDbInfoDao = new MetaArticleDbInfoDao(metaArticleConfig, this);
		bannerDbInfoDao = new BannerDbInfoDao(bannerConfig, this);
		fastNewsDbInfoDao = new FastNewsDbInfoDao(fastNewsConfig, this);

		registerDao(NewsCardsDbInfo.class, newsCardsDbInfoDao);
		registerDao(MetaArticleDbInfo.class, metaArticleDbInfoDao);
		registerDao(BannerDbInfo.class, bannerDbInfoDao);
		registerDao(FastNewsDbInfo.class, fastNewsDbInfoDao);
	}
	
	/**
	 * Clears only in-memory entity caches; rows stay in the database, and later loads read them
	 * again.
	 */
	public void clearAllCaches(){
		newsCardsConfig.getIdentityScope().clear();
		metaArticleConfig.getIdentityScope().clear();
		bannerConfig.getIdentityScope().clear();
		fastNewsConfig.getIdentityScope().clear();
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
