/*
 * Turns a push carrying a web url into a notice whose link opens that page in the app's browse
 * view. The optional share title and subtitle are packed into the activity json passed along with
 * it. parse reads the url after the common fields and rejects an empty one. execute builds the
 * link with the source "notification", wraps it with the payload and shows it.
 */
package com.iflytek.readassistant.biz.push.action;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice.PushNoticeKeys;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;

import org.json.JSONObject;

public class OpenUrlAction extends NotificationAction {
    private String url;
    private String shareTitle;
    private String shareSubTitle;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        if (json == null) {
            return;
        }

        url = json.optString(PushNoticeKeys.URL_KEY);
        // 分享信息可以没有
        shareTitle = json.optString("shareTitle");
        // Missing share keys become empty strings and are passed on as they are.
        shareSubTitle = json.optString("shareSubTitle");

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("mUrl is empty");
        }
    }

    @Override
    public void execute() {
        String landingPageUrl = ProtocolHelper.generateBrowseUrl(null, url,
                ProtocolHelper.buildActivityJson(false, null, shareTitle,
                        shareSubTitle, null), "notification", null);

        NoticeItem noticeItem = new NoticeItem();
        noticeItem.setTitle(title);
        noticeItem.setContent(text);
        noticeItem.setSerializedData(PushHelper.generateBusinessData(landingPageUrl, payload));
        DefaultNoticeShowHelper.getInstance().show(noticeItem);
    }
}
