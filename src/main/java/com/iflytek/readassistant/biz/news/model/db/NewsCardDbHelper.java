/*
 * Stores CardsInfo cards as NewsCardsDbInfo rows keyed by a local card id. A card row does not
 * hold its articles. On write, each article becomes a MetaArticleInfo and is saved through the
 * shared MetaArticleDbHelper if it is not already there, and the row keeps a comma-joined list of
 * those origin ids. On read, those ids are queried again and converted back into articles, so a
 * card is only complete while its meta article rows exist. Theme and drip-ad lists go into a JSON
 * extra column. deleteTopArticles scans a channel's cards and removes any whose first article is
 * stuck.
 */
package com.iflytek.readassistant.biz.news.model.db;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.biz.news.utils.MetaArticleInfoUtils;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfo;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDBDaoSessionCreator;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.MetaArticleInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.Orientation;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * 云端卡片数据的数据库处理类
 *
 */
public class NewsCardDbHelper extends AbstractSyncDbHelper<Long, CardsInfo, NewsCardsDbInfo> {
    private static final String TAG = "SubArticleDbHelper";

    // 最大搜索数量
    private static final int MAX_SEARCH_COUNT = 10;

    // key - 主题列表
    private static final String KEY_THEME_LIST = "theme_list";

    // key - 广告列表
    private static final String KEY_DRIP_ADS_LIST = "drip_ads_list";
    /**
     * Joins and splits the origin ids in the articles column, so an origin id that contains a
     * comma would be split into wrong ids on read.
     */
    private static final String SPLITTER = ",";
    /**
     * This is the process-wide instance from SyncServerDbHelperFactory, so card reads and writes
     * share it with every other user of meta articles.
     */
    private MetaArticleDbHelper mMetaDbHelper;

    /**
     * The constructor is package-private, so instances come from SyncServerDbHelperFactory, which
     * keeps one.
     */
    NewsCardDbHelper(Context context) {
        super(context);
        mMetaDbHelper = SyncServerDbHelperFactory.getMetaArticleHelper(context);
    }

    @Override
    protected AbstractDao<NewsCardsDbInfo, Long> createDAO() {
        return ServerDBDaoSessionCreator.getDaoSession(mContext).getNewsCardsDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(QueryBuilder<NewsCardsDbInfo> queryBuilder, Long cardId) {
        queryBuilder.where(NewsCardsDbInfoDao.Properties.CardId.eq(cardId))
                .distinct();
    }

    @Override
    protected void buildQueryListCondition(QueryBuilder<NewsCardsDbInfo> queryBuilder, List<Long> cardId) {
        queryBuilder.where(NewsCardsDbInfoDao.Properties.CardId.in(cardId))
                .distinct();
    }

    @Override
    protected CardsInfo parseFromDBData(NewsCardsDbInfo data) {
        if (data == null) {
            return null;
        }

        CardsInfo cardsInfo = new CardsInfo();
        // The row's local key goes into setId and the server card id into setCardId, so "card id"
        // means different things on the entity and on the row.
        cardsInfo.setId(data.getCardId());
        cardsInfo.setCardId(data.getServerCardId());
        cardsInfo.setCategory(data.getChannelId());
        cardsInfo.setCardsType(ContentType.fromCode(data.getType()));
        cardsInfo.setCardsTemplate(Orientation.fromCode(data.getTemplate()));
        cardsInfo.setTitle(data.getTitle());
        cardsInfo.setUpdateTime(data.getUpdateTime());

        // article list
        String articles = data.getArticles();
        if (!StringUtils.isEmpty(articles)) {
            // For example, "a1,a2" becomes ["a1","a2"], and those origin ids are looked up
            // together with one IN query in the meta article table.
            String[] articleArray = articles.split(SPLITTER);
            List<MetaArticleInfo> metaArticleList = mMetaDbHelper.queryList(Arrays.asList(articleArray));
            cardsInfo.setArticleList(MetaArticleInfoUtils.parseArticleInfoList(metaArticleList));
        }

        // extra
        String extra = data.getExtra();
        if (!StringUtils.isEmpty(extra)) {
            // If the JSON cannot be parsed, the error is only logged. The card is still returned
            // with its articles but without its theme and ad lists.
            try {
                JSONObject extraJsonObject = new JSONObject(extra);
                cardsInfo.setThemeInfoList(JsonUtils.parseModelArrayOpt(extraJsonObject, KEY_THEME_LIST, ThemeInfo.class));
                cardsInfo.setDripAdInfoList(JsonUtils.parseModelArrayOpt(extraJsonObject, KEY_DRIP_ADS_LIST, AdEntity.class));
            } catch (Exception e){
                Logging.d(TAG, "parseFromDBData()| error happened", e);
            }
        }

        return cardsInfo;
    }

    @Override
    protected NewsCardsDbInfo transferToDbData(CardsInfo data) {
        if (data == null) {
            return null;
        }

        NewsCardsDbInfo dbData = new NewsCardsDbInfo();

        long cardId = data.getId();
        // -1 marks a card that has no local id yet, so the row's key is left null instead of being
        // set to -1.
        if (-1 != cardId) {
            dbData.setCardId(cardId);
        }

        //卡片id
        dbData.setServerCardId(data.getCardId());
        //栏目id
        dbData.setChannelId(data.getCategory());
        // 卡片类型
        ContentType type = data.getCardsType();
        if(type != null) {
            dbData.setType(type.getCode());
        }
        // 卡片展示样式
        Orientation template = data.getCardsTemplate();
        if(template != null) {
            dbData.setTemplate(template.getCode());
        }
        // 标题
        dbData.setTitle(data.getTitle());

        // 文章列表
        List<MetaArticleInfo> metaArticleList = MetaArticleInfoUtils.generateMetaArticleInfoList(
                data.getArticleList(), DataModule.SERVER_TTS);
        // The meta articles are written here, before the card row itself is saved, so they stay
        // stored even if saving the card later fails.
        if(!ArrayUtils.isEmpty(metaArticleList)) {
            // 保存元文章结果
            insertMetaArticleInfoList(metaArticleList);

            StringBuilder articlesBuilder = new StringBuilder();
            // For origin ids "a" and "b", the builder holds "a,b," and the trailing comma is then
            // removed to give "a,b". The list is not empty, so there is always one comma to
            // remove.
            for(MetaArticleInfo metaArticle : metaArticleList) {
                articlesBuilder.append(metaArticle.getOriginId()).append(SPLITTER);
            }
            articlesBuilder.delete(articlesBuilder.length() - SPLITTER.length(), articlesBuilder
                    .length());

            dbData.setArticles(articlesBuilder.toString());
        }

        dbData.setUpdateTime(data.getUpdateTime());

        //扩展
        try {
            JSONObject extraJsonObject = new JSONObject();

            JsonUtils.putModelArrayOpt(extraJsonObject, KEY_THEME_LIST, data.getThemeInfoList());
            JsonUtils.putModelArrayOpt(extraJsonObject, KEY_DRIP_ADS_LIST, data.getDripAdInfoList());

            dbData.setExtra(extraJsonObject.toString());
        } catch (Exception e){
            Logging.d(TAG, "transferToDbData()| error happened", e);
        }

        return dbData;
    }

    @Override
    protected boolean isDbDataMatchParam(NewsCardsDbInfo dbData, Long aLong) {
        // The match uses the local card id, not the server card id.
        if(dbData == null || aLong == null) {
            return false;
        }
        return aLong.equals(dbData.getCardId());
    }

    @Override
    public NewsCardsDbInfo queryDbData(CardsInfo data) {
        if(data == null) {
            return null;
        }

        long cardId = data.getId();
        return mDbDao.queryBuilder()
                .where(NewsCardsDbInfoDao.Properties.CardId.eq(cardId))
                .unique();
    }

    /**
     * 插入元数据文章列表
     * @param metaArticleInfoList 待保存的元文章列表
     */
    private void insertMetaArticleInfoList(List<MetaArticleInfo> metaArticleInfoList) {
        // Each article costs its own existence check. Articles that are already stored are
        // skipped, so their existing rows are never overwritten by this path.
        if(ArrayUtils.isEmpty(metaArticleInfoList)) {
            return;
        }

        // 保存不存在的文章信息
        ArrayList<MetaArticleInfo> insertList = new ArrayList<>();
        for(MetaArticleInfo metaArticleInfo : metaArticleInfoList) {
            if(!mMetaDbHelper.isExists(metaArticleInfo)) {
                insertList.add(metaArticleInfo);
            }
        }

        mMetaDbHelper.insertList(insertList);
    }

    /**
     * 删除指定栏目中首篇文章置顶的卡片数据
     *
     * @param channelId 栏目id
     */
    public void deleteTopArticles(final String channelId) {
        // The query is restricted to the channel and sorted by local card id, highest first, and
        // MAX_SEARCH_COUNT (10) is passed as the count.
        List<CardsInfo> cardsInfoList = queryList(MAX_SEARCH_COUNT, new IQueryBuilderComposer() {
            @Override
            public <DBDATA> QueryBuilder<DBDATA> composeBuilder(QueryBuilder<DBDATA> queryBuilder) {
                QueryBuilder<DBDATA> queryBuilderLocal = queryBuilder
                        .where(NewsCardsDbInfoDao.Properties.ChannelId.eq(channelId))
                        .orderDesc(NewsCardsDbInfoDao.Properties.CardId);

                return queryBuilderLocal;
            }
        });

        Logging.i(TAG, "cardsInfoList.size()=" + cardsInfoList.size());
        if(ArrayUtils.isEmpty(cardsInfoList)){
            return;
        }

        for(CardsInfo cardsInfo : cardsInfoList){
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            // Only the first article of each card is checked. A card whose stuck article is not
            // first is kept.
            if(articleInfo != null && articleInfo.isStick()){
                // Only the card row is removed here. The meta article rows it pointed to are left
                // in their table.
                deleteItem(cardsInfo);
                Logging.i(TAG, "articleInfo.isStick() to delete id:" + articleInfo.getArticleId());
            }
        }
    }
}
