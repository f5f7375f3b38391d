/*
 * Prefetches content for the playlist items next to the current one and hands each group to a
 * preparer chosen by content kind. The constructor registers on the READ event bus. A
 * ReadableChangedEvent or ReadStopEvent then runs prefetchNearby, which takes the items within
 * PRELOAD_RANGE of the current index, skips those already readable, groups the rest by the key
 * classifyType returns and passes each group to the matching DocumentListener in loaders. release
 * unregisters, calls onComplete on every loader and empties the map.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.callback.DocumentListener;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.ArticleContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.DocumentContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.NoOpPrepareListener;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.NovelChapterContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.ShareArticleContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.UrlParseContentPrepareHelper;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.base.event.ReadStopEvent;
import com.iflytek.readassistant.dependency.base.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预取当前播放项前后内容，按内容类型分发给对应的准备器
 */
public class ContentPrepareController{

    /**
     * Number of items on each side of the current index; with 1, index 5 covers indices 4 to 6.
     */
    private static final int PRELOAD_RANGE = 1;

    private static final String TYPE_DEFAULT = "default";
    private static final String TYPE_SERVER_ARTICLE = "server_article";
    private static final String TYPE_DOCUMENT = "document";
    private static final String TYPE_NOVEL = "novel";
    private static final String TYPE_URL_PARSE = "url_parse";
    private static final String TYPE_SHARE_ARTICLE = "share_article";

    /**
     * Keyed by the strings classifyType returns. Every key it can return is registered here, so a
     * missing loader occurs only after release clears the map.
     */
    private HashMap<String, DocumentListener> loaders;

    private static final String TAG = "ContentPrepareController";

    protected DocumentManager playlistManager;

    public ContentPrepareController() {
        loaders = new HashMap<>();
        loaders.put(TYPE_DEFAULT, new NoOpPrepareListener());
        loaders.put(TYPE_SERVER_ARTICLE, new ArticleContentPrepareHelper());
        loaders.put(TYPE_DOCUMENT, new DocumentContentPrepareHelper());
        loaders.put(TYPE_NOVEL, new NovelChapterContentPrepareHelper());
        loaders.put(TYPE_URL_PARSE, new UrlParseContentPrepareHelper());
        loaders.put(TYPE_SHARE_ARTICLE, new ShareArticleContentPrepareHelper());

        playlistManager = DocumentManager.getInstance();

        EventBusManager.register(this, EventBusType.READ);
    }

    /**
     * Both handled event types trigger the same prefetch; any other event is only logged.
     */
    public void onEventBackgroundThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventBackgroundThread()| event= " + event);
        if (event instanceof ReadableChangedEvent) {
            prefetchNearby();
        } else if (event instanceof ReadStopEvent) {
            prefetchNearby();
        }
    }

    private void prefetchNearby() {
        int currentIndex = playlistManager.getCurrentIndex();
        SdkLog.debug(TAG, "prepareData()| currentIndex= " + currentIndex);

        List<Readable> items = playlistManager.getReadables();
        // An empty list stops here, before the window is computed.
        if (CollectionUtils.isEmpty(items)) {
            SdkLog.debug(TAG, "prepareData()| list is empty");
            return;
        }

        HashMap<String, ArrayList<Readable>> typeMap = new HashMap<>();

        Readable current = playlistManager.getCurrentReadable();
        boolean isArticleInfo = current instanceof ArticleReadable;

        // The window is clipped to the list. In a 3-item list, index 0 gives 0 to 1 and index 2
        // gives 1 to 2; an index of -1 gives 0 to 0.
        int start = Math.max(currentIndex - PRELOAD_RANGE, 0);
        int end = Math.min(currentIndex + PRELOAD_RANGE, items.size() - 1);
        for (int i = start; i <= end; i++) {
            Readable readable = items.get(i);
            // Items that are already readable need no content and are not grouped.
            if (readable.isReadable()) {
                continue;
            }

            String type = classifyType(readable);

            ArrayList<Readable> currentItems = typeMap.get(type);
            if (currentItems == null) {
                currentItems = new ArrayList<>();
                typeMap.put(type, currentItems);
            }
            currentItems.add(readable);
        }

        // Each loader gets the current index, only its own items and the current readable, in
        // HashMap order.
        for (Map.Entry<String, ArrayList<Readable>> entry : typeMap.entrySet()) {
            String type = entry.getKey();
            DocumentListener loader = loaders.get(type);
            if (loader != null) {
                loader.onSectionChanged(currentIndex, entry.getValue(), current);
            }
        }
    }

    /**
     * ArticleReadable always maps to the novel key, and anything that is not a CommonReadable maps
     * to default. For a CommonReadable a share type wins first; the source then decides between
     * the playable, unknown and all-other rules, and any case that matches no rule ends at
     * default.
     */
    private String classifyType(Readable readable) {
        if (readable instanceof ArticleReadable) {
            return TYPE_NOVEL;
        }

        if (!(readable instanceof CommonReadable)) {
            return TYPE_DEFAULT;
        }

        PlayListItem item = ((CommonReadable) readable).getItem();
        if (!TextUtils.isEmpty(item.getShareType())) {
            return TYPE_SHARE_ARTICLE;
        }

        // Computed once for the branches below; article fields are read only after a null check.
        ArticleInfo article = MetaDataUtils.toArticle(item.getMetaData());
        ArticleSource source = item.getSource();
        String url = DetailPageUtils.getDetailUrl(article);

        // A playable item whose article entity is not empty needs no fetch. Otherwise server
        // content with an article id picks the server article preparer, and no server content but
        // a detail URL picks URL parsing.
        if (ContentTypeUtils.isPlayableType(source)) {
            if (!ArticleEntityConverter.isEntityEmpty(article)) {
                return TYPE_DEFAULT;
            } else if (article != null) {
                if (article.isHasServerContent()) {
                    if(!TextUtils.isEmpty(article.getArticleId())) {
                        return TYPE_SERVER_ARTICLE;
                    }
                } else {
                    if(!TextUtils.isEmpty(url)) {
                        return TYPE_URL_PARSE;
                    }
                }
            }
        } else if (source == ArticleSource.unknown) {
            if (article != null) {
                if (article.isHasServerContent()) {
                    if(!TextUtils.isEmpty(article.getArticleId())) {
                        return TYPE_SERVER_ARTICLE;
                    }
                    DocumentItem dItem = DocumentListController.getInstance().getEntry(
                            item.getOriginId());
                    if (dItem != null && !TextUtils.isEmpty(dItem.getDocumentId())) {
                        return TYPE_DOCUMENT;
                    }
                    if(!TextUtils.isEmpty(url)) {
                        return TYPE_URL_PARSE;
                    }
                } else {
                    if(!TextUtils.isEmpty(url)) {
                        return TYPE_URL_PARSE;
                    }
                }
            }
        } else {
            // Other sources use the document preparer when the document list has an entry with a
            // document id for this origin id; otherwise they use URL parsing only for the
            // url_parse source.
            DocumentItem dItem = DocumentListController.getInstance().getEntry(item.getOriginId());
            if (dItem != null && !TextUtils.isEmpty(dItem.getDocumentId())) {
                return TYPE_DOCUMENT;
            } else if (source == ArticleSource.url_parse) {
                return TYPE_URL_PARSE;
            }
        }
        return TYPE_DEFAULT;
    }

    /**
     * After this, later prefetches find no loader.
     */
    public void release() {
        EventBusManager.unregister(this, EventBusType.READ);
        for (DocumentListener p : loaders.values()) {
            p.onComplete();
        }
        loaders.clear();
    }
}
