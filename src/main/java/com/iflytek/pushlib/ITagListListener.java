/*
 * Receives the success flag and tag names from a tag list request.
 */
package com.iflytek.pushlib;

import java.util.List;

public interface ITagListListener {
	void onTagList(boolean result, List<String> tags);
}
