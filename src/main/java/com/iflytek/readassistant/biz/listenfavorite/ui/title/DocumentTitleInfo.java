/*
 * Plain holder for one document set's title entry: its category id and name, number of favorited
 * articles, a default-type flag and whether it is the currently chosen one. Equality and hashCode
 * come from Object, so two entries with the same id are still distinct.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

public class DocumentTitleInfo {

    private String categoryId;
    private String categoryName;
    private int articleCount;
    private boolean defaultType;
    private boolean currentChoose;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    public void setDefaultType(boolean defaultType) {
        this.defaultType = defaultType;
    }

    public boolean isCurrentChoose() {
        return currentChoose;
    }

    public void setCurrentChoose(boolean currentChoose) {
        this.currentChoose = currentChoose;
    }

    /**
     * Text form for logging; the field labels carry an m prefix that the fields themselves do not
     * have.
     */
    @Override
    public String toString() {
        return "DocumentTitleInfo{" +
                "mCategoryId='" + categoryId + '\'' +
                ", mCategoryName='" + categoryName + '\'' +
                ", mArticleCount=" + articleCount +
                ", mIsDefaultType=" + defaultType +
                ", mIsCurrentChoose=" + currentChoose +
                '}';
    }
}
