/*
 * Serves a MOBI file by converting it once to an EPUB in the novel cache directory through
 * MobiLib, then forwarding every call to an EpubContentExtractor on that converted file. An
 * existing converted file at the derived path is reused, so later openings of the same MOBI skip
 * conversion.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.extractor;

import com.iflytek.mobilib.MobiLib;
import com.iflytek.readassistant.biz.novel.model.chapter.entities.ContentExtractorException;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.biz.novel.model.utils.NovelFileUtils;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.util.List;

/**
 * mobi 类型文件内容提取器
 */
public class MobiContentExtractor implements IContentExtractor {

    private static final String TAG = "MobiContentExtractor";

    private String mMobiFilePath;
    private String mEpubFilePath;
    private EpubContentExtractor mEpubContentExtractor;

    /**
     * Throws ContentExtractorException when the MOBI file is missing or conversion returns a
     * non-zero code. The EPUB extractor constructor also throws IllegalArgumentException if the
     * converted file does not exist.
     */
    public MobiContentExtractor(String mobiFilePath) {
        File file = new File(mobiFilePath);
        if (!file.exists()) {
            throw new ContentExtractorException("MOBI", file.getName(), "文件不存在");
        }

        mMobiFilePath = mobiFilePath;
        mEpubFilePath = getEpubFileCachePath(file);
        Logging.d(TAG, "mMobiFilePath === " + mMobiFilePath);
        Logging.d(TAG, "mEpubFilePath === " + mEpubFilePath);
        
        File epubFile = new File(mEpubFilePath);
        // Any file already at the path is used as is, so the slow conversion runs only the first
        // time.
        if(!epubFile.exists()) {//该mobi文件不存在转换的epub文件
            long currentTimeMillis = System.currentTimeMillis();
            int errorCode = MobiLib.convertToEpub(mobiFilePath, new File(mEpubFilePath).getPath());
            if (errorCode != 0) {
                throw new ContentExtractorException("MOBI", file.getName(), "文件解析异常");
            }
            Logging.d(TAG, "convertToEpub()| wasteTime= " + (System.currentTimeMillis() - currentTimeMillis));
        }
        mEpubContentExtractor = new EpubContentExtractor(mEpubFilePath);
    }

    @Override
    public String resolveTitle() {
        return mEpubContentExtractor == null ? null : mEpubContentExtractor.resolveTitle();
    }

    @Override
    public String getCharset() {
        return mEpubContentExtractor == null ? null : mEpubContentExtractor.getCharset();
    }

    @Override
    public List<ChapterInfo> resolveChapter() {
        return mEpubContentExtractor == null ? null : mEpubContentExtractor.resolveChapter();
    }

    @Override
    public String resolveCover() {
        return mEpubContentExtractor == null ? null : mEpubContentExtractor.resolveCover();
    }

    @Override
    public String readContent(ChapterInfo chapterInfo) {
        return mEpubContentExtractor == null ? null : mEpubContentExtractor.readContent(chapterInfo);
    }

    /**
     * After this, the forwarding methods return null through their null checks on
     * mEpubContentExtractor.
     */
    @Override
    public void destroy() {
        mMobiFilePath = null;
        mEpubFilePath = null;
        mEpubContentExtractor.destroy();
        mEpubContentExtractor = null;
    }

    /**
     * 获取转换完成后的epub文件缓存路径
     *
     * @param mobiFile mobi文件
     * @return epub文件路径
     */
    private String getEpubFileCachePath(File mobiFile) { //文件名中的'mobi'替换为'epub', 放在小说缓存目录下
        // Every "mobi" in the name is replaced, so "book.mobi" becomes "book.epub". A hash of the
        // full path is prefixed so files with the same name in different folders get separate paths.
        return NovelFileUtils.getNovelCacheDirPath()
                + Integer.toHexString(mobiFile.getAbsolutePath().hashCode()) + "_"
                + mobiFile.getName().replace("mobi", "epub");
    }
}
