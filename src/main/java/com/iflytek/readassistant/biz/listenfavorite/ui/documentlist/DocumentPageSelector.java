/*
 * Stores which of the two document pages was last selected, as a string in settings, and maps it
 * to and from a page index: 0 is the add-article page and 1 is the document list.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.ys.common.util.FlySettings;


public class DocumentPageSelector {

    private static final String PAGE_KEY = "key_selected_document_page";

    private static final String ADD_ARTICLE_PAGE = "add_article";
    private static final String DOCUMENT_LIST_PAGE = "document_list";

    private DocumentPageSelector() {

    }

    /**
     * Any stored value other than the document-list key, including none, gives page 0.
     */
    public static int getSelectedPage() {
        String page = FlySettings.getSettings().getString(PAGE_KEY);
        if (DOCUMENT_LIST_PAGE.equals(page)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Indexes other than 0 and 1 are stored as the add-article page, so getSelectedPage later
     * returns 0 for them.
     */
    public static void setSelectedPage(int selectedPage) {
        String selectedKey;
        switch (selectedPage) {
            case 0:
                selectedKey = ADD_ARTICLE_PAGE;
                break;
            case 1:
                selectedKey = DOCUMENT_LIST_PAGE;
                break;
            default:
                selectedKey = ADD_ARTICLE_PAGE;
                break;
        }
        FlySettings.getSettings().setString(PAGE_KEY, selectedKey);
    }

}
