/*
 * Turns a page's raw HTML into its main article text. convertParagraphs swaps paragraph, div and
 * line-break tags for an @@p@@ marker before parsing. extractMainText strips every tag but images,
 * splits the rest into non-blank lines and keeps runs of lines whose three-line windows score
 * above a threshold. restoreParagraphs finally turns the markers back into newlines.
 */
package com.iflytek.readassistant.biz.content.extract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.iflytek.readassistant.biz.spider.parser.ContentExtractor.TextSegment;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class BaseContentProcess {

    private static final String TAG = "BaseProcess";

    private static Pattern TITLE_PATTERN = Pattern.compile("<title>([\\s\\S]*?)</title>",
            Pattern.CASE_INSENSITIVE);

    /**
     * Matches an anchor whose opening tag has a space after "a" and sits on one line, up to the
     * nearest closing tag, even across line breaks.
     */
    private static Pattern LINK_PATTERN = Pattern.compile("<a .*?>[\\s\\S]*?</a>",
            Pattern.CASE_INSENSITIVE);

    /**
     * Matches only self-closing image tags ending in "/>", which may span lines.
     */
    private static Pattern IMG_PATTERN = Pattern.compile("<img[\\s\\S]*?/>",
            Pattern.CASE_INSENSITIVE);

    public String convertParagraphs(String htmlText) {
        String s = htmlText.replace("<p>", " ").replace("</p>", "@@p@@");
        s = s.replaceAll("<div.*?>+?", " ").replace("</div>", "@@p@@");
        s = s.replace("<br>", "@@p@@").replace("<br/>", "@@p@@").replace("<br />", "@@p@@");
        return s;
    }

    public String restoreParagraphs(String html) {
        String s = html.replace("@@p@@", "\n");
        return s;
    }

    public String extractTitle(Document document) {
        Elements title = document.select("title");
        if(title != null && title.size() > 0){
            String select = title.get(0).text();
            return select;
        }else{
            return "";
        }
    }

    // Replaces each link by the image tags it contains and collapses whitespace inside image tags
    private String normalizeImageTags(String content){
        String result = content;
        // Keyed by the whole anchor text, so identical anchors are handled once and String.replace
        // swaps every occurrence. An anchor without images maps to an empty list and is removed
        // together with its link text.
        Map<String, ArrayList<String>> atempmap = new HashMap<String, ArrayList<String>>();
        Matcher aMatcher = LINK_PATTERN.matcher(content);
        while (aMatcher.find()) {
            String a = aMatcher.group();
            Matcher imgMatcher = IMG_PATTERN.matcher(a);
            ArrayList<String> images = new ArrayList<String>();
            while (imgMatcher.find()) {
                images.add(imgMatcher.group());
            }

            atempmap.put(a, images);
        }
        Set<String> aset = atempmap.keySet();
        for (String a : aset) {
            ArrayList<String> images = atempmap.get(a);
            String atemp = "";
            for (String image : images) {
                atemp += image.replaceAll("\\s+", " ");
            }
            result = result.replace(a, atemp);
        }

        // Collapsing whitespace, newlines included, inside each remaining image tag keeps the
        // later split on newlines in extractMainText from cutting a tag in two.
        Matcher imgMatcher = IMG_PATTERN.matcher(result);
        Map<String, String> tempmap = new HashMap<String, String>();
        while (imgMatcher.find()) {
            tempmap.put(imgMatcher.group(), imgMatcher.group().replaceAll("\\s+", " "));
        }
        Set<String> set = tempmap.keySet();
        for (String key : set) {
            result = result.replace(key, tempmap.get(key));
        }
        return result;
    }

    private String cleanHtml(String text) {

        // &nbsp; becomes a plain space first; unescaping it would give a no-break space character
        // instead.
        String result = text.replace("&nbsp;", " ");

        result = StringEscapeUtils.unescapeHtml4(result);

        result = result.replaceAll("<!DOCTYPE[\\s\\S]*?>", "");
        result = result.replaceAll("<!--[\\s\\S]*?-->", "");

        result = normalizeImageTags(result);

        result = result.replaceAll("<(?!img)[\\s\\S]*?>", "");
        return result;


    }

    public String extractMainText(Element document){
        // Mutates the caller's element by removing title elements, so the title is not scored as
        // body text. The element's full text is kept in select as a fallback.
        document.select("title").remove();
        String select = document.text();
        List<TextSegment> segmentlist = new ArrayList<TextSegment>();
        // "\n+?" splits at each single newline, so runs of newlines yield empty strings, which the
        // loop below drops along with whitespace-only lines.
        List<String> blocks =  Arrays.asList(cleanHtml(document.html()).split("\n+?"));
        List<String> textlist = new ArrayList<String>();
        for(String p : blocks){
            if(StringUtils.isNotBlank(p)){
                textlist.add(p);
            }
        }
        int nullcount = 0;
        // Each window joins three consecutive lines with image tags removed and scores their
        // character count. Windows start at 0 through size-4, so fewer than four lines yield none.
        for(int i = 0; i < textlist.size() - 3 ;i++){
            if(textlist.get(i).length() == 0){
                nullcount ++;
            }
            StringBuffer text = new StringBuffer();
            int textcount = 0;
            for(int j= i; j < i + 3; j++){
                String p = textlist.get(j).replaceAll("<[\\s\\S]*?>","").trim();
                textcount += p.length();
                text.append(p);
            }
            TextSegment segment = new TextSegment(textcount,text.toString());
            segmentlist.add(segment);
        }
        // Three zero-score pads keep the lookahead to i+3 below in range, and their two zero
        // scores close a block that started on the last real window.
        segmentlist.add(new TextSegment(0,"".intern()));
        segmentlist.add(new TextSegment(0,"".intern()));
        segmentlist.add(new TextSegment(0,"".intern()));

        int total = 0;

        for (int i = 0; i < segmentlist.size(); i++) {
            total += segmentlist.get(i).getScore();
        }

        // Average score, shifted left by a factor from the count of empty lines and clamped to
        // 30..50. With no empty lines, 12 segments totalling 480 give 40, totalling 120 give 30
        // and totalling 1200 give 50; the equality check avoids dividing by zero.
        int threshold = Math.max(30, Math.min(50, ((total / segmentlist.size()) << (textlist.size() == nullcount ? 0 : nullcount / (textlist.size() - nullcount) >>> 1))));


        boolean findstart = false;
        boolean findend = false;
        int start = -1;
        int end = -1;
        StringBuilder result = new StringBuilder();
        for(int i = 0 ; i< segmentlist.size() - 1;i++){
            // A block starts at a window above the threshold when one of the next three windows
            // scores over 10. The continue keeps that window from also being tested as an end.
            if(segmentlist.get(i).getScore() > threshold && !findstart && (segmentlist.get(i+1).getScore() > 10 || segmentlist.get(i+2).getScore() > 10 ||segmentlist.get(i+3).getScore() > 10)){
                start = i;
                findstart = true;
                continue;
            }
            // Two zero-score windows in a row close the block. Lines from start through i+3 that
            // have at least 5 characters, image tags included, are appended, and the flags reset
            // so later blocks can be found.
            if(findstart && segmentlist.get(i).getScore() == 0 && segmentlist.get(i+1).getScore() == 0){
                end = i+3;
                findend = true;
            }
            if(findend ){
                StringBuilder substring = new StringBuilder();
                for(int j = start; j <= end && j < textlist.size();j++){
                    if(textlist.get(j).length() >= 5){
                        substring.append(textlist.get(j) + "\n");
                    }
                }
                result.append(substring.toString());
                findstart = false;
                findend = false;
            }

        }

        String text = result.toString();
        // Falls back to the whole page text when under 20 characters were kept and that text is
        // longer than 3 characters.
        if(StringUtils.isEmpty(text) || text.length() < 20){
            if(select.length() > 3){
                text =   select;
            }
        }

        return text ;

    }

}
