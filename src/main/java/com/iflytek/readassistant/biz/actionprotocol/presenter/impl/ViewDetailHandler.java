/*
 * Handles the viewDetail protocol action by fetching one article by its articleId from the server
 * and opening it in the in-app browser with a one-item play list prepared. handleImpl first defers
 * the action to ProtocolQueue when no Home activity is alive. It then checks the parameters and
 * the network, shows a loading dialog over the top activity and sends the request. The result
 * listener fills PlayListHelper and builds a BrowserData: its button flags depend on the decoded
 * extra JSON, and its operation fields depend on the page and entry parameters. It then launches
 * the browser.
 */
package com.iflytek.readassistant.biz.actionprotocol.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.actionprotocol.presenter.AbsHandler;
import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolQueue;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.subscribe.model.article.GetArticleDetailWithUrlParseRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查看内容相关的动作的处理类
 */
public class ViewDetailHandler extends AbsHandler {
    private static final String TAG = "ViewDetailHandler";

    @Override
    protected String getTAG() {
        return TAG;
    }

    /**
     * Returns false when the action is deferred or a check fails, and true once the parameter and
     * network checks pass; the article is opened later from the request callback, not before this
     * method returns.
     */
    @Override
    protected boolean handleImpl(Map<String, String> paramMap) {
        Logging.d(TAG, "handleImpl() paramMap = " + paramMap);

        // With no Home activity on the stack, the action is stored under the name viewDetail with
        // its unchanged parameters instead of being run now.
        if(!ActivityStack.getInstance().isActivityExist(Home.class)){
            ProtocolQueue.getInstance().enqueueProtocolAction("viewDetail", paramMap);
            return false;
        }
        if (null == paramMap) {
            return false;
        }

        // articleId is required; a missing or empty value stops the action with false and shows
        // nothing to the user.
        String articleId = paramMap.get("articleId");
        if (TextUtils.isEmpty(articleId)) {
            Logging.d(TAG, "handleImpl() articleId is empty");
            return false;
        }

        String extra = paramMap.get("extra");
        // extra is URL-decoded only when present, because it is parsed as JSON below and forwarded
        // to BrowserData in decoded form.
        if (!TextUtils.isEmpty(extra)) {
            extra = URLDecoder.decode(extra);
        }

        // The network is checked before any dialog is shown, so an offline user only sees a toast
        // and no request is sent.
        if (!IflyEnviroment.isNetworkAvailable()) {
            ToastUtils.toast(mContext, "网络未连接");
            return false;
        }

        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // The loading dialog needs an Activity window, so the request is sent only when a top
        // activity exists; otherwise nothing is fetched and the method still returns true.
        if (null != topActivity) {
            final LoadingDialog dialog = new LoadingDialog(topActivity);
            dialog.setHintText("正在获取内容");
            dialog.show();

            // An effectively final copy is needed because the anonymous listener reads extra after
            // the decoding reassigned it.
            final String finalExtra = extra;
            new GetArticleDetailWithUrlParseRequestHelper()
                    .sendRequest("2", articleId, new IResultListener<List<ArticleInfo>>() {
                        @Override
                        public void onResult(List<ArticleInfo> infoList, long requestId) {
                            // The dialog is dismissed first in both the result and error paths so
                            // it does not outlive the answer; a null or empty list is treated as a
                            // failure.
                            dialog.dismiss();
                            if (ArrayUtils.isEmpty(infoList)) {
                                ToastUtils.toast(mContext, "获取内容失败");
                                return;
                            }

                            // Only the first article is used even if more come back; it becomes
                            // the sole entry of a new play list and also its current item, so the
                            // browser page works on exactly this article.
                            ArticleInfo info = infoList.get(0);
                            PlayListHelper playListHelper = PlayListHelper.getInstance();
                            PlayListItem item = DocumentUtils.createPlayListItem(MetaDataUtils.generateMetaData(info, DataModule.SERVER_TTS),
                                    DocumentSource.subscribe);
                            CommonReadable readable = new CommonReadable(item);
                            ArrayList<AbsReadable> readableList = new ArrayList<AbsReadable>();
                            readableList.add(readable);
                            playListHelper.setAbsReadableList(readableList);
                            playListHelper.setIndexReadable(readable);

                            // isFromSignal stays false when extra is empty, is not valid JSON, or
                            // has no boolean earnReward; a parse error is only logged. For
                            // example, extra {"earnReward":true} sets it to true.
                            boolean isFromSignal=false;
                            if (!TextUtils.isEmpty(finalExtra)) {
                                try {
                                    JSONObject jsonExtra  = new JSONObject(finalExtra);
                                    //本文章是否来自签到流程
                                    isFromSignal = jsonExtra.optBoolean(
                                                "earnReward");
                                }
                                 catch (Exception e) {
                                        Logging.d(TAG, "handleImpl()", e);
                                    }
                                }

                                //来自签到流程的文章，不允许加入播放列表，不允许播放
                                BrowserData.ShowFlag shareFlag = BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION;
                                // Sharing is always shown, while aFlag drives both the
                                // add-to-document and the play buttons, so an earnReward article
                                // hides both but can still be shared.
                                BrowserData.ShowFlag aFlag = BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION;
                                if (isFromSignal) {
                                    aFlag = BrowserData.ShowFlag.FLAG_NOT_SHOW;
                                }

                                // The title is passed but hidden, the detail and image URLs are
                                // derived from the article, and the decoded extra is forwarded
                                // unchanged.
                                BrowserData data = BrowserData.create().setId(info.getArticleId())
                                    .setTitle(info.getTitle()).setShowTitle(false)
                                    .setContent(info.getContent())
                                    .setUrl(DetailPageUtils.getDetailUrl(info))
                                    .setImageUrl(TemplateViewUtils.getImageUrl(info))
                                    .setSubscribeName(info.getSubscribeName())
                                    .setSourceName(info.getSourceName())
                                    .setSource(DocumentSource.subscribe)
                                    .setShareFlag(shareFlag)
                                    .setAddToDocFlag(aFlag)
                                    .setPlayFlag(aFlag)
                                    .setLargeImageDataList(info.getLargeImageDataList())
                                    .setExtra(finalExtra);

                            // page and entry decide the operation source: notification gives 0,
                            // splash gives 2, and column with entry banner gives 1. For example,
                            // page column with entry list matches nothing, so isOperationArticle
                            // stays false and operationSource stays null.
                            String operationSource = null;
                            boolean isOperationArticle = false;
                            String mPage = paramMap.get("page");
                            String mPage_entry = paramMap.get("entry");
                            //通知栏消息
                            if ("notification".equals(mPage)) {
                                isOperationArticle = true;
                                operationSource = "0";
                                //开机轰炸页
                            } else if ("splash".equals(mPage)) {
                                isOperationArticle = true;
                                operationSource = "2";
                                //banner
                            }else if("column".equals(mPage)&&"banner".equals(mPage_entry)){
                                isOperationArticle = true;
                                operationSource="1";
                            }
                            data.setIsOperationArticle(isOperationArticle);
                            data.setOperationSource(operationSource);

                            // The browser is started from mContext, not from the top activity that
                            // hosted the dialog.
                            ActivityUtil.gotoBrowserActivity(mContext, data);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg, long requestId) {
                            // errorCode is only logged; the user sees the same failure toast as
                            // for an empty result.
                            Logging.d(TAG, "onError()| errorCode= " + errorCode);
                            dialog.dismiss();
                            ToastUtils.toast(mContext, "获取内容失败");
                        }

                        @Override
                        public void onCancel(long requestId) {

                        }
                    });
        }

        return true;
    }
}
