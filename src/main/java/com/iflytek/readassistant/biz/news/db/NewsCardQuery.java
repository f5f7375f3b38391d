/*
 * Narrows a card query to one channel for SubArticleDbHelper.deleteStickArticles, which passes it
 * to queryPage. The transform applies the channelId property with the stored channel id and then
 * the cardId property to the query it is given.
 */
package com.iflytek.readassistant.biz.news.db;

import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.a.a.g.o;
import org.a.a.g.q;

class NewsCardQuery implements QueryTransform {
    final String channelId;
    final SubArticleDbHelper owner;

    NewsCardQuery(SubArticleDbHelper subArticleDbHelper, String str) {
        this.owner = subArticleDbHelper;
        this.channelId = str;
    }

    @Override
    public <DBDATA> o<DBDATA> transform(o<DBDATA> query) {
        return query.a(NewsCardsDbInfoDao.Properties.channelId.a(this.channelId), new q[0]).b(NewsCardsDbInfoDao.Properties.cardId);
    }
}
