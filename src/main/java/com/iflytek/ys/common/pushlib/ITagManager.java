/*
 * Adds or deletes any number of tags, or lists them, reporting each result to a listener.
 */
package com.iflytek.ys.common.pushlib;

public interface ITagManager {
	public void addTags(ITagAccessListener listener, String... tags);

	public void deleteTags(ITagAccessListener listener, String... tags);

	public void listTags(ITagListListener listener);;
}
