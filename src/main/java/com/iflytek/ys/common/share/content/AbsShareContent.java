/*
 * Holds the fields that every share content type has in common: title, description, thumbnail URL,
 * jump URL and a free-form jsonData object. Each is a plain property with no checks, so all of
 * them start as null. Subclasses add their own fields and either append to or replace toString.
 */
package com.iflytek.ys.common.share.content;

public abstract class AbsShareContent {

    private String title;
    private String description;
    private String thumbnailUrl;
    private String jumpUrl;
    /**
     * Typed as Object, so any value can be stored, and toString prints it through that value's own
     * toString.
     */
    private Object jsonData;

   	
   	public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Object getJsonData() {
        return jsonData;
    }

    public void setJsonData(Object jsonData) {
        this.jsonData = jsonData;
    }


    @Override
    public String toString() {
        return "AbsShareContent{" +
                "mTitle='" + title + '\'' +
                ", mDescription='" + description + '\'' +
                ", mThumbnailUrl='" + thumbnailUrl + '\'' +
                ", mJumpUrl='" + jumpUrl + '\'' +
                ", mJsonData=" + jsonData +
                '}';
    }

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
}
