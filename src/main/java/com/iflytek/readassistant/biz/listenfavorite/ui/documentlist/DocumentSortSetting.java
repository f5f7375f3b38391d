/*
 * Persists whether the document list is shown in reversed order, as one boolean setting that reads
 * as false until it has been stored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.ys.common.util.FlySettings;


public class DocumentSortSetting {

    public static boolean isSortReversed() {
        return FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_DOCUMENT_SORT", false);
    }

    public static void setSortReversed(boolean sortReversed){
        FlySettings.getSettings().setBoolean("com.iflytek.readassistant.KEY_DOCUMENT_SORT", sortReversed);
    }
}
