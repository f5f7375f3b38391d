/*
 * Handles the broadcast protocol by fetching an article and starting playback of it. handleImpl
 * first requires a Home activity on the activity stack. If none is present, it puts the request
 * back on ProtocolQueue with the same parameters and reports it as unhandled. Otherwise playMode
 * selects one of two paths: "1" fetches article detail by id, and "2" fetches a share record by
 * share id. Both paths show a loading dialog on the top activity; on success they build a one-item
 * play list, hand it to DocumentBroadcastControllerImpl and open BroadcastActivity, while failures
 * dismiss the dialog and show a toast.
 */
package com.iflytek.readassistant.biz.actionprotocol.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.actionprotocol.presenter.AbsHandler;
import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolQueue;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.entities.ResponseShareInfosResult;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.subscribe.model.article.GetArticleDetailWithUrlParseRequestHelper;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BroadcastHandler extends AbsHandler {
    private static final String TAG = "BroadcastHandler";

    @Override
    protected String getTAG() {
        return TAG;
    }

    @Override
    protected boolean handleImpl(Map<String, String> paramMap) {
        Logging.d(TAG, "handleImpl() paramMap = " + paramMap);
        // The requeue happens before the null check, so a null map is also queued while Home is
        // absent.
        if (!ActivityStack.getInstance().isActivityExist(Home.class)) {
            ProtocolQueue.getInstance().enqueueProtocolAction("broadcast", paramMap);
            return false;
        }
        if (paramMap == null) {
            return false;
        }
        // When playMode is "2", the same articleId value is passed on as the share id.
        String articleId = paramMap.get("articleId");
        String playMode = paramMap.get("playMode");
        // Any playMode other than "1" or "2", including a missing one, returns false without doing
        // anything.
        if ("1".equals(playMode)) {
            return startUrlSchemeBroadcast(articleId);
        } else if ("2".equals(playMode)) {
            return startShareArticleBroadcast(articleId);
        }
        return false;
    }

    /**
     * Returns false only for an empty id or no network. Past those checks it returns true at once,
     * whether or not a top activity was found, and the fetch result arrives later in the listener.
     */
    private boolean startUrlSchemeBroadcast(String articleId) {
        Logging.d(TAG, "startUrlSchemeBroadcast()");
        if (TextUtils.isEmpty(articleId)) {
            Logging.d(TAG, "startUrlSchemeBroadcast() articleId is empty");
            return false;
        }
        if (!IflyEnviroment.isNetworkAvailable()) {
            ToastUtils.toast(mContext, "网络未连接");
            return false;
        }
        // The top activity hosts the dialog and is the context used to start BroadcastActivity, so
        // the listener captures it as final.
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            final LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setHintText("正在获取内容");
            dialog.show();
            new GetArticleDetailWithUrlParseRequestHelper().sendRequest("2", articleId, new IResultListener<List<ArticleInfo>>() {
                @Override
                public void onResult(List<ArticleInfo> articleInfoList, long sessionId) {
                    Logging.d(TAG, "onResult() | articleInfoList = " + articleInfoList);
                    dialog.dismiss();
                    // A null or empty result list counts as failure; otherwise only the first
                    // article is used.
                    if (ArrayUtils.isEmpty(articleInfoList)) {
                        Logging.d(TAG, "onResult() | articleInfoList is null");
                        ToastUtils.toast(mContext, "获取内容失败");
                        return;
                    }
                    // Articles from this path are always treated as server TTS content, with
                    // subscribe as the document source.
                    MetaData metaData = MetaDataUtils.generateMetaData(
                            articleInfoList.get(0), DataModule.SERVER_TTS);
                    PlayListItem playlistItem = new PlayListItem();
                    playlistItem.setOriginId(metaData.getOriginId());
                    playlistItem.setMetaData(metaData);
                    playlistItem.setUpdateTime(System.currentTimeMillis());
                    playlistItem.setSource(DocumentSource.subscribe);
                    AbsReadable item = new CommonReadable(playlistItem);
                    List<AbsReadable> itemList = new ArrayList<>();
                    itemList.add(item);

                    // Playback starts at index 0 of the one-item list before the player screen
                    // opens.
                    DocumentBroadcastControllerImpl.getInstance().broadcast(itemList, 0, BroadcastType.SUBSCRIBE_ARTICLE);

                    Intent intent = new Intent(activity, BroadcastActivity.class);
                    ActivityUtil.startActivity(activity, intent);
                }

                @Override
                public void onError(String error, String message, long sessionId) {
                    Logging.d(TAG, "onError()| errorCode= " + error);
                    dialog.dismiss();
                    ToastUtils.toast(mContext, "获取内容失败");
                }

                @Override
                public void onCancel(long sessionId) {
                    Logging.d(TAG, "onCancel()");
                }
            });
        }
        return true;
    }

    /**
     * Same contract as startUrlSchemeBroadcast: false for an empty id or no network, true
     * otherwise, with the outcome delivered asynchronously through the listener.
     */
    private boolean startShareArticleBroadcast(String shareId) {
        Logging.d(TAG, "startShareArticleBroadcast()");
        if (TextUtils.isEmpty(shareId)) {
            Logging.d(TAG, "startShareArticleBroadcast() shareId is empty");
            return false;
        }
        if (!IflyEnviroment.isNetworkAvailable()) {
            ToastUtils.toast(mContext, "网络未连接");
            return false;
        }
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            final LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setHintText("正在获取内容");
            dialog.show();

            List<String> articleIdList = new ArrayList<String>();
            articleIdList.add(shareId);
            new GetShareDetailRequestHelper().sendRequest(articleIdList, true, null, new IResultListener<ResponseShareInfosResult>() {
                @Override
                public void onResult(ResponseShareInfosResult responseShareInfosResult, long sessionId) {
                    Logging.d(TAG, "onResult()");
                    dialog.dismiss();
                    // A null result, an empty share list, or a null first entry each end with the
                    // same failure toast; the dialog is already dismissed by then.
                    if (responseShareInfosResult == null) {
                        ToastUtils.toast(mContext, "获取内容失败");
                        return;
                    }
                    List<ShareInfo> shareInfoList = responseShareInfosResult.getShareInfoList();
                    if (ArrayUtils.isEmpty(shareInfoList)) {
                        ToastUtils.toast(mContext, "获取内容失败");
                        return;
                    }
                    ShareInfo shareInfo = shareInfoList.get(0);
                    Logging.d(TAG, "startShareArticleBroadcast() shareInfo = " + shareInfo);
                    if (shareInfo == null) {
                        ToastUtils.toast(mContext, "获取内容失败");
                        return;
                    }
                    ArticleInfo articleInfo = shareInfo.getArticleInfo();
                    DataModule dataModule = DataModule.SERVER_TTS;
                    DocumentSource source = DocumentSource.subscribe;
                    // The share type picks the data module and document source; e.g. type "3"
                    // gives USER_EDIT and user_edit. Any type other than "1" to "4" keeps the
                    // SERVER_TTS and subscribe defaults set just above.
                    if (shareInfo.getType().equals("1")) {
                        dataModule = DataModule.URL_PARSE;
                        source = DocumentSource.url_parse;
                    } else if (shareInfo.getType().equals("2")) {
                        dataModule = DataModule.SERVER_TTS;
                        source = DocumentSource.subscribe;
                    } else if (shareInfo.getType().equals("3")) {
                        dataModule = DataModule.USER_EDIT;
                        source = DocumentSource.user_edit;
                    } else if (shareInfo.getType().equals("4")) {
                        dataModule = DataModule.SERVER_AUDIO;
                        source = DocumentSource.column;
                    }

                    MetaData metaData = MetaDataUtils.generateMetaData(
                            articleInfo, dataModule);
                    PlayListItem playlistItem = new PlayListItem();
                    playlistItem.setOriginId(metaData.getOriginId());
                    playlistItem.setMetaData(metaData);
                    playlistItem.setUpdateTime(System.currentTimeMillis());
                    playlistItem.setSource(source);
                    AbsReadable item = new CommonReadable(playlistItem);
                    List<AbsReadable> itemList = new ArrayList<>();
                    itemList.add(item);

                    // Unlike the article-id path, this one broadcasts with ARTICLE_DOC as the
                    // broadcast type.
                    DocumentBroadcastControllerImpl.getInstance().broadcast(itemList, 0, BroadcastType.ARTICLE_DOC);

                    Intent intent = new Intent(activity, BroadcastActivity.class);
                    ActivityUtil.startActivity(activity, intent);
                }

                @Override
                public void onError(String errorCode, String errorContent, long sessionId) {
                    Logging.d(TAG, "onError()| errorCode= " + errorCode);
                    dialog.dismiss();
                    ToastUtils.toast(mContext, "获取内容失败");
                }

                @Override
                public void onCancel(long sessionId) {
                    Logging.d(TAG, "onCancel()");
                }
            });
        }
        return true;
    }

}
