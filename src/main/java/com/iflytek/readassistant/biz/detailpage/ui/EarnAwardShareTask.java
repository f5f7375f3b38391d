/*
 * Runnable that holds the parameters of one earn-award share. Running it asks for login and passes
 * the result to EarnAwardShareListener, which reads these fields back to build and share the
 * article.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

class EarnAwardShareTask implements Runnable {

    final OperDetailUtils operDetailUtils;
    /**
     * In the listener, this value decides whether a successful share is recorded.
     */
    final String actionType;
    final String articleId;
    final String source;
    final String content;
    final String channelId;

    EarnAwardShareTask(OperDetailUtils operDetailUtils, String actionType, final String articleId,
                       String source, String content, String channelId) {
        this.operDetailUtils = operDetailUtils;
        this.actionType = actionType;
        this.articleId = articleId;
        this.source = source;
        this.content = content;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        LoginHelper.requireLoginWithResult(new EarnAwardShareListener(this));
    }

}
