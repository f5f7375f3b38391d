package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;

/**
 * Runs once the voice lock check passes and reports the click on its share card to the item's
 * listener, as the unchecked path does.
 */
class ArticleItemClickAction extends UserVoiceLockChecker.VoiceLockCallback {
    final UserShareArticleItemView article;
    final View itemView;

    ArticleItemClickAction(UserShareArticleItemView article, View itemView) {
        this.article = article;
        this.itemView = itemView;
    }

    @Override
    public void onVerifySuccess() {
        super.onVerifySuccess();
        // With no listener set, a passed check does nothing.
        if (article.actionListener != null) {
            article.actionListener.onItemClick(article, itemView.getId(),
                    article.shareCard, null);
        }
    }
}
