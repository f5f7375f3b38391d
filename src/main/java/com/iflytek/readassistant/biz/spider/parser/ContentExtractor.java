/*
 * Pulls the main text out of an HTML page with a line-density heuristic. extractContent removes
 * aligned, noise, hidden, select, style and script elements from a jsoup tree, serializes it, and
 * reduces it through extractText to text that keeps only img tags. It then splits that text into
 * lines, scores sliding windows of three lines by their tag-free length, and copies out runs of
 * lines whose windows score high, falling back to the page text when too little is found.
 * parseAndExtract feeds it from a string, and extractMainText is a regex-only variant with a fixed
 * cutoff. Title and image URL extraction are separate helpers, all reached through one shared
 * instance.
 */
package com.iflytek.readassistant.biz.spider.parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ContentExtractor {

    private static final String TAG = "ContentExtract";

    private static ContentExtractor INSTANCE = new ContentExtractor();


    public static ContentExtractor getInstance() {
        return INSTANCE;
    }

    private ContentExtractor() {
    }

    /**
     * Recomputed at the start of each extractContent scan and read only by that scan.
     */
    private static int threshold;

    /**
     * The opening tag must contain a space after "a" and, without DOTALL, must fit on one line;
     * the body may span lines.
     */
    private static Pattern anchorPattern = Pattern.compile("<a .*?>[\\s\\S]*?</a>", Pattern.CASE_INSENSITIVE);
    /**
     * Matches only self-closing img tags that end in "/>".
     */
    private static Pattern imgPattern = Pattern.compile("<img[\\s\\S]*?/>", Pattern.CASE_INSENSITIVE);
    private static Pattern tagPattern = Pattern.compile("<[\\s\\S]*?>");
    private static Pattern imgTagPattern = Pattern.compile("<(!:img)[\\s\\S]*?>[\\s\\S]+?</(!:img)[\\s\\S]*?>", Pattern.CASE_INSENSITIVE);
    /**
     * These arrays are matched as regex searches, so a value matches anywhere inside an attribute.
     */
    public static String floatValues[] = new String[]{"right", "left"};
    public static String noiseNames[] = new String[]{"law", "comment", "relate", "time", "back-to-top", "jctj", "yytj"};
    public static String hiddenStyles[] = new String[]{"display:none"};

    private Pattern titlePattern = Pattern.compile("<title>([\\s\\S]*?)</title>", Pattern.CASE_INSENSITIVE);

    /**
     * Replaces each anchor with the img tags it contains, joined together, and drops anchors that
     * hold no image. It then collapses the whitespace inside every self-closing img tag so that
     * each image fits on one line, which keeps it whole when extractContent later splits the text
     * on newlines. For example, an anchor holding an img tag split across two lines becomes a
     * single one-line img tag.
     */
    private String compactImages(String htmlText) {
        Matcher matcher = null;
        String result = htmlText;

        HashMap<String, ArrayList<String>> anchorImages = new HashMap<String, ArrayList<String>>();

        matcher = anchorPattern.matcher(htmlText);
        while (matcher.find()) {
            String anchor = matcher.group();
            Matcher imgMatcher = imgPattern.matcher(anchor);

            ArrayList<String> images = new ArrayList<String>();
            while (imgMatcher.find()) {
                String image = imgMatcher.group();
                images.add(image);
            }

            // Identical anchors share a key, but String.replace below substitutes every occurrence
            // anyway.
            anchorImages.put(anchor, images);
        }


        // 移除空白字符（回车换行等）
        for (String anchor : anchorImages.keySet()) {
            ArrayList<String> images = anchorImages.get(anchor);

            String imagesAnchor = "";
            for (String img : images) {
                img = img.replaceAll("\\s+", " ");
                imagesAnchor = imagesAnchor + img;
            }

            result = result.replace(anchor, imagesAnchor);
        }


        matcher = imgPattern.matcher(result);
        HashMap<String, String> imgImages = new HashMap<String, String>();

        while (matcher.find()) {
            String anchor = matcher.group();
            String image = matcher.group().replaceAll("\\s+", " ");

            imgImages.put(anchor, image);

        }

        for (String anchor : imgImages.keySet()) {
            String image = imgImages.get(anchor);
            result = result.replace(anchor, image);
        }

        return result;
    }

    public String extractText(String htmlText) {
        String result = htmlText;
        // Entities are decoded before tags are stripped, so escaped markup such as &lt;b&gt;
        // becomes a tag and is removed too.
        result = StringEscapeUtils.unescapeHtml4(result.replace("&nbsp;", " "));
        result = result.replaceAll("<!DOCTYPE[\\s\\S]*?>", "");
        result = result.replaceAll("<!--[\\s\\S]*?-->", "");
        result = compactImages(result);

        // Removes every tag that does not start with "<img", closing tags such as "</img>"
        // included, so only img tags survive.
        result = result.replaceAll("<(?!img)[\\s\\S]*?>", "");
        return result;
    }


    /**
     * Works on the raw string and returns the first title body undecoded, or an empty string when
     * there is none.
     */
    public String extractTitle(String htmlText) {
        String title = "";
        Matcher matcher = titlePattern.matcher(htmlText);
        if (matcher.find()) {
            title = matcher.group(1);
        }
        return title;
    }

    /**
     * Unlike extractTitle, this returns the decoded text of the first parsed title element.
     */
    public String getTitle(Document doc) {
        Elements elements = null;
        String title = "";
        elements = doc.select("title");
        if (elements != null && elements.size() > 0) {
            Element element = elements.get(0);
            title = element.text();
            return title;
        }
        return "";
    }


    /**
     * With no images among the links, every link is removed; otherwise only the first link loses
     * its non-img children. The count is taken before removal, but the text length is measured
     * afterwards, so the result is true only for more than 5 links leaving under 20 characters of
     * text.
     */
    private boolean cleanLinkList(Element divElement) {
        Elements linkElements = null;

        linkElements = divElement.select("a");
        int linkElementsSize = linkElements.size();

        Elements imageElements = linkElements.select("img");
        if (imageElements.size() == 0) {
            // 如果不带有图片，直接删除
            linkElements.remove();
        } else {
            // 删除第一个链接中除图片外的子元素
            Element linkElement = linkElements.get(0);
            Elements children = linkElement.children();
            for (Element child : children) {
                String tag = child.tagName();
                if (!tag.equals("img")) {
                    child.remove();
                }
            }
        }

        boolean linkListCandidate = true;

        // 链接列表
        linkListCandidate = linkListCandidate & (linkElementsSize > 5);
        // 链接列表没包含什么文字
        linkListCandidate = linkListCandidate & (divElement.text().length() < 20);

        return linkListCandidate;
    }

    /**
     * Removes elements whose id or name contains "right" or "left", but only when the combined
     * text of all elements matched for that attribute is under 255 characters, so large columns
     * are kept.
     */
    private void removeAlignedElements(Element doc) {
        Elements elements = null;

        // 移除id或name为左右侧的元素
        for (String floatValue : floatValues) {
            elements = doc.getElementsByAttributeValueMatching("id", floatValue);
            if (elements.size() > 0) {
                String text = elements.text();
                if (text.length() < 255) {
                    elements.remove();
                }
            }

            elements = doc.getElementsByAttributeValueMatching("name", floatValue);
            if (elements.size() > 0) {
                String text = elements.text();
                if (text.length() < 255) {
                    elements.remove();
                }
            }
        }
    }

    /**
     * Matching is a substring regex search, so, for example, class "timeline" is removed because
     * it contains "time".
     */
    private void removeNoiseElements(Element doc) {
        Elements elements = null;

        // 按照ID、Name、Class或Style移除噪声元素
        for (String noiseName : noiseNames) {
            elements = doc.getElementsByAttributeValueMatching("id", noiseName);
            if (elements.size() > 0) {
                elements.remove();
            }
            elements = doc.getElementsByAttributeValueMatching("name", noiseName);
            if (elements.size() > 0) {
                elements.remove();
            }
            elements = doc.getElementsByAttributeValueMatching("class", noiseName);
            if (elements.size() > 0) {
                elements.remove();

            }
            elements = doc.getElementsByAttributeValueMatching("style", noiseName);
            if (elements.size() > 0) {
                elements.remove();
            }
        }
    }

    /**
     * Covers inline display:none written without spaces and elements carrying a hidden attribute.
     */
    private void removeHiddenElements(Element doc) {
        Elements elements = null;

        // 按照样式定义移除隐藏元素
        for (String hiddenStyle : hiddenStyles) {
            elements = doc.getElementsByAttributeValueMatching("style", hiddenStyle);
            if (elements.size() > 0)
                elements.remove();
        }

        elements = doc.select("*[hidden]");
        elements.remove();
    }

    /**
     * Returns src values in document order, skipping img elements with an empty or absent src.
     */
    public List<String> extractImageUrls(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.select("img");
        List<String> imageUrls = new LinkedList<String>();
        for (Element element : elements) {
            String url = element.attr("src");
            if (!StringUtils.isEmpty(url)) {
                imageUrls.add(url);
            }
        }
        return imageUrls;
    }

    /**
     * Strips markup with regexes, splits on newlines, and scores each three-line window by its
     * length after whitespace is removed. A block opens at a window scoring above 86 when any of
     * the next three windows is non-zero. It closes when the current or the next window is zero,
     * and lines shorter than 5 characters are skipped.
     */
    public String extractMainText(String html) {
        String textWithPunctuation = html
                .replaceAll("(?is)<!DOCTYPE.*?>", "") // DOCTYPE标签
                .replaceAll("(?is)<!--.*?-->", "") // 注释标签
                .replaceAll("(?is)<script.*?>.*?</script>", "") // 去除js
                .replaceAll("(?is)<style.*?>.*?</style>", "") // 去除css
                .replaceAll("&.{2,5};|&#.{2,5};", " ") // 去除HTML转义字符
                .replaceAll("(?is)<.*?>", ""); // 去除HTML标签

        //以换行符分割，得到句子列表
        StringBuilder result = new StringBuilder();
        List<Integer> textLen = new ArrayList<>();

        List<String> lines = Arrays.asList(textWithPunctuation.split("\n"));  // 附带标点符号的文本列表
        // 将每三行文字的长度加入数组中，构建新的句子数组
        for (int i = 0; i < lines.size() - 3; i++) {
            int len = 0;
            for (int j = i; j < i + 3; j++) {
                lines.set(j, lines.get(j).replaceAll("\\s+", ""));  //去除空白
                len += lines.get(j).length();
            }
            textLen.add(len);
        }
        // Three zero windows pad the tail, as in extractContent.
        textLen.add(0);
        textLen.add(0);
        textLen.add(0);

        result.setLength(0);

        // 遍历句子数组，找出出现连续文本量大的句子，这些应为正文中的句子
        boolean flag1 = false;
        boolean flag2 = false;
        int start = -1;
        int end = -1;
        // The padding zeros keep these lookaheads in range: the i+3 read happens only for a window
        // above 86, and the padding windows score zero.
        for (int i = 0; i < textLen.size() - 1; i++) {
            if (textLen.get(i) > 86 && !flag1 &&
                    (textLen.get(i + 1) != 0 || textLen.get(i + 2) != 0 || textLen.get(i + 3) != 0)) {
                start = i;
                flag1 = true;
            } else if (flag1 && (textLen.get(i) == 0 || textLen.get(i + 1) == 0)) {
                end = i;
                flag2 = true;
            }

            StringBuilder str = new StringBuilder();
            if (flag2) {
                for (int ii = start; ii <= end; ii++) {
                    if (lines.get(ii).length() < 5) continue;
                    str.append(lines.get(ii)).append("\n");
                }
                String s = str.toString();
                if (!s.contains("Copyright")) {
                    result.append(s);
                }
                flag1 = false;
                flag2 = false;
            }
        }

        return result.toString();
    }

    /**
     * Mutates the element passed in. Scoring ignores img tags, but the copied lines keep them, so
     * images stay in the output at their positions.
     */
    public String extractContent(Element doc) {
        Elements elements = null;

        // 按照标签，属性，样式定义移除元素
        removeAlignedElements(doc);
        removeNoiseElements(doc);
        removeHiddenElements(doc);

        // 按照标签，属性，样式定义移除元素 结束

        // 获取并过滤select内容
        elements = doc.select("select");
        for (Element element : elements) element.remove();

        // 获取并过滤style内容
        elements = doc.select("style");
        for (Element element : elements) element.remove();

        // 获取并过滤script内容
        elements = doc.select("script");
        for (Element element : elements) element.remove();

        // Captured after the element removals and used as the fallback result.
        String originalHtml = doc.text();

        // 提取文字内容
        final List<TextSegment> linesLen = new ArrayList<>();  // 每三行文字的评分和内容列表
        List<String> textLines = null;

        String htmlWithImages = doc.html();
        String htmlWithoutImages = extractText(htmlWithImages);

        // 切分行
        textLines = Arrays.asList(htmlWithoutImages.split("\n+?"));

        int fragNum = 0;

        // 根据文本内容切分的行计算分值，三行合并
        int i = 0;
        // Each window trims its three lines in place and scores their total length with all tags
        // removed.
        for (i = 0; i < textLines.size() - 3; i++) {
            if (textLines.get(i).length() == 0) fragNum++;
            StringBuffer src = new StringBuffer();
            int len = 0;
            for (int j = i; j < i + 3; j++) {
                textLines.set(j, textLines.get(j).trim());
                String text = textLines.get(j).replaceAll(tagPattern.pattern(), "").trim();
                len += text.length();
                src.append(text);
            }
            linesLen.add(new TextSegment(len, src.toString()));
        }
        // Three zero windows keep the i+1 to i+3 lookaheads below in range and make the last open
        // block close on two zeros.
        linesLen.add(new TextSegment(0, "".intern()));
        linesLen.add(new TextSegment(0, "".intern()));
        linesLen.add(new TextSegment(0, "".intern()));

        int avr = 0;
        for (i = 0; i < linesLen.size(); i++) {
            avr += linesLen.get(i).getScore();
        }
        // Shifts bind after division, so this is (avr / windows) << ((fragNum / (lines - fragNum))
        // >>> 1), kept between 30 and 50. For example, an average of 30 with 10 empty lines out of
        // 15 gives 10/5 = 2, then 2 >>> 1 = 1, and 30 << 1 = 60, which is capped to 50.
        threshold = Math.min(50, avr / linesLen.size() << (fragNum / (textLines.size() - fragNum) >>> 1));
        threshold = Math.max(30, threshold);


        // 按照分值提取正文
        StringBuilder result = new StringBuilder();

        boolean flag1 = false;
        boolean flag2 = false;
        int start = -1;
        int end = -1;
        for (i = 0; i < linesLen.size() - 1; i++) {
            // A block opens at a window above the threshold when any of the next three windows
            // scores above 10, and it closes where two consecutive windows score zero.
            if (linesLen.get(i).getScore() > threshold && !flag1 &&
                    (linesLen.get(i + 1).getScore() > 10 || linesLen.get(i + 2).getScore() > 10 || linesLen.get(i + 3).getScore() > 10)) {

                start = i;
                flag1 = true;

            } else if (flag1 && linesLen.get(i).getScore() == 0 && linesLen.get(i + 1).getScore() == 0) {
                end = i;
                flag2 = true;
            }

            if (flag2) {
                StringBuilder bs = new StringBuilder();
                for (int ii = start; ii <= end; ii++) {
                    // Window indices double as line indices, so start to end selects lines, and
                    // lines shorter than 5 characters are skipped.
                    if (textLines.get(ii).length() < 5) continue;
                    bs.append(textLines.get(ii)).append("\n");
                }
                result.append(bs.toString());
                flag1 = false;
                flag2 = false;
            }
        }

        String text = result.toString();
        // A result shorter than 20 characters gives way to the cleaned page text, unless that text
        // is 3 characters or fewer.
        if (StringUtils.isEmpty(text) || text.length() < 20) {
            if (originalHtml.length() > 3) {
                text = originalHtml;
            }
        }

        return text;
    }

    public String parseAndExtract(String htmlText) {
        // Comments are removed before parsing, and extractContent then works on a fresh document.
        htmlText = htmlText.replaceAll("<!--[\\s\\S]*?-->", "");
        return extractContent(Jsoup.parse(htmlText));
    }


    /**
     * Holds one window's score, its total tag-free length, together with its concatenated text.
     */
    public static class TextSegment {

        private Integer score;

        private String text;

        public TextSegment(Integer score, String text) {
            this.score = score;
            this.text = text;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "VALUE{" +
                    "key=" + score +
                    ", value='" + text + '\'' +
                    '}';
        }
    }
}
