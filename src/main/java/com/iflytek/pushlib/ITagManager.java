package com.iflytek.pushlib;

/**
 * 标签管理接口，用于 推送标签的 增（绑定） 、删（解绑）、 重置、 列出标签等
 */
public interface ITagManager {
	void addTags(ITagAccessListener listener, String... tags);

	/**
	 * Unbind tags
	 * 
	 * @param listener
	 * @param tags
	 */
	void deleteTags(ITagAccessListener listener, String... tags);

	void updateTags(ITagAccessListener listener, String... tags);

	/**
	 * Unbind all tags
	 * 
	 * @param listener
	 */
	void resetTags(ITagAccessListener listener);

	void listTags(ITagListListener tListCallBack);
}
