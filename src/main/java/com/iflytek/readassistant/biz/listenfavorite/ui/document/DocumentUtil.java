/*
 * Helpers that turn document items into playable Readables and compare items with
 * DocumentManager's current readable. createParseResult and getDocumentType supply the list and
 * type that DocumentManager.play needs. The status helpers match by identity, by equals, or by the
 * origin id in a CommonReadable's MetaData. They return the 1/2/3 code documented on
 * getPlayStatus. getPlayStatusById also writes the current read percent into MetaDataUpdateHelper.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

public class DocumentUtil {
    private static final String LOG_TAG = "DocumentUtil";

    /**
     * 将documentInfo及其父集转化为可供播放队列所要求的格式(DocumentParseResult的documents里)
     *
     * @param documentList     documentInfo父集
     * @param documentInfo     要播放的documentInfo
     */
    public static DocumentParseResult createParseResult(String documentItemId,
                                                        List<DocumentItem> documentList,
                                                        DocumentItem documentInfo) {
        // A null item yields null, which DocumentHandler.playBackground treats as a failed parse.
        if (documentInfo == null) {
            SdkLog.debug(LOG_TAG, "parseFrom()" + "| " + "param is null");
            return null;
        }

        DocumentParseResult result = new DocumentParseResult();
        List<DocumentItem> final_list = documentList;
        // An empty or missing list is replaced by a one-element list holding documentInfo, which
        // gives index 0.
        if (CollectionUtils.isEmpty(documentList)) {
            final_list = CollectionUtils.newArrayList(documentInfo);
        }

        // If documentInfo is absent from a non-empty list, indexOf gives -1 and only documentInfo
        // is converted. For example, list [A, B] with C gives index -1 and documents built from
        // [C].
        result.index = final_list.indexOf(documentInfo);
        result.documents = DocumentInfoConvertHelper.parseArticleList(documentItemId,
                (result.index < 0) ? CollectionUtils.newArrayList(documentInfo) : final_list);

        return result;
    }

    public static DocumentType getDocumentType(DocumentItem documentItem) {
        // A null item falls back to ARTICLE_DOC, the same result as a null source.
        if (documentItem == null) {
            return DocumentType.ARTICLE_DOC;
        }
        return getDocumentType(documentItem.getSource());
    }

    @NonNull
    public static DocumentType getDocumentType(ArticleSource source) {
        if (source == null) {
            return DocumentType.ARTICLE_DOC;
        }

        DocumentType documentType;
        // user_edit maps to AUDITION, url_parse and copy_read share COPY_READ, and subscribe maps
        // to FEED_ARTICLE. Every other source gets ARTICLE_DOC.
        switch (source) {
            case user_edit:
                documentType = DocumentType.AUDITION;
                break;
            case url_parse:
            case copy_read:
                documentType = DocumentType.COPY_READ;
                break;
            case subscribe:
                documentType = DocumentType.FEED_ARTICLE;
                break;
            default:
                documentType = DocumentType.ARTICLE_DOC;
                break;

        }
        return documentType;
    }

    /**
     * 获取播放状态
     *
     * @param readable   要获取播放状态的readable
     * @return 3 表示不是当前正在播放的readable
     * 2 表示当前正在播放的readable且不是播放状态
     * 1 表示当前正在播放的readable且是播放状态
     */
    public static int getPlayStatus(Readable readable) {
        int playStatus;
        // A null readable never counts as current, so it gets 3.
        if (isCurrentDocument(readable)) {
            if (DocumentManager.getInstance().isPlaying()) {
                playStatus = 1;
            } else {
                playStatus = 2;
            }
        } else {
            playStatus = 3;
        }
        return playStatus;
    }

    /**
     * 判断 readable 是否是当前播放的
     */
    public static boolean isCurrentDocument(Readable readable) {
        if (readable == null) {
            return false;
        }

        Readable currentReadable = DocumentManager.getInstance().getCurrentReadable();
        if (currentReadable == null) {
            return false;
        }

        // The same instance matches at once. Otherwise the readable's equals decides.
        return currentReadable == readable ? true : readable.equals(currentReadable);
    }

    /**
     * 判断这个播放记录是否是当前正在播放的记录
     */
    public static boolean isPlayingDocument(PlayListItem playListItem) {
        if (playListItem == null) {
            return false;
        }

        // Compares the record's origin id with the MetaData of the current CommonReadable.
        return isPlayingArticleId(playListItem.getOriginId());
    }

    /**
     * 判断这个文章是否是当前正在播放的文章
     */
    public static boolean isPlayingArticle(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return false;
        }

        // Uses buildServerTtsId when ArticleEntityConverter reports the entity empty, and
        // buildServerAudioId otherwise.
        String originId = ArticleEntityConverter.isEntityEmpty(articleInfo)
                ? SourceIdUtils.buildServerTtsId(articleInfo)
                : SourceIdUtils.buildServerAudioId(articleInfo);

        return isPlayingArticleId(originId);
    }

    /**
     * 判断这本小说是否是当前正在播放的
     */
    public static boolean isCurrentPlayingItem(NovelItem novelItem) {
        if (novelItem == null) {
            return false;
        }

        Readable currentReadable = DocumentManager.getInstance().getCurrentReadable();
        if (currentReadable == null) {
            return false;
        }

        // Novels are compared only with an ArticleReadable's document. Any other readable type
        // gives false.
        if (!(currentReadable instanceof ArticleReadable)) {
            return false;
        }

        return novelItem.equals(((ArticleReadable) currentReadable).getDocument());
    }

    /**
     * 判断这个分享项是否是当前正在播放的
     */
    public static boolean isPlayingShareCard(ShareCardInfo shareCard) {
        if (shareCard == null) {
            return false;
        }

        // Converts the share card to a PlayListItem by its type, then matches it by origin id like
        // any play record.
        PlayListItem playListItem = SubscribeUtils.createSubscribeRecordByType(
                shareCard.getArticleInfo(), shareCard.getType());

        return isPlayingDocument(playListItem);
    }

    /**
     * 判断这个id是否是正在播放的内容
     */
    public static boolean isPlayingArticleId(String articleId) {
        Readable currentReadable = DocumentManager.getInstance().getCurrentReadable();
        if (currentReadable == null) {
            return false;
        }

        // Only a CommonReadable is checked for MetaData here, so any other readable type never
        // matches an id.
        if (!(currentReadable instanceof CommonReadable)) {
            return false;
        }

        MetaData metaData = ((CommonReadable) currentReadable).getItem().getMetaData();
        if (metaData == null) {
            return false;
        }

        return StringUtils2.isEqual(articleId, metaData.getOriginId());
    }

    /**
     * 获取文章的Url，如果没有则返回null
     */
    public static String getArticleUrl(Readable readable) {
        if (!(readable instanceof CommonReadable)) {
            return null;
        }

        // Returns the converted article's subscribe info name. It returns null when the readable
        // is not a CommonReadable or the conversion returns null.
        ArticleInfo article = MetaDataUtils.toArticle(((CommonReadable) readable).getItem().getMetaData());
        return article == null ? null : article.getSubscribeInfoName();
    }

    /**
     * 通过文章id,查询到播放状态
     */
    public static int getPlayStatusById(String articleId) {
        if (isPlayingArticleId(articleId)) {
            // getCurrentReadable is non-null here because isPlayingArticleId just returned true.
            // The read percent is saved for this id on each query.
            Readable currentReadable = DocumentManager.getInstance().getCurrentReadable();
            MetaDataUpdateHelper.getInstance().setScore(articleId, currentReadable.getReadPercent());
            return DocumentManager.getInstance().isPlaying() ? 1 : 2;
        } else {
            return 3;
        }
    }

    /**
     * index is the position of the requested item in the source list, or -1. documents holds the
     * converted readables.
     */
    public static class DocumentParseResult {
        public Readable document;
        public int index;
        public List<Readable> documents;
    }
}
