/*
 * Voice-lock callback created with a document and its source. When verification succeeds, it runs
 * the base handling first and then asks the activity to play that document.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;

/**
 * Modifies and plays the document once verification succeeds.
 */
class VoiceMakeCallback extends UserVoiceLockChecker.VoiceLockCallback{

    final ArticleEditActivity activity;

    final MetaData document;

    final ArticleSource category;

    VoiceMakeCallback(ArticleEditActivity activity, MetaData document, ArticleSource category) {
        this.activity = activity;
        this.document = document;
        this.category = category;
    }

    @Override
    public void onVerifySuccess() {
        // The base handling completes before doPlay is called, so playback starts after it.
        super.onVerifySuccess();
        activity.doPlay(document, category);
    }
}
