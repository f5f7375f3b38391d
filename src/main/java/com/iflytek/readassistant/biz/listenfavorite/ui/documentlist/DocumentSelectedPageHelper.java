/*
 * Persists which of the two document pages was last opened, stored as a string key rather than the
 * int index. When reading, only the stored "document_list" maps to the list page; any other value,
 * including nothing ever saved, gives the add page.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant.DocumentFragmentConstant;
import com.iflytek.ys.common.util.IflySetting;

/**
 * 记录打开"文章"界面上次选中的分页index Helper类
 *
 */
public class DocumentSelectedPageHelper {

	private static final String KEY_SELECTED_DOCUMENT_PAGE = "key_selected_document_page";

	private static final String DOCUMENT_PAGE_ADD = "add_article";

	private static final String DOCUMENT_PAGE_LIST = "document_list";

	private DocumentSelectedPageHelper(){
	}

	/**
	 * 获取上次打开的页面
	 */
	public static int getSelectedDocumentPage() {
		String pageString = IflySetting.getInstance().getString(KEY_SELECTED_DOCUMENT_PAGE);
		return DOCUMENT_PAGE_LIST.equals(pageString) ? DocumentFragmentConstant.DOCUMENT_PAGE_INDEX_LIST : DocumentFragmentConstant.DOCUMENT_PAGE_INDEX_ADD;
	}

	public static void setSelectedDocumentPage(int pageIndex) {
		// Any index other than the two known ones is stored as the add page, so a later read
		// returns DOCUMENT_PAGE_INDEX_ADD.
		String pageString = DOCUMENT_PAGE_ADD;
		switch (pageIndex) {
			case DocumentFragmentConstant.DOCUMENT_PAGE_INDEX_ADD:
				pageString = DOCUMENT_PAGE_ADD;
				break;
			case DocumentFragmentConstant.DOCUMENT_PAGE_INDEX_LIST:
				pageString = DOCUMENT_PAGE_LIST;
				break;
			default:
				pageString = DOCUMENT_PAGE_ADD;
				break;
		}
		IflySetting.getInstance().setSetting(KEY_SELECTED_DOCUMENT_PAGE, pageString);
	}
}
