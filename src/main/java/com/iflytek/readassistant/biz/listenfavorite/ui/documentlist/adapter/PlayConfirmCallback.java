/*
 * Voice-lock callback that DocumentListAdapter uses for user-sourced articles. When verification
 * succeeds, it runs the base handling and then plays the article within the adapter's set and
 * document list as they are at that moment.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter;

import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

  class PlayConfirmCallback extends UserVoiceLockChecker.VoiceLockCallback {
    final DocumentListAdapter adapter;
    final DocumentItem article;

    PlayConfirmCallback(DocumentListAdapter adapter, DocumentItem article) {
      this.adapter = adapter;
      this.article = article;
    }

    @Override
    public void onVerifySuccess() {
      super.onVerifySuccess();
      this.adapter.playHelper.playArticle(this.adapter.documentSetId, this.adapter.documents, this.article);
    }
  }
