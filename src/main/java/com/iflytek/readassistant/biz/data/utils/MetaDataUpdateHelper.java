/*
 * Keeps per-article state (read percent, read and viewed flags, content, source page, result
 * origin) in in-memory caches keyed by origin id, backed by MetaData rows read and written through
 * MetaDbHelper. Getters check the cache first; on a miss they read the database row and cache what
 * they find. Setters update the cache at once and post the database write to a single background
 * HandlerThread, so writes run later, one at a time, in the order they were posted. The speaker is
 * the exception: it is never cached and always goes straight to the database.
 */
package com.iflytek.readassistant.biz.data.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.impl.sync.MetaDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.contentlist.datacache.BaseCacheMapManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * MetaData快速更新辅助类，数据保存到内存缓存和数据库中，数据库更新在后台线程执行
 *
 */
public class MetaDataUpdateHelper {
    private static final String TAG = "MetaDataUpdateHelper";

    /**
     * Created lazily on the first getInstance call, under a lock on the class.
     */
    private static MetaDataUpdateHelper mInstance = null;
    public static final MetaDataUpdateHelper getInstance(){
        if(mInstance == null){
            synchronized (MetaDataUpdateHelper.class){
                if(mInstance == null){
                    mInstance = new MetaDataUpdateHelper();
                }
            }
        }
        return mInstance;
    }

    //阅读进度
    private BaseCacheMapManager<String, Double> mReadPercentCache = new BaseCacheMapManager<String, Double>();
  //文章内容
    private BaseCacheMapManager<String, String> mArticleContentCache = new BaseCacheMapManager<String, String>();
    //阅读标志
    private BaseCacheMapManager<String, Boolean> mIsReadCache = new BaseCacheMapManager<String, Boolean>();
    //浏览过标志
    private BaseCacheMapManager<String, Boolean> mIsViewedCache = new BaseCacheMapManager<String, Boolean>();
  //文章来源页
    private BaseCacheMapManager<String, String> mArticleSourcePageCache = new BaseCacheMapManager<String, String>();
  //结果来源
    private BaseCacheMapManager<String, Integer> mArticleResultFromCache = new BaseCacheMapManager<String, Integer>();

    /**
     * Database access for MetaData rows, used synchronously by getters on a miss and from the
     * update thread by setters.
     */
    MetaDbHelper mDbHelper = null;

    private MetaDataUpdateHelper(){
        mDbHelper = SyncDbHelperFactory.getMetaHelper(ReadAssistantApp.getAppContext());

        // This one dedicated thread runs all posted database writes; priority 2 is below Java's
        // default of 5.
        HandlerThread thread = new HandlerThread("MetaDataUpdateHelper");
        thread.setPriority(2);
        // The thread must be started before getLooper can hand the Handler its looper.
        thread.start();
        
        mUpdateHandler = new Handler(thread.getLooper());
    }
    
    private final Handler mUpdateHandler;

    /**
     * 获取阅读进度
     * @param originId
     * @return
     */
    public double getReadPercent(String originId){
    	// Returns 0 when neither the cache nor the database has the article. Such a miss is not
    	// cached, so the next call queries again.
    	double result = 0;
    	
    	Double cacheResult = mReadPercentCache.getCacheInfo(originId);
        if (cacheResult != null) {
            result = cacheResult;
        }else {
            MetaData metaData = mDbHelper.queryItem(originId);
            if (metaData != null) {
                result = metaData.getBroadcastPercent();
                mReadPercentCache.updateCache(originId, result);
            }
		}
        
        return result;
    }

    /**
     * 设置阅读进度
     * @param originId
     * @param percent
     */
    public void setReadPercent(final String originId, final double percent){
        mReadPercentCache.updateCache(originId, percent);
        // The cache holds the new value right away, even if the posted write later finds no row;
        // in that case only the cache keeps it.
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
            	// The whole row is read and written back on the update thread, so the write
            	// carries whatever the row holds when the task runs, with only the percent
            	// changed.
            	MetaData metaData = mDbHelper.queryItem(originId);
            	if (metaData != null) {
					metaData.setBroadcastPercent(percent);
					mDbHelper.updateItem(metaData);
				}
            }
        });
    }

    /**
     * 获取已阅标志
     * @param originId
     * @return
     */
    public boolean isReaded(String originId){
    	boolean result = false;
    	
    	Boolean cacheResult = mIsReadCache.getCacheInfo(originId);
        if (cacheResult != null) {
            result = cacheResult;
        }else {
            MetaData metaData = mDbHelper.queryItem(originId);
            if (metaData != null) {
                // A found row's flag is cached even when it is false, so later calls skip the
                // query.
                result = metaData.isReaded();
                mIsReadCache.updateCache(originId, result);
            }
		}
        
        return result;
    }

    /**
     * 设置文章已阅标志
     * @param item
     * @param isReaded
     */
    public void setReaded(MetaData item, boolean isReaded){
    	if (item == null) {
    		return;
		}
    	
        // The caller's object is updated too, so it agrees with the cache and the pending database
        // write.
        item.setReaded(isReaded);
        setReaded(item.getOriginId(), isReaded);
    }
    
    /**
     * 设置文章已阅标志
     * @param originId
     * @param isReaded
     */
    public void setReaded(final String originId, final boolean isReaded){
        mIsReadCache.updateCache(originId, isReaded);
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
            	MetaData metaData = mDbHelper.queryItem(originId);
            	if (metaData != null) {
            		metaData.setReaded(isReaded);
					mDbHelper.updateItem(metaData);
				}
            }
        });
    }

    /**
     * 获取浏览过标志
     * @param originId
     * @return
     */
    public boolean isViewed(String originId){
    	// Falls back to false when no row exists, without caching that default.
    	boolean result = false;
    	
    	Boolean cacheResult = mIsViewedCache.getCacheInfo(originId);
        if (cacheResult != null) {
            result = cacheResult;
        }else {
            MetaData metaData = mDbHelper.queryItem(originId);
            if (metaData != null) {
                result = metaData.isViewed();
                mIsViewedCache.updateCache(originId, result);
            }
		}
        
        return result;
    }

    /**
     * 设置浏览过标志
     * @param item
     * @param isViewed
     */
    public void setViewed(MetaData item, boolean isViewed){
    	if (item == null) {
            return;
        }
    	
        item.setViewed(isViewed);
        setViewed(item.getOriginId(), isViewed);
    }
    
    /**
     * 设置浏览过标志
     * @param originId
     * @param isViewed
     */
    public void setViewed(final String originId, final boolean isViewed){
        mIsViewedCache.updateCache(originId, isViewed);
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
            	MetaData metaData = mDbHelper.queryItem(originId);
            	if (metaData != null) {
            		metaData.setViewed(isViewed);
					mDbHelper.updateItem(metaData);
				}
            }
        });
    }

    /**
     * 获取内容
     * @param originId
     * @return
     */
    public String getContent(String originId){
    	Logging.d(TAG, "getContent()| originId= " + originId);
    	
    	String result = null;
    	
    	String cacheResult = mArticleContentCache.getCacheInfo(originId);
        // An empty cached string counts as a miss, so empty content always goes back to the
        // database.
        if (!StringUtils.isEmpty(cacheResult)) {
            result = cacheResult;
        }else {
            result = cacheResult;
            MetaData metaData = mDbHelper.queryItem(originId);
            if (metaData != null) {
                result = metaData.getContent();
                mArticleContentCache.updateCache(originId, result);
            }
		}
        
        return result;
    }
    
    /**
     * 设置文章内容
     * @param originId
     * @param content
     */
    public void setContent(final String originId, final String content){
        mArticleContentCache.updateCache(originId, content);
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
            	MetaData metaData = mDbHelper.queryItem(originId);
            	if (metaData != null) {
            		metaData.setContent(content);
					mDbHelper.updateItem(metaData);
				}
            }
        });
    }
    
    /**
     * 设置文章播音员
     * @param originId
     * @param speakerInfo
     */
    public void setSpeaker(final String originId, final SpeakerInfo speakerInfo){
    	// The speaker is not cached and this write happens only on the update thread. getSpeaker
    	// reads the database directly, so a call right after this one can still see the old
    	// speaker until the posted task runs.
    	mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
            	MetaData metaData = mDbHelper.queryItem(originId);
            	if (metaData != null) {
            		metaData.setSpeaker(speakerInfo);
                    mDbHelper.updateItem(metaData);
				}
            }
        });
    }
    
    public SpeakerInfo getSpeaker(String originId) {
    	SpeakerInfo result = null;
    	
    	// Reads the database synchronously on the calling thread every time.
    	MetaData metaData = mDbHelper.queryItem(originId);
    	if (metaData != null) {
            result = metaData.getSpeaker();
		}
    	
    	return result;
    }
    
    /**
     * 获取来源页
     * @param originId
     * @return
     */
    public String getSourcePage(String originId){
    	Logging.d(TAG, "getSourcePage()| originId= " + originId);
    	
    	String result = null;
    	
    	//先从缓存中获取
    	String cacheResult = mArticleSourcePageCache.getCacheInfo(originId);
        // As with content, an empty cached page counts as a miss and leads to a database read.
        if (!StringUtils.isEmpty(cacheResult)) {	
            result = cacheResult;
        } else {	//如果没找到，从metaData中获取
        	MetaData metaData = mDbHelper.queryItem(originId);
        	// A missing row or MetaData that does not parse returns null without caching anything.
        	if(metaData == null){
        		return result;
        	}
        	
        	ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(metaData);
        	if(articleInfo == null){
        		return result;
        	}
        	
        	String sourcePage = articleInfo.getSourcePage();
            result = sourcePage;
            mArticleSourcePageCache.updateCache(originId, result);
        }
        return result;
    }
    
    /**
     * 结果来源
     * @param originId
     * @return 结果来源值，无法获取时返回4
     */
    public int getResultFrom(String originId){
    	Logging.d(TAG, "getResultFrom()| originId= " + originId);
    	
    	int result;
    	
    	//先从缓存中获取
    	Integer cacheResult = mArticleResultFromCache.getCacheInfo(originId);
        if (cacheResult != null) {
            result = cacheResult;
        } else {	//未找到，从metaData获取
        	MetaData metaData = mDbHelper.queryItem(originId);
        	if(metaData == null){
        		// 4 is the fallback for a missing row or MetaData that does not parse, the same as
        		// DocumentUtils.extractResultFrom. It is not cached, so later calls try the
        		// database again.
        		result = 4;
        	}else{
        		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(metaData);
        		if(articleInfo == null){
        			result = 4;
        		}else{
        			Integer resultFrom = articleInfo.getResultFrom();
        			result = resultFrom;
                    mArticleResultFromCache.updateCache(originId, result);
        		}
        	}
        }
        
    	return result;
    }
}
