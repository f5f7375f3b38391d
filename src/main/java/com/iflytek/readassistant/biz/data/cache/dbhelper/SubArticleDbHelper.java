/*
 * Converts CardsInfo objects to SubCardListDbInfo rows for the base helper, keyed by a Long id. On
 * write, the card's articles become metadata entries with the SERVER_TTS id prefix, and those the
 * meta helper lacks are inserted. Their origin ids are then joined into one column. On read, that
 * column is split, all ids are fetched back in one getMany call and the result is turned into an
 * article list. The subscribe list travels in the extra column as a JSON object, and findDbItem
 * returns null for any card.
 */
package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfo;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.Orientation;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * Stores cards keyed by a Long id. Article metadata goes to the shared entity cache, and the row
 * keeps only the articles' origin ids, comma-joined in the originIds column.
 */
public class SubArticleDbHelper extends
        AbstractDbHelper<Long, CardsInfo, SubCardListDbInfo> {

    private static final String TAG = "SubArticleDbHelper";

    /**
     * Origin ids are joined and split on this separator, so each origin id must be free of commas
     * to come back as one id.
     */
    private static final String SEPARATOR = ",";
    
    private MetaDbHelper metaHelper;

    SubArticleDbHelper(Context context) {
        super(context);
        metaHelper = DbHelperFactory.getMetaHelper(context);
    }

    @Override
    protected AbstractDao<SubCardListDbInfo, Long> createDao() {
        return DaoManager.getDatabase(context).getSubCardListDbInfoDao();
    }

    @Override
    protected void applyParamFilter(QueryBuilder<SubCardListDbInfo> deleteQuery, Long key) {
        deleteQuery.where(SubCardListDbInfoDao.Properties.id.eq(key)).build();
    }

    @Override
    protected void applyParamListFilter(QueryBuilder deleteQuery, List paramList) {
        deleteQuery.where(SubCardListDbInfoDao.Properties.id.in(paramList)).build();
    }

    @Override
    protected CardsInfo toDataItem(SubCardListDbInfo dbInfo) {
        if (dbInfo == null) {
            return null;
        }
        CardsInfo cardsInfo = new CardsInfo();
        // longValue unboxes, so the row must have a non-null id and update time, or a
        // NullPointerException is thrown.
        cardsInfo.setId(dbInfo.getId().longValue());
        cardsInfo.setTitle(dbInfo.getTitle());
        cardsInfo.setUpdateTime(dbInfo.getUpdateTime().longValue());
        cardsInfo.setCardsType(ContentType.fromCode(dbInfo.getType()));
        cardsInfo.setCardsTemplate(Orientation.fromCode(dbInfo.getTemplate()));
        cardsInfo.setCardId(dbInfo.getCardId());
        
        String coverStr = dbInfo.getOriginIds();
        if(!StringUtils2.isEmpty(coverStr)){
        	// Example: "a,b,c" splits into the ids a, b and c, and all three are requested in one
        	// call.
        	String ss[] = coverStr.split(SEPARATOR);
        	List<MetaData> entries = metaHelper.getMany(Arrays.asList(ss));
        	cardsInfo.setArticleList(MetaDataUtils.toArticleList(entries));
        }

        // extra holds a JSON object whose "subscribe_list" key carries the subscribe list. A
        // missing or malformed value is logged and leaves the list unset.
        try {
        	// A null or malformed extra makes this constructor throw, and the exception is caught
        	// below.
        	JSONObject extra = new JSONObject(dbInfo.getExtra());
        	
            cardsInfo
                    .setSubscribeList(JsonUtils.parseModelArray(extra, "subscribe_list", SubscribeInfo.class));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "transferData()| error happened", e);
        }

        return cardsInfo;
    }

    @Override
    protected SubCardListDbInfo toDbItem(CardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return null;
        }
        SubCardListDbInfo dbInfo = new SubCardListDbInfo();
        long id = cardsInfo.getId();
        // -1 means the card has no id yet, so the id column is left null rather than written as
        // -1.
        if (-1 != id) {
            dbInfo.setId(id);
        }
        dbInfo.setCardId(cardsInfo.getCardId());
        ContentType cardsType = cardsInfo.getCardsType();
        if (cardsType != null) {
        	dbInfo.setType(cardsInfo.getCardsType().getCode());
		}
        Orientation cardsTemplate = cardsInfo.getCardsTemplate();
        if (cardsTemplate != null) {
        	dbInfo.setTemplate(cardsInfo.getCardsTemplate().getCode());
		}
        dbInfo.setTitle(cardsInfo.getTitle());
        
        List<MetaData> entries = MetaDataUtils.toMetaDataList(cardsInfo.getArticleList(), IdPrefixType.SERVER_TTS);
        
        // An empty article list leaves originIds unset, and toDataItem then leaves the article list
        // unset.
        if(!CollectionUtils.isEmpty(entries)){
        	// 保存新的文章Entity
        	insertNewMetaData(entries);
        	// 文章列表id
        	StringBuilder builder = new StringBuilder();
        	for(MetaData entry:entries){
        		builder.append(entry.getOriginId()).append(SEPARATOR);
        	}
        	// Example: ids x and y build "x,y,", and this delete removes the trailing separator to
        	// give "x,y". The list is non-empty here, so there is always one separator to remove.
        	builder.delete(builder.length()-SEPARATOR.length(), builder.length());
        	
        	dbInfo.setOriginIds(builder.toString());
        }
        
        dbInfo.setUpdateTime(cardsInfo.getUpdateTime());

        // extra is written even when putting the subscribe list throws, holding whatever the
        // object held at that point.
        JSONObject extra = new JSONObject();
        try {
            JsonUtils.putModelArray(extra, "subscribe_list", cardsInfo
                    .getSubscribeList());
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "transferData()| error happened", e);
        }
        dbInfo.setExtra(extra.toString());

        return dbInfo;
    }

    @Override
    protected boolean matchesParam(SubCardListDbInfo dbInfo, Long id) {
        // A null row or id never matches. Otherwise Long.equals compares values, not references.
        if (null == dbInfo || null == id) {
            return false;
        }
        return id.equals(dbInfo.getId());
    }

    @Override
    public SubCardListDbInfo findDbItem(CardsInfo bo) {
        // Always null, whatever card is passed.
        return null;
    }
    
    private void insertNewMetaData(List<MetaData> entryList){
    	if(CollectionUtils.isEmpty(entryList)){
    		return;
    	}
    	
		List<MetaData> newList = new ArrayList<MetaData>();
		
    	for(MetaData entry:entryList){
    		// Each entry is checked against the meta helper and only missing ones are collected,
    		// so existing metadata is not overwritten here.
    		if(!metaHelper.contains(entry)){
    			newList.add(entry);
    		}
    	}
    	
    	// Also called when every entry already exists, in which case the list passed is empty.
    	metaHelper.insertAll(newList);
    }
}
