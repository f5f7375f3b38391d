/*
 * Contract for a list row that holds one content item and toggles loading, empty and error display
 * states.
 */
package com.iflytek.ys.common.listview;

public interface ItemView<CONTENT> {

	void setContent(CONTENT content);

	void setLoading(boolean b);

	void setItemListener(ItemActionListener<CONTENT> listener);

	void setEmpty(boolean b);

	void setError(boolean b);

	CONTENT getContent();
}
