package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Row object for NewsCardsDbInfoDao. Every field is boxed, so null stands for a column with no
 * value.
 */
public class NewsCardsDbInfo {

	private Long id;
	
	private String title;
	
	private String author;
	
	private String imageUrl;
	
	private String link;
	
	private String summary;
	
	private String category;
	
	/**
	 * Nullable Long; callers must check for null before unboxing.
	 */
	private Long publishTime;
	
	private String extra;

	public NewsCardsDbInfo() {
	}

	public NewsCardsDbInfo(Long id) {
		this.id = id;
	}

	/**
	 * Arguments map to fields in declared order; several neighbours are Strings, so a swapped pair
	 * still compiles.
	 */
	public NewsCardsDbInfo(Long id, String title, String author,
			String imageUrl, String link, String summary,
			String category, Long publishTime, String extra) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.imageUrl = imageUrl;
		this.link = link;
		this.summary = summary;
		this.category = category;
		this.publishTime = publishTime;
		this.extra = extra;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Long publishTime) {
		this.publishTime = publishTime;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
