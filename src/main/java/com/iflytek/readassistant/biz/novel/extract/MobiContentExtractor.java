package com.iflytek.readassistant.biz.novel.extract;

import com.iflytek.mobilib.MobiLib;
import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.biz.novel.entity.NovelException;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.util.List;

/**
 *
 * 解析mobi文件，把mobi文件转化为epub格式，然后交给EpubExtractor对象处理
 */
public class MobiContentExtractor implements BookInfo {

    private static final String LOG_TAG = "MobiContentExtractor";

    private String mobiFilePath;
    private String epubFilePath;
    private EpubExtractor epubExtractor;

    /**
     * Converts once into the cache directory; a later instance for the same file path reuses the
     * existing epub instead of converting again.
     */
    public MobiContentExtractor(String filePath) {
        File mobiFile = new File(filePath);

        if (!mobiFile.exists()) {
            throw new NovelException("MOBI", mobiFile.getName(), "文件不存在");
        }


        mobiFilePath = filePath;

        epubFilePath = buildEpubPath(mobiFile);

        SdkLog.debug(LOG_TAG,"mMobiFilePath === "+mobiFilePath);
        SdkLog.debug(LOG_TAG,"mEpubFilePath === "+epubFilePath);



        File epubFile = new File(epubFilePath);
        if (!epubFile.exists()) {
            long start = System.currentTimeMillis();
            // A non-zero return from the converter counts as failure and aborts construction.
            if (MobiLib.convertToEpub(filePath, new File(epubFilePath).getPath()) != 0) {
                throw new NovelException("MOBI", mobiFile.getName(), "文件解析异常");
            }
            long wasteTime = System.currentTimeMillis()-start;
            SdkLog.debug(LOG_TAG,"convertToEpub()| wasteTime= "+wasteTime);
        }

        epubExtractor = new EpubExtractor(epubFilePath);


    }

    @Override
    public String getTitle() {
        // Getters return null once destroy() has cleared the extractor.
        return epubExtractor == null ? null :epubExtractor.getTitle();
    }

    @Override
    public String getCharset() {
        return epubExtractor == null ? null :epubExtractor.getCharset();
    }

    @Override
    public List<ChapterInfo> getChapters() {
        return epubExtractor == null ? null : epubExtractor.getChapters();
    }

    @Override
    public String getCoverUrl() {
        return epubExtractor == null ? null : epubExtractor.getCoverUrl();
    }


    @Override
    public String readContent(ChapterInfo chapterInfo) {
        return epubExtractor == null ? null : epubExtractor.readContent(chapterInfo);
    }

    @Override
    public void destroy() {
        mobiFilePath = null;
        epubFilePath = null;
        epubExtractor.destroy();
        epubExtractor = null;
    }



    /**
     * Every "mobi" in the file name becomes "epub", e.g. "book.mobi" gives cache dir + a hash of
     * the full path + "_book.epub", so files of the same name in different folders get separate paths.
     */
    private String buildEpubPath(File mobiFile){

        return NovelChapterStorage.getCacheRootPath()
                +Integer.toHexString(mobiFile.getAbsolutePath().hashCode())+"_"
                +mobiFile.getName().replace("mobi","epub");
    }

}
