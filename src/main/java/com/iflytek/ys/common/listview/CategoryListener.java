/*
 * Callbacks for a category's position change and for its check or uncheck, each flagged by user
 * click.
 */
package com.iflytek.ys.common.listview;

public interface CategoryListener<CATEGORY> {
	void onCategoryPositionChanged(CATEGORY element, int position);

	void onCategoryChecked(CATEGORY element, boolean isUserClick);

	void onCategoryUnchecked(CATEGORY element, boolean isUserClick);
}
