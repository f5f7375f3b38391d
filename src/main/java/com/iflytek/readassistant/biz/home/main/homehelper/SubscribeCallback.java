/*
 * Receives the article-detail response that HomeIntentHelper requests for a URL-scheme broadcast.
 * On a non-empty result it wraps the first article as a subscribe-source play-list item and adds
 * it to DocumentManager as a SUBSCRIBE_ARTICLE document. When playMode is "1" it also opens
 * BroadcastActivity. An empty result or an error shows a failure toast, and the loading dialog is
 * dismissed first on both paths.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class SubscribeCallback implements ResultCallback2<List<ArticleInfo>> {
    final HomeIntentHelper helper;
    final LoadingDialog loadingDialog;
    final String playMode;

    SubscribeCallback(HomeIntentHelper helper, LoadingDialog loadingDialog, String playMode) {
        this.helper = helper;
        this.loadingDialog = loadingDialog;
        this.playMode = playMode;
    }

    @Override
    public void onResult(List<ArticleInfo> list, long requestId) {
        loadingDialog.dismiss();
        if (list != null && !list.isEmpty()) {
            // Only the first article is used, and any further items are ignored. Its MetaData is
            // built with the SERVER_TTS id prefix, and the item's origin ID is copied from that
            // metadata.
            MetaData metaData = MetaDataUtils.buildMetaData(list.get(0), IdPrefixType.SERVER_TTS);
            PlayListItem playListItem = new PlayListItem();
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setMetaData(metaData);
            // The update time is the moment the response arrives, not a time taken from the
            // article.
            playListItem.setUpdateTime(System.currentTimeMillis());
            playListItem.setSource(ArticleSource.subscribe);

            Readable readable = new CommonReadable(playListItem);
            List<Readable> readables = new ArrayList<>();
            readables.add(readable);
            DocumentManager.getInstance().addReadables(readables, 0, DocumentType.SUBSCRIBE_ARTICLE);
            // Any other playMode, including null when the extra was absent, only adds the article
            // and leaves the broadcast screen closed.
            if ("1".equals(playMode)) {
                Intent intent = new Intent(helper.getActivityContext(), BroadcastActivity.class);
                AndroidUtil.startActivitySafely(helper.getActivityContext(), intent);
            }
        } else {
            ToastUtils.showToast(helper.getActivityContext(), "获取播报内容失败");
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage, long requestId) {
        loadingDialog.dismiss();
        ToastUtils.showToast(helper.getActivityContext(), "获取播报内容失败");
    }

    @Override
    public void onCancel(long requestId) {
    }
}
