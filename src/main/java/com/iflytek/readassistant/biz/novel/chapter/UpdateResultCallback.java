/*
 * Handles the reply to a chapter-count request for novels. It clears the controller's isUpdating
 * flag on result, error or cancel. On a result, it compares each returned chapter count with the
 * count stored for that book id. Changed books are flagged through NovelListController, followed
 * by one list-change notification.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.BookSiteInfo;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;

class UpdateResultCallback implements ResultCallback<List<BookSiteInfo>> {
    /**
     * Looked up with each result's book id, and each value is cast to NovelItem.
     */
    final HashMap booksByName;

    final HashMap versionsByName;

    final NovelUpdateController controller;

    UpdateResultCallback(NovelUpdateController controller,
            HashMap booksByName, HashMap versionsByName) {
        this.controller = controller;
        this.booksByName = booksByName;
        this.versionsByName = versionsByName;
    }

    @Override
    public void onResult(List<BookSiteInfo> bookSiteInfos, long requestId) {
        SdkLog.debug("NovelUpdateController", "onResult() bookSiteInfos = " + bookSiteInfos);
        boolean hasUpdate = false;
        controller.isUpdating = false;
        // Recorded before the empty check, so an empty or null reply still counts as a finished
        // update; onError and onCancel leave this time unchanged.
        controller.saveLastUpdateTime(System.currentTimeMillis());
        if (CollectionUtils.isEmpty(bookSiteInfos)) {
            return;
        }

        for (BookSiteInfo bookSiteInfo:bookSiteInfos) {
            if (bookSiteInfo == null || TextUtils.isEmpty(bookSiteInfo.getBookId())) {
                continue;
            }
            int newVersion = bookSiteInfo.getChapterCount();
            NovelItem book = (NovelItem) booksByName.get(bookSiteInfo.getBookId());
            // Any difference counts, higher or lower: a stored 120 with a returned 121 flags the
            // book, as would 118. A returned 0, or an id missing from booksByName, is skipped.
            if (book != null && newVersion > 0 && newVersion != ((Integer) versionsByName.get(bookSiteInfo.getBookId())).intValue()) {
                hasUpdate = true;
                NovelListController.getInstance().setHasUpdate(book, true);
            }
        }

        if (hasUpdate) {
            NovelListController.getInstance().notifyNovelListChanged(false);
        }
    }

    @Override
    public void onError(String s, String s1, long requestId) {
        SdkLog.debug("NovelUpdateController", "onError() s = " + s + ", s1 = " + s1);
        controller.isUpdating = false;
    }

    @Override
    public void onCancel(long requestId) {
        SdkLog.debug("NovelUpdateController", "onCancel()");
        controller.isUpdating = false;
    }
}
