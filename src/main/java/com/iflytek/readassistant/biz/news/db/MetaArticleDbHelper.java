/*
 * Converts Article models to MetaArticleDbInfo rows and back through MetaArticleInfoUtils, and
 * supplies the id filters, id comparison and single-row lookup that the inherited AbstractDbHelper
 * operations rely on, with a String id. SubArticleDbHelper uses this helper to store and fetch the
 * articles that a news card refers to.
 */
package com.iflytek.readassistant.biz.news.db;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.news.stats.MetaArticleInfoUtils;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfo;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDatabaseHolder;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

import org.a.a.g.o;

public class MetaArticleDbHelper extends AbstractDbHelper<String, Article, MetaArticleDbInfo> {

	// MODEL和DBData转化
	@Override
	protected MetaArticleDbInfo toDbInfo(Article entity) {
		return MetaArticleInfoUtils.toDbData(entity);
	}

	@Override
	protected Article toEntity(MetaArticleDbInfo dbData) {
		return MetaArticleInfoUtils.parseFromDbData(dbData);
	}

	// DB query filters
	@Override
	protected void applyIdFilter(o<MetaArticleDbInfo> query,
			String object) {
		// Both id filters build on the originId property, with the single id here and with the
		// whole id list in the variant below.
		query.a(
				MetaArticleDbInfoDao.Properties.originId
						.a(object)).c();
	}

	@Override
	protected void applyParamListFilter(o query, List param) {
		query.a(
				MetaArticleDbInfoDao.Properties.originId
						.a(param)).c();
	}

	@Override
	protected boolean isSameId(MetaArticleDbInfo entity, String object) {
		// A null row never matches any id, so the comparison returns false instead of throwing.
		if (null == entity) {
			return false;
		}

		// Unlike the filters, this comparison uses the row's article id, matched through
		// StringUtils.isEqual.
		return StringUtils.isEqual(entity.getArticleId(), object);
	}

	public MetaArticleDbHelper(Context context) {
		super(context);
	}

	@Override
	protected org.a.a.a_2<MetaArticleDbInfo, String> createDao() {
		// The DAO comes from the server database session opened for this helper's context.
		return ServerDatabaseHolder.getSession(context).getMetaArticleDbInfoDao();
	}

	@Override
	public MetaArticleDbInfo queryDbInfo(Article metaArticleInfo) {
		// The article must not be null, because its id is read before any check; the lookup uses
		// originId with that id.
		String articleId = metaArticleInfo.getArticleId();
		return dao.m().a(
				MetaArticleDbInfoDao.Properties.originId.a(articleId))
				.k();
	}
}
