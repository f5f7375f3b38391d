/*
 * Puts a read-through cache in front of the meta database for a few per-article fields, keyed by
 * origin id. Getters check their cache, fall back to one store lookup and remember the value.
 * Setters update the cache at once and post a task that reloads the record, changes one field and
 * saves it on a single background thread. Tasks run in posting order on that one thread, so saves
 * keep the order of the setter calls, while cached reads see a new value before it is saved.
 */
package com.iflytek.readassistant.biz.data.convert;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.MetaDbHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.store.MapStore;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * MetaData部份字段的快速更新和访问
 *
 * 读操作使用内置缓存提高访问效率
 *
 * 全局单例，写库操作使用异步HandlerThread执行。
 */
public class MetaDataUpdateHelper {
    private static final String TAG = "MetaDataUpdateHelper";

    /**
     * Each cache backs one field: broadcast percent, content, readed flag, viewed flag, source
     * page and result-from. Nothing here ever removes entries.
     */
    private MapStore<String, Double> doubleCache = new MapStore<>();
    private MapStore<String, String> stringCache = new MapStore<>();
    private MapStore<String, Boolean> booleanCache = new MapStore<>();
    private MapStore<String, Boolean> secondaryBooleanCache = new MapStore<>();
    private MapStore<String, String> textCache = new MapStore<>();
    private MapStore<String, Integer> intCache = new MapStore<>();

    /**
     * The Set*Task classes read and save through this package-visible field on the worker thread.
     */
    MetaDbHelper articleStore =  DbHelperFactory.getMetaHelper(ReadAssistantApp.getAppContext());

    // 写库操作使用异步Handler执行。
    private final Handler handler;

    private static MetaDataUpdateHelper instance;

    /**
     * Starts a dedicated HandlerThread whose looper backs the handler, so every posted write runs
     * one at a time on that thread.
     */
    private MetaDataUpdateHelper() {
        HandlerThread workerThread = new HandlerThread(TAG);
        workerThread.setPriority(2);
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    public static final MetaDataUpdateHelper getInstance() {
        if (instance == null) {
            synchronized (MetaDataUpdateHelper.class) {
                if (instance == null) {
                    instance = new MetaDataUpdateHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the broadcast percent. A missing record yields 0 and is not cached, so the next call
     * queries the store again.
     */
    public double getScore(String originId) {
        Double value = doubleCache.get(originId);
        if (value != null) return value;

        MetaData meta = articleStore.getOne(originId);
        if (meta != null) {
            value = meta.getBroadcastPercent();
            doubleCache.put(originId, value);
        }
        return (value != null) ? value : 0;
    }

    /**
     * The cache is written before posting, so a following getScore returns the new score even
     * while the save is still queued.
     */
    public void setScore(String originId, double score) {
        doubleCache.put(originId, score);
        handler.post(new SetScoreTask(this, originId, score));
    }

    /**
     * Backed by the record's readed flag. It gives false when the record is missing, and that miss
     * is not cached.
     */
    public boolean isFavorite(String originId) {
        Boolean value = booleanCache.get(originId);
        if (value != null) return value;

        MetaData meta = articleStore.getOne(originId);
        if (meta != null) {
            value = meta.isReaded();
            booleanCache.put(originId, value);
        }
        return (value != null) ? value : false;
    }

    /**
     * Also changes the passed object, so the caller's copy matches the cache and store. A null
     * meta is ignored.
     */
    public void setFavoriteMeta(MetaData meta, boolean value) {
        if (meta == null) return;
        meta.setReaded(value);
        setFavorite(meta.getOriginId(), value);
    }

    public void setFavorite(String originId, boolean value) {
        booleanCache.put(originId, value);
        handler.post(new SetFavoriteTask(this, originId, value));
    }

    /**
     * Same pattern as isFavorite, but backed by the viewed flag and its own cache.
     */
    public boolean isReadFlagged(String originId) {
        Boolean value = secondaryBooleanCache.get(originId);
        if (value != null) return value;

        MetaData meta = articleStore.getOne(originId);
        if (meta != null) {
            value = meta.isViewed();
            secondaryBooleanCache.put(originId, value);
        }
        return (value != null) ? value : false;
    }

    public void setReadFlagMeta(MetaData meta, boolean value) {
        if (meta == null) return;
        meta.setViewed(value);
        setReadFlag(meta.getOriginId(), value);
    }

    public void setReadFlag(String originId, boolean value) {
        secondaryBooleanCache.put(originId, value);
        handler.post(new SetReadFlagTask(this, originId, value));
    }

    /**
     * A cached null or empty string counts as a miss, so empty content is looked up in the store
     * on every call.
     */
    public String getContent(String originId) {
        SdkLog.debug(TAG, "getContent()| originId= " + originId);

        String content = stringCache.get(originId);
        if (!StringUtils2.isEmpty(content)) return content;

        MetaData meta = articleStore.getOne(originId);
        if (meta != null) {
            content = meta.getContent();
            stringCache.put(originId, content);
        }
        return content;
    }

    public void setContent(String originId, String value) {
        stringCache.put(originId, value);
        handler.post(new SetContentTask(this, originId, value));
    }

    /**
     * This field has no cache, so getSource sees the new speaker only once this queued task has
     * saved it.
     */
    public void setSource(String originId, SpeakerInfo value) {
        handler.post(new SetSourceTask(this, originId, value));
    }

    public SpeakerInfo getSource(String originId) {
        SpeakerInfo speaker = null;
        MetaData meta = articleStore.getOne(originId);
        if (meta != null) {
            speaker = meta.getSpeaker();
        }
        return speaker;
    }

    /**
     * A missing record or a null conversion returns null without caching, and an empty cached
     * value is treated as a miss.
     */
    public String getSourcePage(String originId) {
        SdkLog.debug(TAG, "getSourcePage()| originId= " + originId);

        String value = textCache.get(originId);
        if (!StringUtils2.isEmpty(value)) return value;

        MetaData meta = articleStore.getOne(originId);
        if (meta == null) return null;
        ArticleInfo article = MetaDataUtils.toArticle(meta);
        if (article == null) return null;
        value = article.getSourcePage();
        textCache.put(originId, value);
        return value;
    }

    /**
     * Returns 4 when the record or its converted article is missing, and that fallback is not
     * cached.
     */
    public int getResultFrom(String originId) {
        SdkLog.debug(TAG, "getResultFrom()| originId= " + originId);

        Integer value = intCache.get(originId);
        if (value != null) return value;

        MetaData meta = articleStore.getOne(originId);
        if (meta == null) return 4;
        ArticleInfo article = MetaDataUtils.toArticle(meta);
        if (article == null) return 4;
        value = article.getResultFrom();
        intCache.put(originId, value);
        return value;
    }
}
