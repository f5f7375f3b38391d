/*
 * Builds a chapter list and chapter text from an EPUB file, loading the book through epublib on
 * the first resolve call and reusing it afterwards. resolveChapter prefers the table of contents:
 * it flattens it depth-first, then pads it with the spine documents that fall between listed
 * entries. It falls back to one entry per spine item, and when only one entry results it turns
 * that document's anchors into chapters. readContent reads entries straight from the zip archive
 * and strips HTML comments, and with a fragment id it collects only the siblings after that
 * element. Raw text and parsed jsoup documents are cached per resource path and shared across
 * these steps.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.extractor;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Spine;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.domain.TableOfContents;
import nl.siegmann.epublib.epub.EpubReader;
import a.a.a.c.a_2;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.chareset.CharsetUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Epub格式文件内容提取器
 */
class EpubContentExtractor implements IContentExtractor {
    private static final String TAG = "EpubContentExtractor";

    /**
     * Cleared by destroy; every public method except getCharset checks it first and returns null
     * once it is empty.
     */
    private String mFilePath;
    /**
     * Loaded on first use by resolveChapter, resolveTitle or resolveCover; if loading fails it
     * stays null and the next call tries again.
     */
    private Book mBook;

    // 按资源路径缓存解析后的 document
    private HashMap<String, Document> mDocumentCache;

    /**
     * Raw file text per resource href, with HTML comments already removed; filled by readContent
     * and parseAtagsToContent and never evicted while the object lives.
     */
    private HashMap<String, String> mContentCache;

    /**
     * Only checks that the file exists, throwing IllegalArgumentException otherwise; nothing is
     * parsed until a resolve method runs.
     */
    EpubContentExtractor(String filePath) {
        if(!new File(filePath).exists()) {
            throw new IllegalArgumentException("epub file does't exist");
        }
        mFilePath = filePath;
        mDocumentCache = new HashMap<>();
        mContentCache = new HashMap<>();
    }

    /**
     * 初始化epub文件包
     */
    private Book initBook(String path) {
        long startTime = System.currentTimeMillis();
        EpubReader bookReader = new EpubReader();
        Book book = null;
        try {
            // Any failure while opening or reading is logged and swallowed, leaving book null so
            // callers treat the file as unreadable.
            book = bookReader.readEpubLazy(new ZipFile(path), "UTF-8");
        } catch (Exception e) {
            Logging.d(TAG, "initBook()| error happened", e);
        }
        Logging.d(TAG, "initBook()| wasteTime= " + (System.currentTimeMillis() - startTime));
        return book;
    }

    @Override
    public List<ChapterInfo> resolveChapter() {
        if(StringUtils.isEmpty(mFilePath)) {
            return null;
        }

        if(mBook == null) {
            mBook = initBook(mFilePath);
        }

        if (mBook == null) {
            Logging.d(TAG, "resolveChapter()| book is not inited");
            return null;
        }

        long startTime = System.currentTimeMillis();
        try {
            TableOfContents ncx = mBook.getTableOfContents();
            Spine spine = mBook.getSpine();

            ArrayList<ChapterInfo> allChapterInfoList = new ArrayList<>();
            // optimizeChapter reads spine.getSpineReferences() without a null check, so a book
            // with a TOC but no spine ends in the catch below and the method returns null.
            if (ncx != null) {
                parseTocToContent(null, ncx.getTocReferences(), allChapterInfoList);
                optimizeChapter(spine, allChapterInfoList);
            }

            // Spine fallback runs only when the TOC produced nothing, including after
            // optimizeChapter dropped a lone empty first entry.
            if (allChapterInfoList.size() <= 0 && spine != null) {
                parseSpineToContent(spine.getSpineReferences(), allChapterInfoList);
            }

            // A single entry usually means one large document; its in-page anchors are tried as
            // finer chapters.
            if (allChapterInfoList.size() == 1) {
                parseAtagsToContent(allChapterInfoList);
            }

            Logging.d(TAG, "resolveChapter()| waste time= "
                    + (System.currentTimeMillis() - startTime) + ", list size= " + allChapterInfoList.size());

            // This can be an empty list, for example when there is no TOC and no spine; null means
            // a missing path, a failed load or an exception.
            return allChapterInfoList;
        } catch (Exception e) {
            Logging.d(TAG, "resolveChapter()| exception happened", e);
        }
        return null;
    }

    /**
     * Walks the TOC depth-first, adding each entry before its children, so the list follows
     * reading order. resUrl is the parent's href without its fragment. A child that points at the
     * same file as its parent is skipped, and so is its whole subtree, because the recursion
     * happens only after an entry is added.
     */
    private void parseTocToContent(String resUrl, List<TOCReference>  tocReferenceList, ArrayList<ChapterInfo> allChapterInfoList) {
        if (allChapterInfoList == null || ArrayUtils.isEmpty(tocReferenceList)) {
            return;
        }

        for (TOCReference tocReference : tocReferenceList) {
            if (tocReference == null) {
                continue;
            }
            String originalHref = tocReference.getResource().getHref();
            Logging.d(TAG, "parseTocToContent()| OriginalHref: " + originalHref
                    + " \ngetCompleteHref: " + tocReference.getCompleteHref());
            if(StringUtils.isEmpty(originalHref)){
                Logging.d(TAG, "parseTocToContent()| give up reference for no resUrl: " + tocReference);
                continue;
            }
            String fragmentId = null;
            // Example: "ch1.html#s2" becomes resUrl "ch1.html" with fragment "s2"; a '#' at index
            // 0 is not split because the test needs a position above zero.
            if(originalHref.lastIndexOf('#') > 0){
                String[] split = originalHref.split("#");
                originalHref = split[0];
                fragmentId = split[1];
            }

            if(originalHref.equals(resUrl)){
                Logging.d(TAG, "parseTocToContent()| give up reference for same resurl as parent: " + tocReference);
                continue;
            }

            ChapterInfo chapterInfo = ChapterInfo.createWithNameAndUrl(tocReference.getTitle(),
                    originalHref);
            // The fragment from the href wins; tocReference.getFragmentId() is only a fallback.
            if(StringUtils.isEmpty(fragmentId)) {
                fragmentId = tocReference.getFragmentId();
            }
            chapterInfo.setFragmentId(fragmentId);
            allChapterInfoList.add(chapterInfo);
            parseTocToContent(originalHref, tocReference.getChildren(), allChapterInfoList);
        }
    }

    /**
     * Names each entry "第N章" after its 1-based spine position, so a skipped null entry leaves a
     * gap. For a spine of three items with the second null, the names are 第1章 and 第3章.
     */
    private void parseSpineToContent(List<SpineReference> spineReferenceList, ArrayList<ChapterInfo> allChapterInfoList) {
        if (allChapterInfoList == null || ArrayUtils.isEmpty(spineReferenceList)) {
            return;
        }
        for (int i = 0; i < spineReferenceList.size(); i++) {
            SpineReference spineReference = spineReferenceList.get(i);
            if (spineReference != null && spineReference.getResource() != null) {
                allChapterInfoList.add(ChapterInfo.createWithNameAndUrl("第" + (i + 1) + "章",
                        spineReference.getResource().getHref()));
            }
        }
    }

    /**
     * True for null or empty text, or for text made only of double quotes, newlines, tabs and
     * carriage returns. Spaces count as content, so " " gives false.
     */
    public static boolean isEmptyOrFullSpecialCharacters(String content){
        if(StringUtils.isEmpty(content)){
            return true;
        }

        content = content.replaceAll("\"|\n|\t|\r", "");

        if (StringUtils.isEmpty(content)) {
            return true;
        }

        return false;
    }

    // 优化章节列表。
    private void optimizeChapter(Spine spine, ArrayList<ChapterInfo> allChapterInfoList) {
        // Rebuilds the TOC list. Each entry is followed by the spine documents whose index lies
        // after its own and before the next entry's. For a spine [a,b,c,d] and entries a and c,
        // the result is a, b, c, d. Entries whose href is not in the spine get no padding.
        List<ChapterInfo> chapterList = new ArrayList<>();
        List<SpineReference> spineReferenceList = spine.getSpineReferences();
        Map<String, Integer> spineReferenceIndexMap = new HashMap<>();
        for (int i = 0; i < spineReferenceList.size(); i++) {
            String resUrl = spineReferenceList.get(i).getResource().getHref();
            if(resUrl.lastIndexOf('#') > 0){
                String[] split = resUrl.split("#");
                resUrl = split[0];
            }
            // If the same href appears twice in the spine, the later index overwrites the earlier
            // one.
            spineReferenceIndexMap.put(resUrl, i);
        }

        for (int i = 0; i < allChapterInfoList.size(); i++) {
            ChapterInfo chapterInfo = allChapterInfoList.get(i);

            boolean isBreakTocResurl = false;
            // Only the first entry is tested: if its text is empty or only quotes and line breaks
            // it is left out, and isBreakTocResurl marks it as a contents-style page.
            if (i == 0) {
                String firstChapterContent = readContent(chapterInfo);
                boolean hasFullSpecialCharacters = isEmptyOrFullSpecialCharacters(firstChapterContent);
                if (hasFullSpecialCharacters) {
                    isBreakTocResurl = true;
                } else {
                    // 加进列表
                    chapterList.add(chapterInfo);
                    Logging.i(TAG, "firstChapterContent is empty and drop");
                }
            } else {
                chapterList.add(chapterInfo);
            }

            Integer resourceIndex = spineReferenceIndexMap.get(chapterInfo.getResUrl()); // 获得资源引导序列
            if (resourceIndex == null) {
                continue;
            }
            int nextChapterResourceIndex;
            if (i + 1 < allChapterInfoList.size()) {
                // 获得下一章资源引导序列
                ChapterInfo nextChapterInfo = allChapterInfoList.get(i + 1);
                Integer nextIndex = spineReferenceIndexMap.get(nextChapterInfo.getResUrl());
                // When the next entry is not in the spine, its index becomes resourceIndex + 1, so
                // the padding loop below adds nothing. The loop also adds nothing when the next
                // entry shares this file or lies earlier in the spine.
                nextChapterResourceIndex = nextIndex != null ? nextIndex : resourceIndex + 1;
            } else {
                // The last entry is padded through the end of the spine.
                nextChapterResourceIndex = spineReferenceList.size();
            }

            //处理没有分节的小说
            int commonChapterCount = 1;
            int startIndex = resourceIndex + 1;
            for(int j = startIndex; j < nextChapterResourceIndex; j++){
                Resource resource = spineReferenceList.get(j).getResource();
                if(resource == null){
                    continue;
                }
                String chapterName = resource.getTitle();
                if(StringUtils.isEmpty(chapterName)){
                    chapterName = chapterInfo.getChapterName();
                }

                // Example: a 20-character title keeps its first 15 characters followed by "...".
                final int maxChapterNameLength = 15;
                if(!StringUtils.isEmpty(chapterName) &&
                        chapterName.length() > maxChapterNameLength){
                    String temp = chapterName.substring(0,
                            maxChapterNameLength);
                    chapterName = temp + "...";
                }

                // True only for a dropped first entry whose gap holds exactly one spine document.
                // That document keeps its plain name and gets "第k篇" only when it has no name.
                // Every other padded document is named "name·第k篇", with k counting from 1 within
                // each entry's gap.
                boolean isTocHref = i == 0 && isBreakTocResurl && startIndex == nextChapterResourceIndex - 1;
                if(!isTocHref){
                    String tempName = StringUtils.isEmpty(chapterName) ? "" : chapterName + "·";
                    tempName += "第" + commonChapterCount + "篇";
                    chapterName = tempName;
                    commonChapterCount++;
                }else{
                    if(StringUtils.isEmpty(chapterName)){
                        chapterName = "第" + commonChapterCount + "篇";
                        commonChapterCount++;
                    }
                }

                ChapterInfo tempChapterInfo = ChapterInfo.createWithNameAndUrl(chapterName,
                        spineReferenceList.get(j).getResource().getHref());
                chapterList.add(tempChapterInfo);
            }
        }

        // The list is refilled in place, so the caller's reference sees the rebuilt order.
        allChapterInfoList.clear();
        allChapterInfoList.addAll(chapterList);

        Logging.i(TAG, "spineReferenceList.size()=" + spineReferenceList.size() + " allChapterInfoList.size()="
                + chapterList.size());
    }

    /**
     * Replaces the single entry with one entry per <a> whose href contains '#'. Each new entry
     * uses the anchor text as its name and keeps the same resUrl. The fragment is the href with
     * every '#' removed, so "#ch3" gives "ch3".
     */
    private void parseAtagsToContent(ArrayList<ChapterInfo> allChapterInfoList) {
        if (allChapterInfoList == null || allChapterInfoList.size() == 0) {
            Logging.d(TAG, "parseAtagsToContent epubChapterInfoList is null");
            return;
        }
        try {
            String html;

            String resUrl = allChapterInfoList.get(0).getResUrl();

            // Shares both caches with readContent and getChapterText, so the file is read and
            // parsed at most once.
            Document doc = mDocumentCache.get(resUrl);
            if (doc == null) {
                html = mContentCache.get(resUrl);
                if(html == null) {
                    ZipFile zipFile = new ZipFile(mFilePath);

                    InputStream is = zipFile.getInputStream(zipFile.getEntry(resUrl));
                    // The non-greedy pattern removes each <!-- --> block, including ones spanning
                    // lines, before parsing.
                    html = readContentFromInputStream(is).replaceAll("<!--[\\s\\S]*?-->", "");
                    mContentCache.put(resUrl, html);
                }

                doc = Jsoup.parse(html);
                mDocumentCache.put(resUrl, doc);
            }

            for (Iterator iterator = doc.select("a").iterator(); iterator.hasNext();) {
                Element anchor = (Element) iterator.next();
                String href = anchor.attr("href");
                if (!StringUtils.isEmpty(href) && href.contains("#")) {
                    ChapterInfo chapterInfo = ChapterInfo.createWithNameAndUrl(anchor.text(), resUrl);
                    String fragmentId = href.replace("#", "");
                    if(!StringUtils.isEmpty(fragmentId)) {
                        chapterInfo.setFragmentId(fragmentId);
                    }
                    allChapterInfoList.add(chapterInfo);
                }
            }

            // The original whole-file entry is removed only when at least one anchor was added, so
            // a file without anchors keeps its one chapter.
            if(allChapterInfoList.size() > 1) {
                allChapterInfoList.remove(0);
            }

        } catch (IOException e) {
            Logging.e(TAG, "parseAtagsToContent fail: ", e);
        }
    }

    /**
     * Reports 0 for a null resource and otherwise the size epublib gives for it.
     */
    private long readLength(Resource resource)
    {
        if (resource == null) {
            return 0L;
        }
        return resource.getSize();
    }

    /**
     * Buffers the whole stream in 256-byte chunks, then decodes it with the charset detected from
     * those bytes, defaulting to utf-8. Returns null for a null stream or on any read or decode
     * failure.
     */
    private String readContentFromInputStream(InputStream is) {
        if (is == null) {
            return null;
        }

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buff = new byte[256];

            int len;
            while ((len = is.read(buff)) != -1) {
                baos.write(buff, 0, len);
            }

            byte[] byteArray = baos.toByteArray();
            // Detection reads from a separate stream over the copied bytes, so the same array can
            // still be decoded afterwards.
            String charset = CharsetUtils.getCharsetFromStream(new ByteArrayInputStream(byteArray), "utf-8");
            return new String(byteArray, charset);
        } catch (Exception e) {
            Logging.d(TAG, "readContent()| error happened", e);
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                Logging.d(TAG, "readContentFromInputStream()| error happened", e);
            }
        }
        return null;

    }

    @Override
    public String resolveTitle() {
        if(StringUtils.isEmpty(mFilePath)) {
            return null;
        }

        if(mBook == null) {
            mBook = initBook(mFilePath);
        }

        if (mBook == null) {
            Logging.d(TAG, "resolveTitle()| book is not inited");
            return null;
        }
        return mBook.getTitle();
    }

    @Override
    public String resolveCover() {
        if(StringUtils.isEmpty(mFilePath)) {
            return null;
        }

        if(mBook == null) {
            mBook = initBook(mFilePath);
        }

        if (mBook == null) {
            Logging.d(TAG, "resolveCover()| book is not inited");
            return null;
        }

        long startTime = System.currentTimeMillis();
        // 先获取资源
        Resource coverResource = mBook.getCoverImage();
        if(coverResource == null) {
            Logging.d(TAG, "resolveCover()| book has no cover");
            return null;
        }

        byte[] bitmapByteArr;
        try {
            bitmapByteArr = coverResource.getData();
        } catch (Exception e) {
            Logging.d(TAG, "resolveCover()| error happened", e);
            return null;
        }

        // Writes the cover under cache/cover/ named by the EPUB path's hash code, which may be
        // negative such as "-12345". A later call for the same book writes to the same file.
        File cacheFile = FileUtils.getCacheDirectory(ReadAssistantApp.getAppContext(), true);
        String coverPath = cacheFile.getAbsolutePath() + File.separator
                + "cover/";
        File cd = new File(coverPath);
        if(!cd.exists()) {
            cd.mkdirs();
        }
        coverPath += mFilePath.hashCode();
        FileUtils.writeByteArrayToFile(coverPath, bitmapByteArr, false, false);
        return coverPath;
    }

    @Override
    public String readContent(ChapterInfo chapterInfo) {
        if(StringUtils.isEmpty(mFilePath)) {
            return null;
        }

        if(chapterInfo == null) {
            Logging.d(TAG, "readContent()| chapter info is null");
            return null;
        }

        String resUrl = chapterInfo.getResUrl();
        if(StringUtils.isEmpty(resUrl)) {
            Logging.d(TAG, "readContent()| res url is empty");
            return null;
        }

        long startTime = System.currentTimeMillis();
        String content = null;
        ZipFile zipFile = null;
        InputStream zis = null;

        try {
            content = mContentCache.get(resUrl);
            if(content == null) {
                zipFile = new ZipFile(mFilePath);
                zis = zipFile.getInputStream(zipFile.getEntry(resUrl));

                // The stripped text is cached before any fragment handling, so other chapters in
                // the same file reuse it.
                content = readContentFromInputStream(zis).replaceAll("<!--[\\s\\S]*?-->", "");//处理html文本<!---->
                mContentCache.put(resUrl, content);
            }

            String chapterText;
            String fragmentId = chapterInfo.getFragmentId();
            if(!StringUtils.isEmpty(fragmentId)) {
                chapterText = getChapterText(content, resUrl, fragmentId);
                if(isEmptyOrFullSpecialCharacters(chapterText)){
                    chapterText = a_2.b(content);
                }
            } else {
                chapterText = a_2.b(content);
            }
            Logging.d(TAG, "readContent()| wast time= " + (System.currentTimeMillis() - startTime));

            return chapterText;
        } catch (Exception e) {
            Logging.d(TAG, "readContent()| error happened", e);
        } finally {
            // Both the archive and its entry stream are closed whether reading succeeded or not.
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                Logging.d(TAG, "readContent()| error happened", e);
            }

            try {
                if (zis != null) {
                    zis.close();
                }
            } catch (IOException e) {
                Logging.d(TAG, "readContent()| close zis error happened", e);
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        mFilePath = null;
        mDocumentCache = null;
        mContentCache = null;
    }

    /**
     * get chapter text
     */
    private String getChapterText(String content, String resUrl, String fragmentId) {
        // content is already stripped when it comes from readContent; stripping again here changes
        // nothing in that case.
        Document doc = mDocumentCache.get(resUrl);
        if(doc == null) {

            String contentNoAnnotation = content.replaceAll("<!--[\\s\\S]*?-->", "");//处理html文本<!---->
            long currentTimeMillis = System.currentTimeMillis();
            doc = Jsoup.parse(contentNoAnnotation);
            Logging.d(TAG, " Jsoup.parse()| wasteTime= "
                    + (System.currentTimeMillis() - currentTimeMillis));
            mDocumentCache.put(resUrl, doc);
        }

        StringBuilder text = new StringBuilder();
        // The start element itself is not collected by the loop; it is used only when no following
        // sibling gave any text.
        Element firstElement = doc.getElementById(fragmentId);
        Element el = firstElement;

        // Starts after the element with id fragmentId and follows el.nextElementSibling(). It stops at an empty tag
        // name, at "mbp:pagebreak", or at an <a> with a non-empty id. Each collected text is
        // preceded by a blank line.
        while (el != null) {
            el = el.nextElementSibling();
            if (el == null) {
                break;
            }

            String tagName = el.tagName();
            if(StringUtils.isEmpty(tagName) || tagName.equals("mbp:pagebreak")
                    || (tagName.equals("a") && !StringUtils.isEmpty(el.attr("id")))) {
                break;
            }

            for(int i=0; i<el.childNodes().size(); i++) {
                Node node = (Node) el.childNodes().get(i);
                String txt;
                if(node instanceof TextNode){
                    txt = ((TextNode)node).text();
                } else {
                    // Element children are converted through a_2.a, while bare text nodes are
                    // taken as they are.
                    txt = a_2.a((Element)node);
                }
                if (!StringUtils.isEmpty(txt)) {
                    text.append("\n\n").append(txt);
                }
            }

            // Text lying directly after the sibling element, outside any tag, is picked up here so
            // loose text between elements is kept.
            Node lastChild = el.nextSibling();
            if(lastChild instanceof TextNode){
                text.append("\n\n").append(((TextNode)lastChild).text());
            }
        }
        // Happens when the fragment element has no following siblings or the first sibling already
        // stops the loop.
        if(text.length() <=0){
            String txt = a_2.a(firstElement);
            if (!StringUtils.isEmpty(txt)) {
                text.append(txt);
            }
        }
        return text.toString();
    }

    @Override
    public String getCharset() {
        return null;
    }
}
