/*
 * Declares what an article edit screen offers: history or an empty hint, setting and clearing
 * text, loading state, hiding the keyboard and resizing the editor.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

public interface ArticleEditView {
	
	void showHistory();
	
	void showEmptyHint();
	
	void setContentText(CharSequence contentText);
	
	void clearContent();
	
	void setLoadingVisible(boolean isVisible);
	
	void hideKeyboard();
	
	void onDataLoaded();
	
	void refreshHeight(int top, int bottom);
	
}
