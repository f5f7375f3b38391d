/*
 * Receives the article list fetched for a view-detail action, turns its first entry into a
 * one-item play list and opens the in-app browser on it. The loading dialog is dismissed on every
 * result and on error. An empty list or an error only shows a failure toast. The extra JSON
 * decides whether the add-to-document and play buttons show, and the "page" and "entry" values of
 * the original parameter map mark the article as an operation article with a source code.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handed to the article request; it keeps the handler for its application context and the dialog
 * that is showing while the request runs.
 */
class ArticleFetchCallback implements ResultCallback2<List<ArticleInfo>> {
    private final ViewDetailHandler handler;
    private final LoadingDialog dialog;
    private final String extraJson;
    /**
     * Raw map of the protocol parameters; only its "page" and "entry" values are read, each cast
     * to String.
     */
    private final Map params;

    ArticleFetchCallback(ViewDetailHandler handler, LoadingDialog dialog, String extraJson, Map params) {
        this.handler = handler;
        this.dialog = dialog;
        this.extraJson = extraJson;
        this.params = params;
    }

    @Override
    public void onResult(List<ArticleInfo> list, long whatFor) {
        // Dismissed before any check, so the dialog closes on both the empty and the successful
        // path.
        dialog.dismiss();
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.showToast(handler.appContext, "获取内容失败");
            return;
        }
        // 设置正在播放记录
        PlayListHelper playListHelper = PlayListHelper.getInstance();
        // Only the first article is used; any further entries are ignored.
        ArticleInfo articleInfo = list.get(0);

        // Metadata ids are built with the server-TTS prefix, and the record is tagged with the
        // subscribe source.
        PlayListItem subscribeRecord = SubscribeUtils.createSubscribeRecord(
                MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.SERVER_TTS), ArticleSource.subscribe);
        Readable readable = new CommonReadable(subscribeRecord);
        List<Readable> readableList = new ArrayList<>();
        readableList.add(readable);
        // Replaces any previous play list with this single item before making it current.
        playListHelper.setPlayList(readableList);
        playListHelper.setCurrentItem(readable);

        // extra中的earnReward标记决定是否显示加入文稿和播放按钮
        boolean isRewardAd = false;
        if (!TextUtils.isEmpty(extraJson)) {
            try {
                JSONObject jsonObject = new JSONObject(extraJson);
                // optBoolean yields false when the key is missing or cannot be read as a boolean,
                // so an extra without earnReward keeps both buttons shown.
                isRewardAd = jsonObject.optBoolean("earnReward");
            } catch (Exception e) {
                SdkLog.debugWithThrowable("ViewDetailHandler", "handleImpl()", e);
            }
        }
        // One flag drives both the add-to-document and play buttons: a reward ad hides both,
        // otherwise both show with their action; sharing is shown in either case.
        BrowserData.ShowFlag adShowFlag = isRewardAd? BrowserData.ShowFlag.FLAG_NOT_SHOW :
                BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION;
        BrowserData browserData = BrowserData.create()
                .setId(articleInfo.getArticleId())
                .setTitle(articleInfo.getTitle())
                .setShowTitle(false)
                .setContent(articleInfo.getContent())
                .setUrl(DetailPageUtils.getDetailUrl(articleInfo))
                .setImageUrl(TemplateViewUtils.getFirstImageUrl(articleInfo))
                .setSubscribeName(articleInfo.getSubscribeInfoName())
                .setSourceName(articleInfo.getSourceName())
                .setSource(ArticleSource.subscribe)
                .setShareFlag(BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION)
                .setAddToDocFlag(adShowFlag)
                .setPlayFlag(adShowFlag)
                .setLargeImageDataList(articleInfo.getLargeImageDataList())
                .setExtra(extraJson);
        // A non-String value under these keys would fail the cast with a ClassCastException.
        String page = (String) params
                .get("page");
        String entry = (String) params
                .get("entry");
        // For example, page "splash" gives source "2", and page "column" with entry "banner" gives
        // "1". Page "column" with any other entry leaves the article non-operational with a null
        // source.
        boolean isOperationArticle = false;
        String operationSource = null;
        if ("notification".equals(page)) {
            isOperationArticle = true;
            operationSource = "0";
        } else if ("splash".equals(page)) {
            isOperationArticle = true;
            operationSource = "2";
        } else if ("column".equals(page)
                && "banner".equals(entry)) {
            isOperationArticle = true;
            operationSource = "1";
        }
        browserData.setOperationArticle(isOperationArticle);
        browserData.setOperationSource(operationSource);
        AndroidUtil.openBrowser(handler.appContext, browserData);
    }

    @Override
    public void onCancel(long whatFor) {
    }

    @Override
    public void onError(String errorCode, String message, long whatFor) {
        // Only the error code is logged, and the user sees the same failure toast as for an empty
        // list.
        SdkLog.debug("ViewDetailHandler", "onError()| errorCode= " + errorCode);
        dialog.dismiss();
        ToastUtils.showToast(handler.appContext, "获取内容失败");
    }
}
