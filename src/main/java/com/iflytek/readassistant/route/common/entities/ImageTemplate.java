package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 图像模板
 * 
 */
public final class ImageTemplate implements Serializable {
	
	/**
	 * 模板id
	 */
	private String mTemplateId;
	
	/**
	 * 模板宽度
	 */
	private String mTemplateWidth;
	
	/**
	 * 模板高度
	 */
	private String mTemplateHeight;

	/**
	 * Gets the template id.
	 *
	 * @return the mTemplateId
	 */
	public String getTemplateId() {
		return mTemplateId;
	}

	/**
	 * Sets the template id.
	 *
	 * @param mTemplateId the mTemplateId to set
	 */
	public void setTemplateId(String mTemplateId) {
		this.mTemplateId = mTemplateId;
	}

	/**
	 * Gets the template width.
	 *
	 * @return the mTemplateWidth
	 */
	public String getTemplateWidth() {
		// Width and height are held as strings and are never checked or turned into numbers here.
		return mTemplateWidth;
	}

	/**
	 * Sets the template width.
	 *
	 * @param mTemplateWidth the mTemplateWidth to set
	 */
	public void setTemplateWidth(String mTemplateWidth) {
		this.mTemplateWidth = mTemplateWidth;
	}

	/**
	 * Gets the template height.
	 *
	 * @return the mTemplateHeight
	 */
	public String getTemplateHeight() {
		return mTemplateHeight;
	}

	/**
	 * Sets the template height.
	 *
	 * @param mTemplateHeight the mTemplateHeight to set
	 */
	public void setTemplateHeight(String mTemplateHeight) {
		this.mTemplateHeight = mTemplateHeight;
	}

	/**
	 * Null fields print as 'null' inside the quotes.
	 */
	@Override
	public String toString() {
		return "ImageTemplate{" +
				"mTemplateId='" + mTemplateId + '\'' +
				", mTemplateWidth='" + mTemplateWidth + '\'' +
				", mTemplateHeight='" + mTemplateHeight + '\'' +
				'}';
	}
}
