/*
 * Runnable that opens the earn-award detail view for an article. It builds a view-detail protocol
 * URL from the article id, two fixed earn-award tags and the title, then dispatches that URL
 * through the protocol handler.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;

class EarnAwardActionTask implements Runnable {

    final OperDetailUtils operDetailUtils;
    final String articleId;
    final String title;

    EarnAwardActionTask(OperDetailUtils operDetailUtils, String articleId, String title) {
        this.operDetailUtils = operDetailUtils;
        this.articleId = articleId;
        this.title = title;
    }

    @Override
    public void run() {
        ProtocolHandlerFactory.handleUrl(ProtocolHelper.generateViewDetailUrl(
                articleId, "earn_award",
                "earn_award_article_detail", title));
    }

}
