package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.db.PlayListEntry;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItemTypes.ContentType;
import com.iflytek.readassistant.route.common.entities.NovelItemTypes.Orientation;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.a.a.g.o;
import org.json.JSONObject;

/**
 * Stores cards keyed by a Long id. Article metadata goes to the shared entity cache, and the row
 * keeps only the articles' origin ids, comma-joined in the cover column.
 */
public class SubArticleDbHelper extends
        AbstractDbHelper<CardsInfo, PlayListEntry, Long> {

    private static final String TAG = "SubArticleDbHelper";

    private static final String SEPARATOR = ",";
    
    private MetaDbHelper entityCache;

    SubArticleDbHelper(Context context) {
        super(context);
        entityCache = DbHelperFactory.getEntityCache(context);
    }

    @Override
    protected org.a.a.a_2<PlayListEntry, Long> createDao() {
        return DaoManager.getDatabase(context).getSubCardListDbInfoDao();
    }

    @Override
    protected void deleteByKey(o<PlayListEntry> deleteQuery, Long key) {
        deleteQuery.a(SubCardListDbInfoDao.Properties.id.a(key)).c();
    }

    @Override
    protected void applyParamListFilter(o deleteQuery, List paramList) {
        deleteQuery.a(SubCardListDbInfoDao.Properties.id.a(paramList)).c();
    }

    @Override
    protected CardsInfo fromDbInfo(PlayListEntry dbInfo) {
        if (dbInfo == null) {
            return null;
        }
        CardsInfo cardsInfo = new CardsInfo();
        cardsInfo.setId(dbInfo.getId().longValue());
        cardsInfo.setTitle(dbInfo.getUrl());
        cardsInfo.setUpdateTime(dbInfo.getDuration().longValue());
        cardsInfo.setCardsType(ContentType.fromCode(dbInfo.getArtist()));
        cardsInfo.setCardsTemplate(Orientation.fromCode(dbInfo.getAlbum()));
        cardsInfo.setCardId(dbInfo.getName());
        
        // Splits the id list back, so "a,b,c" gives three lookups. Origin ids must not contain a
        // comma, or they split wrongly.
        String coverStr = dbInfo.getCover();
        if(!StringUtils2.isEmpty(coverStr)){
        	String ss[] = coverStr.split(SEPARATOR);
        	List<MetaData> entries = entityCache.getMany(Arrays.asList(ss));
        	cardsInfo.setArticleList(MetaDataUtils.toArticleList(entries));
        }

        // lyrics holds a JSON object whose "subscribe_list" key carries the subscribe list. A
        // missing or malformed value is logged and leaves the list unset.
        try {
        	JSONObject lyrics = new JSONObject(dbInfo.getLyrics());
        	
            cardsInfo
                    .setSubscribeList(JsonUtils.parseModelArray(lyrics, "subscribe_list", SubscribeInfo.class));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "transferData()| error happened", e);
        }

        return cardsInfo;
    }

    @Override
    protected PlayListEntry toDbInfo(CardsInfo playListBO) {
        if (playListBO == null) {
            return null;
        }
        PlayListEntry dbInfo = new PlayListEntry();
        long id = playListBO.getId();
        // -1 marks a card not yet stored, so the id is left unset on this entry.
        if (-1 != id) {
            dbInfo.setId(id);
        }
        dbInfo.setName(playListBO.getCardId());
        ContentType cardsType = playListBO.getCardsType();
        if (cardsType != null) {
        	dbInfo.setArtist(playListBO.getCardsType().getCode());
		}
        Orientation cardsTemplate = playListBO.getCardsTemplate();
        if (cardsTemplate != null) {
        	dbInfo.setAlbum(playListBO.getCardsTemplate().getCode());
		}
        dbInfo.setUrl(playListBO.getTitle());
        
        List<MetaData> entries = MetaDataUtils.toMetaDataList(playListBO.getArticleList(), IdPrefixType.SERVER_TTS);
        
        // An empty article list leaves cover unset, and fromDbInfo then leaves the article list
        // unset.
        if(!CollectionUtils.isEmpty(entries)){
        	// 保存新的文章Entity
        	toDbList(entries);
        	// 文章列表id
        	StringBuilder builder = new StringBuilder();
        	for(MetaData entry:entries){
        		builder.append(entry.getOriginId()).append(SEPARATOR);
        	}
        	// Drops the trailing separator: ids "a" and "b" build "a,b," and become "a,b".
        	builder.delete(builder.length()-SEPARATOR.length(), builder.length());
        	
        	dbInfo.setCover(builder.toString());
        }
        
        dbInfo.setDuration(playListBO.getUpdateTime());

        JSONObject lyrics = new JSONObject();
        try {
            JsonUtils.putModelArray(lyrics, "subscribe_list", playListBO
                    .getSubscribeList());
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "transferData()| error happened", e);
        }
        dbInfo.setLyrics(lyrics.toString());

        return dbInfo;
    }

    @Override
    protected boolean isKeyMatch(PlayListEntry dbInfo, Long id) {
        // A null id never matches, even against a row whose id is also null.
        if (null == dbInfo || null == id) {
            return false;
        }
        return id.equals(dbInfo.getId());
    }

    @Override
    public PlayListEntry findByEntity(CardsInfo bo) {
        return null;
    }
    
    /**
     * Inserts only entries the entity cache does not already contain, and cached ones are not
     * updated. Empty input returns early, but insertAll can still receive an empty list when every
     * entry is cached.
     */
    private void toDbList(List<MetaData> entryList){
    	if(CollectionUtils.isEmpty(entryList)){
    		return;
    	}
    	
		List<MetaData> newList = new ArrayList<MetaData>();
		
    	for(MetaData entry:entryList){
    		if(!entityCache.contains(entry)){
    			newList.add(entry);
    		}
    	}
    	
    	entityCache.insertAll(newList);
    }
}
