/*
 * Reads an EPUB file from a path, building a chapter list and returning chapter text on request.
 * getChapters walks the table of contents depth-first, widens each TOC chapter with the spine
 * items lying before the next one, falls back to numbered spine items when that leaves nothing,
 * and splits a lone chapter by the in-page links of its page. readContent does not use the epublib
 * Book; it reads the zip entry named by the chapter's href. Comment-stripped HTML and parsed jsoup
 * documents are cached per href and shared by readContent, appendAnchorChapters and
 * extractChapterText until destroy drops them.
 */
package com.iflytek.readassistant.biz.novel.extract;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Spine;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.domain.TableOfContents;
import nl.siegmann.epublib.epub.EpubReader;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Epub书内容提取
 *
 */
class EpubExtractor implements BookInfo {
    private static final String TAG = "EpubContentExtractor";

    private String path;
    /**
     * Stays null when parsing fails, so later getChapters, getTitle or getCoverUrl calls try to
     * parse again.
     */
    private Book book;
    /**
     * Parsed jsoup documents keyed by resource href, filled by appendAnchorChapters and
     * extractChapterText and never evicted.
     */
    private HashMap<String, Document> docCache;
    /**
     * HTML with comments removed, keyed by resource href, filled by readContent and
     * appendAnchorChapters.
     */
    private HashMap<String, String> contentCache;

    /**
     * Only checks that the file exists. The book is parsed lazily by the first call to
     * getChapters, getTitle or getCoverUrl.
     */
    EpubExtractor(String path) {
        super();
        // A null path throws NullPointerException from File before the existence check.
        if (!new File(path).exists()) {
            throw new IllegalArgumentException("epub file does't exist");
        }
        this.path = path;
        this.docCache = new HashMap<>();
        this.contentCache = new HashMap<>();
    }

    /**
     * Returns null instead of throwing when reading fails; the error is only logged, and callers
     * treat null as not loaded.
     */
    private Book initBook(String path) {
        long startTime = System.currentTimeMillis();
        EpubReader epubReader = new EpubReader();
        Book book = null;
        try {
            book = epubReader.readEpubLazy(new ZipFile(path), "UTF-8");
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "initBook()| error happened", e);
        }
        long wastTime = System.currentTimeMillis() - startTime;
        SdkLog.debug(TAG, "initBook()| wasteTime= " + wastTime);
        return book;
    }

    @Override
    public List<ChapterInfo> getChapters() {
        // Result is null when the path is empty, the book cannot be loaded or an exception escapes
        // the steps below; otherwise it is a list that may be empty.
        List<ChapterInfo> chapterList = null;
        if (StringUtils2.isEmpty(path)) {
            return chapterList;
        }
        if (book == null) {
            book = initBook(path);
        }
        if (book == null) {
            SdkLog.debug(TAG, "resolveChapter()| book is not inited");
            return chapterList;
        }
        long startTime = System.currentTimeMillis();
        try {
            TableOfContents toc = book.getTableOfContents();
            Spine spine = book.getSpine();
            ArrayList<ChapterInfo> epubChapterInfoList = new ArrayList<>();
            // buildChapterList runs only when a TOC exists, and it rewrites the list that the TOC
            // walk produced.
            if (toc != null) {
                appendTocChapters(null, toc.getTocReferences(), epubChapterInfoList);
                buildChapterList(spine, epubChapterInfoList);
            }

            //目录没有的情况下，尝试读取spine元素中的描述
            if (epubChapterInfoList.size() <= 0 && spine != null) {
                // Also reached when a TOC exists but buildChapterList leaves nothing, e.g. a
                // single TOC chapter on spine item 0 of a one-item spine whose text is empty: that
                // chapter is dropped and no later spine items follow it.
                appendSpineChapters(spine.getSpineReferences(), epubChapterInfoList);
            }

            // With one chapter only, appendAnchorChapters replaces it with chapters for the
            // in-page links of its page, or keeps it when no such link exists.
            if (epubChapterInfoList.size() == 1) {
                appendAnchorChapters(epubChapterInfoList);
            }

            long wasteTime = System.currentTimeMillis() - startTime;
            SdkLog.debug(TAG, "resolveChapter()| waste time= " + wasteTime
                    + ", list size= " + epubChapterInfoList.size());
            return epubChapterInfoList;
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "resolveChapter()| exception happened", e);
        }
        return chapterList;
    }

    /**
     * 航标章节
     *
     * @param chapters 章节 如 <a href="common/common.html#kexing_02_head1">第十八章</a>
     */
    private void appendTocChapters(String url, List<TOCReference> tocRefList,
                                   ArrayList<ChapterInfo> chapters) {
        if (chapters == null || CollectionUtils.isEmpty(tocRefList)) {
            return;
        }

        for (TOCReference tocReference : tocRefList) {
            if (tocReference == null) {
                continue;
            }
            String resUrl = tocReference.getResource().getHref();
            String anchor = null;
            SdkLog.debug(TAG, "parseTocToContent()| OriginalHref: " + resUrl
                    + " \ngetCompleteHref: " + tocReference.getCompleteHref());
            if (StringUtils2.isEmpty(resUrl)) {
                SdkLog.debug(TAG,
                        "parseTocToContent()| give up reference for no resUrl: "
                                + tocReference);
                continue;
            }

            // 判断是不是有锚点，
            int index = resUrl.lastIndexOf('#');
            // index > 0 leaves an href that starts with '#' whole. Example:
            // 'common/common.html#kexing_02_head1' splits into resUrl 'common/common.html' and
            // anchor 'kexing_02_head1'.
            if (index > 0) {
                // 标注开始位置
                String[] res = resUrl.split("#");
                resUrl = res[0];
                anchor = res[1];
            }

            // A reference pointing at its parent's page is skipped together with all its children,
            // because the recursion below runs only after a chapter is added; at the top level url
            // is null, so nothing matches.
            if (resUrl.equals(url)) {
                SdkLog.debug(TAG,
                        "parseTocToContent()| give up reference for same resurl as parent: "
                                + tocReference);
                continue;
            }

            ChapterInfo info = ChapterInfo.createWithNameAndUrl(tocReference.getTitle(), resUrl);
            if (StringUtils2.isEmpty(anchor)) {
                // The anchor taken from the href wins. tocReference.getFragmentId() is used only when the href
                // has none.
                anchor = tocReference.getFragmentId();
            }

            info.setFragmentId(anchor);
            chapters.add(info);
            // Depth-first, so children land right after their parent in the flat list and are
            // compared against this chapter's page.
            appendTocChapters(resUrl, tocReference.getChildren(), chapters);

        }
    }

    /**
     * 获取章节
     *
     * @param spines
     * @param chapters
     *            章节 <spine toc="tocncx"> <itemref idref="tocncx" /> <itemref
     *            idref="kexing_02" /> </spine>
     */
    private void appendSpineChapters(List<SpineReference> spines,
                                     ArrayList<ChapterInfo> chapters) {
        if (chapters == null || CollectionUtils.isEmpty(spines)) {
            return;
        }

        // Names come from the spine position, so a skipped null item leaves a gap: spine [A, null,
        // C] gives 第1章 for A and 第3章 for C.
        for (int i = 0; i < spines.size(); i++) {
            SpineReference item = spines.get(i);
            if (item == null || item.getResource() == null) {
                continue;
            }
            chapters.add(ChapterInfo.createWithNameAndUrl("第" + (i + 1) + "章", item.getResource().getHref()));
        }
    }

    /**
     * 内容是否为空
     *
     * @param content
     * @return
     */
    public static boolean isEmptyContent(String content) {
        if (StringUtils2.isEmpty(content)) {
            return true;
        }
        // Double quotes, newlines, tabs and carriage returns are removed before the second check,
        // so text made only of those, such as a quoted line break, counts as empty.
        content = content.replaceAll("\"|\n|\t|\r", "");
        return StringUtils2.isEmpty(content);
    }

    /**
     * 建立章节列表
     *
     * @param spine
     * @param rawChapters
     */
    private void buildChapterList(Spine spine,
                                  ArrayList<ChapterInfo> rawChapters) {
        // Each TOC chapter is followed by the spine items lying strictly between its spine
        // position and the next TOC chapter's, added as numbered sub-chapters; the result then
        // replaces rawChapters.
        List<ChapterInfo> allChapterInfoList = new ArrayList<>();
        List<SpineReference> spineReferenceList = spine.getSpineReferences();
        Map<String, Integer> spinePosMap = new HashMap<>();
        for (int i = 0; i < spineReferenceList.size(); i++) {
            String srcUrl = spineReferenceList.get(i).getResource().getHref();
            if (srcUrl.lastIndexOf('#') > 0) {
                srcUrl = srcUrl.split("#")[0];
            }
            // Anchors are cut so keys match the anchor-free res urls of TOC chapters; if an href
            // occurs twice in the spine, its later index wins.
            spinePosMap.put(srcUrl, i);
        }

        for (int i = 0; i < rawChapters.size(); i++) {
            ChapterInfo chapterInfo = rawChapters.get(i);
            int firstChapterContentEmpty = 0;
            if (i == 0) {
                // readContent returns page text, so this reads the first chapter's body. If
                // that body is empty, the chapter is left out.
                String content = readContent(chapterInfo);
                if (isEmptyContent(content)) {
                    firstChapterContentEmpty = 1;
                } else {
                    SdkLog.info(TAG, "firstChapterContent is empty and drop");
                    allChapterInfoList.add(chapterInfo);
                }
            } else {
                allChapterInfoList.add(chapterInfo);
            }

            // 章节在spine中的始末位置
            Integer startPos = spinePosMap.get(chapterInfo.getResUrl());
            if (startPos == null) {
                continue;
            }
            int startIndex = startPos;

            // Example: chapters on spine items 2 and 5 add items 3 and 4. The last chapter runs to
            // the spine's end; if the next chapter's page is missing from the spine, or comes
            // earlier, the loop adds nothing.
            int endIndex = 0;
            if (i + 1 < rawChapters.size()) {
                ChapterInfo nextEpubChapterInfo = rawChapters.get(i + 1);
                Integer endPos = spinePosMap.get(nextEpubChapterInfo.getResUrl());
                endIndex = endPos != null ? endPos : startIndex;
            } else {
                endIndex = spineReferenceList.size();
            }
            // 获取单个内容
            int index = 1;
            for (int cIndex = startIndex + 1; cIndex < endIndex; cIndex++) {
                Resource subChapter = spineReferenceList
                        .get(cIndex).getResource();
                if (subChapter == null) {
                    continue;
                }
                String chapterTitle = subChapter.getTitle();
                if (StringUtils2.isEmpty(chapterTitle)) {
                    chapterTitle = chapterInfo.getChapterName();
                }

                // Shortened before the '·第N篇' suffix is added, so the numbering is never cut: a
                // 20-character title keeps its first 15 characters plus '...'.
                if (!StringUtils2.isEmpty(chapterTitle)
                        && chapterTitle.length() > 15) {
                    chapterTitle = chapterTitle.substring(0, 15) + "...";
                }
                // When the empty first chapter was dropped and exactly one spine item follows it
                // (e.g. start 0, end 2), that item takes its place: it keeps its title and gets
                // 第1篇 only when it has none. In every other case the name becomes 'title·第N篇', or
                // '第N篇' when the title is empty.
                if (i == 0 && firstChapterContentEmpty == 1
                        && startIndex + 1 == endIndex - 1) {
                    if (StringUtils2.isEmpty(chapterTitle)) {
                        chapterTitle = "第" + (index++) +"篇";
                    }

                } else {
                    if (StringUtils2.isEmpty(chapterTitle)) {
                        chapterTitle = "";
                    } else {
                        chapterTitle += "·";
                    }
                    chapterTitle += ("第" + (index++) +"篇");
                }
                ChapterInfo info = ChapterInfo.createWithNameAndUrl(chapterTitle, spineReferenceList
                        .get(cIndex).getResource().getHref());
                allChapterInfoList.add(info);
            }


        }
        // Filled in place because getChapters keeps returning the same list object.
        rawChapters.clear();
        rawChapters.addAll(allChapterInfoList);
        SdkLog.info(TAG, "spineReferenceList.size()=" + spineReferenceList.size()
                + " allChapterInfoList.size()=" + allChapterInfoList.size());
    }


    /**
     * 根据锚点标题
     */
    private void appendAnchorChapters(ArrayList<ChapterInfo> chapters) {
        // Works only on the first chapter's page. Stripped HTML and parsed documents are cached by
        // URL and shared with readContent and extractChapterText.
        if (chapters == null || chapters.size() == 0) {
            SdkLog.debug(TAG, "parseAtagsToContent epubChapterInfoList is null");
            return;
        }

        try {
            ChapterInfo firstChapterInfo = chapters.get(0);

            String url = firstChapterInfo.getResUrl();
            // Lookup order is the parsed document, then the stripped HTML, then the zip entry
            // whose name is the href itself.
            Document doc = docCache.get(url);
            if (doc == null) {
                String content = contentCache.get(url);
                if (content == null) {
                    ZipFile zipFile = new ZipFile(path);
                    InputStream inputStream = zipFile.getInputStream(zipFile.getEntry(url));
                    // 去掉html里的注释
                    content = readStreamAsString(inputStream).replaceAll("<!--[\\s\\S]*?-->", "");
                    contentCache.put(url, content);
                }

                doc = Jsoup.parse(content);
                docCache.put(url, doc);
            }

            // Each <a> whose href contains '#' becomes a chapter on this same page, named by the
            // link text; its fragment id is the href with every '#' removed, so '#sec2' gives
            // 'sec2'.
            List<Element> aList = doc.select("a");
            for (Element element : aList) {
                String href = element.attr("href");
                if (StringUtils2.isEmpty(href)) {// <a id=""> 没有href属性的，不做处理
                    continue;
                }
                if (href.contains("#")) {// 同一个页面内的其他标题
                    ChapterInfo chapterInfo = ChapterInfo.createWithNameAndUrl(element.text(), url);
                    String anchor =  href.replace("#", "");
                    if (!StringUtils2.isEmpty(anchor)) {
                        chapterInfo.setFragmentId(anchor);
                    }

                    chapters.add(chapterInfo);
                }
            }
            // The whole-page chapter is removed only once at least one link chapter was added.
            if (chapters.size() > 1) {
                chapters.remove(0);
            }
        } catch (IOException e) {
            SdkLog.errorWithThrowable(TAG, "parseAtagsToContent fail: ", e);
        }
    }

    private long getItemSize(Resource item) {
        // A null resource counts as size 0.
        if (item == null) {
            return 0;
        }
        return item.getSize();
    }

    /**
     * 从InputStream里读取字符串
     *
     * @param inputStream
     * @return
     */
    private String readStreamAsString(InputStream inputStream) {
        // Returns null for a null stream or when reading or decoding fails, after logging.
        String content = null;
        if (inputStream == null) {
            return content;
        }
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int readSize = 0;
            while ((readSize = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, readSize);
            }
            // The whole entry is buffered first so that charset detection can read a separate
            // stream over the same bytes before they are decoded; 'utf-8' is passed along to the
            // detector.
            byte[] data = outStream.toByteArray();
            String encoding = com.iflytek.ys.core.file.FileUtils.detectCharset(
                    new ByteArrayInputStream(data), "utf-8");
            content = new String(data, encoding);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "readContent()| error happened",
                    e);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    SdkLog.debugWithThrowable(TAG,
                            "readContentFromInputStream()| error happened", e);
                }
            }
        }
        // The caller's input stream is left open; readContent closes its own in its finally block.
        return content;
    }

    @Override
    public String getCharset() {
        // No charset is reported for EPUB; text decoding happens per entry in readStreamAsString.
        return null;
    }

    @Override
    public String getTitle() {
        // Loads the book on first use, as getChapters does, and returns epublib's title, or null
        // when the path is empty or parsing fails.
        String title = null;
        if (StringUtils2.isEmpty(path)) {
            return title;
        }
        if (book == null) {
            book = initBook(path);
        }
        if (book == null) {
            SdkLog.debug(TAG, "resolveTitle()| book is not inited");
            return title;
        }

        title = book.getTitle();

        return title;
    }

    @Override
    public String getCoverUrl() {
        // Returns a local file path, not a URL: the cover bytes are written to the cover folder
        // under the app save directory and that path is returned, or null when there is no book,
        // no cover or no readable image data.
        String coverPath = null;
        if (StringUtils2.isEmpty(path) ) {
            return coverPath;
        }
        if (book == null) {
            book = initBook(path);
        }
        if (book == null) {
            SdkLog.debug(TAG, "resolveCover()| book is not inited");
            return coverPath;
        }
        System.currentTimeMillis();
        Resource coverImage = book.getCoverImage();
        if (coverImage == null) {
            SdkLog.debug(TAG, "resolveCover()| book has no cover");
            return coverPath;
        }

        byte[] img = null;
        try {
            img = coverImage.getData();
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "resolveCover()| error happened",
                    e);
            return coverPath;
        }

        // The trailing '/' lets the file name be appended directly.
        String dirPath = FileUtils.getSaveDir(ReadAssistantApp.getAppContext(), true)
                .getAbsolutePath() + File.separator + "cover" +"/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 将epub中的封面图写入文件
        coverPath = dirPath + path.hashCode();
        // The file name is path.hashCode(), so the same EPUB path maps to the same file and each
        // call writes it again.
        FileUtils.writeBytes(coverPath, img, false, false);
        return coverPath;
    }

    @Override
    public String readContent(ChapterInfo chapter) {

        // Returns null when the path or href is empty, the chapter is null, or any exception is
        // thrown; otherwise text from the chapter's page.
        String content = null;

        long startTime = System.currentTimeMillis();
        InputStream inputStream = null;
        ZipFile zipFile = null;
        try {
            if (StringUtils2.isEmpty(path)) {
                return content;
            }
            if (chapter == null) {
                SdkLog.debug(TAG, "readContent()| chapter info is null");
                return content;
            }
            String url = chapter.getResUrl();
            if (StringUtils2.isEmpty(url)) {
                SdkLog.debug(TAG, "readContent()| res url is empty");
                return content;
            }

            // Cached once per href with comments removed, so later chapters on the same page skip
            // the zip read; the zip is opened only on a miss.
            String html = contentCache.get(url);
            if (html == null) {
                zipFile = new ZipFile(path);
                ZipEntry entry = zipFile.getEntry(url);
                inputStream = zipFile.getInputStream(entry);
                // 去掉html里的注释
                html = readStreamAsString(inputStream).replaceAll("<!--[\\s\\S]*?-->", "");
                contentCache.put(url, html);
            }

            String anchor = chapter.getFragmentId();
            // With a fragment id, text runs from the anchor via extractChapterText; if
            // isEmptyContent judges that text empty, the whole page goes through the same
            // a.a.a.d.a_2.e call used for chapters without a fragment id.
            if (!StringUtils2.isEmpty(anchor)) {
                content = extractChapterText(html, url, anchor);
                if(isEmptyContent(content)){
                    content = a.a.a.d.a_2.e(html);
                }
            } else {
                content = a.a.a.d.a_2.e(html);
            }

            long wastTime = System.currentTimeMillis() - startTime;
            SdkLog.debug(TAG, "readContent()| wast time= " + wastTime);

        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "readContent()| error happened",
                    e);
            content = null;
        } finally {
            // Both handles are closed here whether or not an exception occurred; they stay null
            // when the HTML came from the cache.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    SdkLog.debugWithThrowable(TAG,
                            "readContent()| error happened", e);
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SdkLog.debugWithThrowable(TAG,
                            "readContent()| close zis error happened", e);
                }
            }
        }
        return content;
    }

    @Override
    public void destroy() {
        // The book field is kept; with path null, every public method except getCharset hits its
        // empty-path check and returns null.
        path = null;
        docCache = null;
        contentCache = null;
    }

    /**
     * Starts at doc.getElementById(anchor) and steps with element.nextElementSibling(). It stops at an element with an empty tag
     * name, an "mbp:pagebreak", or an "a" that has a non-empty id. Pieces are joined with blank
     * lines.
     */
    private String extractChapterText(String htmlContent, String url,
                                      String anchor) {
        // Parses the page once per href and caches the document for later anchors on the same
        // page.
        Document doc = docCache.get(url);
        if (doc == null) {
            htmlContent = htmlContent.replaceAll("<!--[\\s\\S]*?-->", "");
            long startTime = System.currentTimeMillis();
            doc = Jsoup.parse(htmlContent);
            SdkLog.debug(TAG, " Jsoup.parse()| wasteTime= "
                    + (System.currentTimeMillis() - startTime));
            docCache.put(url, doc);
        }

        StringBuilder sb = new StringBuilder();
        Element startElement = doc.getElementById(anchor);
        Element element = startElement;
        while (element != null) {
            // The anchor element itself is skipped: collection starts at its next sibling element.
            element = element.nextElementSibling();
            if (element == null) {
                break;
            }
            String tagName = element.tagName();
            if (StringUtils2.isEmpty(tagName)
                    || tagName.equals("mbp:pagebreak")
                    || (tagName.equals("a") && !StringUtils2.isEmpty(element
                    .attr("id")))) {
                break;
            } else {
                // Text child nodes give their own text and other children go through
                // a.a.a.d.a_2.a; empty pieces are skipped.
                for (int i = 0; i < element.childNodes().size(); i++) {
                    Node node = element.childNodes().get(i);
                    String value = (node instanceof TextNode) ? ((TextNode) node)
                            .text() : a.a.a.d.a_2
                            .a((Element) node);
                    if (StringUtils2.isEmpty(value)) {
                        continue;
                    }
                    sb.append("\n\n").append(value);
                }

                // Picks up loose text right after this element, which nextElementSibling would
                // step over.
                Node lastNode = element.nextSibling();
                if (lastNode instanceof TextNode) {
                    sb.append("\n\n")
                            .append(((TextNode) lastNode).text());
                }
            }
        }

        // If no sibling gave any text, e.g. the anchor is followed at once by a stop tag or has no
        // later sibling, the anchor element itself goes through a.a.a.d.a_2.a.
        if (sb.length() <= 0) {
            String text = a.a.a.d.a_2.a(startElement);
            if (!StringUtils2.isEmpty(text)) {
                sb.append(text);
            }
        }
        return sb.toString();
    }

}
