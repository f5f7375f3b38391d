/*
 * Mutable record describing one downloadable native library, shared between NovelLibraryManager
 * and its callbacks. The download URL starts empty and is filled by UrlFetchCallback once the
 * server answers. The manager flips the downloaded and loaded flags, and LoadCallback sets the
 * loaded flag after a successful load.
 */
package com.iflytek.readassistant.content;

/**
 * 默认so库的配置
 */
class LibraryEntry {
	private String name;//lib库的简单名称，用于查找so名称和下载地址
	private String soName;//lib库so名称
	/**
	 * This is also the match key for download events: the manager finds entries by comparing it
	 * with a task URL while ignoring case, so an entry whose URL is still empty matches no real
	 * download.
	 */
	private String url;//lib库下载地址
	private String extraInfo;//扩展信息，暂未用上
	private boolean downloaded;//是否已经下载
	private boolean loaded;//是否已经加载
	LibraryEntry(String name, String soName, String url, String extraInfo,
					 boolean downloaded, boolean loaded) {
		this.name = name;
		this.soName = soName;
		this.url = url;
		this.extraInfo = extraInfo;
		this.downloaded = downloaded;
		this.loaded = loaded;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getSoName() {
		return soName;
	}
	public void setSoName(String soName) {
		this.soName = soName;
	}
	public String getExtraInfo() {
		return extraInfo;
	}
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	public boolean isDownloaded() {
		return downloaded;
	}
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
	public boolean isLoaded() {
		return loaded;
	}
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
