/*
 * Holds one article's metadata and body text, and converts it to and from JSON through the
 * JsonModel methods. fromJsonString parses text and passes the object to fromJsonObject, which
 * reads every key with opt* defaults and builds nested UserInfo, SubscribeInfo, MediaInfo and
 * ImageData objects. toJsonObject writes the same keys back, and toJsonString renders that object
 * as text. Nested objects and image lists are replaced only when their key is present, so parsing
 * into a reused instance keeps earlier values for absent ones. clone and copy both make a shallow
 * copy through Object.clone, and equals and hashCode identify an article by its id, falling back
 * to its content URL.
 */
package com.iflytek.readassistant.route.common.entities;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.json.JsonUtils;

/**
 * 文章信息
 *
 */
public final class ArticleInfo implements JsonModel, Serializable, Cloneable {
	private static final String TAG = "ArticleInfo";

	/**
	 * JSON key names shared by fromJsonObject and toJsonObject, so renaming one changes both
	 * directions of the wire format at once; the last five fields use literal keys inline instead.
	 */
	private static final String ARTICLE_ID_KEY = "article_id";
	private static final String TITLE_KEY = "title";
	private static final String ORIGIN_TITLE_KEY = "origin_title";
	private static final String CONTENT_URL_KEY = "content_url";
	private static final String AUTHOR_INFO_KEY = "author_info";
	private static final String DATE_KEY = "date";
	private static final String SHARE_URL_KEY = "share_url";
	private static final String TYPE_KEY = "type";
	private static final String TEMPLATE_KEY = "template";
	private static final String MIDDLE_IMAGE_LIST_KEY = "middle_image_data_list";
	private static final String LARGE_IMAGE_LIST_KEY = "large_image_data_list";
	private static final String STATUS_KEY = "status";
	private static final String CONTENT_KEY = "content";
	private static final String SOURCE_URL_KEY = "source_url";
	private static final String SOURCE_NAME_KEY = "source_name";
	private static final String SUBSCRIBE_INFO_KEY = "subscribe_info";
	private static final String MEDIA_INFO_KEY = "media_info";
	private static final String BROADCAST_COUNT_KEY = "broadcast_count";
	private static final String IS_SYNTHETIC_KEY = "is_synthetic";
	private static final String DURATION_KEY = "duration";
	private static final String SORT_KEY = "sort";
	private static final String SOURCE_PAGE_KEY = "source_page";
	private static final String RESULT_FROM_KEY = "result_from";
	private static final String URL_POLICY_KEY = "url_policy";
	private static final String ITEM_TYPE_KEY = "item_type";
	private static final String RECOID_KEY = "recoid";

	/**
	 * When non-empty, this is the only value equals and hashCode compare; when it is empty,
	 * contentUrl takes its place.
	 */
	private String articleId;// 文章id
	private String title;
	private String highlightTitle;// 包含高亮标签的标题
	private String contentUrl;// 正文链接
	private UserInfo authorInfo;// 文章作者信息
	/**
	 * Travels under the "date" key, and reads as 0 when that key is missing.
	 */
	private long updateTime;// 更新时间戳
	private String shareUrl;// 用于分享的url
	/**
	 * Never null: setType ignores null arguments, so this stays subscribe until a non-null type is
	 * set.
	 */
	private NewsSourceType type = NewsSourceType.subscribe;// 来源类别
	private String template;
	private List<ImageData> middleImageDataList;// 大图下面一张图的图片信息列表
	private List<ImageData> largeImageDataList;// 通栏类型时候的图片信息列表
	private int status;// 当前文章状态
	private String content;// 文章正文
	private String sourceUrl;// 源url
	private String sourceName;// 源站
	private SubscribeInfo subscribeInfo;// 关联的订阅信息
	private MediaInfo mediaInfo; // 关联的媒体频道信息
	/**
	 * Starts true, and fromJsonObject also gives true when is_synthetic is absent.
	 */
	private boolean isSynthetic = true;// 是否可合成
	private int broadcastCount;// 被播放次数
	private long duration;// 时长
	private String originTitle;// 未经干预的title，业务数据专用
	private long sort; //排序字段
	private String sourcePage;
	private int resultFrom;
	/**
	 * Never null, because setUrlPolicy ignores null; toJsonObject calls getValue on it without a
	 * check.
	 */
	private LinkType urlPolicy = LinkType.CONTENT_URL;
	private String itemType;
	private String recoid;
	/**
	 * Sent under the literal key hasServerContent, and a missing key also reads as true.
	 */
	private boolean hasServerContent = true;//是否需要线上获取内容
	private String businessData;//业务数据
	/**
	 * Starts true, but fromJsonObject reads it with optBoolean and no default, so a parsed object
	 * lacking isReadTitle ends up false.
	 */
	private boolean isReadTitle = true;//是否需要合成标题
	/**
	 * Read and written under the "tags" key through JsonUtils; getFirstTag reads its head.
	 */
	private List<String> tagList;
	private boolean stick;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Routes through copy, so clone and copy return the same kind of shallow copy, and clone
		// never lets CloneNotSupportedException reach the caller.
		return this.copy();
	}




	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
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

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public UserInfo getAuthorInfo() {
		return authorInfo;
	}

	public void setAuthorInfo(UserInfo authorInfo) {
		this.authorInfo = authorInfo;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public NewsSourceType getType() {
		return type;
	}

	public void setType(NewsSourceType type) {
		// A null type is ignored and the previous value is kept, which is what happens in
		// fromJsonObject when fromCode yields null.
		if (type == null) {
			return;
		}
		this.type = type;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public List<ImageData> getMiddleImageDataList() {
		return middleImageDataList;
	}

	public void setMiddleImageDataList(List<ImageData> middleImageDataList) {
		this.middleImageDataList = middleImageDataList;
	}

	public List<ImageData> getLargeImageDataList() {
		return largeImageDataList;
	}

	public void setLargeImageDataList(List<ImageData> largeImageDataList) {
		this.largeImageDataList = largeImageDataList;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getFirstTag(){
         // Returns null when CollectionUtils reports the list empty; otherwise it returns the
         // first tag in list order.
         if(CollectionUtils.isEmpty(tagList)){
		     return null;
	     }else{
	     	return tagList.get(0);
	     }
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public SubscribeInfo getSubscribeInfo() {
		return subscribeInfo;
	}

	public void setSubscribeInfo(SubscribeInfo subscribeInfo) {
		this.subscribeInfo = subscribeInfo;
	}

	/**
	 * 若订阅信息不为空，获取订阅信息的标题
	 */
	public String getSubscribeInfoName() {
		if (subscribeInfo == null) {
			return null;
		}
		return subscribeInfo.getName();
	}

	public String resetSubscribeInfo() {
		if (subscribeInfo != null) {
			subscribeInfo.getShowName();
		}
		return null;
	}

	public MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	public void setMediaInfo(MediaInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public boolean isSynthetic() {
		return isSynthetic;
	}

	public void setSynthetic(boolean isSynthetic) {
		this.isSynthetic = isSynthetic;
	}

	public int getBroadcastCount() {
		return broadcastCount;
	}

	public void setBroadcastCount(int broadcastCount) {
		this.broadcastCount = broadcastCount;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getOriginTitle() {
		return originTitle;
	}

	public void setOriginTitle(String originTitle) {
		this.originTitle = originTitle;
	}

	public long getSort() {
		return sort;
	}

	public void setSort(long sort) {
		this.sort = sort;
	}

	public String getSourcePage() {
		return sourcePage;
	}

	public void setSourcePage(String sourcePage) {
		this.sourcePage = sourcePage;
	}

	public int getResultFrom() {
		return resultFrom;
	}

	public void setResultFrom(int resultFrom) {
		this.resultFrom = resultFrom;
	}

	public LinkType getUrlPolicy() {
		return urlPolicy;
	}

	public void setUrlPolicy(LinkType urlPolicy) {
		// A null policy is ignored and the previous one is kept, so fromJsonObject never sets this
		// field to null.
		if (urlPolicy == null) {
			return;
		}
		this.urlPolicy = urlPolicy;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getRecoid() {
		return recoid;
	}

	public void setRecoid(String recoid) {
		this.recoid = recoid;
	}



	public boolean isHasServerContent() {
		return hasServerContent;
	}

	public void setHasServerContent(boolean hasServerContent) {
		this.hasServerContent = hasServerContent;
	}

	public String getBusinessData() {
		return businessData;
	}

	public void setBusinessData(String businessData) {
		this.businessData = businessData;
	}

	public boolean isReadTitle() {
		return isReadTitle;
	}

	public void setReadTitle(boolean readTitle) {
		isReadTitle = readTitle;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}

	public boolean isStick() {
		return stick;
	}

	public void setStick(boolean stick) {
		this.stick = stick;
	}

	@Override
	public void fromJsonString(String jsonString)
			throws JSONException {
		// Unlike UserInfo and VipInfo, this does not check for empty text first, so an empty
		// string goes straight to the JSONObject constructor and throws JSONException.
		fromJsonObject(new JSONObject(jsonString));
	}


	@Override
	public void fromJsonObject(JSONObject jsonObject)
			throws JSONException {
		// A null object leaves every field as it was.
		if (jsonObject == null) {
			return;
		}

		// For a missing key, optString gives an empty string rather than null, so each string
		// field read here comes back non-null.
		setArticleId(jsonObject.optString(ARTICLE_ID_KEY));
		setTitle(jsonObject.optString(TITLE_KEY));
		setOriginTitle(jsonObject.optString(ORIGIN_TITLE_KEY));
		setContentUrl(jsonObject.optString(CONTENT_URL_KEY));
		// Author, subscribe info and media info are replaced only when their key holds a JSON
		// object; otherwise the current value stays.
		JSONObject authorJson = jsonObject
				.optJSONObject(AUTHOR_INFO_KEY);
		if (authorJson != null) {
			UserInfo author = new UserInfo();
			author.fromJsonObject(authorJson);
			setAuthorInfo(author);
		}
		setUpdateTime(jsonObject.optLong(DATE_KEY));
		setShareUrl(jsonObject.optString(SHARE_URL_KEY));
		// If fromCode returns null for an unknown or missing code, setType keeps the previous
		// type.
		setType(NewsSourceType.fromCode(jsonObject
				.optString(TYPE_KEY)));
		setTemplate(jsonObject.optString(TEMPLATE_KEY));
		setStatus(jsonObject.optInt(STATUS_KEY));
		setContent(jsonObject.optString(CONTENT_KEY));
		setSourceUrl(jsonObject.optString(SOURCE_URL_KEY));
		setSourceName(jsonObject.optString(SOURCE_NAME_KEY));
		setBroadcastCount(jsonObject.optInt(BROADCAST_COUNT_KEY));
		setDuration(jsonObject.optLong(DURATION_KEY));
		JSONObject subInfoJsonObject = jsonObject
				.optJSONObject(SUBSCRIBE_INFO_KEY);
		if (subInfoJsonObject != null) {
			SubscribeInfo subscribeInfo = new SubscribeInfo();
			subscribeInfo.fromJsonObject(subInfoJsonObject);
			setSubscribeInfo(subscribeInfo);
		}
		JSONArray middleImageArrayJson = jsonObject
				.optJSONArray(MIDDLE_IMAGE_LIST_KEY);
		// A missing array keeps the current list, and an empty array installs an empty list;
		// entries keep array order.
		if (middleImageArrayJson != null) {
			List<ImageData> middleDataList = new ArrayList<>();
			for (int i = 0; i < middleImageArrayJson.length(); i++) {
				JSONObject imageDataJson = middleImageArrayJson
						.optJSONObject(i);
				// An ImageData is added for every slot, even when optJSONObject returns null for a
				// non-object entry, so an array of 3 items always gives a list of 3.
				ImageData imageData = new ImageData();
				imageData.fromJsonObject(imageDataJson);
				middleDataList.add(imageData);
			}
			setMiddleImageDataList(middleDataList);
		}
		JSONArray largeImageArrayJson = jsonObject
				.optJSONArray(LARGE_IMAGE_LIST_KEY);
		if (largeImageArrayJson != null) {
			List<ImageData> largeDataList = new ArrayList<>();
			for (int i = 0; i < largeImageArrayJson.length(); i++) {
				JSONObject imageDataJson = largeImageArrayJson
						.optJSONObject(i);
				ImageData imageData = new ImageData();
				imageData.fromJsonObject(imageDataJson);
				largeDataList.add(imageData);
			}
			setLargeImageDataList(largeDataList);
		}
		JSONObject mediaInfoJson = jsonObject.optJSONObject(MEDIA_INFO_KEY);
		if (mediaInfoJson != null) {
			MediaInfo mediaInfo = new MediaInfo();
			mediaInfo.fromJsonObject(mediaInfoJson);
			setMediaInfo(mediaInfo);
		}
		// The true default matches the field's own initial value.
		setSynthetic(jsonObject.optBoolean(IS_SYNTHETIC_KEY, true));
		setSort(jsonObject.optLong(SORT_KEY));
		setSourcePage(jsonObject.optString(SOURCE_PAGE_KEY));
		setResultFrom(jsonObject.optInt(RESULT_FROM_KEY));
		// A missing url_policy reads as 0 before it goes through LinkType.fromValue; if that
		// returns null, setUrlPolicy keeps CONTENT_URL or the previous policy.
		setUrlPolicy(LinkType.fromValue(jsonObject.optInt(URL_POLICY_KEY,0)));
		setItemType(jsonObject.optString(ITEM_TYPE_KEY));
		setRecoid(jsonObject.optString(RECOID_KEY));
		// These five keys are literals, not constants, and toJsonObject writes them under the same
		// spellings.
		setHasServerContent(jsonObject.optBoolean("hasServerContent",true));
		setBusinessData(jsonObject.optString("businessData"));
		setReadTitle(jsonObject.optBoolean("isReadTitle"));
		setTagList(JsonUtils.parseStringArrayOpt(jsonObject,"tags"));
		setStick(jsonObject.optBoolean("stick"));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		// On the platform's org.json, put with a null value removes the key, so a null title, for
		// example, is left out and fromJsonObject later reads it back as an empty string.
		JSONObject json = new JSONObject();
		json.put(ARTICLE_ID_KEY, articleId);
		json.put(TITLE_KEY, title);
		json.put(ORIGIN_TITLE_KEY, originTitle);
		json.put(CONTENT_URL_KEY, contentUrl);
		// Nested objects are written only when they are set, and fromJsonObject skips the matching
		// keys when they are absent.
		if (authorInfo != null) {
			json.put(AUTHOR_INFO_KEY,
					authorInfo.toJsonObject());
		}
		json.put(DATE_KEY, updateTime);
		json.put(SHARE_URL_KEY, shareUrl);
		if (type != null) {
			json.put(TYPE_KEY, type.getCode());
		}
		json.put(TEMPLATE_KEY, template);
		// Image lists are written only when they are non-empty, so an empty list is sent with no
		// key, and parsing that output into a fresh object leaves the list null.
		if (!CollectionUtils
				.isEmpty(middleImageDataList)) {
			JSONArray ja = new JSONArray();
			for (int i = 0; i < middleImageDataList
					.size(); i++) {
				ja.put(middleImageDataList.get(i)
						.toJsonObject());
			}
			json.put(MIDDLE_IMAGE_LIST_KEY, ja);
		}
		if (!CollectionUtils
				.isEmpty(largeImageDataList)) {
			JSONArray ja = new JSONArray();
			for (int i = 0; i < largeImageDataList
					.size(); i++) {
				ja.put(largeImageDataList.get(i)
						.toJsonObject());
			}
			json.put(LARGE_IMAGE_LIST_KEY, ja);
		}
		json.put(STATUS_KEY, status);
		json.put(CONTENT_KEY, content);
		json.put(SOURCE_URL_KEY, sourceUrl);
		json.put(SOURCE_NAME_KEY, sourceName);
		json.put(BROADCAST_COUNT_KEY, broadcastCount);
		json.put(DURATION_KEY, duration);
		if (subscribeInfo != null) {
			json.put(SUBSCRIBE_INFO_KEY,
					subscribeInfo.toJsonObject());
		}
		if (mediaInfo != null) {
			json.put(MEDIA_INFO_KEY, mediaInfo.toJsonObject());
		}
		json.put(IS_SYNTHETIC_KEY, isSynthetic);
		json.put(SORT_KEY, sort);
		json.put(SOURCE_PAGE_KEY, sourcePage);
		json.put(RESULT_FROM_KEY, resultFrom);
		// Safe to dereference because the setter never stores null.
		json.put(URL_POLICY_KEY, urlPolicy.getValue());
		json.put(ITEM_TYPE_KEY, itemType);
		json.put(RECOID_KEY, recoid);
		json.put("hasServerContent",hasServerContent);
		json.put("businessData",businessData);
		json.put("isReadTitle",isReadTitle);
		json.put("stick",stick);
		JsonUtils.putStringArrayOpt(json,"tags",tagList);
		return json;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject json = toJsonObject();
		// toJsonObject always returns a new object, so this yields its text form.
		return json != null ? json.toString()
				: null;
	}

	/**
	 * 克隆一份自己数据（浅克隆，自身对象的内部引用使用原对象的）
	 */
	public ArticleInfo copy() {
		// Object.clone copies the field values only, so the copy shares the image lists, tag list
		// and nested objects, and a change made through one is seen through the other.
		try {
			return (ArticleInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch yields a blank instance only if
			// super.clone fails anyway.
			return new ArticleInfo();
		}
	}

	public String getMediaInfoTitle() {
		if (mediaInfo == null) {
			return null;
		}
		return mediaInfo.getUrl();
	}

	@Override
	public boolean equals(Object o) {
		// Objects of a subclass never compare equal, because the check compares exact classes.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ArticleInfo that = (ArticleInfo) o;

		// articleId 不为空就以articleId 为准
		if (!TextUtils.isEmpty(this.articleId)) {
			return this.articleId.equals(that.articleId);
		}

		// With an empty id, two articles with content URL "a" are equal; with a null contentUrl,
		// an article equals only itself.
		return null != contentUrl && contentUrl.equals(that.contentUrl);
	}

	@Override
	public int hashCode() {
		// Uses the same key choice as equals, so two equal articles hash alike; with no id and no
		// URL, the hash is 0.
		if (!TextUtils.isEmpty(articleId)) {
			return articleId.hashCode();
		}
		return contentUrl != null ? contentUrl.hashCode() : 0;
	}

	@Override
	public String toString() {
		// Includes the whole body text in content, so the string grows with the article.
		return "ArticleInfo{" +
				"mArticleId='" + articleId + '\'' +
				", mTitle='" + title + '\'' +
				", mHighlightTitle='" + highlightTitle + '\'' +
				", mContentUrl='" + contentUrl + '\'' +
				", mAuthorInfo=" + authorInfo +
				", mUpdateTime=" + updateTime +
				", mShareUrl='" + shareUrl + '\'' +
				", mType=" + type +
				", mTemplate='" + template + '\'' +
				", mMiddleImageDataList=" + middleImageDataList +
				", mLargeImageDataList=" + largeImageDataList +
				", mStatus=" + status +
				", mContent='" + content + '\'' +
				", mSourceUrl='" + sourceUrl + '\'' +
				", mSourceName='" + sourceName + '\'' +
				", mSubscribeInfo=" + subscribeInfo +
				", mMediaInfo=" + mediaInfo +
				", mIsSynthetic=" + isSynthetic +
				", mBroadcastCount=" + broadcastCount +
				", mDuration=" + duration +
				", mOriginTitle='" + originTitle + '\'' +
				", mSort=" + sort +
				", mSourcePage='" + sourcePage + '\'' +
				", mResultFrom=" + resultFrom +
				", mUrlPolicy=" + urlPolicy +
				", mItemType='" + itemType + '\'' +
				", mRecoid='" + recoid + '\'' +
				", mHasServerContent=" + hasServerContent +
				", mBusinessData='" + businessData + '\'' +
				", mIsReadTitle=" + isReadTitle +
				", mTagList=" + tagList +
				", mStick=" + stick +
				'}';
	}
}
