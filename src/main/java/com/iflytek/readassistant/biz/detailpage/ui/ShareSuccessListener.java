/*
 * On a successful earn-award share, optionally records the earn-reward action, then notifies the
 * web page by injecting a shareSuccess message with the article id into the web view.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.route.share.ShareListenerAdapter;
import com.iflytek.ys.common.share.content.ShareChannel;

import org.json.JSONObject;

class ShareSuccessListener extends ShareListenerAdapter {

    final EarnAwardShareListener parent;

    final boolean needPersistShareAction;

    ShareSuccessListener(EarnAwardShareListener parent,
                         boolean needPersistShareAction) {
        this.parent = parent;
        this.needPersistShareAction = needPersistShareAction;
    }

    @Override
    public void onShareSuccess(ShareChannel shareChannel, String action, String id) {
        // The flag comes from EarnAwardShareListener and is true only for an empty or earn_reward
        // action type.
        if (needPersistShareAction) {
            UserActionManager.getInstance().recordShareEarnRewardAction(parent.task.articleId,
                    action, parent.task.channelId, null);
        }
        // The message has the form {"type":"shareSuccess","data":{"articleId":...}}.
        JSONObject dataObj = JsonBuilder.create().put("articleId", parent.task.articleId)
                .toJsonObject();
        String optionDone = JsonBuilder.create().put("type", "shareSuccess")
                .put("data", dataObj).toJsonString();
        parent.task.operDetailUtils.injectWebViewClientOptionDone(optionDone);
    }

}
