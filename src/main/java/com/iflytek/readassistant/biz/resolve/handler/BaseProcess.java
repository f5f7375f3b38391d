/*
 * Base for page processors that pull a title and a main text block out of HTML. getSegementStr
 * marks paragraph breaks in the raw markup, the caller parses it, and getText strips tags, slides
 * a three-line window over the remaining lines and keeps the run whose window lengths beat a
 * threshold; regular turns the markers back into newlines. getText removes title elements from its
 * argument, so getTitle must run on that document first.
 */
package com.iflytek.readassistant.biz.resolve.handler;

import com.iflytek.readassistant.biz.resolve.algorithm.ContentExtract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class BaseProcess {
	private static final String TAG = "BaseProcess";
	public String getSegementStr(String htmlString) {
		return htmlString.replace("<p>", " ").replace("</p>", "@@p@@")
				.replaceAll("<div.*?>+?", " ").replace("</div>", "@@p@@")
				.replace("<br>", "@@p@@").replace("<br/>", "@@p@@")
				.replace("<br />", "@@p@@");
	}

	public String regular(String s) {
		s = s.replace("@@p@@", "\n");
		return s;
	}

	public String getTitle(Document document) {
		Elements elements = document.select("title");
		String title = "";
		if (elements != null && elements.size() > 0) {
			title = elements.get(0).text();
		}
		return title;
	}

	private static Pattern title = Pattern.compile(
			"<title>([\\s\\S]*?)</title>", Pattern.CASE_INSENSITIVE);
	private static Pattern aPattern = Pattern
			.compile(
					"<a .*?>[\\s\\S]*?</a>", Pattern.CASE_INSENSITIVE);
	/**
	 * Matches only img tags closed by />, so an anchor whose image lacks the slash is replaced by
	 * nothing in clearAs.
	 */
	private static Pattern imgPattern = Pattern
			.compile("<img[\\s\\S]*?/>",
					Pattern.CASE_INSENSITIVE);

	// 把<a>标签替换为其中的<img>标签，并压缩<img>标签内的空白
	private String clearAs(String content) {

		HashMap<String, ArrayList<String>> imgsInAsMap = new HashMap<String, ArrayList<String>>();
		Matcher aMatcher = aPattern.matcher(content);
		while (aMatcher.find()) {
			String aSegment = aMatcher.group();
			Matcher imgMatcher = imgPattern.matcher(aSegment);
			ArrayList<String> imgTags = new ArrayList<String>();
			while (imgMatcher.find()) {
				imgTags.add(imgMatcher.group());
			}
			imgsInAsMap.put(aSegment, imgTags);
		}
		for (String as : imgsInAsMap.keySet()) {
			ArrayList<String> imgs = imgsInAsMap.get(as);
			String temp = "";
			for (String imgTag : imgs) {
				imgTag = imgTag.replaceAll("\\s+", " ");
				temp += imgTag;
			}
			content = content.replace(as, temp);
		}

		Matcher imgMatcher = imgPattern.matcher(content);
		HashMap<String, String> imgMap = new HashMap<String, String>();
		while (imgMatcher.find()) {
			String img = imgMatcher.group();
			imgMap.put(img, img.replaceAll("\\s+", " "));
		}
		for (String k : imgMap.keySet()) {
			content = content.replace(k, imgMap.get(k));
		}
		return content;
	}

	/**
	 * Entities are decoded before tags are stripped, so encoded angle brackets become real tags
	 * and are removed too; the last pattern drops every tag not starting with img.
	 */
	private String preProcess(String content) {
		content = content.replace("&nbsp;", " ");
		content = StringEscapeUtils.unescapeHtml4(content);
		content = content.replaceAll("<!DOCTYPE[\\s\\S]*?>", "")
				.replaceAll("<!--[\\s\\S]*?-->", "");
		content = clearAs(content).replaceAll("<(?!img)[\\s\\S]*?>", "");
		return content;
	}

	// 按三行一组的文本长度定位正文块，提取失败时退回到文档文本
	public String getText(Element doc) {
		// Mutates the caller's element; titleStr below is therefore the whole remaining text, used
		// only as a fallback.
		doc.select("title").remove();
		String titleStr = doc.text();
		ArrayList<ContentExtract.VALUE> values = new ArrayList<ContentExtract.VALUE>();
		String content = doc.html();
		// The lazy +? makes each single newline a split point; blank pieces are dropped next, so
		// temp never holds an empty line.
		String[] arr = preProcess(content).split("\n+?");
		List<String> contents = Arrays.asList(arr);
		List<String> temp = new ArrayList<String>();
		for (String str : contents) {
			if (StringUtils.isNotBlank(str)) {
				temp.add(str);
			}
		}
		int zeroLineCount = 0;
		// With n lines this yields n-3 windows of lines i..i+2, and none when n is three or fewer;
		// tags are stripped before lengths are counted.
		for (int index = 0; index < temp.size() - 3; ++index) {
			if (temp.get(index).length() == 0) {
				++zeroLineCount;
			}
			StringBuffer strb = new StringBuffer();
			int indexLength = 0;
			for (int i = index; i < (index + 3); i++) {
				String value = temp.get(i).replaceAll("<[\\s\\S]*?>", "").trim();
				indexLength += value.length();
				strb.append(value);
			}
			values.add(new ContentExtract.VALUE(indexLength, strb.toString()));
		}

		// Three zero windows pad the tail so the lookahead up to i+3 stays in range and a started
		// block can reach an end; they also keep the divisor below non-zero.
		values.add(new ContentExtract.VALUE(0, "".intern()));
		values.add(new ContentExtract.VALUE(0, "".intern()));
		values.add(new ContentExtract.VALUE(0, "".intern()));

		int total = 0;
		for (int index = 0; index < values.size(); index++) {
			total += values.get(index).getKey();
		}
		total = total / values.size();

		// temp holds no blank lines, so zeroLineCount stays 0 and threshold is the mean window
		// length clamped to 30..50: a mean of 12 gives 30, a mean of 80 gives 50. With temp empty
		// adjustRatio is 0.
		int adjustRatio = temp.size() == zeroLineCount ? 0 : zeroLineCount / (temp.size() - zeroLineCount);
		int threshold = Math.max(30, Math.min(50, total << (adjustRatio >>> 1)));

		StringBuilder sb = new StringBuilder();
		boolean is_start = false;
		boolean is_end = false;
		int start = -1, end = -1;
		for (int i = 0; i < values.size() - 1; ++i) {
			// A window of 60 against threshold 30 starts a block only if one of the next three
			// windows exceeds 10, for example 60 followed by 20.
			if (values.get(i).getKey() > threshold && !is_start) {
				if (values.get(i + 1).getKey() > 10
						|| values.get(i + 2).getKey() > 10
						|| values.get(i + 3).getKey() > 10) {
					start = i;
					is_start = true;
				}
			} else {
				// As temp lines are non-blank, a zero window needs three lines that hold only tags
				// such as images; otherwise the padding supplies the two zeros at the end of the
				// text.
				if (is_start && values.get(i).getKey() == 0
						&& values.get(i + 1).getKey() == 0) {
					end = i + 3;
					is_end = true;
				}
			}

			if (is_end) {
				StringBuilder sb_after = new StringBuilder();
				for (int index = start; index <= end && index < temp.size(); ++index) {
					if (temp.get(index).length() >= 5) {
						String line = temp.get(index) + "\n";
						sb_after.append(line);
					}
				}

				sb.append(sb_after.toString());
				is_start = false;
				is_end = false;
			}
		}
		String text = sb.toString();
		// Under 20 characters, the whole title-less document text replaces the result if it is
		// longer than 3 characters; otherwise the short or empty text is returned.
		if (StringUtils.isEmpty(text) || text.length() < 20) {
			if (titleStr.length() > 3) {
				text = titleStr;
			}
		}
		return text;

	}

}
