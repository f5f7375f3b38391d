/*
 * Models a book as a flat set of text, count and flag fields plus three nested models (cover
 * image, source and last chapter), and converts it to and from org.json objects through the
 * JsonModel methods. fromJsonString parses text and hands the object to fromJsonObject, and
 * toJsonString serializes what toJsonObject builds. Nested models are converted by their own
 * fromJsonObject and toJsonObject; they are written only when set and read only when present.
 * Because the class is also Serializable, any non-null nested value must itself be serializable
 * for Java serialization of a BookInfo to succeed.
 */
package com.iflytek.readassistant.biz.data.voice;

import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.readassistant.route.common.entities.BookSource;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.json.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfo implements JsonModel, Serializable {
    private String bookId;
    private String name;
    private String author;
    private String translator;
    private String summary;
    private String shortSummary;
    private ImageData coverImg;
    /**
     * The word count is a long while chapterNum is an int, and both read back as 0 when their JSON
     * keys are missing.
     */
    private long words;
    private int chapterNum;
    private boolean finished;
    private BookSource source;
    private BookChapter lastChapter;
    private String compressMode;
    private String encryptPolicy;

    /**
     * Both fromJsonObject and toJsonObject use these JSON key names. Changing one keeps reading
     * and writing in step, but JSON produced with the old name will no longer be read.
     */
    private static final String BOOK_ID_KEY = "bookId";
    private static final String NAME_KEY = "name";
    private static final String AUTHOR_KEY = "author";
    private static final String TRANSLATOR_KEY = "translator";
    private static final String SUMMARY_KEY = "summary";
    private static final String SHORT_SUMMARY_KEY = "shortSummary";
    private static final String COVER_IMG_KEY = "coverImg";
    private static final String WORDS_KEY = "words";
    private static final String CHAPTER_NUM_KEY = "chapterNum";
    private static final String FINISHED_KEY = "finished";
    private static final String SOURCE_KEY = "source";
    private static final String LAST_CHAPTER_KEY = "lastChapter";
    private static final String COMPRESS_MODE_KEY = "compressMode";
    private static final String ENCRYPT_POLICY_KEY = "encryptPolicy";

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
    public void fromJsonString(String jsonString) throws JSONException {
        // A malformed string makes the JSONObject constructor throw JSONException before any field
        // is touched, so the instance stays as it was.
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field unchanged rather than clearing them.
        if(jsonObject == null) {
            return;
        }

        // optString yields an empty string for a missing key, so after reading, these text fields
        // hold empty strings rather than null.
        this.setBookId(jsonObject.optString(BOOK_ID_KEY));
        this.setName(jsonObject.optString(NAME_KEY));
        this.setAuthor(jsonObject.optString(AUTHOR_KEY));
        this.setTranslator(jsonObject.optString(TRANSLATOR_KEY));
        this.setSummary(jsonObject.optString(SUMMARY_KEY));
        this.setShortSummary(jsonObject.optString(SHORT_SUMMARY_KEY));

        // optJSONObject returns null when the key is missing or is not an object. In that case the
        // old coverImg is kept, not reset, so a reused instance can carry a value over from
        // earlier data; the same holds for source and lastChapter.
        JSONObject coverImgObj = jsonObject.optJSONObject(COVER_IMG_KEY);
        if(coverImgObj != null) {
            ImageData coverImg = new ImageData();
            coverImg.fromJsonObject(coverImgObj);
            this.setCoverImg(coverImg);
        }

        // Missing numeric and boolean keys read as 0 and false.
        this.setWords(jsonObject.optLong(WORDS_KEY));
        this.setChapterNum(jsonObject.optInt(CHAPTER_NUM_KEY));
        this.setFinished(jsonObject.optBoolean(FINISHED_KEY));

        JSONObject sourceObj = jsonObject.optJSONObject(SOURCE_KEY);
        if(sourceObj != null) {
            BookSource src = new BookSource();
            src.fromJsonObject(sourceObj);
            this.setSource(src);
        }

        JSONObject lastChapterObj = jsonObject.optJSONObject(LAST_CHAPTER_KEY);
        if(lastChapterObj != null) {
            BookChapter chapter = new BookChapter();
            chapter.fromJsonObject(lastChapterObj);
            this.setLastChapter(chapter);
        }

        this.setCompressMode(jsonObject.optString(COMPRESS_MODE_KEY));
        this.setEncryptPolicy(jsonObject.optString(ENCRYPT_POLICY_KEY));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // org.json drops a key whose value is null on put, so a null text field is left out here
        // and reads back as an empty string. For example, a null translator round-trips to "".
        jsonObject.put(BOOK_ID_KEY, bookId);
        jsonObject.put(NAME_KEY, name);
        jsonObject.put(AUTHOR_KEY, author);
        jsonObject.put(TRANSLATOR_KEY, translator);
        jsonObject.put(SUMMARY_KEY, summary);
        jsonObject.put(SHORT_SUMMARY_KEY, shortSummary);
        // Nested models are written as nested objects only when set, which matches the presence
        // checks in fromJsonObject.
        if(coverImg != null) {
            jsonObject.put(COVER_IMG_KEY, coverImg.toJsonObject());
        }
        // Primitive fields are always written, so a default 0 or false appears explicitly in the
        // output.
        jsonObject.put(WORDS_KEY, words);
        jsonObject.put(CHAPTER_NUM_KEY, chapterNum);
        jsonObject.put(FINISHED_KEY, finished);
        if(source != null) {
            jsonObject.put(SOURCE_KEY, source.toJsonObject());
        }
        if(lastChapter != null) {
            jsonObject.put(LAST_CHAPTER_KEY, lastChapter.toJsonObject());
        }
        jsonObject.put(COMPRESS_MODE_KEY, compressMode);
        jsonObject.put(ENCRYPT_POLICY_KEY, encryptPolicy);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        // Produces compact output with no indentation, and any JSONException from toJsonObject
        // propagates to the caller.
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        // Debug text covering all fields; nested models appear through their own toString.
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
