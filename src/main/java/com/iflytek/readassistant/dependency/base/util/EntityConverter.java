/*
 * Converts server response messages from ResponseProtos, plus one passport AccountInfo, into the
 * client's entity objects by copying fields one by one through static methods that share no state.
 * Every single-message converter returns null for a null message, and every array converter
 * returns null for a null array. Most array converters filter out null results or results that
 * fail a private validity check, so callers usually get a list that may be empty but not null.
 * Nested messages go through the matching single converters, so one call such as toChapter or
 * toComment converts a whole tree; toActionInfo and toComment call each other for nested actions
 * and articles.
 */
package com.iflytek.readassistant.dependency.base.util;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.AccountInfo;
import com.iflytek.drip.passport.sdk.entity.UserInfo;
import com.iflytek.readassistant.dependency.generated.proto.ResponseProtos;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.AudioDocInfo;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.readassistant.route.common.entities.BookSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.LinkType;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.readassistant.route.common.entities.ListenRelation;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.readassistant.route.common.entities.ProductInfo;
import com.iflytek.readassistant.route.common.entities.RecordItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.SourceInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.common.entities.ValueBean;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.readassistant.route.common.entities.model.NewsTag;
import com.iflytek.readassistant.route.common.entities.model.Orientation;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Client端实体转换工具类
 */
public class EntityConverter {

    /**
     * Builds an ActionInfo from an action message. The nested column goes through toBanner, the
     * nested article through toComment (which converts that article's own action back through this
     * method), and the audio docs through toSpanList, so a chain of nested action and article
     * messages is converted until a null field ends it.
     */
    public static ActionInfo toActionInfo(ResponseProtos.ActionMsg msg) {
        if (msg == null) {
            return null;
        }

        ActionInfo actionInfo = new ActionInfo();
        actionInfo.setType(msg.type);
        actionInfo.setAction(msg.action);
        actionInfo.setLinkUrl(msg.linkUrl);
        actionInfo.setColumnInfo(toBanner(msg.columnInfo));
        actionInfo.setArticleInfo(toComment(msg.article));
        actionInfo.setUnlocked(msg.unlocked);
        actionInfo.setSpeakerInfoList(toSpanList(msg.audioDocs));
        actionInfo.setShareTitle(msg.shareTitle);
        actionInfo.setShareContent(msg.shareContent);
        actionInfo.setLocation(msg.location);
        actionInfo.setExtraParam(msg.extraParam);

        return actionInfo;
    }

    /**
     * Copies a speaker message field by field into a SpeakerInfo. The one value not taken from the
     * message is the engine type.
     */
    public static SpeakerInfo toSong(ResponseProtos.SpeakerMsg spkMsg) {
        if (spkMsg == null) {
            return null;
        }

        SpeakerInfo spkInfo = new SpeakerInfo();
        spkInfo.setName(spkMsg.name);
        spkInfo.setAuditionText(spkMsg.auditionText);
        spkInfo.setDesc(spkMsg.desc);
        spkInfo.setEngine(spkMsg.engine);
        // The engine type is fixed to "cloud" for every speaker built here, whatever the message
        // carries.
        spkInfo.setEngineType("cloud");
        spkInfo.setImgUrl(spkMsg.imgUrl);
        spkInfo.setIntonation(spkMsg.intonation);
        spkInfo.setNickName(spkMsg.nickName);
        spkInfo.setSpeakerId(spkMsg.speakerId);
        spkInfo.setVolume(spkMsg.volume);
        spkInfo.setRate(spkMsg.rate);
        spkInfo.setAmount(spkMsg.amount);
        spkInfo.setAuditionUrl(spkMsg.auditionUrl);
        spkInfo.setStatus(spkMsg.status);
        spkInfo.setTag(spkMsg.tag);
        spkInfo.setAuthId(spkMsg.authId);
        spkInfo.setFlag(spkMsg.flag);
        spkInfo.setVip(spkMsg.vip);
        spkInfo.setVoiceType(spkMsg.voiceType);

        return spkInfo;
    }

    /**
     * Returns null for a null array and an empty list for an empty one. Null elements are dropped,
     * because toSong returns null for them.
     */
    public static List<SpeakerInfo> toSongs(ResponseProtos.SpeakerMsg[] spkList) {
        if (spkList == null) {
            return null;
        }

        List<SpeakerInfo> entityList = new ArrayList<SpeakerInfo>();

        for (ResponseProtos.SpeakerMsg entity : spkList) {
            SpeakerInfo cardItem = toSong(entity);
            if (null != cardItem) {
                entityList.add(cardItem);
            }
        }
        return entityList;
    }

    /**
     * Converts action messages through toActionInfo and drops null elements. For an array of two
     * actions where one is null, the result holds a single ActionInfo.
     */
    public static List<ActionInfo> toAlbums(ResponseProtos.ActionMsg[] commList) {
        if (commList == null) {
            return null;
        }

        List<ActionInfo> entityList = new ArrayList<ActionInfo>();

        for (ResponseProtos.ActionMsg entity : commList) {
            ActionInfo cardItem = toActionInfo(entity);
            if (null != cardItem) {
                entityList.add(cardItem);
            }
        }
        return entityList;
    }

    /**
     * Assembles a CardsInfo from a card message by passing each nested array or message to its
     * converter in this class. A null nested array leaves that list null, because each list
     * converter returns null for null input.
     */
    public static CardsInfo toChapter(ResponseProtos.CardMsg msg) {
        if (msg == null) {
            return null;
        }

        CardsInfo info = new CardsInfo();
        info.setCardId(msg.cardId);
        info.setTitle(msg.title);
        info.setContentType(ContentType.fromCode(msg.contentType));
        info.setOrientation(Orientation.fromCode(msg.orientation));
        info.setColumnInfo(toBanner(msg.columnInfo));
        info.setSubscribeInfoList(toDetails(msg.subscribeInfos));
        info.setRecordItemList(toRecords(msg.recordItems));

        // Ads are first turned into AdEntity objects by toNoteList, and that list is then handed
        // to NovelEntityUtils.toEntities. The value stored on the card is whatever toEntities
        // returns.
        info.setAdEntityList(NovelEntityUtils.toEntities(toNoteList(msg.ads)));

        info.setDescription(msg.description);
        info.setAudioDocList(toSpanList(msg.audioDocs));
        info.setServerNovelList(toSections(msg.serverNovels));
        info.setNewsTagList(toTags(msg.newsTags));
        info.setBookChapterList(toCovers(msg.bookChapters));

        return info;
    }


    /**
     * Copies the VIP base fields through setters, then copies the rights sub-message flat onto
     * VipInfo's public fields.
     */
    public static VipInfo toPlayerState(ResponseProtos.VipMsg msg) {
        if (msg == null) {
            return null;
        }
        VipInfo item = new VipInfo();
        item.setVipId(msg.vipId);
        item.setType(msg.type);
        item.setStatus(msg.status);
        item.setValidEtm(msg.validEtm);
        // Rights are optional. When they are absent, the right fields keep whatever values a new
        // VipInfo holds, while the base fields above are still set.
        if (msg != null && msg.rights != null) {
            item.editWordNum = msg.rights.editWordNum;
            item.honorIdent = msg.rights.honorIdent;
            item.listenItemCount = msg.rights.listenItemCount;
            item.name = msg.rights.name;
            item.rightId = msg.rights.rightId;
            item.vipType = msg.rights.vipType;
            item.subscribe = msg.rights.subscribe;
            item.shareWordNum = msg.rights.shareWordNum;
            item.removead = msg.rights.removead;
            item.listenTime = msg.rights.listenTime;
            item.vcnDesc = msg.rights.vcnDesc;
            item.ttsVcnCount = msg.rights.ttsVcnCount;
            item.ocrNum = msg.rights.ocrNum;
        }

        return item;
    }

    /**
     * Only null cards are filtered here, because isValidChapter checks nothing beyond null.
     */
    public static List<CardsInfo> toChapters(ResponseProtos.CardMsg[] msgList) {
        if (msgList == null) {
            return null;
        }

        List<CardsInfo> entityList = new ArrayList<CardsInfo>();

        for (ResponseProtos.CardMsg entity : msgList) {
            CardsInfo cardItem = toChapter(entity);
            if (isValidChapter(cardItem)) {
                entityList.add(cardItem);
            }
        }
        return entityList;
    }

    /**
     * Converts tag messages one at a time with toTag and skips null elements.
     */
    public static List<NewsTag> toTags(ResponseProtos.NewsTagMsg[] msgList) {
        if (msgList == null) {
            return null;
        }
        List<NewsTag> entityList = new ArrayList<>();
        for (ResponseProtos.NewsTagMsg entity : msgList) {
            NewsTag item = toTag(entity);
            if (null != item) {
                entityList.add(item);
            }
        }
        return entityList;
    }

    /**
     * Private helper for toChapter. It keeps every non-null ad, because isValidNote only rejects
     * null.
     */
    private static List<AdEntity> toNoteList(ResponseProtos.AdMsg[] msgList) {
        if (msgList == null) {
            return null;
        }
        List<AdEntity> entityList = new ArrayList<>();
        for (ResponseProtos.AdMsg entity : msgList) {
            AdEntity item = toNote(entity);
            if (isValidNote(item)) {
                entityList.add(item);
            }
        }
        return entityList;
    }

    private static boolean isValidNote(AdEntity entity) {
        return !(entity == null);
    }

    /**
     * Copies an ad message into an AdEntity. The track URL list is the only field with its own
     * null guard.
     */
    public static AdEntity toNote(ResponseProtos.AdMsg msg) {
        if (msg == null) {
            return null;
        }
        AdEntity item = new AdEntity();
        item.setAdId(msg.adId);
        item.setTitle(msg.title);
        item.setType(msg.type);
        item.setPosition(msg.position);
        item.setImageUrl(msg.imageUrl);
        item.setWidth(msg.width);
        item.setLinkUrl(msg.linkUrl);
        item.setHeight(msg.height);
        item.setDescription(msg.description);
        item.setSource(msg.source);
        item.setStartTime(msg.startTime);
        item.setEndTime(msg.endTime);
        item.setClosable(msg.closable);
        item.setIconUrl(msg.iconUrl);
        item.setDeepLink(msg.deepLink);
        item.setPackageName(msg.packageName);
        item.setAppName(msg.appName);
        // Without this guard a null trackUrls array is never wrapped, so the entity's track URL
        // list is left unset. Arrays.asList gives a fixed-size list backed by the message's array.
        if (msg.trackUrls != null) {
            item.setTrackUrls(Arrays.asList(msg.trackUrls));
        }
        item.setButtonText(msg.buttonText);
        item.setDuration(msg.duration);
        item.setExtra(msg.extra);
        item.setSubTitle(msg.subTitle);
        return item;
    }

    /**
     * Copies a tag message into a NewsTag. The keywords array is wrapped as a fixed-size list view
     * through Arrays.asList.
     */
    public static NewsTag toTag(ResponseProtos.NewsTagMsg msg) {
        if (msg == null) {
            return null;
        }
        NewsTag item = new NewsTag();
        item.setTagId(msg.tagId);
        item.setName(msg.name);
        item.setIconUrl(msg.iconUrl);
        item.setDescription(msg.description);
        item.setLinkUrl(msg.linkUrl);
        item.setKeywords(Arrays.asList(msg.keywords));
        item.setType(msg.type);
        item.setCount(msg.count);
        item.setColor(msg.color);
        item.setSelected(msg.selected);
        item.setExtra(msg.extra);
        return item;
    }

    /**
     * Copies a product message into a ProductInfo. A ValueBean is created only when the message
     * carries a value sub-message, so a product without one keeps no bean.
     */
    public static ProductInfo toPlayInfo(ResponseProtos.ProductMsg msg) {
        if (msg == null) {
            return null;
        }
        ProductInfo item = new ProductInfo();
        item.setProductId(msg.productId);
        item.setName(msg.name);
        item.setPrice(msg.price);
        item.setDescription(msg.description);
        item.setOriginalPrice(msg.originalPrice);
        item.setImageUrl(msg.imageUrl);
        item.setDuration(msg.duration);
        item.setRecommended(msg.recommended);
        item.setType(msg.type);
        if (msg != null && msg.value != null) {
            ValueBean bean = new ValueBean();
            bean.setLabel(msg.value.label);
            bean.setCount(msg.value.count);
            bean.setText(msg.value.text);
            bean.setExtra(msg.value.extra);
            item.setValueBean(bean);
        }
        item.setSelected(msg.selected);
        return item;
    }

    /**
     * Unlike the other array converters, this one adds every result without filtering. A null
     * element in the array therefore becomes a null entry in the list; for example, [a, null]
     * gives a list of size 2.
     */
    public static List<RecordItem> toRecords(ResponseProtos.RecordMsg[] msgList) {
        if (msgList == null) {
            return null;
        }
        List<RecordItem> entityList = new ArrayList<>();
        for (ResponseProtos.RecordMsg entity : msgList) {
            entityList.add(toRecordItem(entity));
        }
        return entityList;
    }

    /**
     * Builds each AudioDocInfo inline from a listen-article message rather than through a
     * single-item converter, and skips null elements. The sub-article becomes a ListenArticle
     * through the recursive toSpan.
     */
    public static List<AudioDocInfo> toSpanList(ResponseProtos.ListenArticleMsg[] msgList) {
        if (msgList == null) {
            return null;
        }
        List<AudioDocInfo> entityList = new ArrayList<>();
        for (ResponseProtos.ListenArticleMsg msg : msgList) {
            if (msg != null) {
                AudioDocInfo item = new AudioDocInfo();
                item.setId(msg.id);
                item.setTitle(msg.title);
                item.setContent(msg.content);
                item.setListenArticle(toSpan(msg.subArticle));
                entityList.add(item);
            }
        }
        return entityList;
    }

    /**
     * Converts subscription messages through toDetail and skips null elements.
     */
    public static List<SubscribeInfo> toDetails(ResponseProtos.SubscribeMsg[] msgList) {
        if (msgList == null) {
            return null;
        }
        List<SubscribeInfo> entityList = new ArrayList<SubscribeInfo>();
        for (ResponseProtos.SubscribeMsg msg : msgList) {
            SubscribeInfo detail = toDetail(msg);
            if (detail != null) {
                entityList.add(detail);
            }
        }
        return entityList;
    }

    /**
     * Drops articles whose converted title is empty. That title is the highlighted text when it is
     * non-empty, and otherwise the plain message title.
     */
    public static List<ArticleInfo> toComments(ResponseProtos.ArticleMsg[] msgList) {
        if (msgList == null) {
            return null;
        }

        List<ArticleInfo> entityList = new ArrayList<ArticleInfo>();

        for (ResponseProtos.ArticleMsg entity : msgList) {
            ArticleInfo cardItem = toComment(entity);
            if (isValidComment(cardItem)) {
                entityList.add(cardItem);
            }
        }
        return entityList;
    }

    /**
     * Copies a column message into a ColumnInfo. The tags array is wrapped as a fixed-size list
     * through Arrays.asList.
     */
    public static ColumnInfo toBanner(ResponseProtos.ColumnMsg msg) {
        if (msg == null) {
            return null;
        }
        ColumnInfo log = new ColumnInfo();
        log.setColumnId(msg.columnId);
        log.setDescription(msg.description);
        log.setName(msg.name);
        log.setImageUrl(msg.imageUrl);
        log.setLinkUrl(msg.linkUrl);
        log.setBackgroundUrl(msg.backgroundUrl);
        log.setExtra(msg.extra);
        log.setTagList(Arrays.asList(msg.tags));
        log.setSubscribed(msg.subscribed);
        log.setOrder(msg.order);
        return log;
    }

    /**
     * Returns null, not an empty list, when CollectionUtils.isEmpty reports the array empty.
     * Callers such as toComment can therefore receive null for an empty column array.
     */
    public static List<ColumnInfo> toBanners(ResponseProtos.ColumnMsg[] msgList) {
        if (CollectionUtils.isEmpty(msgList)) {
            return null;
        }
        List<ColumnInfo> entityList = new ArrayList<>();
        for (ResponseProtos.ColumnMsg msg : msgList) {
            // Null elements are skipped here. A non-null message always yields a non-null
            // ColumnInfo, so the later item check does not remove anything.
            if (msg == null) {
                continue;
            }

            ColumnInfo item = toBanner(msg);
            if (item != null) {
                entityList.add(item);
            }
        }
        return entityList;
    }

    /**
     * Converts novel messages through toServerNovel. Only nulls are filtered, because
     * isValidSection checks nothing else.
     */
    public static List<ServerNovelInfo> toSections(ResponseProtos.ServerNovelMsg[] msgList) {
        if (msgList == null) {
            return null;
        }
        List<ServerNovelInfo> entityList = new ArrayList<>();
        for (ResponseProtos.ServerNovelMsg msg : msgList) {
            ServerNovelInfo item = toServerNovel(msg);
            if (isValidSection(item)) {
                entityList.add(item);
            }
        }
        return entityList;
    }

    /**
     * Converts chapter messages through toCover and skips null elements.
     */
    public static List<BookChapter> toCovers(ResponseProtos.BookChapterMsg[] msgList) {
        if (msgList == null) {
            return null;
        }
        List<BookChapter> entityList = new ArrayList<>();
        for (ResponseProtos.BookChapterMsg msg : msgList) {
            BookChapter item = toCover(msg);
            if (item != null) {
                entityList.add(item);
            }
        }
        return entityList;
    }

    /**
     * Copies the chapter id, title, URL, index and word count of a chapter message.
     */
    public static BookChapter toCover(ResponseProtos.BookChapterMsg msg) {
        if (msg == null) {
            return null;
        }
        BookChapter item = new BookChapter();
        item.setChapterId(msg.chapterId);
        item.setTitle(msg.title);
        item.setUrl(msg.url);
        item.setIndex(msg.index);
        item.setWordCount(msg.wordCount);
        return item;
    }

    /**
     * Converts image messages and keeps only those with a non-empty id. An image whose id is empty
     * is dropped even when it has URLs.
     */
    public static List<ImageData> toCards(ResponseProtos.ImageDataMsg[] msgList) {
        if (msgList == null) {
            return null;
        }

        List<ImageData> entityList = new ArrayList<>();

        for (ResponseProtos.ImageDataMsg entity : msgList) {
            ImageData cardItem = toImageData(entity);

            if (isValidCard(cardItem)) {
                entityList.add(cardItem);
            }
        }
        return entityList;
    }

    /**
     * Builds an ArticleInfo and converts its action, subscription, source, columns and media
     * through the matching converters.
     */
    public static ArticleInfo toComment(ResponseProtos.ArticleMsg msg) {
        if (msg == null) {
            return null;
        }

        ArticleInfo log = new ArticleInfo();
        // The plain title is set first so that it remains in place when the highlight step yields
        // empty text.
        log.setTitle(msg.title);
        // a highlighted title, when present, replaces the plain one
        String title = HighlightHelper.highlight(msg.title, null).text;
        if (!TextUtils.isEmpty(title)) {
            log.setTitle(title);
        }
        // The raw message title is kept as the origin title even when the display title was
        // replaced by highlighted text.
        log.setOriginTitle(msg.title);
        log.setArticleId(msg.articleId);
        // The article's action is stored through setType. Because toActionInfo calls back into
        // toComment, nested action and article messages are converted recursively.
        log.setType(toActionInfo(msg.action));
        log.setContent(msg.content);
        log.setContentUrl(msg.contentUrl);
        log.setSynthetic(msg.synthetic);
        log.setShareUrl(msg.shareUrl);
        log.setUpdateTime(msg.updateTime);
        log.setTemplate(msg.template);
        log.setSourceType(NewsSourceType.fromCode(msg.sourceType));
        log.setSourceUrl(msg.sourceUrl);
        log.setSourceName(msg.sourceName);
        log.setSubscribeInfo(toDetail(msg.subscribeInfo));
        log.setSourceInfo(toImage(msg.sourceInfo));
        // Columns come from toBanners, so an empty column array leaves the list null rather than
        // empty.
        log.setColumnInfoList(toBanners(msg.columns));
        log.setMediaInfo(toLink(msg.mediaInfo));
        log.setStatus(msg.status);
        log.setBroadcastCount(msg.broadcastCount);
        log.setDuration(msg.duration);
        log.setReadTitle(msg.readTitle);
        log.setResultFrom(msg.resultFrom);
        log.setUrlPolicy(LinkType.fromValue(msg.urlPolicy));
        log.setItemType(msg.itemType);
        log.setRecoid(msg.recoid);
        log.setHasServerContent(msg.hasServerContent);
        log.setBusinessData(msg.businessData);
        log.setHighlightTitle(msg.highlightTitle);
        log.setTagList(StringUtils2.toList(msg.tags));
        log.setStick(msg.stick);
        return log;
    }

    /**
     * Copies the id, icon, name and link of a source message into a SourceInfo.
     */
    public static SourceInfo toImage(ResponseProtos.SourceMsg msg) {
        if (msg == null) {
            return null;
        }
        SourceInfo source = new SourceInfo();
        source.setSourceId(msg.sourceId);
        source.setIconUrl(msg.iconUrl);
        source.setName(msg.name);
        source.setLinkUrl(msg.linkUrl);
        return source;
    }

    /**
     * Copies a subscription message into a SubscribeInfo.
     */
    public static SubscribeInfo toDetail(ResponseProtos.SubscribeMsg msg) {
        if (msg == null) {
            return null;
        }
        SubscribeInfo detail = new SubscribeInfo();
        detail.setSubId(msg.subId);
        detail.setShowName(msg.showName);
        // The origin name is filled from showName, not from name, so the show name and origin name
        // start out equal.
        detail.setOriginName(msg.showName);
        detail.setName(msg.name);
        detail.setSummary(msg.summary);
        detail.setImageUrl(msg.imageUrl);
        detail.setLargeImgUrl(msg.largeImgUrl);
        detail.setSubed(msg.subed);
        detail.setSubCount(msg.subCount);
        detail.setNew(msg.isNew);
        detail.setSubTime(msg.subTime);
        detail.setFixed(msg.fixed);
        return detail;
    }

    /**
     * Copies the id, duration, URL, cover and type of a media message into a MediaInfo.
     */
    public static MediaInfo toLink(ResponseProtos.MediaMsg msg) {
        if (msg == null) {
            return null;
        }
        MediaInfo href = new MediaInfo();
        href.setMediaId(msg.mediaId);
        href.setDuration(msg.duration);
        href.setUrl(msg.url);
        href.setCoverUrl(msg.coverUrl);
        href.setType(msg.type);
        return href;
    }

    /**
     * Copies a book source message, including its latest chapter field, into a BookSource.
     */
    public static BookSource toRecord(ResponseProtos.BookSourceMsg msg) {
        if (msg == null) {
            return null;
        }
        BookSource book = new BookSource();
        book.setSourceId(msg.sourceId);
        book.setName(msg.name);
        book.setUrl(msg.url);
        book.setUpdateTime(msg.updateTime);
        book.setLatestChapter(msg.latestChapter);
        return book;
    }

    /**
     * Keeps only music entries that have both a music id and an audio URL. An entry missing either
     * one is dropped.
     */
    public static List<MusicInfo> toSubjects(ResponseProtos.MusicMsg[] msgList) {
        if (msgList == null) {
            return null;
        }
        List<MusicInfo> entityList = new ArrayList<>();
        for (ResponseProtos.MusicMsg msg : msgList) {
            MusicInfo item = toSubject(msg);
            if (isValidSubject(item)) {
                entityList.add(item);
            }
        }
        return entityList;
    }

    /**
     * Copies the id, name, audio URL and duration of a music message.
     */
    public static MusicInfo toSubject(ResponseProtos.MusicMsg msg) {
        if (msg == null) {
            return null;
        }
        MusicInfo item = new MusicInfo();
        item.setMusicId(msg.musicId);
        item.setName(msg.name);
        item.setAudioUrl(msg.audioUrl);
        item.setDuration(msg.duration);
        return item;
    }

    /**
     * An image is valid only when it is non-null and its id is non-empty.
     */
    private static boolean isValidCard(ImageData entity) {
        return !(entity == null || StringUtils2.isEmpty(entity.getId()));
    }

    private static boolean isValidChapter(CardsInfo entity) {
        return !(entity == null);
    }

    private static boolean isValidSection(ServerNovelInfo entity) {
        return !(entity == null);
    }

    /**
     * An article is valid only when its title, as chosen in toComment, is non-empty.
     */
    private static boolean isValidComment(ArticleInfo entity) {
        return !(entity == null || StringUtils2.isEmpty(entity.getTitle()));
    }

    /**
     * Music is valid only when both the music id and the audio URL are non-empty.
     */
    private static boolean isValidSubject(MusicInfo entity) {
        return !(entity == null || StringUtils2.isEmpty(entity.getMusicId())
                || StringUtils2.isEmpty(entity.getAudioUrl()));
    }

    /**
     * Besides a null message, a channel with an empty name also yields null. The channel id is
     * turned into a string with String.valueOf.
     */
    public static Channel toChannel(ResponseProtos.ChannelMsg msg) {
        if (msg == null) {
            return null;
        }

        if (TextUtils.isEmpty(msg.name)) {
            return null;
        }

        Channel channel = new Channel();
        channel.setChannelId(String.valueOf(msg.channelId));
        channel.setName(msg.name);
        channel.setType(msg.type);
        channel.setIconUrl(msg.iconUrl);
        channel.setDescription(msg.description);
        channel.setExtra(msg.extra);
        return channel;
    }

    /**
     * Copies the id, name, icon, selection flag and order of a listen category message.
     */
    public static ListenCategory toAuthor(ResponseProtos.ListenCategoryMsg msg) {
        if (msg == null) {
            return null;
        }

        ListenCategory entity = new ListenCategory();
        entity.setCategoryId(msg.categoryId);
        entity.setName(msg.name);
        entity.setIconUrl(msg.iconUrl);
        entity.setSelected(msg.selected);
        entity.setOrder(msg.order);
        return entity;
    }

    /**
     * Converts the sub-article by calling itself recursively. Depth follows the nesting of the
     * message, and recursion ends at the first null sub-article.
     */
    public static ListenArticle toSpan(ResponseProtos.ListenArticleMsg msg) {
        if (msg == null) {
            return null;
        }

        ListenArticle entity = new ListenArticle();
        entity.setId(msg.id);
        entity.setTitle(msg.title);
        entity.setContent(msg.content);
        entity.setSubArticle(toSpan(msg.subArticle));
        entity.setDuration(msg.duration);
        entity.setCount(msg.count);
        return entity;
    }

    /**
     * Copies only the relation id and type of a relation message.
     */
    public static ListenRelation toFooter(ResponseProtos.ListenRelationMsg msg) {
        if (msg == null) {
            return null;
        }

        ListenRelation entity = new ListenRelation();
        entity.setRelationId(msg.relationId);
        entity.setType(msg.type);
        return entity;
    }

    /**
     * Maps passport account fields to UserInfo under different names: the account id becomes the
     * user id, the profile becomes the figure URL, and sex becomes gender.
     */
    public static UserInfo toUserInfo(AccountInfo info) {
        if (info == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();

        userInfo.setUserId(info.getAccountId());
        userInfo.setNickname(info.getNickname());
        userInfo.setFigureUrl(info.getProfile());
        userInfo.setSignature(info.getSignature());
        userInfo.setGender(info.getSex());
        userInfo.setPhone(info.getPhone());
        userInfo.setResourceId(info.getResourceId());

        return userInfo;
    }

    /**
     * Builds the audio doc list inline and always sets a list on the entity. A null audioDocs
     * array gives an empty list rather than null, and null elements are skipped.
     */
    public static RecordItem toRecordItem(ResponseProtos.RecordMsg msg) {
        if (msg == null) {
            return null;
        }

        RecordItem entity = new RecordItem();
        entity.setRecordId(msg.recordId);
        entity.setTitle(msg.title);
        entity.setImageUrl(msg.imageUrl);
        entity.setDescription(msg.description);
        List<AudioDocInfo> list = new ArrayList<>();
        ResponseProtos.AudioDocMsg[] entityArray = msg.audioDocs;
        if (entityArray != null) {
            for (ResponseProtos.AudioDocMsg one : entityArray) {
                if (one != null) {
                    AudioDocInfo rentity = new AudioDocInfo();
                    rentity.setId(one.id);
                    rentity.setTitle(one.title);
                    rentity.setContent(one.content);
                    // Nested sub-docs go through toRecordEntry, which recurses until a null
                    // subDoc.
                    rentity.setSubDoc(toRecordEntry(one.subDoc));
                    list.add(rentity);
                }
            }
        }
        entity.setAudioDocList(list);
        return entity;
    }

    /**
     * Converts one audio doc and its chain of sub-docs recursively. A null message ends the chain.
     */
    public static AudioDocInfo toRecordEntry(ResponseProtos.AudioDocMsg msg) {
        if (msg == null) {
            return null;
        }

        AudioDocInfo entity = new AudioDocInfo();
        entity.setId(msg.id);
        entity.setTitle(msg.title);
        entity.setContent(msg.content);
        entity.setSubDoc(toRecordEntry(msg.subDoc));
        return entity;
    }

    /**
     * Builds a ServerNovelInfo and converts its latest chapter, book source and image through
     * toCover, toRecord and toImageData. The name and author are each stored under two setters.
     */
    public static ServerNovelInfo toServerNovel(ResponseProtos.ServerNovelMsg msg) {
        if (msg == null) {
            return null;
        }
        ServerNovelInfo book = new ServerNovelInfo();
        book.setNovelId(msg.novelId);
        book.setName(msg.name);
        book.setAuthor(msg.author);
        book.setCoverUrl(msg.coverUrl);
        book.setBookChapter(toCover(msg.latestChapter));
        book.setChapterCount(msg.chapterCount);
        book.setWordCount(msg.wordCount);
        book.setDescription(msg.description);
        book.setCategory(msg.category);
        book.setFinished(msg.finished);
        book.setBookSource(toRecord(msg.bookSource));
        book.setImageData(toImageData(msg.imageData));
        book.setTags(msg.tags);
        book.setStatus(msg.status);
        book.setBookName(msg.name);
        book.setAuthorName(msg.author);
        return book;
    }

    /**
     * Copies the image message's URLs, description, size and id. No validation is done here;
     * toCards filters out empty ids.
     */
    public static ImageData toImageData(ResponseProtos.ImageDataMsg msg) {
        if (msg == null) {
            return null;
        }
        ImageData entity = new ImageData();
        entity.setImageUrl(msg.imageUrl);
        entity.setThumbUrl(msg.thumbUrl);
        entity.setDescription(msg.description);
        entity.setWidth(msg.width);
        entity.setId(msg.id);
        entity.setHeight(msg.height);
        return entity;
    }

}
