/*
 * Holds a book's descriptive data (identifiers, names, summaries, counts, completion flag, source,
 * latest chapter and compression and encryption settings) and converts it to and from org.json
 * objects under the string keys declared at the top. parseJson reads each key into a setter and
 * builds ImageData, BookSource and BookChapter children from nested objects. toJsonObject writes
 * the same keys back and asks each child for its own JSON. The key constants are the only link
 * between the two directions, so renaming one changes both reading and writing at once.
 */
package com.iflytek.readassistant.biz.data.entities;

import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.readassistant.route.common.entities.BookSource;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍信息
 */
public class BookInfo implements IJsonSerializable, Serializable{
	/**
	 * bookId 书籍id
	 */
	private static final String BOOK_ID = "bookId";
	/**
	 * bookinfo的名字
	 */
	private static final String NAME = "name";
	/**
	 * 作者
	 */
	private static final String AUTHOR = "author";
	/**
	 * 译者
	 */
	private static final String TRANSLATOR = "translator";
	/**
	 * 摘要
	 */
	private static final String SUMMARY = "summary";
	/**
	 * 短摘要
	 */
	private static final String SHORT_SUMMARY = "shortSummary";
	/**
	 * 封面图片
	 */
	private static final String COVER_IMG = "coverImg";
	/**
	 * 词数
	 */
	private static final String WORDS = "words";
	/**
	 * 总章节数
	 */
	private static final String CHAPTER_NUM = "chapterNum";
	/**
	 * 是否已完结
	 */
	private static final String FINISHED = "finished";
	
	/**
	 * 来源站点
	 */
	private static final String SOURCE = "source";
	/**
	 * 最新章节
	 */
	private static final String LAST_CHAPTER = "lastChapter";
	/**
	 * 当前的压缩模式
	 */
	private static final String COMPRESS_MODE = "compressMode";
	
	/**
	 * 当前的加密模式
	 */
	private static final String ENCRYPT_POLICY = "encryptPolicy";
	
	/**
	 * Each field matches one key constant above. The getters and setters below hold no logic or
	 * checks, so any value, including null, is stored as given.
	 */
	private String bookId;
	private String name;
	private String author;
	private String translator;
	private String summary;
	private String shortSummary;
	private ImageData coverImg;
	/**
	 * Word count held as a long and read with optLong, so a missing key gives 0.
	 */
	private long words;
	/**
	 * Total chapter count; a missing key gives 0.
	 */
	private int chapterNum;
	private boolean finished;	
	private BookSource source;
	private BookChapter lastChapter;
	private String compressMode;
	private String encryptPolicy;
	
	public BookInfo() {
		super();
	}

	
	
	public String getBookId() {
		return bookId;
	}



	public void setBookId(String bookId) {
		this.bookId = bookId;
	}



	public String getName() {
		return name;
	}



	public void setName(String name) {
		this.name = name;
	}



	public String getAuthor() {
		return author;
	}



	public void setAuthor(String author) {
		this.author = author;
	}



	public String getTranslator() {
		return translator;
	}



	public void setTranslator(String translator) {
		this.translator = translator;
	}



	public String getSummary() {
		return summary;
	}



	public void setSummary(String summary) {
		this.summary = summary;
	}



	public String getShortSummary() {
		return shortSummary;
	}



	public void setShortSummary(String shortSummary) {
		this.shortSummary = shortSummary;
	}



	public ImageData getCoverImg() {
		return coverImg;
	}



	public void setCoverImg(ImageData coverImg) {
		this.coverImg = coverImg;
	}



	public long getWords() {
		return words;
	}



	public void setWords(long words) {
		this.words = words;
	}



	public int getChapterNum() {
		return chapterNum;
	}



	public void setChapterNum(int chapterNum) {
		this.chapterNum = chapterNum;
	}



	public boolean isFinished() {
		return finished;
	}



	public void setFinished(boolean finished) {
		this.finished = finished;
	}



	public BookSource getSource() {
		return source;
	}



	public void setSource(BookSource source) {
		this.source = source;
	}



	public BookChapter getLastChapter() {
		return lastChapter;
	}



	public void setLastChapter(BookChapter lastChapter) {
		this.lastChapter = lastChapter;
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



	@Override
	public void parseJson(String jsonStr) throws JSONException {
		// Wraps the text in a JSONObject, which throws JSONException on malformed input, then
		// defers to the object overload.
		parseJson(new JSONObject(jsonStr));
	}

	@Override
	public void parseJson(JSONObject jsonObject) throws JSONException {
		// A null object leaves every field as it was rather than clearing it.
		if (jsonObject == null) {
			return;
		}
		
		// optString yields an empty string for a missing key, so these string fields are never
		// null after parsing. A null written out by toJsonObject therefore comes back as "".
		this.setBookId(jsonObject.optString(BOOK_ID));
		this.setName(jsonObject.optString(NAME));
		this.setAuthor(jsonObject.optString(AUTHOR));
		this.setTranslator(jsonObject.optString(TRANSLATOR));
		
		this.setSummary(jsonObject.optString(SUMMARY));
		this.setShortSummary(jsonObject.optString(SHORT_SUMMARY));
		
		// Nested objects are parsed only when present as JSON objects. When one is absent the
		// setter is skipped, and any cover image already on this instance is kept.
		JSONObject imgDataObj = jsonObject.optJSONObject(COVER_IMG);
		if (imgDataObj != null) {
			ImageData imgData = new ImageData();
			imgData.parseJson(imgDataObj);
			this.setCoverImg(imgData);
		}
		
		// Missing numbers become 0 and a missing flag becomes false.
		this.setWords(jsonObject.optLong(WORDS));
		this.setChapterNum(jsonObject.optInt(CHAPTER_NUM));
		this.setFinished(jsonObject.optBoolean(FINISHED));
		
		JSONObject sourceObj = jsonObject.optJSONObject(SOURCE);
		if (sourceObj != null) {
			BookSource sourceBean = new BookSource();
			sourceBean.parseJson(sourceObj);
			this.setSource(sourceBean);
		}
		
		JSONObject chapterObj = jsonObject.optJSONObject(LAST_CHAPTER);
		if (chapterObj != null) {
			BookChapter bookChapterBean = new BookChapter();
			bookChapterBean.parseJson(chapterObj);
			this.setLastChapter(bookChapterBean);
		}
		
		// Compression and encryption settings are stored as plain strings, with no check against a
		// fixed set of values.
		this.setCompressMode(jsonObject.optString(COMPRESS_MODE));
		this.setEncryptPolicy(jsonObject.optString(ENCRYPT_POLICY));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		// In org.json, put with a null value drops the key, so null string fields are absent from
		// the output rather than written as JSON null.
		JSONObject jsonObject = new JSONObject();

		jsonObject.put(BOOK_ID, this.getBookId());
		jsonObject.put(NAME, this.getName());
		jsonObject.put(AUTHOR, this.getAuthor());
		jsonObject.put(TRANSLATOR, this.getTranslator());
		
		jsonObject.put(SUMMARY, this.getSummary());
		jsonObject.put(SHORT_SUMMARY, this.getShortSummary());
		
		// Child objects are written only when set, mirroring the optional reading in parseJson.
		if (this.getCoverImg() != null) {
			jsonObject.put(COVER_IMG, this.getCoverImg().toJsonObject());
		}
		
		jsonObject.put(WORDS, this.getWords());
		jsonObject.put(CHAPTER_NUM, this.getChapterNum());
		jsonObject.put(FINISHED, this.isFinished());
		
		if (this.getSource() != null) {
			jsonObject.put(SOURCE, this.getSource().toJsonObject());
		}
		
		if (this.getLastChapter() != null) {
			jsonObject.put(LAST_CHAPTER, this.getLastChapter().toJsonObject());
		}
		
		jsonObject.put(COMPRESS_MODE, this.getCompressMode());
		jsonObject.put(ENCRYPT_POLICY, this.getEncryptPolicy());
		
		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		// Produces compact JSON text with no indentation.
		return toJsonObject().toString();
	}
	
	@Override
	public String toString() {
		// Debug text listing every field with strings quoted; child objects appear through their
		// own toString.
		return "BookInfo{" +
				"bookId='" + bookId + '\'' +
				", name='" + name + '\'' +
				", author='" + author + '\'' +
				", translator='" + translator + '\'' +
				", summary='" + summary + '\'' +
				", shortSummary='" + shortSummary + '\'' +
				", coverImg=" + coverImg +
				", words=" + words +
				", chapterNum=" + chapterNum +
				", finished=" + finished +
				", source=" + source +
				", lastChapter=" + lastChapter +
				", compressMode='" + compressMode + '\'' +
				", encryptPolicy='" + encryptPolicy + '\'' +
				'}';
	}
	
}
