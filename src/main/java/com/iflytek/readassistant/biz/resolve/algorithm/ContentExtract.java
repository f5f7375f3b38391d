/*
 * Pulls the main text out of an HTML page by scoring how much text lies on each group of lines.
 * getText removes junk elements by id, name, class and style, pretty-prints what remains, and uses
 * preProcess to reduce it to plain text plus single-line img tags. It then scores each window of
 * three consecutive lines by text length and keeps runs that start above a threshold and end at
 * empty windows. select applies the same windowing to regex-stripped text with a fixed threshold.
 * getTitle and getImages read the page title and image sources. getText stores its per-page
 * threshold in a static field.
 */
package com.iflytek.readassistant.biz.resolve.algorithm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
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

public class ContentExtract {

  private static final String TAG = "ContentExtract";

  /**
   * Overwritten on every getText call with that page's threshold, clamped to the range 30 to 50.
   */
  private static int THRESHOLD = 0;

  private static ContentExtract instance = new ContentExtract();

  public static ContentExtract getInstance() {
    return instance;
  }

  private ContentExtract() {

  }

  /**
   * Flag 2 is Pattern.CASE_INSENSITIVE. The opening anchor tag must fit on one line, because '.'
   * does not match a newline.
   */
  private static Pattern aPattern = Pattern.compile(
      "<a .*?>[\\s\\S]*?</a>", 2);
  private static Pattern imgPattern = Pattern.compile(
      "<img[\\s\\S]*?/>", 2);
  private static Pattern htmlPattern = Pattern.compile(
      "<[\\s\\S]*?>");
  private static Pattern clearNotImg = Pattern.compile(
      "<(!:img)[\\s\\S]*?>[\\s\\S]+?</(!:img)[\\s\\S]*?>", 2);

  /**
   * Replaces each anchor with only the img tags inside it, whitespace-collapsed, so anchors
   * without images disappear. It then collapses whitespace inside every img tag, which keeps each
   * image on one line for line-based scoring. Example: <a href=x>More <img\nsrc=y /></a> becomes
   * <img src=y />.
   */
  private String clearAs(String str) {
    HashMap<String, ArrayList<String>> aWithImg = new HashMap<String, ArrayList<String>>();
    Matcher aMatcher = aPattern.matcher(str);
    ArrayList<String> imgs = null;
    while (aMatcher.find()) {
      String aStr = aMatcher.group();
      Matcher imgMatcher = imgPattern.matcher(aStr);
      imgs = new ArrayList<String>();
      while (imgMatcher.find()) {
        imgs.add(imgMatcher.group());
      }
      aWithImg.put(aStr, imgs);
    }
    Iterator<String> itera = aWithImg.keySet().iterator();
    while (itera.hasNext()) {
      String aTmp = itera.next();
      imgs = aWithImg.get(aTmp);
      String newImgs = "";
      Iterator<String> iterimg = imgs.iterator();
      while (iterimg.hasNext()) {
        String imgStr = iterimg.next();
        imgStr = imgStr.replaceAll("\\s+", " ");
        newImgs += imgStr;
      }
      str = str.replace(aTmp, newImgs);
    }

    Matcher imgMatcher = imgPattern.matcher(str);
    HashMap<String, String> imgMap = new HashMap<String, String>();
    while (imgMatcher.find()) {
      imgMap.put(imgMatcher.group(),
          imgMatcher.group().replaceAll("\\s+", " "));
    }
    Iterator<String> iter = imgMap.keySet().iterator();
    String key = "";
    while (iter.hasNext()) {
      key = iter.next();
      str = str.replace(key, imgMap.get(key));
    }
    return str;
  }

  /**
   * Returns the unescaped text with every tag removed except those beginning with img.
   */
  public String preProcess(String content) {
    // &nbsp; is replaced before unescaping because unescapeHtml4 would turn it into U+00A0 rather
    // than a plain space.
    content = StringEscapeUtils.unescapeHtml4(content.replace("&nbsp;", " "));
    content = content.replaceAll("<!DOCTYPE[\\s\\S]*?>", "");
    content = content.replaceAll("<!--[\\s\\S]*?-->", "");
    content = clearAs(content);

    content = content.replaceAll("<(?!img)[\\s\\S]*?>", "");
    return content;
  }

  private Pattern title = Pattern.compile(
      "<title>([\\s\\S]*?)</title>", 2);

  /**
   * Returns the inner text of the first title tag, matched case-insensitively, or an empty string;
   * the loop body returns on the first match.
   */
  public String getTitle(String content) {
    Matcher matcher = title.matcher(content);
    while (matcher.find()) {
      return matcher.group(1);
    }
    return "";
  }

  public String getTitle(Document doc) {
    Elements title = doc.select("title");
    if (title != null && title.size() > 0) {
      return title.get(0).text();
    } else {
      return "";
    }
  }

  /**
   * Returns true only when more than 5 anchors were found and ele.text() is shorter than 20
   * characters. The count is taken before removal.
   */
  private boolean clearA(Element ele) {
    boolean flag = false;
    Elements es = ele.getElementsByTag("a");
    int sizea = es.size();
    Elements es2 = es.select("img");
    if (es2.size() == 0) {
      es.remove();
    } else {
      Iterator<Element> iter = es.get(0).children().iterator();
      while (iter.hasNext()) {
        Element e = iter.next();
        if (!e.tagName().equals("img")) {
          e.remove();
        }
      }
    }

    if (sizea > 5) {
      if (ele.text().length() < 20) {
        flag = true;
      }
    }

    return flag;
  }

  public static String[] junkSpan1 = {"right", "left"};

  /**
   * Removes elements whose id or name contains right or left, since jsoup searches the pattern
   * rather than fully matching it. Removal happens only when all matches together hold under 255
   * characters of text, so a long block with such an id survives.
   */
  private void clearJunkSpan1(Element ele) {
    for (String a : junkSpan1) {
      Elements local = ele.getElementsByAttributeValueMatching("id", a);
      if ((local.size() > 0) &&
          (local.text().length() < 255)) {
        local.remove();
      }
      local = ele.getElementsByAttributeValueMatching("name", a);
      if ((local.size() > 0) &&
          (local.text().length() < 255)) {
        local.remove();
      }
    }
  }

  public static String[] junkSpan2 = {"law", "comment",
      "relate", "time", "back-to-top", "jctj", "yytj"
  };

  /**
   * Unlike clearJunkSpan1, removes matches whatever their text size and also checks class and
   * style; for example, class="timeline" contains time and is removed.
   */
  private void clearJunkSpan2(Element ele) {
    for (String a : junkSpan2) {
      Elements found = ele.getElementsByAttributeValueMatching("id", a);
      if (found.size() > 0) {
        found.remove();
      }
      found = ele.getElementsByAttributeValueMatching("name", a);

      if (found.size() > 0) {
        found.remove();
      }

      found = ele.getElementsByAttributeValueMatching("class", a);

      if (found.size() > 0) {
        found.remove();
      }

      found = ele.getElementsByAttributeValueMatching("style", a);

      if (found.size() > 0) {
        found.remove();
      }
    }
  }

  public static String[] junkStyle = {"display:none"};

  private void clearJunkStyle(Element ele) {
    for (String a : junkStyle) {
      Elements found = ele.getElementsByAttributeValueMatching("style", a);
      if (found.size() > 0) {
        found.remove();

      }
    }

    // Elements with the HTML hidden attribute are removed along with those styled display:none.
    ele.select("*[hidden]").remove();
    // jsoup extend selector
  }

  /**
   * Parses the string and lists each non-empty img src in document order.
   */
  public List<String> getImages(String content) {
    Document doc = Jsoup.parse(content);
    Elements es = doc.select("img");
    List<String> images = new LinkedList<String>();
    Iterator<Element> iter = es.iterator();
    while (iter.hasNext()) {
      Element e = iter.next();
      String src = e.attr("src");
      if (!StringUtils.isEmpty(src)) {
        images.add(src);
      }
    }
    return images;
  }

  public String select(String content) {
    content = content.replaceAll("(?is)<!DOCTYPE.*?>", "");
    content = content.replaceAll("(?is)<!--.*?-->", "");
    content = content.replaceAll("(?is)<script.*?>.*?</script>", "");
    content = content.replaceAll("(?is)<style.*?>.*?</style>", "");
    content = content.replaceAll("&.{2,5};|&#.{2,5};", " ");
    content = content.replaceAll("(?is)<.*?>", "");

    StringBuilder result = new StringBuilder();
    List<Integer> indexDistribution = new ArrayList<Integer>();

    List<String> lines = Arrays.asList(content.split("\n"));
    int i, j;
    // Whitespace is stripped from lines in place, so the emitted lines have no spaces.
    for (i = 0; i < lines.size() - 3; i++) {
      int wordsNum = 0;
      for (j = i; j < i + 3; j++) {
        lines.set(j, lines.get(j).replaceAll("\\s+", ""));
        wordsNum += lines.get(j).length();
      }
      indexDistribution.add(wordsNum);
    }

    // Three zero windows pad the end, so the lookahead at i + 3 stays in range and an open run is
    // closed.
    for (i = 0; i < 3; i++) {
      indexDistribution.add(0);
    }
    result.setLength(0);
    int start = -1;
    int end = -1;
    boolean boolstart = false;
    boolean boolend = false;
    for (i = 0; i < indexDistribution.size() - 1; i++) {
      if (indexDistribution.get(i) > 86) {
        if (!boolstart) {
          if ((indexDistribution.get(i + 1) != 0 || indexDistribution.get(i + 2) != 0 || indexDistribution.get(i + 3) != 0)) {
            boolstart = true;
            start = i;
            continue;
          }
        }
      }
      if (boolstart) {
        if (indexDistribution.get(i) == 0 || indexDistribution.get(i + 1) == 0) {
          end = i;
          boolend = true;
        }
      }
      StringBuilder tmp = new StringBuilder();
      if (boolend) {
        for (j = start; j <= end; j++) {
          if (lines.get(j).length() < 5)
            continue;
          tmp.append(lines.get(j) + "\n");
        }
        String str = tmp.toString();
        if (!str.contains("Copyright"))
          result.append(str);
        boolstart = boolend = false;
      }
    }
    return result.toString();
  }

  public String getText(Element doc) {
    clearJunkSpan1(doc);
    clearJunkSpan2(doc);
    clearJunkStyle(doc);
    Elements trash = doc.getElementsByTag("select");
    Iterator<Element> iter = trash.iterator();
    while (iter.hasNext()) {
      Element tmp = iter.next();
      tmp.remove();
    }

    trash = doc.getElementsByTag("style");
    iter = trash.iterator();
    while (iter.hasNext()) {
      Element tmp = iter.next();
      tmp.remove();
    }
    trash = doc.select("script");
    iter = trash.iterator();
    while (iter.hasNext()) {
      Element tmp = iter.next();
      tmp.remove();
    }
    // Plain text of the cleaned element, kept as a fallback for when the windowing finds too
    // little.
    final String defaultContent = doc.text();

    int lineNum = 3, i, j;
    List<VALUE> values = new ArrayList<VALUE>();
    // jsoup's html() pretty-prints by default, putting block elements on separate lines, and that
    // layout is what the line windows measure.
    String html = preProcess(doc.html());

    // The reluctant \n+? splits at each single newline, so runs of newlines leave empty lines,
    // which st counts below.
    List<String> lines = Arrays.asList(html.split("\n+?"));
    int st = 0;
    // values.get(i) holds the combined tag-free length of lines i, i+1 and i+2, and these lines
    // are trimmed in place before output.
    for (i = 0; i < lines.size() - lineNum; i++) {
      String tmp0 = lines.get(i);
      if (tmp0.length() == 0) {
        st++;
      }
      StringBuffer link = new StringBuffer();
      int num = 0;
      for (j = i; j < i + lineNum; j++) {
        lines.set(j, lines.get(j).trim());
        String tmp1 = lines.get(j).replaceAll("<[\\s\\S]*?>", "").trim();
        num += tmp1.length();
        link.append(tmp1);
      }
      values.add(new VALUE(num, link.toString()));
    }

    // The zero padding keeps the lookahead at i + 3 in range and supplies two consecutive empty
    // windows, so a run still open near the end is closed and emitted.
    for (i = 0; i < lineNum; i++) {
      values.add(new VALUE(0, "".intern()));
    }
    int averageWordPerLine = 0;
    for (i = 0; i < values.size(); i++) {
      averageWordPerLine += values.get(i).getKey();
    }
    averageWordPerLine /= values.size();
    // The shift amount is the ratio of empty lines to the rest, halved, because >>> binds looser
    // than /. Example: 80 empty and 20 other lines give 4 >>> 1 = 2, so an average of 12 becomes
    // 48. With 60 empty and 40 other lines the shift is 0 and the average is used unchanged.
    THRESHOLD = Math.min(50, averageWordPerLine << (st /
        (lines.size() - st) >>> 1));
    THRESHOLD = Math.max(30, THRESHOLD);

    StringBuilder result = new StringBuilder();
    int start = -1;
    int end = -1;
    boolean boolstart = false;
    boolean boolend = false;
    for (i = 0; i < values.size() - 1; i++) {
      // A run opens at a window above THRESHOLD when any of the next three windows has more than
      // 10 characters. It closes when the current and the next window are both empty.
      if (values.get(i).getKey() > THRESHOLD) {
        if (!boolstart) {
          if ((values.get(i + 1).getKey() > 10 || values.get(i + 2).getKey() > 10 || values.get(i + 3).getKey() > 10)) {
            boolstart = true;
            start = i;
            continue;
          }
        }
      }
      if (boolstart) {
        if (values.get(i).getKey() == 0 &&
            values.get(i + 1).getKey() == 0) {
          end = i;
          boolend = true;
        }
      }
      StringBuilder tmp = new StringBuilder();
      if (boolend) {
        // Only lines of at least five characters are copied from a run, and img tags count toward
        // that length.
        for (j = start; j <= end; j++) {
          if (lines.get(j).length() < 5)
            continue;
          tmp.append(lines.get(j) + "\n");
        }
        result.append(tmp.toString());
        boolstart = boolend = false;
      }
    }
    String text = result.toString();
    // If the runs yield under 20 characters, the cleaned element's plain text is used instead,
    // unless it has 3 characters or fewer.
    if (StringUtils.isEmpty(text) || text.length() < 20) {
      if (defaultContent.length() > 3) {
        text = defaultContent;
      }
    }
    return text;
  }

  public String getText(String content) {
    content = content.replaceAll("<!--[\\s\\S]*?-->", "");
    Document doc = Jsoup.parse(content);
    return getText(doc);
  }

  /**
   * Pairs a window's character count (key) with its concatenated tag-free text (value); getText
   * reads only the key.
   */
  public static class VALUE {
    private Integer key;
    private String value;

    public VALUE(Integer key, String value) {
      this.key = key;
      this.value = value;
    }

    public Integer getKey() {
      return key;
    }

    public void setKey(Integer key) {
      this.key = key;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return "VALUE{" +
          "key=" + key +
          ", value='" + value + '\'' +
          '}';
    }
  }

}
