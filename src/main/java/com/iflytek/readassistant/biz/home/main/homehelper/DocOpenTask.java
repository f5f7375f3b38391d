/*
 * Runnable posted to a background handler for a document that must be read through its content
 * URI. It copies the URI's content into the local cache with cacheUri, then opens that copy in
 * background play mode.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.doc.DocOpenHelper;

class DocOpenTask implements Runnable {
    final HomeDocOpenHelper docOpenHelper;
    final String fileUri;

    DocOpenTask(HomeDocOpenHelper helper, String uri) {
        docOpenHelper = helper;
        fileUri = uri;
    }

    @Override
    public void run() {
        String s = docOpenHelper.cacheUri(fileUri);
        DocOpenHelper.openFile(docOpenHelper.getActivity(), s, PlayMode.playBackground);
    }
}
