package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 听外层数据条目
 *
 */
public class ListenItem implements Serializable {

	/**
	 * 数据条目sid
	 */
	private String mItemSid;
	
	/**
	 * 数据条目cid
	 */
	private String mItemCid;

	/**
	 * 数据来源
	 */
	private String mSource;

	/**
	 * 详细数据
	 */
	private ArticleInfo mArticleInfo;
	
	/**
	 * 排列顺序
	 */
	private long mOrder;
	
	/**
	 * 更新时间
	 */
	private long mUpdateTime;

	/**
	 * Order starts at -1 and update time at 0 until they are set. This class holds the same id,
	 * source and article fields as ListenFolderItem, plus order and time, but it has no JSON
	 * conversion.
	 */
	public ListenItem() {
		mOrder = -1;
	}

	/**
	 * Gets the item sid.
	 *
	 * @return the mItemSid
	 */
	public String getItemSid() {
		return mItemSid;
	}

	/**
	 * Sets the item sid.
	 *
	 * @param mItemSid the mItemSid to set
	 */
	public void setItemSid(String mItemSid) {
		this.mItemSid = mItemSid;
	}

	/**
	 * Gets the item cid.
	 *
	 * @return the mItemCid
	 */
	public String getItemCid() {
		return mItemCid;
	}

	/**
	 * Sets the item cid.
	 *
	 * @param mItemCid the mItemCid to set
	 */
	public void setItemCid(String mItemCid) {
		this.mItemCid = mItemCid;
	}

	/**
	 * Gets the source.
	 *
	 * @return the mSource
	 */
	public String getSource() {
		return mSource;
	}

	/**
	 * Sets the source.
	 *
	 * @param mSource the mSource to set
	 */
	public void setSource(String mSource) {
		this.mSource = mSource;
	}

	/**
	 * Gets the article info.
	 *
	 * @return the mArticleInfo
	 */
	public ArticleInfo getArticleInfo() {
		return mArticleInfo;
	}

	/**
	 * Sets the article info.
	 *
	 * @param mArticleInfo the mArticleInfo to set
	 */
	public void setArticleInfo(ArticleInfo mArticleInfo) {
		this.mArticleInfo = mArticleInfo;
	}

	/**
	 * Gets the order.
	 *
	 * @return the mOrder
	 */
	public long getOrder() {
		return mOrder;
	}

	/**
	 * Sets the order.
	 *
	 * @param mOrder the mOrder to set
	 */
	public void setOrder(long mOrder) {
		this.mOrder = mOrder;
	}

	/**
	 * Gets the update time.
	 *
	 * @return the mUpdateTime
	 */
	public long getUpdateTime() {
		return mUpdateTime;
	}

	/**
	 * Sets the update time.
	 *
	 * @param mUpdateTime the mUpdateTime to set
	 */
	public void setUpdateTime(long mUpdateTime) {
		this.mUpdateTime = mUpdateTime;
	}
	
	
	/**
	 * Includes the article info's own toString output.
	 */
	@Override
	public String toString() {
		return "ListenItem{" +
				"mItemSid='" + mItemSid + '\'' +
				", mItemCid='" + mItemCid + '\'' +
				", mSource='" + mSource + '\'' +
				", mArticleInfo=" + mArticleInfo +
				", mOrder=" + mOrder +
				", mUpdateTime=" + mUpdateTime +
				'}';
	}

}
