/*
 * Seeds the book store with two preset online books the first time it is asked to. A persisted
 * FlySettings flag gates the work and is cleared once a run finishes. Each book is built as a
 * ServerNovelInfo wrapped in a NovelItem, then inserted through the given EntityIdMatcher only
 * when no entry with its id exists yet.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.data.cache.matcher.EntityIdMatcher;
import com.iflytek.readassistant.dependency.base.util.NovelEntityUtils;
import com.iflytek.readassistant.route.common.entities.BookSource;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

class DefaultNovelHelper {

    private static final String TAG = "DefaultNovelHelper";

    /**
     * Read with a default of true, so a settings store that lacks this key performs the insertion.
     */
    private static final String NEED_INSERT_NOVEL_KEY = "NEED_INSERT_NOVEL";

    /**
     * Throwing here keeps the class static-only: even a reflective construction fails.
     */
    private DefaultNovelHelper() {
        throw new RuntimeException("SHOULD not initialize");
    }

    static void insertDefaultNovel(EntityIdMatcher matcher) {
        if (matcher == null) {
            return;
        }
        if (!FlySettings.getSettings().getBoolean(NEED_INSERT_NOVEL_KEY, true)) {
            SdkLog.debug(TAG, "insertDefaultNovel()| not need insert document");
            return;
        }

        insertDefaultBooks(matcher);
        // Cleared only after both books were handled; if insertDefaultBooks throws, the flag stays
        // true and the next call tries again.
        FlySettings.getSettings().setBoolean(NEED_INSERT_NOVEL_KEY, false);
    }

    /**
     * Both books share one BookSource instance. Each book takes its order and update time from the
     * current clock, and the second book reads the clock after the first.
     */
    private static void insertDefaultBooks(EntityIdMatcher matcher) {

        // ht_100053
        BookSource bookSource = new BookSource();
        bookSource.setCompressMode("1");
        bookSource.setEncryptPolicy("1");
        bookSource.setSourceId("1001");
        bookSource.setSourceName("运营整理");
        bookSource.setType("1");
        ServerNovelInfo novel = new ServerNovelInfo();
        novel.setNovelId("ht_100053");
        novel.setBookSource(bookSource);
        novel.setChapterNum(121);
        novel.setFinished(true);
        novel.setSource("1");
        NovelItem book = new NovelItem();
        book.setTitle("水浒传");
        // The stored id is the server novel id with a server_ prefix, and the existence lookup
        // below uses this prefixed id.
        book.setNovelId("server_ht_100053");
        book.setCoverUrl("http://images.example/books/shui_hu_zhuan.png");
        book.setAuthor("施耐庵");
        book.setDesc("《水浒传》描写北宋末年以宋江为首的108位好汉在梁山聚义，以及聚义之后接受招安、四处征战的故事。全书以农民起义的发生、发展过程为主线，通过各个英雄被逼上梁山的不同经历，描写出他们由个体觉醒到走上小规模联合反抗，到发展为盛大的农民起义队伍的全过程，表现了“官逼民反”这一封建时代农民起义的必然规律，塑造了农民起义领袖的群体形象，深刻反映出北宋末年的政治状况和社会矛盾。");
        book.setSource(StorageType.online_public);
        book.setOrder(System.currentTimeMillis());
        // The server-side details travel inside the item as origin data built from the
        // ServerNovelInfo.
        book.setOriginData(NovelEntityUtils.buildOriginData(novel));
        book.setUpdateTime(System.currentTimeMillis());
        // Skipping ids that already exist keeps a repeated run, such as one after an interrupted
        // attempt, from adding duplicates; an existing entry is left untouched.
        NovelItem existBook = matcher.getOne(book.getNovelId());
        if (existBook == null) {
            matcher.insert(book);
        }

        // ht_100046
        ServerNovelInfo sanGuoNovel = new ServerNovelInfo();
        sanGuoNovel.setNovelId("ht_100046");
        sanGuoNovel.setBookSource(bookSource);
        sanGuoNovel.setFinished(true);
        sanGuoNovel.setChapterNum(120);
        sanGuoNovel.setSource("1");
        NovelItem sanGuoBook = new NovelItem();
        sanGuoBook.setTitle("三国演义");
        sanGuoBook.setNovelId("server_ht_100046");
        sanGuoBook.setCoverUrl("http://images.example/books/san_guo_yan_yi.png");
        sanGuoBook.setAuthor("罗贯中");
        sanGuoBook.setDesc("《三国演义》是中国古典四大名著之一，是中国第一部长篇章回体历史演义小说，全名为《三国志通俗演义》（又称《三国志演义》），作者是元末明初的著名小说家罗贯中。《三国志通俗演义》成书后有嘉靖壬午本等多个版本传于世，到了明末清初，毛宗岗对《三国演义》整顿回目、修正文辞、改换诗文。");
        sanGuoBook.setSource(StorageType.online_public);
        sanGuoBook.setOrder(System.currentTimeMillis());
        sanGuoBook.setOriginData(NovelEntityUtils.buildOriginData(sanGuoNovel));
        sanGuoBook.setUpdateTime(System.currentTimeMillis());
        // Checked and inserted independently of the first book, so either one can be added without
        // the other.
        NovelItem existSanGuoBook = matcher.getOne(sanGuoBook.getNovelId());
        if (existSanGuoBook == null) {
            matcher.insert(sanGuoBook);
        }
    }

}
