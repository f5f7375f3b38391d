/*
 * Plays a scanned book's sample aloud: a tap builds local metadata from the book's title and
 * sample text and hands it to DocumentHandler for foreground playback.
 */
package com.iflytek.readassistant.ui.scanbook;

import android.view.View;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.business.scanbook.entity.BookInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;

/**
 * 开始朗读样章：样章文本以书名为题，不存入列表，直接在播放页朗读
 */
class SampleClickListener implements View.OnClickListener {
    final BookInfo bookInfo;

    SampleClickListener(CameraPictureResultActivity activity, BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(View v) {
        // The book title becomes the article title and the sample becomes its body; both are read
        // from the BookInfo given at construction.
        MetaData metaData = MetaDataUtils.createLocalMetaData(bookInfo.getTitle(), bookInfo.getSample(), 0.0, false);
        // ArticleSource.user_edit marks the article as user text, and playForeground starts
        // reading on the play page.
        DocumentHandler.getInstance().saveArticleDocument(metaData, PlayMode.playForeground,
                ArticleSource.user_edit, true, false, true, null);
    }
}
