/*
 * Converts nano protobuf messages from CommonResponseProto, plus one passport AccountInfo, into
 * the app's entity objects. The methods are static and keep no shared state, so they can be called
 * in any order. Each single-message parser returns null for null input and otherwise builds a new
 * entity by copying fields. Nested messages go to sibling parsers, so a card reaches its articles,
 * and each article reaches its author, subscription, images and media. Most list parsers return
 * null for a null array and otherwise a new list in array order, dropping entries that a parser
 * returns as null or that an isLegal overload rejects.
 */
package com.iflytek.readassistant.dependency.base.utils;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.AccountInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.AudioDocInfo;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.readassistant.route.common.entities.BookSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.GoodsInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.readassistant.route.common.entities.ListenFolder;
import com.iflytek.readassistant.route.common.entities.ListenFolderItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.ListenRelation;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.common.entities.LinkType;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.common.entities.VipGoodsInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.readassistant.route.common.entities.model.Orientation;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Several methods share the names parseFrom and isLegal. Java picks the overload from the static
 * type of the argument, so a differently typed proto or entity reaches a different mapping or
 * validity rule.
 */
public class ProtoEntityParseUtils {

    /**
     * Copies each proto field to its SpeakerInfo counterpart. A null message yields null, and
     * parseSpeakerInfoList uses that null to drop absent entries.
     */
    public static SpeakerInfo parseSpeakerInfo(CommonResponseProto.SpeakerInfo protoSpeaker) {
        if (protoSpeaker == null) {
            return null;
        }

        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setName(protoSpeaker.name);
        speakerInfo.setAuditionText(protoSpeaker.auditionText);
        speakerInfo.setDesc(protoSpeaker.desc);
        speakerInfo.setEngine(protoSpeaker.engine);
        // 服务端下发的发音人均为云端引擎
        speakerInfo.setEngineType("cloud");
        speakerInfo.setImgUrl(protoSpeaker.imgUrl);
        speakerInfo.setIntonation(protoSpeaker.intonation);
        speakerInfo.setNickName(protoSpeaker.nickName);
        speakerInfo.setSpeakerId(protoSpeaker.speakerId);
        speakerInfo.setVolume(protoSpeaker.volume);
        speakerInfo.setRate(protoSpeaker.rate);
        // The proto's count field is stored as the amount, not under a field named count.
        speakerInfo.setAmount(protoSpeaker.count);
        speakerInfo.setAuditionUrl(protoSpeaker.auditionUrl);
        speakerInfo.setStatus(protoSpeaker.status);
        speakerInfo.setTag(protoSpeaker.tag);
        speakerInfo.setAuthId(protoSpeaker.authId);
        speakerInfo.setFlag(protoSpeaker.flag);
        speakerInfo.setVip(protoSpeaker.vip);

        return speakerInfo;
    }

    /**
     * A null array gives null rather than an empty list, and parseActionInfo passes that null on.
     * An array whose elements are all null gives an empty list. Surviving elements keep their
     * array order.
     */
    public static List<SpeakerInfo> parseSpeakerInfoList(CommonResponseProto.SpeakerInfo[] protoSpeakerList) {
        if (protoSpeakerList == null) {
            return null;
        }
        List<SpeakerInfo> speakerInfoList = new ArrayList<>();
        for (CommonResponseProto.SpeakerInfo protoSpeaker : protoSpeakerList) {
            SpeakerInfo speakerInfo = parseSpeakerInfo(protoSpeaker);
            if (speakerInfo != null) {
                speakerInfoList.add(speakerInfo);
            }
        }
        return speakerInfoList;
    }

    /**
     * Builds the action together with its nested column, article and speaker list, each through
     * the matching parser here. Any of them may be null when the proto leaves it out.
     */
    public static ActionInfo parseActionInfo(CommonResponseProto.ActionInfo protoActionInfo) {
        if (protoActionInfo == null) {
            return null;
        }
        ActionInfo actionInfo = new ActionInfo();
        actionInfo.setType(protoActionInfo.type);
        actionInfo.setAction(protoActionInfo.action);
        actionInfo.setLinkUrl(protoActionInfo.linkUrl);
        actionInfo.setColumnInfo(parseColumnInfo(protoActionInfo.column));
        actionInfo.setArticleInfo(parseArticleInfo(protoActionInfo.article));
        // The proto's isUnlock maps to the unlocked flag.
        actionInfo.setUnlocked(protoActionInfo.isUnlock);
        actionInfo.setSpeakerInfoList(parseSpeakerInfoList(protoActionInfo.speaker));
        actionInfo.setShareTitle(protoActionInfo.shareTitle);
        // shareSubTitle is stored as the share content, next to the share title.
        actionInfo.setShareContent(protoActionInfo.shareSubTitle);
        actionInfo.setLocation(protoActionInfo.location);
        actionInfo.setExtraParam(protoActionInfo.extraParams);
        return actionInfo;
    }

    /**
     * Maps each action in array order and keeps only non-null results; null input returns null.
     */
    public static List<ActionInfo> parseActionInfoList(CommonResponseProto.ActionInfo[] actionInfosList) {
        if (actionInfosList == null) {
            return null;
        }
        List<ActionInfo> actionInfoList = new ArrayList<>();
        for (CommonResponseProto.ActionInfo protoActionInfo : actionInfosList) {
            ActionInfo speakerInfo = parseActionInfo(protoActionInfo);
            if (speakerInfo != null) {
                actionInfoList.add(speakerInfo);
            }
        }
        return actionInfoList;
    }

    /**
     * Assembles a card from its scalar fields plus every nested list a card message can carry.
     * Each nested list is null when its proto array is null; otherwise it holds only the entries
     * that pass that parser's filter.
     */
    public static CardsInfo parseCardsInfo(CommonResponseProto.CardInfo cardInfo) {
        if (cardInfo == null) {
            return null;
        }
        CardsInfo cardsInfo = new CardsInfo();
        cardsInfo.setCardId(cardInfo.cardId);
        cardsInfo.setTitle(cardInfo.title);
        // The numeric type and template codes go through ContentType.fromCode and
        // Orientation.fromCode, which decide how an unknown code is represented.
        cardsInfo.setCardsType(ContentType.fromCode(cardInfo.type));
        cardsInfo.setCardsTemplate(Orientation.fromCode(cardInfo.template));
        cardsInfo.setArticleList(parseArticleList(cardInfo.articles));
        cardsInfo.setSubscribeList(parseSubscribeList(cardInfo.subList));
        cardsInfo.setColumnInfo(parseColumnInfo(cardInfo.columnInfo));
        // Books are first converted to ServerNovelInfo and then handed to
        // NovelEntityUtils.generateNovelItemList. When bookInfos is null, that call receives null.
        cardsInfo.setNovelItemList(NovelEntityUtils.generateNovelItemList(
                parseServerNovelInfoList(cardInfo.bookInfos)));
        cardsInfo.setUpdateTime(cardInfo.time);
        cardsInfo.setListenFolderList(parseListenFolderList(cardInfo.listenFolders));
        cardsInfo.setListenFolderItemList(parseListenFolderItemList(cardInfo.listenItems));
        cardsInfo.setThemeInfoList(parseThemeInfoList(cardInfo.themes));
        cardsInfo.setDripAdInfoList(parseDripAdInfoList(cardInfo.dripAdInfos));
        return cardsInfo;
    }

    /**
     * Private helper for card ads. Each element goes through parseDripAdInfo and is kept only if
     * isLegal(AdEntity) accepts it. That check is for non-null only, so null array entries are the
     * only ones dropped.
     */
    private static List<AdEntity> parseDripAdInfoList(CommonResponseProto.DripAdInfo[] dripAdInfos) {
        if (dripAdInfos == null) {
            return null;
        }

        List<AdEntity> resultList = new ArrayList<>();
        for (CommonResponseProto.DripAdInfo protoDripAdInfo : dripAdInfos) {
            AdEntity cardsInfo = parseDripAdInfo(protoDripAdInfo);
            if (isLegal(cardsInfo)) {
                resultList.add(cardsInfo);
            }
        }
        return resultList;
    }

    /**
     * Copies the ad fields one to one, mapping the proto's lowercase names to the entity's
     * camel-case setters, for example wakesuccurls to WakeSuccessUrl and isfullscreen to
     * Fullscreen.
     */
    public static AdEntity parseDripAdInfo(CommonResponseProto.DripAdInfo protoDripAdInfo) {
        if (protoDripAdInfo == null) {
            return null;
        }

        AdEntity dripAdInfo = new AdEntity();
        dripAdInfo.setId(protoDripAdInfo.id);
        dripAdInfo.setTitle(protoDripAdInfo.title);
        dripAdInfo.setType(protoDripAdInfo.type);
        dripAdInfo.setAdType(protoDripAdInfo.adtype);
        dripAdInfo.setAdPosition(protoDripAdInfo.adposition);
        dripAdInfo.setDesc(protoDripAdInfo.desc);
        dripAdInfo.setMatType(protoDripAdInfo.mattype);
        dripAdInfo.setIgnoreNoticeUrl(protoDripAdInfo.ignorenoticeurl);
        dripAdInfo.setNoticeUrl(protoDripAdInfo.noticeurl);
        dripAdInfo.setClickNoticeUrl(protoDripAdInfo.clicknoticeurl);
        dripAdInfo.setShowTime(protoDripAdInfo.showtime);
        dripAdInfo.setFullscreen(protoDripAdInfo.isfullscreen);
        dripAdInfo.setExpirationTime(protoDripAdInfo.expirationtime);
        dripAdInfo.setIcon(protoDripAdInfo.icon);
        dripAdInfo.setDeepLink(protoDripAdInfo.deeplink);
        dripAdInfo.setWakeSuccessUrl(protoDripAdInfo.wakesuccurls);
        dripAdInfo.setWakeFailUrl(protoDripAdInfo.wakefailurls);
        // matcontent is wrapped with Arrays.asList only when present, so the list is a fixed-size
        // view backed by the proto array. When matcontent is absent, the entity's mat content list
        // is not set here.
        if (protoDripAdInfo.matcontent != null) {
            dripAdInfo.setMatContentList(Arrays.asList(protoDripAdInfo.matcontent));
        }
        dripAdInfo.setPkgName(protoDripAdInfo.pkgname);
        dripAdInfo.setAction(protoDripAdInfo.action);
        dripAdInfo.setActionParam(protoDripAdInfo.actionparam);
        dripAdInfo.setAdSource(protoDripAdInfo.adsource);
        return dripAdInfo;
    }

    /**
     * Copies the goods fields. When the proto carries a nested vipGoodsInfo, a separate
     * VipGoodsInfo is built from its type, day count, desc and tag; without it, no VIP part is set
     * on the goods.
     */
    public static GoodsInfo parseGoodsInfo(CommonResponseProto.GoodsInfo protoGoodsInfo) {
        if (protoGoodsInfo == null) {
            return null;
        }

        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId(protoGoodsInfo.goodsId);
        goodsInfo.setName(protoGoodsInfo.name);
        goodsInfo.setStatus(protoGoodsInfo.status);
        goodsInfo.setType(protoGoodsInfo.type);
        goodsInfo.setPreferPrice(protoGoodsInfo.preferPrice);
        goodsInfo.setPreferReason(protoGoodsInfo.preferReason);
        goodsInfo.setPrice(protoGoodsInfo.price);
        goodsInfo.setValidEtm(protoGoodsInfo.validEtm);
        goodsInfo.setValidStm(protoGoodsInfo.validStm);
        if (protoGoodsInfo != null && protoGoodsInfo.vipGoodsInfo != null) {
            VipGoodsInfo vipGoodsInfo = new VipGoodsInfo();
            vipGoodsInfo.setType(protoGoodsInfo.vipGoodsInfo.type);
            vipGoodsInfo.setDayCount(protoGoodsInfo.vipGoodsInfo.dayCount);
            vipGoodsInfo.setDesc(protoGoodsInfo.vipGoodsInfo.desc);
            vipGoodsInfo.setTag(protoGoodsInfo.vipGoodsInfo.tag);
            goodsInfo.setVipGoodsInfo(vipGoodsInfo);
        }
        goodsInfo.setDesc(protoGoodsInfo.desc);

        return goodsInfo;
    }

    /**
     * Copies the top-level VIP fields through setters, then flattens the optional rightInfo
     * sub-message straight into public fields of VipInfo. When rightInfo is null, those fields
     * keep whatever VipInfo initialises them to.
     */
    public static VipInfo parseVipInfo(CommonResponseProto.VipInfo protoVipInfo) {
        if (protoVipInfo == null) {
            return null;
        }

        VipInfo vipInfo = new VipInfo();
        vipInfo.setVipId(protoVipInfo.vipId);
        vipInfo.setType(protoVipInfo.type);
        vipInfo.setStatus(protoVipInfo.status);
        vipInfo.setValidEtm(protoVipInfo.validEtm);
        if (protoVipInfo != null && protoVipInfo.rightInfo != null) {
            vipInfo.editWordNum = protoVipInfo.rightInfo.editWordNum;
            vipInfo.honorIdent = protoVipInfo.rightInfo.honorIdent;
            vipInfo.listenItemCount = protoVipInfo.rightInfo.listenItemCount;
            vipInfo.name = protoVipInfo.rightInfo.name;
            vipInfo.rightId = protoVipInfo.rightInfo.rightId;
            // rightInfo.type goes into vipType, separate from the top-level type set through
            // setType above.
            vipInfo.vipType = protoVipInfo.rightInfo.type;
            vipInfo.subscribe = protoVipInfo.rightInfo.subscribe;
            vipInfo.shareWordNum = protoVipInfo.rightInfo.shareWordNum;
            vipInfo.removead = protoVipInfo.rightInfo.removead;
            vipInfo.listenTime = protoVipInfo.rightInfo.listenTime;
            vipInfo.vcnDesc = protoVipInfo.rightInfo.vcnDesc;
            vipInfo.ttsVcnCount = protoVipInfo.rightInfo.ttsVcnCount;
            vipInfo.ocrNum = protoVipInfo.rightInfo.ocrNum;
        }

        return vipInfo;
    }

    /**
     * Card list parser. isLegal(CardsInfo) rejects only null, so every non-null card message
     * survives, in array order.
     */
    public static List<CardsInfo> parseCardsInfoList(CommonResponseProto.CardInfo[] protoCardInfoList) {
        if (protoCardInfoList == null) {
            return null;
        }

        List<CardsInfo> resultList = new ArrayList<>();
        for (CommonResponseProto.CardInfo protoCardInfo : protoCardInfoList) {
            CardsInfo cardsInfo = parseCardsInfo(protoCardInfo);
            if (isLegal(cardsInfo)) {
                resultList.add(cardsInfo);
            }
        }

        return resultList;
    }

    /**
     * Keeps non-null themes in array order; null input returns null.
     */
    public static List<ThemeInfo> parseThemeInfoList(CommonResponseProto.ThemeInfo[] themesList) {
        if (themesList == null) {
            return null;
        }
        List<ThemeInfo> themeInfoList = new ArrayList<>();
        for (CommonResponseProto.ThemeInfo themeInfo : themesList) {
            ThemeInfo info = parseThemeInfo(themeInfo);
            if (info != null) {
                themeInfoList.add(info);
            }
        }
        return themeInfoList;
    }

    /**
     * Maps a theme message field by field. Labels become a list view over the proto's label array
     * through Arrays.asList, so the list cannot grow or shrink.
     */
    public static ThemeInfo parseThemeInfo(CommonResponseProto.ThemeInfo protoThemeInfo) {
        if (protoThemeInfo == null) {
            return null;
        }

        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.setThemeId(protoThemeInfo.themeId);
        themeInfo.setTitle(protoThemeInfo.title);
        themeInfo.setDesc(protoThemeInfo.desc);
        themeInfo.setImgUrl(protoThemeInfo.imgUrl);
        themeInfo.setLargeImgUrl(protoThemeInfo.largeImgUrl);
        themeInfo.setLabels(Arrays.asList(protoThemeInfo.label));
        themeInfo.setUv(protoThemeInfo.uv);
        themeInfo.setPv(protoThemeInfo.pv);
        themeInfo.setType(protoThemeInfo.type);
        themeInfo.setUpdateTime(protoThemeInfo.updateTime);
        themeInfo.setAudioUrl(protoThemeInfo.audioUrl);

        return themeInfo;
    }

    /**
     * Converts each folder through the ListenFolder overload of parseFrom, keeping array order; a
     * null array returns null.
     */
    public static List<ListenFolder> parseListenFolderList(CommonResponseProto.ListenFolder[] folders) {
        if (null == folders) {
            return null;
        }

        List<ListenFolder> listenFolders = new ArrayList<>();
        for (CommonResponseProto.ListenFolder protoListenFolderItem : folders) {
            listenFolders.add(parseFrom(protoListenFolderItem));
        }
        return listenFolders;
    }


    /**
     * Converts listen items inline into ListenFolderItem objects and skips null entries. Only sid,
     * cid, source and article are copied, whereas the parseFrom overload for ListenItem builds a
     * ListenArticle instead.
     */
    public static List<ListenFolderItem> parseListenFolderItemList(CommonResponseProto.ListenItem[] listenItems) {
        if (null == listenItems) {
            return null;
        }

        List<ListenFolderItem> listenFolderItems = new ArrayList<>();
        for (CommonResponseProto.ListenItem protoListenFolderItem : listenItems) {
            if (null != protoListenFolderItem) {
                ListenFolderItem listenFolderItem = new ListenFolderItem();

                listenFolderItem.setItemSid(protoListenFolderItem.itemSid);
                listenFolderItem.setItemCid(protoListenFolderItem.itemCid);
                listenFolderItem.setSource(protoListenFolderItem.source);
                listenFolderItem.setArticleInfo(parseArticleInfo(protoListenFolderItem.article));

                listenFolderItems.add(listenFolderItem);
            }
        }
        return listenFolderItems;
    }

    /**
     * Maps each subscription through parseSubscribeInfo and drops nulls; null input returns null.
     */
    public static List<SubscribeInfo> parseSubscribeList(CommonResponseProto.SubscribeInfo[] subscribeList) {
        if (subscribeList == null) {
            return null;
        }
        List<SubscribeInfo> resultList = new ArrayList<>();
        for (CommonResponseProto.SubscribeInfo protoSubscribeInfo : subscribeList) {
            SubscribeInfo subscribeInfo = parseSubscribeInfo(protoSubscribeInfo);
            if (subscribeInfo != null) {
                resultList.add(subscribeInfo);
            }
        }
        return resultList;
    }

    /**
     * Maps a column message, including its label array as a fixed-size list view.
     */
    public static ColumnInfo parseColumnInfo(CommonResponseProto.ColumnInfo protoColumnInfo) {
        if (protoColumnInfo == null) {
            return null;
        }

        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setColumnId(protoColumnInfo.columnId);
        columnInfo.setDesc(protoColumnInfo.desc);
        columnInfo.setTitle(protoColumnInfo.title);
        columnInfo.setAudioUrl(protoColumnInfo.audioUrl);
        columnInfo.setImgUrl(protoColumnInfo.imgUrl);
        columnInfo.setLargeImgUrl(protoColumnInfo.largeImgUrl);
        columnInfo.setType(protoColumnInfo.type);
        columnInfo.setLabels(Arrays.asList(protoColumnInfo.label));
        columnInfo.setUv(protoColumnInfo.uv);
        columnInfo.setPv(protoColumnInfo.pv);
        return columnInfo;
    }

    /**
     * Unlike most list parsers here, this one returns null not only for a null array but whenever
     * ArrayUtils.isEmpty reports the array empty. Callers therefore cannot tell an absent array
     * from an empty one.
     */
    public static List<ColumnInfo> parseColumnInfoList(CommonResponseProto.ColumnInfo[] protoColumnList) {
        if (ArrayUtils.isEmpty(protoColumnList)) {
            return null;
        }

        List<ColumnInfo> columnInfos = new ArrayList<>();
        for (CommonResponseProto.ColumnInfo protoColumnInfo : protoColumnList) {
            // Null elements are skipped, so the result may be shorter than the array.
            if (protoColumnInfo != null) {
                ColumnInfo columnInfo = parseColumnInfo(protoColumnInfo);
                if (columnInfo != null) {
                    columnInfos.add(columnInfo);
                }
            }
        }
        return columnInfos;
    }

    /**
     * Builds a novel record with its nested cover image, source and latest chapter, each parsed by
     * the helpers below and null when missing.
     */
    public static ServerNovelInfo parseServerNovelInfo(CommonResponseProto.BookInfo bookInfo) {
        if (bookInfo == null) {
            return null;
        }

        ServerNovelInfo novelInfo = new ServerNovelInfo();
        // The proto's bookId becomes the novel id.
        novelInfo.setNovelId(bookInfo.bookId);

        novelInfo.setTitle(bookInfo.name);
        novelInfo.setAuthor(bookInfo.author);
        novelInfo.setSummary(bookInfo.summary);
        novelInfo.setImageData(parseImageData(bookInfo.coverImg));
        novelInfo.setWords(bookInfo.words);
        novelInfo.setFinished(bookInfo.finished);
        novelInfo.setTranslator(bookInfo.translator);
        novelInfo.setShortSummary(bookInfo.shortSummary);
        novelInfo.setChapterNum(bookInfo.chapterNum);
        novelInfo.setBookSource(parseBookSource(bookInfo.source));
        novelInfo.setLatestChapter(parseBookChapter(bookInfo.lastChapter));
        novelInfo.setCompressMode(bookInfo.compressMode);
        // The proto field encryPlicy is read under that spelling and stored as the encrypt policy,
        // in the same way as parseBookSource.
        novelInfo.setEncryptPolicy(bookInfo.encryPlicy);
        // name and author are written a second time as the origin title and origin author, so each
        // pair starts out equal to the server values.
        novelInfo.setOriginTitle(bookInfo.name);
        novelInfo.setOriginAuthor(bookInfo.author);
        return novelInfo;
    }

    /**
     * Maps one chapter field by field, including its sort value; null input returns null.
     */
    public static BookChapter parseBookChapter(CommonResponseProto.BookChapter protoBookChapter) {
        if (protoBookChapter == null) {
            return null;
        }
        BookChapter bookChapter = new BookChapter();
        bookChapter.setChapterId(protoBookChapter.chapterId);
        bookChapter.setName(protoBookChapter.name);
        bookChapter.setContentUrl(protoBookChapter.contentUrl);
        bookChapter.setWords(protoBookChapter.words);
        bookChapter.setSort(protoBookChapter.sort);
        return bookChapter;
    }

    /**
     * Keeps non-null chapters in array order.
     */
    public static List<BookChapter> parseBookChapterList(CommonResponseProto.BookChapter[] protoChapterList) {
        if (protoChapterList == null) {
            return null;
        }
        List<BookChapter> bookChapterList = new ArrayList<>();
        for (CommonResponseProto.BookChapter protoChapter : protoChapterList) {
            BookChapter bookChapter = parseBookChapter(protoChapter);
            if (bookChapter != null) {
                bookChapterList.add(bookChapter);
            }
        }
        return bookChapterList;
    }

    /**
     * isLegal(ServerNovelInfo) only checks for null, so every non-null book message is kept.
     */
    public static List<ServerNovelInfo> parseServerNovelInfoList(CommonResponseProto.BookInfo[] bookList) {
        if (bookList == null) {
            return null;
        }

        List<ServerNovelInfo> resultList = new ArrayList<>();
        for (CommonResponseProto.BookInfo protoBookInfo : bookList) {
            ServerNovelInfo bookInfo = parseServerNovelInfo(protoBookInfo);
            if (isLegal(bookInfo)) {
                resultList.add(bookInfo);
            }
        }
        return resultList;
    }

    /**
     * Images are kept only if isLegal(ImageData) finds a non-empty image URL, so an image message
     * without url is dropped. For example, three images where the second lacks url give a
     * two-element list.
     */
    public static List<ImageData> parseImageDataList(CommonResponseProto.Image[] protoImageList) {
        if (protoImageList == null) {
            return null;
        }

        List<ImageData> imageDataList = new ArrayList<>();

        for (CommonResponseProto.Image protoImage : protoImageList) {
            ImageData imageData = parseImageData(protoImage);
            if (isLegal(imageData)) {
                imageDataList.add(imageData);
            }
        }
        return imageDataList;
    }

    /**
     * description maps to desc, and url maps to the image URL that the list filter checks.
     * originUrl is kept separately.
     */
    public static ImageData parseImageData(CommonResponseProto.Image image) {
        if (image == null) {
            return null;
        }

        ImageData imageData = new ImageData();
        imageData.setLabel(image.label);
        imageData.setDesc(image.description);
        imageData.setHeight(image.height);
        imageData.setWidth(image.width);
        imageData.setImageUrl(image.url);
        imageData.setOriginUrl(image.originUrl);

        return imageData;
    }

    /**
     * Articles are kept only if their stored title is non-empty according to StringUtils.isEmpty.
     * That title is the highlight-stripped one when parseArticleInfo produced pure text.
     */
    public static List<ArticleInfo> parseArticleList(CommonResponseProto.ArticleInfo[] articles) {
        if (articles == null) {
            return null;
        }
        List<ArticleInfo> articleInfoList = new ArrayList<>();
        for (CommonResponseProto.ArticleInfo article : articles) {
            ArticleInfo articleInfo = parseArticleInfo(article);
            if (isLegal(articleInfo)) {
                articleInfoList.add(articleInfo);
            }
        }
        return articleInfoList;
    }

    /**
     * Maps an article with its nested author, subscription, image lists and media, each through
     * the parsers in this class.
     */
    public static ArticleInfo parseArticleInfo(CommonResponseProto.ArticleInfo protoArticleInfo) {
        if (protoArticleInfo == null) {
            return null;
        }
        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setTitle(protoArticleInfo.title);

        // The raw title is run through HighlightTextParser, and its mPureText replaces the title
        // only when non-empty. If the pure text comes back empty, the raw title set just above
        // stays.
        String pureText = HighlightTextParser.parseText(protoArticleInfo.title, null).mPureText;
        if (!TextUtils.isEmpty(pureText)) {
            articleInfo.setTitle(pureText);
        }
        // The unprocessed server title is always kept as the origin title, whatever the highlight
        // step produced.
        articleInfo.setOriginTitle(protoArticleInfo.title);
        articleInfo.setArticleId(protoArticleInfo.articleId);
        articleInfo.setAuthorInfo(parseUserInfo(protoArticleInfo.author));
        articleInfo.setContent(protoArticleInfo.content);
        articleInfo.setContentUrl(protoArticleInfo.contentUrl);
        articleInfo.setUpdateTime(protoArticleInfo.date);
        articleInfo.setShareUrl(protoArticleInfo.shareUrl);
        articleInfo.setStatus(protoArticleInfo.status);
        articleInfo.setTemplate(protoArticleInfo.dtype);
        // ctype is decoded with NewsSourceType.fromCode, and urlPolicy with LinkType.fromValue
        // below. dtype is stored as the template without decoding, and date becomes the update
        // time.
        articleInfo.setType(NewsSourceType.fromCode(protoArticleInfo.ctype));
        articleInfo.setSourceUrl(protoArticleInfo.sourceUrl);
        articleInfo.setSourceName(protoArticleInfo.sourceName);
        articleInfo.setSubscribeInfo(parseSubscribeInfo(protoArticleInfo.subscribeInfo));
        articleInfo.setMiddleImageDataList(parseImageDataList(protoArticleInfo.middleImgs));
        articleInfo.setLargeImageDataList(parseImageDataList(protoArticleInfo.largeImgs));
        articleInfo.setMediaInfo(parseMediaInfo(protoArticleInfo.audio));
        articleInfo.setSynthetic(protoArticleInfo.isSynthetic);
        articleInfo.setBroadcastCount(protoArticleInfo.broadCount);
        articleInfo.setDuration(protoArticleInfo.duration);
        articleInfo.setSort(protoArticleInfo.sort);
        articleInfo.setResultFrom(protoArticleInfo.resultFrom);
        articleInfo.setUrlPolicy(LinkType.fromValue(protoArticleInfo.urlPolicy));
        articleInfo.setItemType(protoArticleInfo.itemType);
        articleInfo.setRecoid(protoArticleInfo.recoid);
        articleInfo.setHasServerContent(protoArticleInfo.hasServerContent);
        articleInfo.setBusinessData(protoArticleInfo.businessData);
        articleInfo.setReadTitle(protoArticleInfo.readTitle);
        // The proto's tags go through StringUtils.asList to become the tag list.
        articleInfo.setTagList(StringUtils.asList(protoArticleInfo.tags));
        articleInfo.setStick(protoArticleInfo.stick);
        return articleInfo;
    }

    /**
     * The proto's profile becomes the user picture.
     */
    public static UserInfo parseUserInfo(CommonResponseProto.User protoUser) {
        if (protoUser == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(protoUser.userId);
        userInfo.setUserPic(protoUser.profile);
        userInfo.setNickName(protoUser.nickName);
        userInfo.setSignature(protoUser.signature);
        return userInfo;
    }

    /**
     * showName is copied both as the show name and as the origin name, so the two start out equal.
     * name is stored separately, and imgUrl becomes the image URL.
     */
    public static SubscribeInfo parseSubscribeInfo(CommonResponseProto.SubscribeInfo subscribeInfo) {
        if (subscribeInfo == null) {
            return null;
        }
        SubscribeInfo subscribeInfo1 = new SubscribeInfo();
        subscribeInfo1.setSubId(subscribeInfo.subId);
        subscribeInfo1.setShowName(subscribeInfo.showName);
        subscribeInfo1.setOriginName(subscribeInfo.showName);
        subscribeInfo1.setName(subscribeInfo.name);
        subscribeInfo1.setSummary(subscribeInfo.summary);
        subscribeInfo1.setImageUrl(subscribeInfo.imgUrl);
        subscribeInfo1.setLargeImgUrl(subscribeInfo.largeImgUrl);
        subscribeInfo1.setSubCount(subscribeInfo.subCount);
        subscribeInfo1.setSubed(subscribeInfo.hasSubed);
        subscribeInfo1.setNew(subscribeInfo.isNew);
        subscribeInfo1.setSubTime(subscribeInfo.subTime);
        subscribeInfo1.setFixed(subscribeInfo.isFixed);
        return subscribeInfo1;
    }

    /**
     * Copies the URL, bit, width, height and play time of the media message.
     */
    public static MediaInfo parseMediaInfo(CommonResponseProto.Media audio) {
        if (audio == null) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setUrl(audio.url);
        mediaInfo.setBit(audio.bit);
        mediaInfo.setWidth(audio.width);
        mediaInfo.setHeight(audio.height);
        mediaInfo.setPlayTime(audio.playTime);
        return mediaInfo;
    }

    /**
     * Maps a book source. Its encryPlicy and compressMode are the same kinds of values that
     * parseServerNovelInfo copies from the book itself.
     */
    public static BookSource parseBookSource(CommonResponseProto.BookSource bookSource) {
        if (bookSource == null) {
            return null;
        }
        BookSource source = new BookSource();
        source.setSourceId(bookSource.sourceId);
        source.setSourceName(bookSource.sourceName);
        source.setType(bookSource.type);
        source.setEncryptPolicy(bookSource.encryPlicy);
        source.setCompressMode(bookSource.compressMode);
        return source;
    }

    /**
     * proto格式转为背景音乐
     *
     * @param protoBgMusic 服务器ProtoBuf返回的音乐信息数据
     * @return 返回生成的背景音乐信息数据
     */
    public static MusicInfo parseBgMusicInfo(CommonResponseProto.BgMusicInfo protoBgMusic) {
        if (protoBgMusic == null) {
            return null;
        }
        // The proto id and name become musicId and name; isLegal reads the id back.
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setMusicId(protoBgMusic.id);
        musicInfo.setName(protoBgMusic.name);
        musicInfo.setAudioUrl(protoBgMusic.audioUrl);
        musicInfo.setSize(protoBgMusic.size);
        return musicInfo;
    }

    /**
     * Music entries survive only with both a non-empty music id and a non-empty audio URL; others
     * are dropped while array order is kept.
     */
    public static List<MusicInfo> parseBgMusicInfoList(CommonResponseProto.BgMusicInfo[] protoBgMusicList) {
        if (protoBgMusicList == null) {
            return null;
        }
        List<MusicInfo> musicInfoList = new ArrayList<>();
        for (CommonResponseProto.BgMusicInfo protoBgMusic : protoBgMusicList) {
            MusicInfo musicInfo = parseBgMusicInfo(protoBgMusic);
            if (isLegal(musicInfo)) {
                musicInfoList.add(musicInfo);
            }
        }
        return musicInfoList;
    }

    /**
     * The isLegal overloads are the filters used by the list parsers. This one, for novels,
     * rejects only null.
     */
    private static boolean isLegal(ServerNovelInfo serverNovelInfo) {
        return serverNovelInfo != null;
    }

    /**
     * Rejects null and images whose URL StringUtils.isEmpty reports empty.
     */
    private static boolean isLegal(ImageData imageData) {
        if (imageData == null) {
            return false;
        }
        if (StringUtils.isEmpty(imageData.getImageUrl())) {
            return false;
        }
        return true;
    }

    private static boolean isLegal(CardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return false;
        }
        return true;
    }

    private static boolean isLegal(AdEntity dripAdInfo) {
        return dripAdInfo != null;
    }

    /**
     * Checks the title as stored. That is the highlight-stripped text when it was non-empty, and
     * the raw title otherwise.
     */
    private static boolean isLegal(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return false;
        }
        if (StringUtils.isEmpty(articleInfo.getTitle())) {
            return false;
        }
        return true;
    }

    /**
     * Both id and audio URL are required, and either one being empty rejects the entry. For
     * example, a track with an id but no audio URL returns false.
     */
    private static boolean isLegal(MusicInfo bgMusicInfo) {
        if (bgMusicInfo == null) {
            return false;
        }
        if (StringUtils.isEmpty(bgMusicInfo.getMusicId())
                || StringUtils.isEmpty(bgMusicInfo.getAudioUrl())) {
            return false;
        }
        return true;
    }


    /**
     * Maps a listen category; modifyTime becomes the update time and sort becomes the order.
     */
    public static ListenCategory parseFrom(CommonResponseProto.ListenCategory protoListenCategory) {
        if (null == protoListenCategory) {
            return null;
        }

        ListenCategory listenCategory = new ListenCategory();
        listenCategory.setCategorySid(protoListenCategory.categorySid);
        listenCategory.setCategoryCid(protoListenCategory.categoryCid);
        listenCategory.setName(protoListenCategory.name);
        listenCategory.setUpdateTime(protoListenCategory.modifyTime);
        listenCategory.setOrder(protoListenCategory.sort);

        return listenCategory;
    }

    /**
     * Builds a ListenArticle from a listen item, starting from the same sid, cid, source and
     * article that parseListenFolderItemList copies into ListenFolderItem.
     */
    public static ListenArticle parseFrom(CommonResponseProto.ListenItem protoListenItem) {
        if (null == protoListenItem) {
            return null;
        }

        ListenArticle listenItem = new ListenArticle();
        listenItem.setItemSid(protoListenItem.itemSid);
        listenItem.setItemCid(protoListenItem.itemCid);
        listenItem.setSource(protoListenItem.source);
        listenItem.setArticleInfo(parseArticleInfo(protoListenItem.article));
        // ListenArticle keeps order and updateTime. The ListenFolderItem conversions in this class do
        // not copy them.
        listenItem.setOrder(protoListenItem.sort);
        listenItem.setUpdateTime(protoListenItem.modifyTime);

        return listenItem;
    }

    /**
     * Keeps only the two cids that link a category to an item.
     */
    public static ListenRelation parseFrom(CommonResponseProto.ListenRelation protoListenRelation) {
        if (null == protoListenRelation) {
            return null;
        }

        ListenRelation listenRelation = new ListenRelation();
        listenRelation.setCategoryCid(protoListenRelation.categoryCid);
        listenRelation.setItemCid(protoListenRelation.itemCid);

        return listenRelation;
    }

    /**
     * Builds a folder whose items are AudioDocInfo objects. The item list is set even when the
     * proto has no items, so a folder from here has an empty list rather than none.
     */
    public static ListenFolder parseFrom(CommonResponseProto.ListenFolder protoListenFolder) {

        if (null == protoListenFolder) {
            return null;
        }

        ListenFolder listenFolder = new ListenFolder();

        listenFolder.setFolderSid(protoListenFolder.folderSid);
        listenFolder.setFolderCid(protoListenFolder.folderCid);
        listenFolder.setName(protoListenFolder.name);
        listenFolder.setImgUrl(protoListenFolder.imgUrl);

        List<AudioDocInfo> listenFolderItems = new ArrayList<>();
        if (null != protoListenFolder.items) {
            for (CommonResponseProto.ListenFolderItem protoListenFolderItem : protoListenFolder.items) {
                // Null item entries are skipped, so the folder may hold fewer items than the proto
                // array.
                if (null != protoListenFolderItem) {
                    AudioDocInfo listenFolderItem = new AudioDocInfo();

                    listenFolderItem.setItemSid(protoListenFolderItem.itemSid);
                    listenFolderItem.setItemCid(protoListenFolderItem.itemCid);
                    listenFolderItem.setSource(protoListenFolderItem.source);
                    listenFolderItem.setArticleInfo(parseArticleInfo(protoListenFolderItem.article));

                    listenFolderItems.add(listenFolderItem);
                }
            }
        }
        listenFolder.setItems(listenFolderItems);

        return listenFolder;
    }

    /**
     * Converts a single folder item to ListenFolderItem, copying sid, cid, source and the parsed
     * article.
     */
    public static ListenFolderItem parseFrom(CommonResponseProto.ListenFolderItem protoListenFolderItem) {
        if (null == protoListenFolderItem) {
            return null;
        }

        ListenFolderItem listenFolderItem = new ListenFolderItem();

        listenFolderItem.setItemSid(protoListenFolderItem.itemSid);
        listenFolderItem.setItemCid(protoListenFolderItem.itemCid);
        listenFolderItem.setSource(protoListenFolderItem.source);

        listenFolderItem.setArticleInfo(parseArticleInfo(protoListenFolderItem.article));

        return listenFolderItem;
    }

    /**
     * Maps a channel message into a Channel; namePrefix, type and adCode are copied as they are.
     */
    public static Channel parseFrom(CommonResponseProto.ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return null;
        }
        // 如果频道name为空，丢弃掉
        if (TextUtils.isEmpty(channelInfo.name)) {
            return null;
        }
        Channel channel = new Channel();
        // The numeric channelId is turned into the string id with String.valueOf, so 42 becomes
        // "42".
        channel.setId(String.valueOf(channelInfo.channelId));
        channel.setName(channelInfo.name);
        channel.setFixed(channelInfo.isFixed);
        channel.setType(channelInfo.type);
        channel.setNamePrefix(channelInfo.namePrefix);
        channel.setAdcode(channelInfo.adCode);
        return channel;
    }

    /**
     * 将账号转换为UserInfo
     */
    public static com.iflytek.drip.passport.sdk.model.UserInfo parseAccountToUserInfo(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return null;
        }

        // The result is the passport SDK's UserInfo, not the route entity UserInfo produced by
        // parseUserInfo. The account id becomes the user id, profile becomes the figure URL, and
        // sex becomes gender.
        com.iflytek.drip.passport.sdk.model.UserInfo userInfo = new com.iflytek.drip.passport.sdk.model.UserInfo();
        userInfo.setUserId(accountInfo.getAccountId());
        userInfo.setNickname(accountInfo.getNickname());
        userInfo.setFigureUrl(accountInfo.getProfile());
        userInfo.setSignature(accountInfo.getSignature());
        userInfo.setGender(accountInfo.getSex());
        userInfo.setPhone(accountInfo.getPhone());
        userInfo.setResourceId(accountInfo.getResourceId());

        return userInfo;
    }

}
