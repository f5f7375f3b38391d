/*
 * Models a novel as the server describes it and maps it between JSON and fields: id, titles,
 * authors, summaries, cover image, word count, finish flag, sources, chapter count, latest
 * chapter, compress mode and encrypt policy. fromJsonString parses text and delegates to
 * fromJsonObject, which fills fields through setters; toJsonObject writes them back under the same
 * keys. Nested ImageData, BookSource and BookChapter objects go through their own fromJsonObject
 * and toJsonObject. Highlight title and author live only in memory and are neither read from nor
 * written to JSON. clone delegates to copy, which starts from Object.clone.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器小说实体信息
 *
 */

public class ServerNovelInfo implements JsonModel, Serializable, Cloneable {
	/**
	 * 小说唯一标识ID
	 */
	private static final String KEY_NOVEL_ID = "novel_id";
	/**
	 * 小说名称
	 */
	private static final String KEY_TITLE = "title";
	/**
	 * 作者
	 */
	private static final String KEY_AUTHOR = "author";
	/**
	 * 内容简介
	 */
	private static final String KEY_SUMMARY = "summary";
	/**
	 * 小说封面图片
	 */
	private static final String KEY_IMAGE_DATA = "image_data";
	/**
	 * 小说字数
	 */
	private static final String KEY_WORDS = "words";
	/**
	 * 是否完结
	 */
	private static final String KEY_IS_FINISH = "is_finish";
	/**
	 * 来源
	 */
	private static final String KEY_SOURCE = "source";
	/**
	 * 小说原始标题
	 */
	private static final String KEY_ORIGIN_TITLE = "origin_title";
	/**
	 * 小说原始作者
	 */
	private static final String KEY_ORIGIN_AUTHOR = "origin_author";
	/**
	 * 翻译者
	 */
	private static final String KEY_TRANSLATOR = "translator";
	/**
	 * 简短简介
	 */
	private static final String KEY_SHORT_SUMMARY = "short_summary";
	/**
	 * 总章节数量
	 */
	private static final String KEY_CHAPTER_NUM = "chapter_num";
	/**
	 * 小说来源
	 */
	private static final String KEY_BOOK_SOURCE = "book_source";
	/**
	 * 最后更新章节信息
	 */
	private static final String KEY_LATEST_CHAPTER = "latest_chapter";
	/**
	 * 压缩模式
	 */
	private static final String KEY_COMPRESS_MODE = "compress_mode";
	/**
	 * 加密策略
	 */
	private static final String KEY_ENCRYPT_POLICY = "encrypt_policy";

	/**
	 * 小说唯一标识ID
	 */
	private String novelId;
	/**
	 * 小说名称
	 */
	private String title;
	/**
	 * 作者
	 */
	private String author;
	/**
	 * 内容简介
	 */
	private String summary;
	/**
	 * 小说封面图片
	 */
	private ImageData imageData;
	/**
	 * 小说字数
	 */
	private long words;
	/**
	 * 是否完结
	 */
	private boolean finished;
	/**
	 * 来源
	 */
	private String source;
	/**
	 * 翻译者
	 */
	private String translator;
	/**
	 * 简短简介
	 */
	private String shortSummary;
	/**
	 * 总章节数量
	 */
	private int chapterNum;
	/**
	 * 小说来源
	 */
	private BookSource bookSource;
	/**
	 * 最后更新章节信息
	 */
	private BookChapter latestChapter;
	/**
	 * 压缩模式
	 */
	private String compressMode;
	/**
	 * 加密策略
	 */
	private String encryptPolicy;

	/**
	 * Highlighted forms of title and author, set only through their setters; the JSON mapping
	 * ignores them, but copy carries them over.
	 */
	private String highlightTitle;
	private String highlightAuthor;
	/**
	 * 小说原始标题
	 */
	private String originTitle;

	/**
	 * 小说原始作者
	 */
	private String originAuthor;

	/**
	 * Leaves every field at its Java default: null references, 0 for counts and false for the
	 * finish flag.
	 */
	public ServerNovelInfo() {

	}

	/**
	 * Delegates to copy, which catches every exception itself, so this method never actually
	 * throws.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public String getNovelId() {
		return novelId;
	}

	public void setNovelId(String novelId) {
		this.novelId = novelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHighlightTitle() {
		return highlightTitle;
	}

	public void setHighlightTitle(String highlightTitle) {
		this.highlightTitle = highlightTitle;
	}

	public String getHighlightAuthor() {
		return highlightAuthor;
	}

	public void setHighlightAuthor(String highlightAuthor) {
		this.highlightAuthor = highlightAuthor;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public ImageData getImageData() {
		return imageData;
	}

	public void setImageData(ImageData imageData) {
		this.imageData = imageData;
	}

	public long getWords() {
		return words;
	}

	public void setWords(long words) {
		this.words = words;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTranslator() {
		return translator;
	}

	public void setTranslator(String translator) {
		this.translator = translator;
	}

	public String getShortSummary() {
		return shortSummary;
	}

	public void setShortSummary(String shortSummary) {
		this.shortSummary = shortSummary;
	}

	public int getChapterNum() {
		return chapterNum;
	}

	public void setChapterNum(int chapterNum) {
		this.chapterNum = chapterNum;
	}

	public BookSource getBookSource() {
		return bookSource;
	}

	public void setBookSource(BookSource bookSource) {
		this.bookSource = bookSource;
	}

	public BookChapter getLatestChapter() {
		return latestChapter;
	}

	public void setLatestChapter(BookChapter latestChapter) {
		this.latestChapter = latestChapter;
	}

	public String getCompressMode() {
		return compressMode;
	}

	public void setCompressMode(String compressMode) {
		this.compressMode = compressMode;
	}

	public String getEncryptPolicy() {
		return encryptPolicy;
	}

	public void setEncryptPolicy(String encryptPolicy) {
		this.encryptPolicy = encryptPolicy;
	}

	public String getOriginTitle() {
		return originTitle;
	}

	public void setOriginTitle(String originTitle) {
		this.originTitle = originTitle;
	}

	public String getOriginAuthor() {
		return originAuthor;
	}

	public void setOriginAuthor(String originAuthor) {
		this.originAuthor = originAuthor;
	}

	@Override
	public void fromJsonString(String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		fromJsonObject(jsonObject);
	}

	@Override
	public void fromJsonObject(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		// Missing string keys become empty strings through optString, never null.
		setNovelId(jsonObject.optString(KEY_NOVEL_ID));
		setTitle(jsonObject.optString(KEY_TITLE));
		setOriginTitle(jsonObject.optString(KEY_ORIGIN_TITLE));
		setOriginAuthor(jsonObject.optString(KEY_ORIGIN_AUTHOR));
		setAuthor(jsonObject.optString(KEY_AUTHOR));
		setSummary(jsonObject.optString(KEY_SUMMARY));
		// optJSONObject returns null when image_data is absent or not an object, yet a fresh
		// ImageData is still created and given that value, so on normal return imageData is never
		// null.
		JSONObject imageJObj = jsonObject.optJSONObject(KEY_IMAGE_DATA);
		ImageData imageData = new ImageData();
		imageData.fromJsonObject(imageJObj);
		setImageData(imageData);
		// The word count and chapter count default to 0 and the finish flag to false when their
		// keys are missing.
		setWords(jsonObject.optLong(KEY_WORDS));
		setFinished(jsonObject.optBoolean(KEY_IS_FINISH));
		setSource(jsonObject.optString(KEY_SOURCE));
		setTranslator(jsonObject.optString(KEY_TRANSLATOR));
		setShortSummary(jsonObject.optString(KEY_SHORT_SUMMARY));
		setChapterNum(jsonObject.optInt(KEY_CHAPTER_NUM));
		// Book source and latest chapter are replaced only when their sub-objects exist, so
		// parsing into a reused instance keeps the previous values when those keys are missing.
		JSONObject bookSourceJObj = jsonObject.optJSONObject(KEY_BOOK_SOURCE);
		if (bookSourceJObj != null) {
			BookSource bookSource = new BookSource();
			bookSource.fromJsonObject(bookSourceJObj);
			setBookSource(bookSource);
		}
		JSONObject latestChapterJObj = jsonObject.optJSONObject(KEY_LATEST_CHAPTER);
		if (latestChapterJObj != null) {
			BookChapter latestChapter = new BookChapter();
			latestChapter.fromJsonObject(latestChapterJObj);
			setLatestChapter(latestChapter);
		}
		setCompressMode(jsonObject.optString(KEY_COMPRESS_MODE));
		setEncryptPolicy(jsonObject.optString(KEY_ENCRYPT_POLICY));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// JSONObject.put stores nothing for a null value, so a null string field produces no key
		// at all.
		jsonObject.put(KEY_NOVEL_ID, novelId);
		jsonObject.put(KEY_TITLE, title);
		jsonObject.put(KEY_ORIGIN_TITLE, originTitle);
		jsonObject.put(KEY_ORIGIN_AUTHOR, originAuthor);
		jsonObject.put(KEY_AUTHOR, author);
		jsonObject.put(KEY_SUMMARY, summary);
		// Each nested object is written only when non-null.
		if (imageData != null) {
			jsonObject.put(KEY_IMAGE_DATA, imageData.toJsonObject());
		}
		// Primitive fields are always written, with 0 or false when unset.
		jsonObject.put(KEY_WORDS, words);
		jsonObject.put(KEY_IS_FINISH, finished);
		jsonObject.put(KEY_SOURCE, source);
		jsonObject.put(KEY_TRANSLATOR, translator);
		jsonObject.put(KEY_SHORT_SUMMARY, shortSummary);
		jsonObject.put(KEY_CHAPTER_NUM, chapterNum);
		if (bookSource != null) {
			jsonObject.put(KEY_BOOK_SOURCE, bookSource.toJsonObject());
		}
		if (latestChapter != null) {
			jsonObject.put(KEY_LATEST_CHAPTER, latestChapter.toJsonObject());
		}
		jsonObject.put(KEY_COMPRESS_MODE, compressMode);
		jsonObject.put(KEY_ENCRYPT_POLICY, encryptPolicy);
		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		// Renders toJsonObject as compact JSON text.
		JSONObject jsonObject = toJsonObject();
		if (jsonObject != null) {
			return jsonObject.toString();
		}
		return null;
	}

	/**
	 * Object.clone copies every field, highlight fields included, but the nested imageData,
	 * bookSource and latestChapter objects are shared with the original, so a change inside one of
	 * them shows up in both copies.
	 */
	public ServerNovelInfo copy() {
		ServerNovelInfo copy = null;
		try {
			copy = (ServerNovelInfo) super.clone();
		} catch (Exception e) {
			copy = new ServerNovelInfo();
			copy.novelId = this.novelId;
			copy.title = this.title;
			copy.highlightTitle = this.highlightTitle;
			copy.highlightAuthor = this.highlightAuthor;
			copy.author = this.author;
			copy.summary = this.summary;
			copy.imageData = this.imageData;
			copy.words = this.words;
			copy.finished = this.finished;
			copy.source = this.source;
		}

		return copy;
	}

	@Override
	public String toString() {
		// Debug text listing every field, including the highlight and origin fields.
		return "ServerNovelInfo{" +
				"novelId='" + novelId + '\'' +
				", title='" + title + '\'' +
				", author='" + author + '\'' +
				", summary='" + summary + '\'' +
				", imageData=" + imageData +
				", words=" + words +
				", isFinish=" + finished +
				", source='" + source + '\'' +
				", translator='" + translator + '\'' +
				", shortSummary='" + shortSummary + '\'' +
				", chapterNum=" + chapterNum +
				", bookSource=" + bookSource +
				", latestChapter=" + latestChapter +
				", compressMode='" + compressMode + '\'' +
				", encryptPolicy='" + encryptPolicy + '\'' +
				", highlightTitle='" + highlightTitle + '\'' +
				", highlightAuthor='" + highlightAuthor + '\'' +
				", originTitle='" + originTitle + '\'' +
				", originAuthor='" + originAuthor + '\'' +
				'}';
	}
}
