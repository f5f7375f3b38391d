/*
 * Handles notices of the common type, as created by NoticeHandlerFactory. filter keeps items that
 * carry a notice id, and save persists nothing. handle passes items with a matching show id to the
 * shared DefaultNoticeShowHelper, which the constructor fetches once.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.push.api.NoticeStore;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用公共消息的处理器
 *
 */
class DefaultNoticeHandler implements NoticeStore {

    private static final String TAG = "DefaultNoticeHandler";

    private DefaultNoticeShowHelper noticeUi;

    public DefaultNoticeHandler() {
        noticeUi = DefaultNoticeShowHelper.getInstance();
    }

    @Override
    public List<NoticeItem> filter(NoticeItem... items) {
        if(CollectionUtils.isEmpty(items)) {
            SdkLog.debug(TAG, "isLegal()| items is null");
            // Empty or null input yields null rather than an empty list, so callers must
            // null-check. An array holding only null or id-less items yields an empty list
            // instead.
            return null;
        }
        List<NoticeItem> result = new ArrayList<>();
        for(NoticeItem item : items) {
            if(hasContent(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private boolean hasContent(NoticeItem item) {
        if(null == item) {
            return false;
        }
        // 有消息id即为合法
        return !StringUtils.isEmpty(item.getNoticeId());
    }

    @Override
    public boolean save(NoticeItem... items) {
        // Nothing is persisted, and false reports that no save took place.
        return false;
    }

    @Override
    public boolean handle(NoticeItem... items) {
        // Each notice whose "showid" extra equals "2000" is shown, and
        // the rest are skipped.
        if(CollectionUtils.isEmpty(items)) {
            SdkLog.debug(TAG, "handle()| items is null");
            return false;
        }
        for(NoticeItem item : items) {
            if("2000".equals(item.getExtra("showid"))) {
                showNotice(item);
            } else {
                SdkLog.debug(TAG, "handle()| showid not right, do nothing");
            }
        }
        // Returns true whenever the array is non-empty, even if no item matched and nothing was
        // shown.
        return true;
    }

    private void showNotice(NoticeItem item) {
        noticeUi.show(item);
    }

}
