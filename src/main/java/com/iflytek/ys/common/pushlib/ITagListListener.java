/*
 * Receives whether the tag listing succeeded, along with the tag names.
 */
package com.iflytek.ys.common.pushlib;

import java.util.List;

public interface ITagListListener {
	public void onTagList(boolean isSuccess, List<String> tagList);
}
