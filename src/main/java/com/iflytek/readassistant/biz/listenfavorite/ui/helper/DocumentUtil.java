/*
 * Maps document items and their sources to readable lists and player types, and answers whether a
 * given readable, play-list item, article, novel, share card or origin id is what the broadcast
 * controller is currently reading. Each isBroadcasting overload reduces its input either to a
 * comparison with the controller's current readable or to an origin id, and the origin-id form
 * compares against the metadata of the current CommonReadable. getPlayState and getItemPlayState
 * add a numeric state on top: 1 when the item is current and the controller is playing, 2 when it
 * is current but not playing, 3 otherwise. Every check reads the DocumentBroadcastControllerImpl
 * singleton at call time.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.helper;

import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.data.utils.OriginIdGenerator;
import com.iflytek.readassistant.biz.userprofile.entities.share.ShareCardInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * desc: 文章相关工具类
 */
public class DocumentUtil {
    private static final String TAG = "DocumentUtil";

    /**
     * 文章项
     */
    public static class DocumentReadableItem {
        /**
         * Result of parseListFrom: the converted readables and the position of the current
         * document in them; parseListFrom leaves currReadable unset.
         */
        public List<AbsReadable> list;
        public int index;
        public AbsReadable currReadable;
    }

    /**
     * 获取文章项
     *
     * @param selectText
     * @param list
     * @param currDocumentItem
     * @return
     */
    public static DocumentReadableItem parseListFrom(String selectText, List<DocumentItem> list,
            DocumentItem currDocumentItem) {
        // A null current document yields null, and no list conversion is done.
        if (null == currDocumentItem) {
            Logging.d(TAG, "parseFrom()| param is null");
            return null;
        }
        DocumentReadableItem item = new DocumentReadableItem();

        // An empty list is replaced with a one-item list of the current document, so indexOf below
        // finds it at 0.
        if (ArrayUtils.isEmpty(list)) {
            list = ArrayUtils.asList(new DocumentItem[]{currDocumentItem});
        }

        // When the current item is not in a non-empty list, the parsed list holds only the current
        // item and index is 0.
        item.index = list.indexOf(currDocumentItem);
        // Example: with list [A, B, C] and current B, index is 1 and all three are converted; with
        // current D, index is -1, so only D is converted and index is reset to 0.
        item.list = DocumentInfoConvertHelper.parseArticleList(selectText, item.index < 0 ?
                ArrayUtils.asList(new DocumentItem[]{currDocumentItem}) : list);
        if (item.index < 0) {
            item.index = 0;
        }
        return item;
    }

    /**
     * 根据文章获得播放器类型
     *
     * @param item
     * @return
     */
    public static BroadcastType getBroadcastType(DocumentItem item) {
        // A null item gets the same fallback type as a null source.
        if (null == item) {
            return BroadcastType.ARTICLE_DOC;
        }
        return getBroadcastType(item.getSource());
    }

    /**
     * 根据文章来源获取播放器类型
     *
     * @param source
     * @return
     */
    @NonNull
    public static BroadcastType getBroadcastType(DocumentSource source) {
        if (null == source) {
            return BroadcastType.ARTICLE_DOC;
        }

        // Any source not listed, like a null one, falls to ARTICLE_DOC, so the result is never
        // null, as @NonNull declares.
        switch (source) {
            case user_edit:
                return BroadcastType.AUDITION;
            case copy_read:
            case url_parse:
                return BroadcastType.COPY_READ;
            case subscribe:
                return BroadcastType.FEED_ARTICLE;
            default:
                return BroadcastType.ARTICLE_DOC;
        }
    }


    /**
     * 获取播放状态：1 播放中，2 暂停，3 未在播放
     *
     * @param readable
     * @return
     */
    public static int getPlayState(AbsReadable readable) {
        // Anything that is not the controller's current readable gives 3; otherwise the
        // controller's isPlaying flag chooses between 1 and 2.
        if (isBroadcasting(readable)) {
            //是上次读到的列表
            if (DocumentBroadcastControllerImpl.getInstance().isPlaying()) {
                return 1;
            }
            return 2;
        }
        return 3;
    }

    /**
     * 判断当前文章是否在播放
     *
     * @param readable
     * @return
     */
    public static boolean isBroadcasting(AbsReadable readable) {
        if (null == readable) {
            return false;
        }
        AbsReadable absReadable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        if (null == absReadable) {
            return false;
        }
        // The identity check settles the case of the very same object; otherwise equals of the
        // passed readable's class decides.
        if (absReadable == readable) {
            return true;
        }
        return readable.equals(absReadable);
    }

    /**
     * 判断当前文章是否在播放
     *
     * @param playListItem
     * @return
     */
    public static boolean isBroadcasting(PlayListItem playListItem) {
        if (null == playListItem) {
            return false;
        }
        // Goes through the origin-id check, so this is true only while a CommonReadable whose
        // metadata carries the same origin id is current.
        return isBroadcasting(playListItem.getOriginId());
    }

    /**
     * 判断当前文章是否在播放
     *
     * @param articleInfo
     * @return
     */
    public static boolean isBroadcasting(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            return false;
        }
        // The origin id is built by one of two generators depending on whether
        // ArticleUtils.isSynthetic holds, and the result is compared with the current item's
        // metadata origin id.
        String targetId = ArticleUtils.isSynthetic(articleInfo) ? OriginIdGenerator
                .generateServerTtsArticleOriginId(articleInfo) : OriginIdGenerator
                .generateServerAudioArticleOriginId(articleInfo);
        return isBroadcasting(targetId);
    }

    /**
     * 判断当前文章是否在播放
     *
     * @param novelItem
     * @return
     */
    public static boolean isBroadcasting(NovelItem novelItem) {
        if (null == novelItem) {
            return false;
        }
        AbsReadable absReadable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        if (null == absReadable) {
            return false;
        }
        // Novels are matched only against chapter readables, by the novel of the current chapter,
        // so any chapter of an equal novel counts as this novel broadcasting.
        if (!(absReadable instanceof ChapterReadable)) {
            return false;
        }
        ChapterReadable chapterReadable = (ChapterReadable) absReadable;
        return novelItem.equals(chapterReadable.getNovelItem());
    }

    /**
     * 判断当前文章是否在播放
     *
     * @param shareCardInfo
     * @return
     */
    public static boolean isBroadcasting(ShareCardInfo shareCardInfo) {
        if (null == shareCardInfo) {
            return false;
        }
        // Builds a play-list item from the card's article and type, then checks it by that item's
        // origin id.
        return isBroadcasting(DocumentUtils.generatePlaylistItemForShareArticle(
                shareCardInfo.getArticleInfo(), shareCardInfo.getType()));
    }

    /**
     * 判断当前文章是否在播放
     *
     * @param originId
     * @return
     */
    public static boolean isBroadcasting(String originId) {
        AbsReadable absReadable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        if (null == absReadable) {
            return false;
        }
        // Only a CommonReadable carries play-list metadata here; any other current readable, such
        // as a chapter, gives false.
        if (!(absReadable instanceof CommonReadable)) {
            return false;
        }

        CommonReadable commonReadable = (CommonReadable) absReadable;
        MetaData metadata = commonReadable.getPlayListItem().getMetaData();
        // Without metadata there is no origin id to compare, so the answer is false.
        if (null == metadata) {
            return false;
        }
        return StringUtils.isEqual(originId, metadata.getOriginId());
    }

    /**
     * 获取可用订阅名称
     * @param readable
     * @return
     */
    public static String getAvailableSubscribeName(AbsReadable readable) {
        // instanceof is false for null as well, so a null or non-common readable returns null.
        if (!(readable instanceof CommonReadable)) {
            return null;
        }

        CommonReadable commonReadable = (CommonReadable) readable;
        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(commonReadable
                .getPlayListItem().getMetaData());
        // Null is also returned when the metadata does not parse into article info.
        if (null == articleInfo) {
            return null;
        }
        return articleInfo.getSubscribeName();
    }

    /**
     * 获取文章的播放状态：1 播放中，2 暂停，3 未在播放
     *
     * @param originId
     * @return
     */
    public static int getItemPlayState(String originId) {
        // Unlike getPlayState, this works from an origin id and has a side effect whenever the
        // item is current.
        if (isBroadcasting(originId)) {
            //是上次读到的列表
            //更新readPercent
            AbsReadable absReadable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
            // Stores the current readable's read percent under originId in MetaDataUpdateHelper
            // each time this is called for the current item, before the state is returned.
            MetaDataUpdateHelper.getInstance().setReadPercent(originId, absReadable.getReadPercent());

            //判断播放状态
            if (DocumentBroadcastControllerImpl.getInstance().isPlaying()) {
                return 1;
            }
            return 2;
        }
        return 3;
    }
}
