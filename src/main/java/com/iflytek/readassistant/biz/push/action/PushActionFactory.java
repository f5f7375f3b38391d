/*
 * Maps a push type string to a new, unparsed action of the matching class; the caller still has to
 * call parse and execute.
 */
package com.iflytek.readassistant.biz.push.action;

import com.iflytek.readassistant.biz.push.notice.PushNoticeKeys;

public class PushActionFactory {

    public static PushAction createAction(String type) {
        if (PushNoticeKeys.TYPE_ARTICLE_DETAIL.equals(type)) {
            return new ArticleDetailAction();
        } else if (PushNoticeKeys.TYPE_COLUMN_HISTORY.equals(type)) {
            return new ColumnHistoryAction();
        } else if (PushNoticeKeys.TYPE_COLUMN_RANK.equals(type)) {
            return new ColumnRankAction();
        } else if (PushNoticeKeys.TYPE_OPEN_URL.equals(type)) {
            return new OpenUrlAction();
        } else if (PushNoticeKeys.TYPE_HOT_EXPRESS_ARTICLE.equals(type)) {
            return new HotExpressArticleAction();
        }
        // An unknown or null type gives null, since each equals call is made on the constant.
        return null;
    }
}
