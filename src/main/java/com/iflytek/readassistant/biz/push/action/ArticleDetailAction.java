/*
 * Turns an article push into a system notice. parse reads the common title and text through
 * NotificationAction and then the article id. execute builds an in-app link to that article's
 * detail view, tagged with the source "notification", wraps it with the payload and hands the
 * notice to the shared show helper. parse must run first, since execute reads the fields it fills.
 */
package com.iflytek.readassistant.biz.push.action;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice.PushNoticeKeys;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

public class ArticleDetailAction extends NotificationAction {
    private static final String TAG = "ArticleDetailAction";
    private String articleId;

    @Override
    public void parse(JSONObject json) {
        // The base parse throws on an empty title before the article id is even read.
        super.parse(json);

        if (json == null) {
            return;
        }

        // A missing key gives an empty string here, so the check below rejects both absent and
        // blank ids.
        articleId = json.optString(PushNoticeKeys.ARTICLE_ID_KEY);
        if (TextUtils.isEmpty(articleId)) {
            throw new IllegalArgumentException("mArticleId is empty");
        }
    }

    public String getArticleId() {
        return articleId;
    }

    @Override
    public void execute() {
        SdkLog.info(TAG, "start notice");
        // 根据文章id创建打开文章详情的url，然后传递给NoticeItem
        String url = ProtocolHelper.generateViewDetailUrl(articleId,
                "notification", null);

        NoticeItem noticeItem = new NoticeItem();
        noticeItem.setTitle(title);
        noticeItem.setContent(text);
        noticeItem.setSerializedData(PushHelper.generateBusinessData(url, payload));
        DefaultNoticeShowHelper.getInstance().show(noticeItem);
    }
}
