/*
 * Seeds the bookshelf cache with two preset online novels, once per installation.
 * insertDefaultNovel reads a persisted boolean flag that defaults to true. While the flag is true,
 * it calls insertDefault and then stores false, so later calls return early. insertDefault builds
 * each book as a ServerNovelInfo, serialises it into a NovelItem's origin data, and inserts that
 * item only when the cache has no row with the same id. The class is a static utility with no
 * shared mutable state.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.biz.data.impl.cache.NovelListCacheDbHelper;
import com.iflytek.readassistant.dependency.base.utils.NovelEntityUtils;
import com.iflytek.readassistant.route.common.entities.BookSource;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSource;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 默认小说数据帮助类
 * 用于将预先准备的小说插入书架
 */

class DefaultNovelHelper {
    private static final String TAG = "DefaultNovelHelper";

    /**
     * Persisted key in IflySetting. A missing value reads as true, so a fresh install performs the
     * insert.
     */
    private static final String NEED_INSERT_NOVEL = "NEED_INSERT_NOVEL";

    /**
     * Throws if instantiated, so the class is used only through its static methods.
     */
    private DefaultNovelHelper() {
        throw new RuntimeException("SHOULD not initialize");
    }

    /**
     * 文件插入操作
     *
     * 目的是将默认的文件数据插入数据库，当前的逻辑为第一次安装APP时将数据插入数据库
     *
     * @param novelListCacheDbHelper 小说数据缓存
     */
    static void insertDefaultNovel(NovelListCacheDbHelper novelListCacheDbHelper) {

        // A null helper returns before the flag is read, so the flag stays true and the insert is
        // retried on a later call.
        if (null == novelListCacheDbHelper) {
            return;
        }

        if (!IflySetting.getInstance().getBoolean(NEED_INSERT_NOVEL, true)) {
            Logging.d(TAG, "insertDefaultNovel()| not need insert document");
            return;
        }

        // Insert first, then clear the flag. If insertDefault throws, false is never stored and
        // the next call tries again. Duplicates are avoided by the per-item queryItem check.
        insertDefault(novelListCacheDbHelper);

        IflySetting.getInstance().setSetting(NEED_INSERT_NOVEL, false);

    }

    /**
     * 插入新增书籍到数据库
     */
    private static void insertDefault(NovelListCacheDbHelper helper) {
        // 插入水浒传
        BookSource bookSource = new BookSource();
        // A single BookSource instance is shared by both ServerNovelInfo objects below.
        bookSource.setCompressMode("1");
        bookSource.setEncryptPolicy("1");
        bookSource.setSourceId("1001");
        bookSource.setSourceName("运营整理");
        bookSource.setType("1");

        ServerNovelInfo serverNovelInfo = new ServerNovelInfo();
        serverNovelInfo.setNovelId("ht_100053");
        serverNovelInfo.setBookSource(bookSource);
        // Declared chapter count for this book, stored in the server info that is serialised into
        // the item's origin data.
        int waterHuChapterNum = 121;
        serverNovelInfo.setChapterNum(waterHuChapterNum);
        serverNovelInfo.setCompressMode("1");
        serverNovelInfo.setEncryptPolicy("1");

        NovelItem waterHuZhuan = new NovelItem();
        waterHuZhuan.setTitle("水浒传");
        // The cache id is "server_" plus the server id, so "ht_100053" is stored as
        // "server_ht_100053". queryItem below looks up that prefixed id.
        waterHuZhuan.setNovelId("server_" + serverNovelInfo.getNovelId());
        waterHuZhuan.setCoverUrl("http://covers.example/book/shui_hu_zhuan.png");
        waterHuZhuan.setAuthor("施耐庵");
        waterHuZhuan.setDesc("《水浒传》描写北宋末年以宋江为首的108位好汉在梁山聚义，以及聚义之后接受招安、四处征战的故事。全书以农民起义的发生、发展过程为主线，通过各个英雄被逼上梁山的不同经历，描写出他们由个体觉醒到走上小规模联合反抗，到发展为盛大的农民起义队伍的全过程，表现了“官逼民反”这一封建时代农民起义的必然规律，塑造了农民起义领袖的群体形象，深刻反映出北宋末年的政治状况和社会矛盾。");
        waterHuZhuan.setSource(NovelSource.online_public);
        waterHuZhuan.setUpdateTime(System.currentTimeMillis());
        // Origin data is produced from the fully populated ServerNovelInfo, so every field must be
        // set before this call.
        waterHuZhuan.setOriginData(NovelEntityUtils.generateOriginData(serverNovelInfo));

        // Order and update time come from separate clock reads, so they can differ by a few
        // milliseconds. The second book's order is read later, so it is never smaller than the
        // first's.
        waterHuZhuan.setOrder(System.currentTimeMillis());


        // Skips the insert when an item with this id already exists, which makes repeated runs
        // harmless.
        NovelItem cache = helper.queryItem(waterHuZhuan.getNovelId());
        if (null == cache) {
            helper.insertItem(waterHuZhuan);
        }

        // 插入三国演义
        ServerNovelInfo sanguoNovelInfo = new ServerNovelInfo();
        sanguoNovelInfo.setNovelId("ht_100046");
        // Reuses the first book's BookSource, so both books carry the same source settings.
        sanguoNovelInfo.setBookSource(bookSource);
        sanguoNovelInfo.setCompressMode("1");
        int sanGuoChapterNum = 120;
        sanguoNovelInfo.setChapterNum(sanGuoChapterNum);
        sanguoNovelInfo.setEncryptPolicy("1");

        NovelItem sanguoYanYi = new NovelItem();
        sanguoYanYi.setTitle("三国演义");
        sanguoYanYi.setNovelId("server_" + sanguoNovelInfo.getNovelId());
        sanguoYanYi.setCoverUrl("http://covers.example/book/san_guo_yan_yi.png");
        sanguoYanYi.setAuthor("罗贯中");
        sanguoYanYi.setDesc("《三国演义》是中国古典四大名著之一，是中国第一部长篇章回体历史演义小说，全名为《三国志通俗演义》（又称《三国志演义》），作者是元末明初的著名小说家罗贯中。《三国志通俗演义》成书后有嘉靖壬午本等多个版本传于世，到了明末清初，毛宗岗对《三国演义》整顿回目、修正文辞、改换诗文。");
        sanguoYanYi.setSource(NovelSource.online_public);
        sanguoYanYi.setUpdateTime(System.currentTimeMillis());
        sanguoYanYi.setOriginData(NovelEntityUtils.generateOriginData(sanguoNovelInfo));

        sanguoYanYi.setOrder(System.currentTimeMillis());

        // Same duplicate check as above. Each book is checked and inserted on its own, so one
        // existing book does not block the other.
        cache = helper.queryItem(sanguoYanYi.getNovelId());
        if (null == cache) {
            helper.insertItem(sanguoYanYi);
        }
    }


}
