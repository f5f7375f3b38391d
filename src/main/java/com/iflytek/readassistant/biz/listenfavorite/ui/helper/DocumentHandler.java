/*
 * Lazily created singleton that saves or modifies an article's MetaData through a document
 * operation object, plays the resulting DocumentItem and reports the outcome to an optional
 * ISaveResultListener. saveArticleDocument also fetches missing content in the background, either
 * from the server by article id or by parsing the article's web page. That content is stored
 * through MetaDataUpdateHelper, keyed by origin id. Playback hands the broadcast controller a list
 * holding one readable; foreground mode then opens the broadcast screen from the top activity.
 * Saved documents play only when playImmediately is set, while unsaved ones play whenever the
 * network or an offline speaker allows it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.helper;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.utils.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IDocumentOperation;
import com.iflytek.readassistant.biz.statistics.recommend.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.model.article.GetArticleDetailWithUrlParseRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.activity.ActivityStack;
import com.iflytek.ys.core.resultlistener.ResultListenerAdapter;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收听收藏“文档”Handler，处理“播放”和“保存”两种事情
 */
public final class DocumentHandler {
    private static final String TAG = "DocumentHandler";

    // 操作文档的实现类，“播放”和“保存”都是对文档的操作，也可以理解为对收听收藏列表的操作
    private IDocumentOperation mDocumentOperation;

    // 生成单例模式方法
    private volatile static DocumentHandler mInstance;
    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock ensures only one instance is created.
     */
    public static DocumentHandler getInstance(){
        if(mInstance == null){
            synchronized(DocumentHandler.class){
               if(mInstance == null){
                   mInstance = new DocumentHandler();
               }
            }
        }

        return mInstance;
    }

    /**
     * “保存”操作回调监听器
     */
    public interface ISaveResultListener{
        /**
         * Called with the saved item, or with null when the operation produced no item.
         */
        void onSaved(DocumentItem documentItem); // 保存成功
        /**
         * Called only when needSave was false, after playback of the unsaved item was attempted.
         */
        void onNotSave(DocumentItem documentItem); // 未保存
    }

    // 私有化构造方法
    private DocumentHandler(){
        // Every save and modify call goes through this shared DocumentOperationHelper instance.
        mDocumentOperation = DocumentOperationHelper.getInstance();
    }


    /**
     * Null-safe; failures are also reported here through onSaved with a null item, so listeners
     * must check for null.
     */
    private void notifySaveResultFinish(ISaveResultListener listener
            , DocumentItem documentItem) {

        if (listener != null) {
            listener.onSaved(documentItem);
        }

    }

    /**
     * 不存储
     * @param listener
     * @param documentItem
     */
    private void notifyNotSaveResultFinish(ISaveResultListener listener
            , DocumentItem documentItem) {

        if (listener != null) {
            listener.onNotSave(documentItem);
        }
    }



    /************************ 保存文档数据进行播报   ************************/


    /**
     * “播放”主要的调用入口
     * @param metaData
     * @param playMode
     * @param documentSource
     * @param playImmediately
     * @param needSave
     * @param directPlay
     * @param listener
     */
    public void saveArticleDocument(
            final MetaData metaData
            , final PlayMode playMode
            , final DocumentSource documentSource
            , final boolean playImmediately
            , final boolean needSave
            , final boolean directPlay
            , final ISaveResultListener listener){
        Logging.d(TAG, "saveArticleDocument()| metaData= " + metaData + " playMode= "
                + playMode + " playImmediately= " + playImmediately);

        // 保存文档
        DocumentItem documentItem = mDocumentOperation.saveArticleDocument(metaData, documentSource, needSave);
        // Starts the content fetch without waiting for it, and runs even when no item was
        // produced; content that arrives later is stored by origin id.
        requestContentIfNeed(metaData);

        // 如果文档信息为空，则不进行播放
        if(documentItem == null){
            Logging.d(TAG, "saveArticleDocument()| created document info is null");
            // A null item is reported through onSaved(null), not onNotSave, and nothing is played.
            notifySaveResultFinish(listener, null);
            return;
        }

        // 如果不需要保存，则直接播放
        if(!needSave){
            // Unsaved path ignores playImmediately and always tries to play; onNotSave follows
            // even if the network check stopped playback.
            playDocumentNotSave(documentItem, playMode, directPlay);
            notifyNotSaveResultFinish(listener, documentItem);
            return;
        }else{
            // 播放并且通知保存完成
            playDocument(documentItem, playMode, playImmediately, directPlay);
            // onSaved is reported after playback is attempted, whether or not it started.
            notifySaveResultFinish(listener, documentItem);
        }
    }

    /**
     * 文章内容为空时，请求文章内容
     * @param metaData
     */
    private void requestContentIfNeed(final MetaData metaData) {
        // Skips the fetch when content is already recorded for this origin id; only
        // MetaDataUpdateHelper is checked, not the content inside metaData.
        if (!StringUtils.isEmpty(MetaDataUpdateHelper.getInstance().getContent(metaData.getOriginId()))) {
            return;
        }


        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(metaData);
        // Without an ArticleInfo there is no id or page to fetch from.
        if (articleInfo == null) {
            return;
        }
        // Articles without server content are fetched by parsing their web page; the others are
        // requested by article id.
        if (!articleInfo.hasServerContent()) {

            // 从网页解析获取内容
            Logging.d(TAG, "requestContentIfNeed()| request article content by url parse");
            parseContentByUrl(metaData.getOriginId(), articleInfo);
        } else {
            final String articleId = articleInfo.getArticleId();
            if (StringUtils.isEmpty(articleId)) {
                return;
            }
            // Asynchronous request; its callback may return several articles, and only those whose
            // id equals articleId are used.
            new GetArticleDetailWithUrlParseRequestHelper().sendRequest("2", articleId, new ResultListenerAdapter<List<ArticleInfo>>() {
                @Override
                public void onResult(List<ArticleInfo> articleInfos, long l) {
                    Logging.d(TAG, "onResult()| articleInfoList= " + articleInfos);
                    if (ArrayUtils.isEmpty(articleInfos)) {
                        return;
                    }
                    for (ArticleInfo articleInfo : articleInfos) {
                        // Each match overwrites both the MetaData content and the stored content,
                        // so with duplicate matches the last one wins.
                        if (articleInfo != null && StringUtils.isEqual(articleId, articleInfo.getArticleId())) {
                            String content = articleInfo.getContent();
                            metaData.setContent(content);
                            MetaDataUpdateHelper.getInstance().setContent(metaData.getOriginId(), content);
                        }
                    }
                }

                // Errors are only logged; the stored content stays empty, so a later call for the
                // same origin id will request it again.
                @Override
                public void onError(String errorCode, String errorDesc, long l) {
                    Logging.d(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
                }
            });
        }
    }

    /**
     * 修改并保存文档数据
     * @param documentItem
     * @param metaData
     * @param documentSource
     * @param playMode
     * @param listener
     */
    public DocumentItem modifyDocument(
            final DocumentItem documentItem
            , final MetaData metaData
            , final DocumentSource documentSource
            , final PlayMode playMode
            , final ISaveResultListener listener){
        Logging.d(TAG, "modifyDocument()| documentItem= " + documentItem + " metaData= " + metaData + " playMode= " + playMode);

        // 修改文档信息
        DocumentItem resultDocumentItem = mDocumentOperation.modifyDocument(documentItem, metaData
                , documentSource);

        // 如果修改完以后的documentInfo为空，则说明没有修改
        if(resultDocumentItem == null){
            // A null result means nothing was modified; it is reported as onSaved(null) and null
            // is returned.
            Logging.d(TAG, "modifyDocument()| document info is null");
            notifySaveResultFinish(listener, null);
            return null;
        }

        // 播放并通知保存完成
        playDocument(resultDocumentItem, playMode, true, false);
        // The modified item has already been played with playImmediately true and directPlay
        // false, so foreground mode opens the screen through the intent action.
        notifySaveResultFinish(listener, resultDocumentItem);

        return resultDocumentItem;
    }


    /**
     * 按播放模式播放文档
     * @param documentItem
     * @param playMode
     * @param playImmediately
     * @param directPlay
     */
    private void playDocument(final DocumentItem documentItem, final PlayMode playMode, final boolean playImmediately, final boolean directPlay){
        Logging.d(TAG, "playDocument()| documentItem= " + documentItem + " playMode= " + playMode
                + " playImmediately= " + playImmediately);

        // A null item or mode does nothing here, and no listener call is made from this method.
        if(documentItem == null || playMode == null){
            return;
        }

        switch(playMode){
            case playForeground:
                // 开启前台播放，播放成功后打开播报页面
                if(playBackground(documentItem, playImmediately)){
                    // Opens the screen only when playBackground returns true; with playImmediately
                    // false it returns true without playing, so the screen still opens.
                    launchActivity(directPlay);
                }

                break;
            case playBackground:
                // 开启后台播放
                playBackground(documentItem, playImmediately);

                break;
            // Any other mode plays nothing.
            default:
                break;
        }
    }

    private void launchActivity(boolean directPlay) {
        // Needs a non-null top activity, since both branches start from it.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // Non-direct mode sends an action intent limited to the top activity's package; direct
        // mode names BroadcastActivity explicitly.
        if(!directPlay) {
            // 打开播报页面
            Intent intent = new Intent("com.iflytek.readassistant.ENTER_BROADCAST_ACTIVITY");
            intent.setPackage(topActivity.getPackageName());
            ActivityUtil.startActivity(topActivity, intent);
        }else{
            ActivityUtil.startActivity(topActivity, new Intent(topActivity, BroadcastActivity.class));
        }
    }


    /**
     * 后台播放
     * @param documentItem
     * @param playImmediately
     * @return 是否播放成功，成功则为true
     */
    private boolean playBackground(DocumentItem documentItem, boolean playImmediately){

        // 如果立即播放，则构造播放列表并播放
        if(playImmediately){
            // Builds readables from the uncategorized document list together with this item.
            DocumentUtil.DocumentReadableItem documentReadableItem = DocumentUtil.parseListFrom(null
                    , DocumentListController.getInstance().queryItemListNoCategory()
                    , documentItem);
            // An empty result fails with a toast and false, which also stops foreground mode from
            // opening the screen.
            if(documentReadableItem == null || ArrayUtils.isEmpty(documentReadableItem.list)){
                Logging.d(TAG, "playBackground()| item is null");
                ToastUtils.toast(ReadAssistantApp.getAppContext(), "获取播报内容失败");
                return false;
            }

            // 如果网络不存在，并且不是离线合成，则弹框告之
            if(!IflyEnviroment.isNetworkAvailable() && !OfflineSpeakerUtils.isCurrentSpeakerOffline()){
                Logging.d(TAG, "playBackground()| offline mode and network not available");
                ToastUtils.toast(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
                // Runs after the list is built, so a failed list toasts first and the network is
                // never checked.
                return false;
            }

            // FIXME: 这里需要改成从传进入的document列表里面取，要不然可能会拿不到正确的列表
            AbsReadable readable = documentReadableItem.list.get(0);
            // Only the first readable of the built list is broadcast, as a one-item list starting
            // at index 0.
            List<AbsReadable> readableList = new ArrayList<>();
            readableList.add(readable);
            DocumentBroadcastControllerImpl.getInstance().broadcast(readableList, 0, DocumentUtil.getBroadcastType(documentItem));
        }

        // Also true when playImmediately is false and nothing was played.
        return true;
    }


    /**
     * 文档不进行存储直接播放
     *
     * @param documentItem
     * @param playMode
     * @param directPlay
     */
    private void playDocumentNotSave(
            DocumentItem documentItem
            , final PlayMode playMode
            , final boolean directPlay){

        // 如果网络不存在，并且不是离线合成，则弹框告之
        if(!IflyEnviroment.isNetworkAvailable() && !OfflineSpeakerUtils.isCurrentSpeakerOffline()){
            Logging.d(TAG, "playDocumentNotSave()| offline mode and network not available");
            ToastUtils.toast(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
            return;
        }

        // The null check comes after the network check, so a null item while offline still shows
        // the network toast.
        if(documentItem == null){
            Logging.d(TAG, "playDocumentNotSave()| documentItem is null");
            return;
        }

        // 将文档发送到服务器统计
        MetaData metaData = documentItem.getMetaData();
        // The upload reuses the origin id as the article id and passes no listener, so its result
        // is ignored and playback does not wait for it.
        if (metaData != null) {
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.setArticleId(metaData.getOriginId());
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setContentUrl(metaData.getContentUrl());
            new UploadUserArticleRequestHelper().sendRequest(articleInfo, null);
        }

        // The item is wrapped directly into a playable; unlike the saved path, the document list
        // is not consulted.
        PlayListItem playListItem = DocumentUtils.createPlayListItem(documentItem.getMetaData()
                , documentItem.getSource());
        CommonReadable readable = new CommonReadable(playListItem);

        List<AbsReadable> readableList = new ArrayList<>();
        readableList.add(readable);
        // The broadcast type comes from the item, the same way as in the saved path.
        DocumentBroadcastControllerImpl.getInstance().broadcast(readableList, 0, DocumentUtil.getBroadcastType(documentItem));

        // Only foreground mode opens the broadcast screen, after the broadcast has been requested.
        if(PlayMode.playForeground == playMode){
            launchActivity(directPlay);
        }
    }


    /**
     * 从站点解析内容
     *
     * @param originId
     * @param articleInfo
     */
    private void parseContentByUrl(final String originId, final ArticleInfo articleInfo) {
        // Both are needed: the id keys the stored content and the article gives the page url.
        if (StringUtils.isEmpty(originId) || articleInfo == null) {
            return;
        }
        String url = DetailPageUtils.getDetailUrl(articleInfo);
        // Without a detail url nothing is fetched and the content stays missing.
        if (StringUtils.isEmpty(url)) {
            Logging.d(TAG, "parseContentByUrl()| no url found");
            return;
        }
        // Asynchronous; the parsed content is stored by origin id only, and unlike the server path
        // the caller's MetaData is not updated.
        new WebAnalysisWrapper().getWebAnalysisResult(url, new WebAnalysisWrapper.WebAnalysisListener() {

            @Override
            public void onResult(WebAnalysisInfo webAnalysisInfo) {
                if (webAnalysisInfo == null || webAnalysisInfo.getArticleInfo() == null) {
                    return;
                }
                String content = webAnalysisInfo.getArticleInfo().getContent();
                Logging.d(TAG, "parseContentByUrl.onResult()| get content for " + originId +  " content is " + content);
                MetaDataUpdateHelper.getInstance().setContent(originId, content);
            }

            // Failures are ignored; the stored content stays empty, so a later
            // requestContentIfNeed for this origin id will try again.
            @Override
            public void onError(String errCode, String errDesc) {

            }
        });
    }

}
