/*
 * Opens a PDF with MuPDF and exposes it as a BookInfo whose chapters are page ranges. Chapters
 * come from the document outline, or, if that yields none, from fixed blocks of five pages.
 * readContent concatenates the text of every page in a chapter's inclusive range and passes it
 * through optimizeLineBreaks. That step measures each line's byte length against the longest line
 * to decide which line breaks to drop or turn into spaces. destroy releases the MuPDF core, and
 * later content reads return null.
 */
package com.iflytek.readassistant.content.pdf;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.OutlineItem;
import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取pdf文件内容的类
 */
public class PdfContentExtractor implements BookInfo {
    private static final String TAG = "PdfContentExtractor";
    private static final int CHAPTER_PAGES = 5;
    // 当前打开的pdf文件路径
    private String filePath;
    // 当前打开的pdf文件
    private MuPDFCore pdfCore;
    // 匹配末尾标点符号的正则表达式
    private String ENDING_PUNCTUATION_REGEX = "[\\s\\S]*[?？!！。.：: ；;,，\\u3000\\u0020\\u00A0]$";
    // 匹配末尾是字母的正则表达式
    private String LETTER_END_REGEX = "[\\s\\S]*([a-zA-Z])$";
    // 匹配开头是字母的正则表达式
    private String LETTER_START_REGEX = "^([a-zA-Z])[\\s\\S]*";

    /**
     *
     * @param pdfFilePath
     *            pdf文件的绝对路径
     */
    public PdfContentExtractor(String pdfFilePath) {
        // Only existence is checked here; if MuPDF fails to open the file, pdfCore stays null,
        // readContent returns null and getChapters returns null through its catch.
        File file = new File(pdfFilePath);
        if (!file.exists()) {
            throw new IllegalArgumentException(
                    "pdf file does't exist");
        }
        this.filePath = pdfFilePath;
        this.pdfCore = openBook(this.filePath);
    }

    @Override
    public String getTitle() {
        File f = new File(filePath);
        String bookId = null;
        if (f.exists()) {
            // Every ".pdf" in the name is removed, so "book.pdf" gives "book"; a file deleted
            // since construction gives null.
            bookId = f.getName().replace(".pdf", "");
        }
        return bookId;
    }

    @Override
    public String getCharset() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public List<ChapterInfo> getChapters() {
        try {
            ArrayList<ChapterInfo> chapters = new ArrayList<ChapterInfo> ();
            // 第一步：解析目录
            parseOutline(chapters);

            // 第二步:如果通过解析目录得不到章节信息,则设置默认的章节信息
            if (chapters.size() <= 0) {
                splitChaptersByPages(chapters);
            }
            return chapters;
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "resolveChapter()| error happened", e);
            // Any exception, including one from a null pdfCore after a failed open, yields null
            // rather than an empty list.
            return null;
        }
    }

    @Override
    public String readContent(ChapterInfo chapterInfo) {
        if (chapterInfo == null) {
            return null;
        }
        if (this.pdfCore == null) {
            return null;
        }
        try {
            StringBuilder builder = new StringBuilder();
            // 循环读取指定章节内容的所有页面,并拼接
            for(int i = chapterInfo.getPosChapterBegin();i <= chapterInfo.getPosChapterEnd();i++){
                // Page indices are 0-based and both ends are inclusive; page texts are appended
                // with nothing in between.
                builder.append(this.pdfCore.getText(i));
            }

            // 对拼接到一起的内容通行优化处理
            return optimizeLineBreaks(builder.toString());
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "readContent()| error happened", e);
            return null;
        }
    }

    /**
     * 优化文章内容:
     *      对断开的行进行拼接
     *
     * 判断根据: 所有行的长度信息
     */
    public String optimizeLineBreaks(String string) {
        // 第一步:获取所有行的长度信息
        long startTime = System.currentTimeMillis();
        // split drops trailing empty strings, so trailing blank lines vanish from the result.
        String[] lines = string.split("\n");
        Map<Integer, Integer> lengthMap = new HashMap<Integer, Integer>();
        float maxLength = 0;
        for (String line : lines) {
            // Lengths are keyed by the line's hashCode, so identical lines share one entry holding
            // the same value.
            int histCode = line.hashCode();
            // getBytes uses the platform default charset, so under UTF-8 a CJK character counts as
            // three bytes and a Latin letter as one.
            int byteLength = line.getBytes().length;
            lengthMap.put(histCode, byteLength);
            if (byteLength > maxLength) {
                maxLength = byteLength;
            }
        }
        SdkLog.debug(TAG, "optimizeLineBreak()| maxByteLength= " + maxLength);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String endLine = i + 1 < lines.length ? lines[i + 1] : null;
            // When both tests pass, the space branch is taken, so the newline is replaced by a
            // space rather than simply dropped.
            boolean isAddBlank = shouldAddSpace(lines[i], endLine, maxLength,
                    lengthMap);
            boolean isFilterEndLB = shouldJoinLine(lines[i], maxLength,
                    lengthMap);
            if (isAddBlank) {
                result.append(lines[i] + " ");
            } else {
                // A line that gets neither a space nor a join keeps its newline, including the
                // last line, so non-empty output ends with a newline unless the last line is
                // joined.
                result.append(lines[i] + (isFilterEndLB ? "" : "\n"));
            }
        }
        SdkLog.debug(TAG, "optimizeLineBreak()| waste time= "
                + (System.currentTimeMillis() - startTime));
        return result.toString();
    }

    /*
     * 如果判断一个换行符可删除，返回true 条件： 1、视为完整行 2、不以标点结尾
     */
    public boolean shouldJoinLine(String line, float maxByteLength,
                                  Map<Integer, Integer> lengthInfo) {
        // Empty lines always keep their newline, which preserves blank-line paragraph breaks.
        if (StringUtils2.isEmpty(line) || maxByteLength == 0 || lengthInfo == null) {
            return false;
        }

        int byteLength = lengthInfo.get(line.hashCode());
        // This is float division: with a longest line of 100 bytes, a 90-byte line gives 0.9 and,
        // if it does not end in punctuation or a space, its newline is dropped; an 80-byte line
        // gives 0.8 and keeps it.
        if ((byteLength / maxByteLength) < 0.85 || line.matches(ENDING_PUNCTUATION_REGEX) || line.endsWith(" ")) {
            return false;
        }
        SdkLog.debug(TAG,
                "isFilterEndLB()| Meeting conditions  and  return true");
        return true;
    }

    /**
     * 如果发现一个字母开头的行已被断开，则添加一个空白字符
     */
    public boolean shouldAddSpace(String line, String nextLine,
                                  float maxByteLength, Map<Integer, Integer> lengthInfo) {
        if (StringUtils2.isEmpty(line) || nextLine == null || maxByteLength == 0
                || lengthInfo == null) {
            return false;
        }

        // A line exactly as long as the longest one never gets a space here, though shouldJoinLine
        // may still drop its newline.
        int byteLength = lengthInfo.get(line.hashCode());
        if (byteLength == maxByteLength) {
            return false;
        }

        // For example, "inter" followed by "national" becomes "inter national"; a line ending in a
        // CJK character or a digit never matches.
        if (line.matches(LETTER_END_REGEX)
                && nextLine.matches(LETTER_START_REGEX)) {
            SdkLog.debug(TAG,
                    "isAddBlank()| Meeting conditions  and  return true");
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // Releases the MuPDF document. After this, readContent returns null.
        filePath = null;
        if (this.pdfCore != null) {
            this.pdfCore.onDestroy();
        }
        pdfCore = null;
    }

    private MuPDFCore openBook(String filePath) {
        MuPDFCore muPdfCore = null;
        long start = System.currentTimeMillis();
        try {
            // If the constructor throws, null is returned; if only countPages throws, the
            // constructed core is still returned.
            muPdfCore = new MuPDFCore(filePath);
            muPdfCore.countPages();
        } catch (Throwable e) {
            // gather information
            SdkLog.debugWithThrowable(TAG, "initBook()| error happened", e);
        }
        long end = System.currentTimeMillis();
        SdkLog.debug(TAG, "initBook()| " + "wasteTime= " + (end - start));
        return muPdfCore;
    }

    /**
     * 通过pdf文件的目录信息来加载章节目录
     */
    private void parseOutline(ArrayList<ChapterInfo> chapterInfos) {

        // Each outline entry starts a chapter that runs up to one page before the next entry.
        // Entries at pages 0, 4 and 9 of a 12-page file give 0-3, 4-8 and 9-11.
        OutlineItem[] childItems = this.pdfCore.getOutline();

        // A document without an outline leaves the list empty, which makes getChapters fall back
        // to page blocks.
        if (childItems == null || childItems.length == 0) {
            return;
        }

        // 保存上一个章节的开始
        int posOfLastChapterBegin = -1;
        // 保存上一个章节的名字
        String chapterName = null;
        // 当前章节开始位置
        int posOfCurrentChapterBegin;

        for (OutlineItem item : childItems) {
            // Null entries are skipped without ending the previous chapter.
            if (item == null) {
                continue;
            }
            posOfCurrentChapterBegin = item.page;
            // 第一个章节不创建ChapterInfo对象
            if (posOfLastChapterBegin != -1) {
                chapterInfos
                        .add(ChapterInfo
                                .createWithPosition(chapterName,
                                        posOfLastChapterBegin,
                                        posOfCurrentChapterBegin - 1));
            }
            posOfLastChapterBegin = posOfCurrentChapterBegin;
            chapterName = item.title;
        }

        // The final entry becomes the last chapter, ending at the last page.
        if (posOfLastChapterBegin != -1) {
            chapterInfos.add(ChapterInfo.createWithPosition(chapterName,
                    posOfLastChapterBegin, this.pdfCore.countPages() - 1));
        }
    }

    /**
     * 默认的章节分配策略
     * 
     * 如果一个pdf没有大纲目录,则默认每5页算一个章节
     * 
     * @param chapterInfos
     */
    private void splitChaptersByPages(ArrayList<ChapterInfo> chapterInfos) {
        // With 12 pages, i = 0, 5 and 10 add chapters 1 to 3 covering 0-4, 5-9 and 10-14, and the
        // last one is then trimmed to 10-11.
        int pageCount = this.pdfCore.countPages();
        int chapterCount = 0;
        for (int i = 0; i < pageCount; i++) {
            if (i % CHAPTER_PAGES == 0) {
                chapterCount++;
                chapterInfos.add(ChapterInfo.createWithPosition("第"
                        + chapterCount + "章", i, i + CHAPTER_PAGES - 1));
            }
        }
        // 修复最后一章节的page.end的值为pageCount-1
        if (CollectionUtils.isEmpty(chapterInfos)) {
            // A zero-page document adds no chapters, so there is nothing to trim.
            return;
        }
        ChapterInfo chapter = chapterInfos.get(chapterInfos.size() - 1);
        if (chapter.getPosChapterEnd() >= pageCount) {
            chapter.setPosChapterEnd(pageCount - 1);
        }
    }
}
