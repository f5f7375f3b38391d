/*
 * Reads a PDF through MuPDFCore and turns it into chapters and readable text. The constructor
 * opens the document once into mBook, and every other method shares that handle. resolveChapter
 * builds page ranges from the PDF outline, or from fixed five-page chunks when the outline gives
 * none. readContent joins the text of a chapter's pages and passes it through optimizeLineBreak,
 * which rejoins wrapped lines. destroy releases the handle, so it must be the last call.
 */
package com.iflytek.readassistant.business.novel.chapter.extractor;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.OutlineItem;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * pdf文件内容解析类
 */
public class PdfContentExtractor implements IContentExtractor{

    private static final String TAG = "PdfContentExtractor";
    private String mFilePath;
    /**
     * Native document handle shared by the reading methods; it stays null when opening fails and
     * is set back to null by destroy.
     */
    private MuPDFCore mBook;
    private static final int CHAPTER_SIZE = 5; // 章节的页数
    /**
     * 以下三条规则用于解析pdf文本时，判断行末的换行符是否过滤掉，或是否以空格代替
     * <p>
     * mLastRegEx
     * 匹配以标点或空白字符结尾的行，此类行保留换行符。
     * <p>
     * mLastLetterRegEx
     * 匹配以字母结尾的行
     * <p>
     * mFirstLetterRegEx
     * 匹配以字母开头的行
     * <p>
     * 当前行以字母结尾且下一行以字母开头时，用空格代替换行符。
     */
    private String mLastRegEx = "[\\s\\S]*[?？!！。.：: ；;,，\\u3000\\u0020\\u00A0]$";
    private String mLastLetterRegEx = "[\\s\\S]*([a-zA-Z])$";
    private String mFirstLetterRegEx = "^([a-zA-Z])[\\s\\S]*";

    /**
     * Only a missing file throws here; a file that exists but fails to open is logged in initBook
     * and leaves mBook null.
     */
    public PdfContentExtractor(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new IllegalArgumentException("pdf file does't exist");
        }
        this.mFilePath = filePath;
        this.mBook = initBook(mFilePath);
    }

    /**
     * 获取文件标题
     *
     * @return
     */
    @Override
    public String resolveTitle() {
        File file = new File(mFilePath);
        if(file.exists()){
            // The suffix match is case-sensitive and removes every occurrence, so "Book.PDF" keeps
            // its extension and "a.pdf.pdf" becomes "a".
            return file.getName().replace(".pdf","");
        }
        return null;
    }

    @Override
    public String resolveCover(){
        return null;
    }

    /**
     * 获取文件章节信息，
     * 先按目录解析，目录为空时按页解析
     *
     * @return
     */
    @Override
    public List<ChapterInfo> resolveChapter() {
        // Any exception while building the list makes this return null instead of a partial list.
        // That includes the NullPointerException thrown when the book never opened or was
        // destroyed.
        try {
            ArrayList<ChapterInfo> chaptList = new ArrayList<>();
            //先解析目录
            parseFileToContent(chaptList);
            //如果目录为空，按页来解析
            if (chaptList.size() <= 0) {
                parsePagesToContent(chaptList);
            }

            return chaptList;
        }catch (Exception e){
            Logging.d(TAG,"resolveChapter()| error happened",e);
            return null;
        }
    }

    @Override
    public String getCharset() {
        return null;
    }

    /**
     * 获取内容
     *
     * @param chaptInfo
     * @return
     */
    @Override
    public String readContent(final ChapterInfo chaptInfo) {
        if (chaptInfo == null) {
            return null;
        }
        if(mBook == null){
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // Both chapter bounds are zero-based and inclusive; text of consecutive pages is
            // joined without a separator before line-break cleanup.
            for (int i = chaptInfo.getPosChapterBegin(); i <= chaptInfo.getPosChapterEnd(); i++) {
                sb.append(mBook.getText(i));
            }

            return optimizeLineBreak(sb.toString());
        }catch (Exception e){
            Logging.d(TAG,"readContent()| error happened",e);
            return null;
        }
    }

    /**
     * 剔除PDF文本的换行
     */
    public String optimizeLineBreak(String content) {
        // Works in two passes: the first records each line's byte length and the widest line; the
        // second picks a space, nothing or the original newline for each line, with the space rule
        // checked first.
        long start = System.currentTimeMillis();

        // 记录每行的字节长度及最大字节长度，用于判断行末换行符的处理方式

        final String lineInfo = "\n";
        String[] contentArr = content.split(lineInfo);
        Map<Integer, Integer> contentMap = new HashMap<>();
        float maxByteLength = 0;
        int length;
        for (String item : contentArr) {
            // Byte length uses the platform default charset, so a CJK character weighs more than
            // an ASCII letter; equal lines share one map entry because the key is the hash code.
            length = item.getBytes().length;
            contentMap.put(item.hashCode(), length);
            if (length > maxByteLength) {
                maxByteLength = length;
            }
        }
        Logging.d(TAG, "optimizeLineBreak()| maxByteLength= " + maxByteLength);

        StringBuilder newStr = new StringBuilder();
        for (int i = 0; i < contentArr.length; i++) {
            // The last line has no successor, so it can never take a space, though isFilterEndLB
            // may still drop its newline.
            String nextItem = (i + 1 < contentArr.length) ? contentArr[i + 1] : null;
            boolean isAddBlank = isAddBlank(contentArr[i],nextItem,maxByteLength,contentMap);
            boolean isFilterEndLb = isFilterEndLB(contentArr[i],maxByteLength,contentMap);

            if(isAddBlank){
                // 有空格,就不加换行符
                newStr.append(contentArr[i] + ' ');
                continue;
            }
            // Example with a widest line of 100 bytes: a 90-byte line ending in a CJK character
            // loses its newline and runs into the next line, while a 90-byte line ending in 。
            // keeps it.
            newStr.append(contentArr[i] + (isFilterEndLb ? "" : lineInfo));
        }

        Logging.d(TAG, "optimizeLineBreak()| waste time= " + (System.currentTimeMillis() - start));

        return newStr.toString();
    }

    /**
     * 判断是否去掉行末换行符：当前行字节数占最宽行的比例不小于0.85，且不以标点或空格结尾
     */
    public boolean isFilterEndLB(String content,float maxByteLength,Map<Integer, Integer> contentMap) {
        if(StringUtils.isEmpty(content)||maxByteLength == 0 || contentMap == null){
            return false;
        }
        // 获取到的当前行的字节数 比上 最大行的字节数 >=0.85
        boolean isConformRatio = (contentMap.get(content.hashCode()) / maxByteLength) >= 0.85 ;
        // 当前行不以标点或空白字符结尾
        boolean notSpecialEnd = !content.matches(mLastRegEx);
        // 当前行不以空格结尾
        boolean  notSpaceEnds = !content.endsWith(" ");
        if(isConformRatio && notSpecialEnd  && notSpaceEnds){
            Logging.d(TAG, "isFilterEndLB()| Meeting conditions " + " and " + " return true");
            return true;
        }
        return false;
    }

    /**
     * 判断是否用空格代替换行符：当前行以字母结尾且下一行以字母开头
     *
     * @return
     */
    public boolean isAddBlank(String currentItem, String nextItem, float maxByteLength, Map<Integer, Integer> contentMap) {
        if(StringUtils.isEmpty(currentItem) || nextItem == null || maxByteLength == 0 || contentMap == null){
            return false;
        }
        // 当前行的字节数等于最大行字节数时，返回false
        if (contentMap.get(currentItem.hashCode()) == maxByteLength) {
            return false;
        }
        // Both letter checks cover only ASCII a–z and A–Z, so CJK or accented text never gets a
        // joining space.
        if(currentItem.matches(mLastLetterRegEx) && nextItem.matches(mFirstLetterRegEx)){
            Logging.d(TAG,"isAddBlank()| Meeting conditions " + " and " + " return true");
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // After this, readContent returns null and resolveChapter returns null through its catch.
        mFilePath = null;
        if (mBook != null) {
            mBook.onDestroy();
        }
        mBook = null;
    }

    /**
     * 初始化书籍相关信息，并返回该对象
     *
     * @param filePath
     * @return
     */
    private MuPDFCore initBook(final String filePath) {
        long start = System.currentTimeMillis();
        MuPDFCore core = null;
        try {
            core = new MuPDFCore(filePath);
            // If countPages throws, the failure is logged but the core already built is still
            // returned.
            core.countPages();
        } catch (Throwable t) {
            Logging.d(TAG,"initBook()| error happened",t);
        }
        Logging.d(TAG,"initBook()| wasteTime= " + (System.currentTimeMillis() - start));
        return core;
    }

    /**
     * 按目录解析章节
     *
     * @param chapterList
     */
    private void parseFileToContent(ArrayList<ChapterInfo> chapterList) {
        OutlineItem outline[] = mBook.getOutline();
        if (outline == null || outline.length == 0) {
            return;
        }

        String title = null;
        // -1 marks that no outline entry has been seen yet.
        int pos = -1;
        int begin;
        // Each entry closes the previous one a page before it begins, and null items are skipped.
        // Example: pages 0, 4, 9 in a 12-page book give 0–3, 4–8, 9–11.
        for (OutlineItem item : outline) {
            if (item == null) {
                continue;
            }

            begin = item.page;
            if (pos != -1) {
                chapterList.add(ChapterInfo.createChapterInfo(
                        title, pos, begin - 1));
            }
            title = item.title;
            pos = begin;
        }

        if (pos != -1) {
            chapterList.add(ChapterInfo.createChapterInfo(title,
                    pos, mBook.countPages() - 1));
        }
    }

    /**
     * 规定按照每5页为一章进行规划
     *
     * @param chapterList
     */
    private void parsePagesToContent(ArrayList<ChapterInfo> chapterList) {

        int totalPages = mBook.countPages();
        for (int i = 0; i < totalPages; i++) {
            // Example: 12 pages give 第1章 0–4, 第2章 5–9 and 第3章 10–14, and the last is corrected
            // below to 10–11.
            if (i % CHAPTER_SIZE == 0) {
                chapterList.add(ChapterInfo.createChapterInfo("第"
                        + (i / CHAPTER_SIZE + 1) + "章", i, CHAPTER_SIZE + i
                        - 1));
            }
        }

        // A zero-page book leaves the list empty, and resolveChapter then returns it empty.
        if (ArrayUtils.isEmpty(chapterList)) {
            return;
        }
        //校正最末一章的结束页
        ChapterInfo last = chapterList.get(chapterList.size() - 1);
        if (last.getPosChapterEnd() >= totalPages) {
            last.setPosChapterEnd(totalPages - 1);
        }

    }
}
