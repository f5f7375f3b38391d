/*
 * Handles the listen button: turns the dialog's article into a one-item list of readables, hands
 * it to DocumentManager for playback, records an event and closes the dialog. The id prefix used
 * when building the metadata depends on whether the fast-news source counts as a column.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;

import java.util.ArrayList;
import java.util.List;

class FastNewsListenClickListener implements View.OnClickListener {
    final FastNewsDialog dialog;

    FastNewsListenClickListener(FastNewsDialog fastNewsDialog) {
        this.dialog = fastNewsDialog;
    }

    @Override
    public void onClick(View v) {
        // 快讯收听走tts
        IdPrefixType idPrefixType = IdPrefixType.SERVER_TTS;
        // The check is on the fast_news source constant, not on the article, so every article gets
        // the same prefix.
        if (ContentTypeUtils.isColumn(ArticleSource.fast_news)) {
            // 栏目走serveraudio，非栏目走servertts
            idPrefixType = IdPrefixType.SERVER_AUDIO;
        }
        ArticleInfo articleInfo = dialog.articleInfo;
        // The metadata built with the chosen prefix is wrapped as a subscribe record tagged with
        // the fast_news source.
        PlayListItem playListItem =
                SubscribeUtils.createSubscribeRecord(
                        MetaDataUtils.buildMetaData(articleInfo, idPrefixType), ArticleSource.fast_news);
        Readable readable = new CommonReadable(playListItem);
        List<Readable> readables = new ArrayList<>();
        readables.add(readable);
        DocumentManager documentManager = DocumentManager.getInstance();
        // The list holds exactly this one readable.
        documentManager.addReadables(readables);
        // 流量——快讯点击立即朗读
        DataStatisticsHelper.recordOpEvent("FT22012");
        // Closing after queuing also cancels the countdown through the dialog's dismiss.
        dialog.dismiss();
    }
}
