/*
 * Handles the fast news push in one of three ways. It does nothing when the user's fast news push
 * switch is off. When the app is in the background, it posts a system notice linking to the fast
 * news page. In the foreground, it requests the article by id, and FastNewsQueryCallback shows the
 * result in a dialog. parse, which reads the article id on top of the common title and text, must
 * run before execute.
 */
package com.iflytek.readassistant.biz.push.action;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;
import com.iflytek.readassistant.biz.fastnews.settings.FastNewsPrefs;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice.PushNoticeKeys;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailWithUrlRequestHelper;
import com.iflytek.ys.core.app.ActivityStack;

import org.json.JSONObject;

/**
 * 随时快报消息动作类：在通知栏或弹框中展示随时快报消息
 *
 */
public class HotExpressArticleAction extends NotificationAction {
    /**
     * FastNewsQueryCallback also uses this as its log tag.
     */
    static final String TAG = "f";
    private String articleId;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        if (json == null) {
            return;
        }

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
        // 用户未开启随时快报消息通知，不展示消息通知
        if (!FastNewsPrefs.getPushSwitch()) {
            return;
        }

        // 创建跳转随时快报的url，然后传递给NoticeItem
        String url = ProtocolHelper.generateJumpUrl("fast_news",
                null, "notification", null);

        // App处于后台时显示在通知栏消息，否则显示在弹框中
        boolean isShowInNotification = !ActivityStack.getInstance().isForeground();
        // The link built above is used only in this background branch.
        if (isShowInNotification) {
            NoticeItem noticeItem = new NoticeItem();
            noticeItem.setTitle(title);
            noticeItem.setContent(text);
            noticeItem.setSerializedData(PushHelper.generateBusinessData(url, payload));
            DefaultNoticeShowHelper.getInstance().show(noticeItem);
        } else {
            // 请求推送文章信息
            ArticleDetailWithUrlRequestHelper requestHelper = new ArticleDetailWithUrlRequestHelper();
            // The reply arrives later through the callback; this method returns at once and shows
            // nothing itself.
            requestHelper.requestByUrl("2",
                    articleId, new FastNewsQueryCallback(this));
        }

    }

}
